/*
 * Gson deserializer that turns a bare JSON number into an ExternalId by reading it with getAsInt.
 * A numeric string such as "42" is parsed too, while non-numeric text makes the read throw.
 */
package com.telnono.lubesphoenix.service.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.cynovia.common.model.global.ExternalId;

import java.lang.reflect.Type;

/**
 *  The ExternalIdDeserializer
 */
public class ExternalIdDeserializer implements JsonDeserializer<ExternalId> {

    @Override
    public ExternalId deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ExternalId externalId = new ExternalId();
        externalId.setExternalId(json.getAsInt());
        return externalId;
    }
}
