/*
 * Handles MessageExtraDetails sent as a JSON string that itself holds JSON: the element is read as
 * text and parsed a second time into MessageExtraDetails with the Gson from
 * GsonFactory.getEmptyGson().
 */
package com.cynovia.common.service.util.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.urbanairship.MessageExtraDetails;

import java.lang.reflect.Type;

public class StringToMessageExtraDetailsDeserializer implements JsonDeserializer<MessageExtraDetails>
{
    @Override
    public MessageExtraDetails deserialize(final JsonElement json, final Type arg1, final JsonDeserializationContext arg2) throws JsonParseException
    {
        // The element must be a string primitive, since getAsString on a JSON object or array that
        // is not a single-element array throws.
        final MessageExtraDetails messageDetails = GsonFactory.getEmptyGson()
                .fromJson(json.getAsString(), MessageExtraDetails.class);

        return messageDetails;
    }
}
