/*
 * Gson deserializer that resolves a RobbinsGender in one of two ways. A numeric id is matched
 * against the genders cached in UserSession, and a full JSON object is parsed field by field with
 * GsonFactory's empty Gson. An id with no match yields null.
 */
package com.telnono.lubesphoenix.service.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.model.robbins.RobbinsGender;
import com.cynovia.common.json.GsonFactory;

import java.lang.reflect.Type;

/**
 * The type Robbins gender deserializer.
 */
public class RobbinsGenderDeserializer implements JsonDeserializer<RobbinsGender> {

    @Override
    public RobbinsGender deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            for (RobbinsGender robbinsGender : UserSession.getRobbinsGenders()) {
                // json.getAsInt is boxed to an Integer for equals, so input 2 returns the first
                // cached gender whose id equals Integer 2.
                if (robbinsGender.getId().equals(json.getAsInt())) {
                    return robbinsGender;
                }
            }
        } else {
            return GsonFactory.getEmptyGson().fromJson(json.getAsJsonObject(), RobbinsGender.class);
        }

        return null;
    }

}
