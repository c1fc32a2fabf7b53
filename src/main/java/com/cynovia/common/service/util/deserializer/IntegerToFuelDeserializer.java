/*
 * Builds a Fuel from either a JSON object or a bare integer id. An object becomes a new,
 * unselected Fuel carrying its id, name and optional localized name. An integer selects the fuel
 * with that id from ConfigManager's local config, returning that same instance, or null when the
 * config, its fuel list or a match is missing.
 */
package com.cynovia.common.service.util.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.model.global.stationlocator.Fuel;

import java.lang.reflect.Type;

public class IntegerToFuelDeserializer implements JsonDeserializer<Fuel>
{
    @Override
    public Fuel deserialize(final JsonElement json, final Type arg1, final JsonDeserializationContext arg2) throws JsonParseException
    {
        Fuel fuel = null;

        if (json.isJsonObject())
        {
            // "id" and "name" must be present; a missing "localized_name" key gives a null
            // localized name.
            fuel = fillBasicFuel(
                       json.getAsJsonObject().get("id").getAsInt(),
                       json.getAsJsonObject().get("name").getAsString(),
                       json.getAsJsonObject().get("localized_name") != null ? json.getAsJsonObject().get("localized_name").getAsString() : null);
        }
        else
        {
            // Example: the value 3 returns the configured fuel with id 3, or null if the list has
            // none.
            fuel = fillFuelWithConfig(json.getAsInt());
        }

        return fuel;
    }

    private Fuel fillBasicFuel(final Integer id, final String name, final String localizedName)
    {
        final Fuel fuel = new Fuel();
        fuel.setId(id);
        fuel.setName(name);
        fuel.setLocalizedName(localizedName);
        // Fuels built from an object always start unselected.
        fuel.setSelected(Boolean.FALSE);

        return fuel;
    }

    private Fuel fillFuelWithConfig(final Integer id)
    {
        Fuel fuel = null;
        if (ConfigManager.getLocalConfig() != null && ConfigManager.getLocalConfig().getFuels() != null)
        {
            for (final Fuel f : ConfigManager.getLocalConfig().getFuels())
            {
                // Values are compared with equals, not ==, and the loop stops at the first match.
                if (f.getId().equals(id))
                {
                    fuel = f;
                    break;
                }
            }
        }
        return fuel;
    }
}
