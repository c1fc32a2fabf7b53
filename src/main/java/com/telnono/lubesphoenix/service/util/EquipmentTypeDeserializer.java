/*
 * Gson deserializer that reads an equipment type given as a bare JSON value, such as "car", and
 * wraps its string form in a new EquipmentType through setEquipmentType. A JSON object here makes
 * getAsString throw instead of mapping fields.
 */
package com.telnono.lubesphoenix.service.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.cynovia.common.model.global.EquipmentType;

import java.lang.reflect.Type;

/**
 *  The EquipmentTypeDeserializer
 */
public class EquipmentTypeDeserializer implements JsonDeserializer<EquipmentType> {

    @Override
    public EquipmentType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        EquipmentType equipmentType = new EquipmentType();
        equipmentType.setEquipmentType(json.getAsString());
        return equipmentType;
    }
}
