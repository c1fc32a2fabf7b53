package com.telnono.lubesphoenix.service.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telnono.lubesphoenix.model.community.CommunityTag;

import java.lang.reflect.Type;

/**
 *  The type Tag deserializer.
 */
public class TagDeserializer implements JsonDeserializer<CommunityTag> {

    /**
     * Builds a new CommunityTag with only its tag set. It is registered for CommunityTag.class in
     * LubricantsJsonUtil.init.
     */
    @Override
    public CommunityTag deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        CommunityTag tag = new CommunityTag();
        tag.setTag(json.getAsString());
        return tag;
    }
}
