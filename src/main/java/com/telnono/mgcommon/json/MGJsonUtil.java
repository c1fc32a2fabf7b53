package com.telnono.mgcommon.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the Gson instance that parses every response. An app can set its own configured one.
 */
public class MGJsonUtil {

    /**
     * The parser; built from getJsonBuilder until the app sets one.
     */
    public static Gson gson;

    public static Gson getJsonParser() {
        if (gson == null) {
            gson = getJsonBuilder().create();
        }
        return gson;
    }

    /**
     * The serializers and deserializers the app added, registered on every getJsonBuilder builder.
     */
    private static final List<MGJsonPair> pairs = new ArrayList<MGJsonPair>();

    /**
     * Adds deserializers. The parser is built again, with them, on its next use.
     */
    public static void addDeserializers(MGJsonPair... newPairs) {
        pairs.addAll(Arrays.asList(newPairs));
        gson = null;
    }

    /**
     * Adds a serializer. The parser is built again, with it, on its next use.
     */
    public static void addSerializer(MGJsonPair pair) {
        pairs.add(pair);
        gson = null;
    }

    /**
     * @return a builder with every added serializer and deserializer registered
     */
    protected static GsonBuilder getJsonBuilder() {
        GsonBuilder builder = getEmptyJsonBuilder();
        for (MGJsonPair pair : pairs) {
            Object adapter = pair.getDeserializer() != null ? pair.getDeserializer() : pair.getSerializer();
            if (pair.getClazz() != null) {
                builder.registerTypeAdapter(pair.getClazz(), adapter);
            } else {
                builder.registerTypeAdapter(pair.getType(), adapter);
            }
        }
        return builder;
    }

    /**
     * @return a builder with nothing registered
     */
    protected static GsonBuilder getEmptyJsonBuilder() {
        return new GsonBuilder();
    }

    /**
     * Sets the parser every response is read with.
     */
    public static void setJsonParser(Gson parser) {
        gson = parser;
    }
}
