/*
 * Maps a JSON value to TranslationGson and treats an array as no translation. Arrays yield null,
 * and any other element is parsed with the Gson from GsonFactory.getEmptyGson().
 */
package com.cynovia.common.service.util.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.global.TranslationGson;

import java.lang.reflect.Type;

public class TranslationDeserializer implements JsonDeserializer<TranslationGson>
{
    @Override
    public TranslationGson deserialize(final JsonElement arg0, final Type arg1, final JsonDeserializationContext arg2) throws JsonParseException
    {
        final TranslationGson translation;

        // Any array, empty or not, gives null, so a payload that sends [] where an object is
        // expected leaves the field null instead of failing the parse.
        if (arg0 instanceof JsonArray)
        {
            translation = null;
        }
        else
        {
            translation = GsonFactory.getEmptyGson().fromJson(arg0, TranslationGson.class);
        }

        return translation;
    }
}
