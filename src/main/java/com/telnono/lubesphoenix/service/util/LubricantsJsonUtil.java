/*
 * Registers the app's own Gson adapters with the shared static GsonFactory and then runs
 * PhoenixJsonUtil.init. Most adapters are keyed by a Class, and the capacity list is keyed by a
 * generic Type.
 */
package com.telnono.lubesphoenix.service.util;

import com.google.gson.reflect.TypeToken;
import com.telnono.lubesphoenix.model.community.CommunityTag;
import com.telnono.lubesphoenix.model.vehicle.CapacityOptions;
import com.telnono.mgcommon.json.MGJsonPair;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.global.EquipmentType;
import com.cynovia.common.model.global.ExternalId;
import com.cynovia.common.service.util.PhoenixJsonUtil;

import java.util.Collection;
import java.util.Date;

/**
 * The type Lubricants json util.
 */
public class LubricantsJsonUtil {

    /**
     * Registers the app's JSON serializers and deserializers.
     */
    public static void init() {
        GsonFactory.addSerializer(new MGJsonPair(Date.class, new DateToStringSerializer()));
        GsonFactory.addDeserializers(new MGJsonPair(CommunityTag.class, new TagDeserializer()));
        // The anonymous TypeToken captures the full type Collection<CapacityOptions>, which a
        // class literal cannot express, so the capacity adapter is tied to that exact generic
        // type.
        GsonFactory.addDeserializers(new MGJsonPair(new TypeToken<Collection<CapacityOptions>>() {
        }.getType(), new CapacityDeserializer()));
        GsonFactory.addDeserializers(new MGJsonPair(CommunityTag.class, new TagDeserializer()));
        GsonFactory.addDeserializers(new MGJsonPair(EquipmentType.class, new EquipmentTypeDeserializer()));
        GsonFactory.addDeserializers(new MGJsonPair(ExternalId.class, new ExternalIdDeserializer()));
        // PhoenixJsonUtil.init runs only after all the app-specific pairs above have been added.
        PhoenixJsonUtil.init();
    }
}
