/*
 * Registers custom Gson deserializers with GsonFactory and then calls
 * GsonFactory.installJsonParser(), so init() should run before JSON is parsed through that
 * factory. Each MGJsonPair binds a target type to its deserializer: message extra details,
 * amenities, fuels, features, and lists of strings and of groups.
 */
package com.cynovia.common.service.util;

import com.google.gson.reflect.TypeToken;
import com.telnono.mgcommon.json.MGJsonPair;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.global.Feature;
import com.cynovia.common.model.global.stationlocator.Amenity;
import com.cynovia.common.model.global.stationlocator.Fuel;
import com.cynovia.common.model.urbanairship.MessageExtraDetails;
import com.cynovia.common.service.util.deserializer.FeatureDeserializer;
import com.cynovia.common.service.util.deserializer.GroupListDeserializer;
import com.cynovia.common.service.util.deserializer.IntegerToAmenityDeserializer;
import com.cynovia.common.service.util.deserializer.IntegerToFuelDeserializer;
import com.cynovia.common.service.util.deserializer.StringListDeserializer;
import com.cynovia.common.service.util.deserializer.StringToMessageExtraDetailsDeserializer;

import com.cynovia.common.model.global.Group;
import java.util.List;

public class PhoenixJsonUtil
{
    public static void init()
    {
        GsonFactory.addDeserializers(new MGJsonPair(MessageExtraDetails.class, new StringToMessageExtraDetailsDeserializer()));
        GsonFactory.addDeserializers(new MGJsonPair(Amenity.class, new IntegerToAmenityDeserializer()));
        GsonFactory.addDeserializers(new MGJsonPair(Fuel.class, new IntegerToFuelDeserializer()));
        GsonFactory.addDeserializers(new MGJsonPair(Feature.class, new FeatureDeserializer()));
        // The empty anonymous TypeToken subclass keeps the generic argument at runtime, so this
        // pair targets List<String> rather than a raw List; the same holds for List<Group> below.
        GsonFactory.addDeserializers(new MGJsonPair(new TypeToken<List<String>>()
        {
        }.getType(), new StringListDeserializer()));
        GsonFactory.addDeserializers(new MGJsonPair(new TypeToken<List<Group>>()
        {
        }.getType(), new GroupListDeserializer()));

        // Called only after every addDeserializers call above, so all six pairs are registered by
        // the time it runs.
        GsonFactory.installJsonParser();
    }
}
