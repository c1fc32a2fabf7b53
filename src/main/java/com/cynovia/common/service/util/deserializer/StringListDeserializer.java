/*
 * Lets a List<String> field accept either a JSON array or a single value. An array parses into a
 * list of strings, and any other element becomes a one-item list of its string form;
 * PhoenixJsonUtil.init() registers it for List<String>.
 */
package com.cynovia.common.service.util.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StringListDeserializer implements JsonDeserializer<List<String>>
{
    @Override
    public List<String> deserialize(JsonElement json, final Type arg1, final JsonDeserializationContext arg2) throws JsonParseException
    {
        final List<String> list;

        if (json instanceof JsonArray)
        {
            final Gson gson = new Gson();
            list = gson.fromJson(json, new TypeToken<List<String>>()
                          {
                          }.getType()
                         );
        }
        else
        {
            list = new ArrayList<String>();
            // Example: "abc" becomes ["abc"], and the number 5 becomes ["5"], because getAsString
            // also works on numeric primitives.
            list.add(json.getAsString());
        }

        return list;
    }
}
