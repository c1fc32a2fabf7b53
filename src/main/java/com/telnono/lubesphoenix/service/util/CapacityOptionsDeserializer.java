/*
 * Gson deserializer that builds one CapacityOptions from a JSON primitive and stores its string
 * form as the value, so a number such as 4.5 is stored as the text "4.5". The context and target
 * type are not used.
 */
package com.telnono.lubesphoenix.service.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telnono.lubesphoenix.model.vehicle.CapacityOptions;

import java.lang.reflect.Type;

/**
 *  The type Capacity options deserializer.
 */
public class CapacityOptionsDeserializer implements JsonDeserializer<CapacityOptions> {

    @Override
    public CapacityOptions deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        CapacityOptions capacityOptions = new CapacityOptions();
        capacityOptions.setValue(json.getAsString());
        return capacityOptions;
    }
}
