package com.cynovia.common.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Only getGson registers this. There, empty text becomes 0.0 instead of reaching getAsDouble.
 */
public class DoubleDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
		return parseDouble(json, type, context);
	}
	
	/**
	 * Parse the double in the JSON.
	 *
	 * @param json    JSON to be parsed into the double variable format.
	 * @param type    Type of the object.
	 * @param context Context of the deserializer.
	 * @return Number in {@link Double} format, 0.0 for empty values.
	 * @throws JsonParseException
	 */
	public Double parseDouble(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
		// Non-empty text that is not a number still goes to getAsDouble, which throws
		// NumberFormatException.
		if(json.getAsString() != null && !json.getAsString().equals("")){
			return json.getAsDouble();
		}else{
			return 0.0;
		}
	}
}
