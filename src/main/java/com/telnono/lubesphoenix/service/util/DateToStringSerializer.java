/*
 * Gson serializer that writes every Date as a JSON string primitive, using the format from
 * DateFormatter.getDateFormat, so dates leave the app in that one textual form.
 */
package com.telnono.lubesphoenix.service.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.cynovia.common.util.date.DateFormatter;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * The type Date to string serializer.
 */
public class DateToStringSerializer implements JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        String dateFormatted = DateFormatter.getDateFormat().format(src);
        return new JsonPrimitive(dateFormatted);
    }
}
