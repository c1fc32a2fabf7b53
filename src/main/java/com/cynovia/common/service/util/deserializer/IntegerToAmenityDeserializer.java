/*
 * Builds an Amenity from either a JSON object or a bare integer id. An object is mapped field by
 * field into a new, unselected Amenity. An integer is looked up among the amenities of
 * ConfigManager's local config, and the matching instance from that list is returned, or null when
 * there is no config, no amenity list or no match.
 */
package com.cynovia.common.service.util.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.model.global.stationlocator.Amenity;

import java.lang.reflect.Type;

public class IntegerToAmenityDeserializer implements JsonDeserializer<Amenity>
{
    @Override
    public Amenity deserialize(JsonElement json, final Type arg1, final JsonDeserializationContext arg2) throws JsonParseException
    {

        Amenity amenity = null;

        if (json.isJsonObject())
        {
            // "id" and "name" are read unconditionally; "localized_name" is optional and becomes
            // null when the key is absent.
            amenity = fillBasicAmenity(
                          json.getAsJsonObject().get("id").getAsInt(),
                          json.getAsJsonObject().get("name").getAsString(),
                          json.getAsJsonObject().get("localized_name") != null ? json.getAsJsonObject().get("localized_name").getAsString() : null);
        }
        else
        {
            // Example: the value 7 yields the config amenity whose id equals 7; if none has that
            // id, the result is null.
            amenity = fillAmenityWithConfig(json.getAsInt());
        }

        return amenity;
    }

    private Amenity fillBasicAmenity(final Integer id, final String name, final String localizedName)
    {
        final Amenity amenity = new Amenity();
        amenity.setId(id);
        amenity.setName(name);
        amenity.setLocalizedName(localizedName);
        // Amenities built from an object always start unselected.
        amenity.setSelected(Boolean.FALSE);

        return amenity;
    }

    private Amenity fillAmenityWithConfig(final Integer id)
    {
        Amenity amenity = null;
        if (ConfigManager.getLocalConfig() != null && ConfigManager.getLocalConfig().getAmenities() != null)
        {
            for (final Amenity amen : ConfigManager.getLocalConfig().getAmenities())
            {
                // Integer.equals compares values, so ids outside the small-integer cache still
                // match; the first matching entry wins.
                if (amen.getId().equals(id))
                {
                    amenity = amen;
                    break;
                }
            }
        }
        return amenity;
    }
}
