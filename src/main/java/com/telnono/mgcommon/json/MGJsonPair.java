/*
 * Holds one Gson adapter registration: a target given either as a Class or as a reflective Type,
 * paired with either a deserializer or a serializer. Each constructor sets one target and one
 * adapter and leaves the other two fields null, so a reader tells the kind apart by which getters
 * return non-null.
 */
package com.telnono.mgcommon.json;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * The pair of object with their serializer and deserializer.
 */
public class MGJsonPair {
    /**
     * The fields are package-private, so code in this package can read them without the getters.
     */
    Class<?> clazz;
    Type type;
    JsonDeserializer<?> deserializer;
    JsonSerializer<?> serializer;

    public MGJsonPair(Class<?> clazz, JsonDeserializer<?> deserializer) {
        this.clazz = clazz;
        this.deserializer = deserializer;
    }

    public MGJsonPair(Class<?> clazz, JsonSerializer<?> serializer) {
        this.clazz = clazz;
        this.serializer = serializer;
    }

    public MGJsonPair(Type type, JsonDeserializer<?> deserializer) {
        this.type = type;
        this.deserializer = deserializer;
    }

    public MGJsonPair(Type type, JsonSerializer<?> serializer) {
        this.type = type;
        this.serializer = serializer;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public JsonDeserializer<?> getDeserializer() {
        return deserializer;
    }

    public JsonSerializer<?> getSerializer() {
        return serializer;
    }

    public Type getType() {
        return type;
    }
}
