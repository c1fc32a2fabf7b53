package com.cynovia.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.T;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.global.TranslationGson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Publishes the translations of the global config in {@link T}, where the screens read them.
 */
public class TranslationLoader {

    private static boolean initialized = false;

    /**
     * Fills every static field of T from the translation category with the same serialized name,
     * e.g. T.splashScreen from "splash_screen". A category the translations lack leaves its field
     * null. Null translations load nothing and leave the loader uninitialized.
     */
    public static void init(TranslationGson translations) {
        if (translations == null) {
            initialized = false;
            return;
        }
        Gson gson = GsonFactory.getEmptyGson();
        JsonObject categories = gson.toJsonTree(translations).getAsJsonObject();
        for (Field field : T.class.getDeclaredFields()) {
            SerializedName name = field.getAnnotation(SerializedName.class);
            if (name == null || !Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            JsonElement category = categories.get(name.value());
            try {
                field.set(null, category == null || category.isJsonNull() ? null : gson.fromJson(category, field.getType()));
            } catch (IllegalAccessException e) {
                MGLog.e("TranslationLoader", "cannot set T." + field.getName());
            }
        }
        initialized = true;
    }

    /**
     * @return true once translations have been loaded into T.
     */
    public static boolean isInitialized() {
        return initialized;
    }
}
