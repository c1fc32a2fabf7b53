/*
 * Lets a List<Group> field accept either a JSON array or a single value and always returns a list.
 * An array is parsed into a list of groups, and any other element becomes a one-item list;
 * PhoenixJsonUtil.init() registers it for List<Group>.
 */
package com.cynovia.common.service.util.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import com.cynovia.common.model.global.Group;
import java.util.ArrayList;
import java.util.List;

public class GroupListDeserializer implements JsonDeserializer<List<Group>>
{
    @Override
    public List<Group> deserialize(JsonElement json, final Type arg1, final JsonDeserializationContext context) throws JsonParseException
    {
        final List<Group> ret;

        if (json instanceof JsonArray)
        {
            // A new plain Gson parses the array, so deserializers registered on the context are
            // not applied to the array elements, unlike the single-value branch.
            final Gson gson = new Gson();
            ret = gson.fromJson(json, new TypeToken<List<Group>>()
                         {
                         }.getType()
                        );
        }
        else
        {
            // A lone object goes through the context's own deserializers and is wrapped into a
            // list of size one.
            final Group type = context.deserialize(json, Group.class);
            ret = new ArrayList<Group>();
            ret.add(type);
        }

        return ret;
    }
}
