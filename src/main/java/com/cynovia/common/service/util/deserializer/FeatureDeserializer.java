/*
 * Turns a JSON primitive into a Feature by reading it as text and passing that to
 * FeatureEnum.fromString; PhoenixJsonUtil.init() registers it for Feature.
 */
package com.cynovia.common.service.util.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.cynovia.common.model.global.Feature;
import com.cynovia.common.model.global.FeatureEnum;

import java.lang.reflect.Type;

public class FeatureDeserializer implements JsonDeserializer<Feature>
{
    @Override
    public Feature deserialize(final JsonElement json, final Type arg1, final JsonDeserializationContext arg2) throws JsonParseException
    {
        final Feature feature = new Feature();

        // The type and context arguments are not used; the Feature simply wraps whatever
        // fromString returns for the text.
        feature.setFeature(FeatureEnum.fromString(json.getAsString()));

        return feature;
    }
}
