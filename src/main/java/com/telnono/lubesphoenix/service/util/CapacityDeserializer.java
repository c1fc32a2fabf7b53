/*
 * Gson deserializer that turns a capacity value into a collection of CapacityOptions, whether the
 * JSON holds an array or a single value. Each array element, or the lone value, is read as a
 * string and wrapped in its own new CapacityOptions, so callers get a list in both cases.
 */
package com.telnono.lubesphoenix.service.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telnono.lubesphoenix.model.vehicle.CapacityOptions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

/**
 *  The type Capacity deserializer.
 */
public class CapacityDeserializer implements JsonDeserializer<Collection<CapacityOptions>> {

    @Override
    public Collection<CapacityOptions> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Collection<CapacityOptions> capacity = new ArrayList<CapacityOptions>();

        // An array such as ["4.5", "5"] yields two entries in array order, and any other element,
        // such as a bare 4.5, yields a one-entry list; a JSON object element makes getAsString
        // throw.
        if( json.isJsonArray() ) {
            JsonArray capacityArray = (JsonArray) json;
            for (JsonElement capacityJson : capacityArray) {
                CapacityOptions capacityElement = new CapacityOptions();
                capacityElement.setValue(capacityJson.getAsString());
                capacity.add(capacityElement);
            }
        }
        else {
            CapacityOptions capacityElement = new CapacityOptions();
            capacityElement.setValue(json.getAsString());
            capacity.add(capacityElement);
        }

        return capacity;

    }

}
