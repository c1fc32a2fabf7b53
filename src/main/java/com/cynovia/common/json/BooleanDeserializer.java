package com.cynovia.common.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Registered for Boolean.class, so text flags in responses become Boolean values.
 */
public class BooleanDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
		return parseBoolean(json, type, context);
	}
	
	/**
	 * Method to parse a boolean from its textual JSON representation.
	 * Unknown values are mapped to <code>false</code>.
	 *
	 * @param json    JSON element holding the boolean text.
	 * @param type    Type of the object.
	 * @param context Context of the deserializer.
	 * @return The parsed boolean.
	 * @throws JsonParseException
	 */
	public Boolean parseBoolean(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
		// Any text not matched below yields false, including empty text. "1", "Y", "A" and "true"
		// give true. The comparison is case-sensitive, so "y" or "TRUE" also give false.
		Boolean returnValue = false;
		/* Let's start by simply trying to retrieve the text and check if it is a boolean type. */
		if ( json.getAsString().equals("0") ) {
			returnValue = false;
		} else 	if ( json.getAsString().equals("1") ){
			returnValue = true;
			/* Then we should check if it is a variation like Y and N.  */
		} else 	if ( json.getAsString().equals("Y") ){
			returnValue = true;
		} else 	if ( json.getAsString().equals("N") ){
			returnValue = false;
		} else 	if ( json.getAsString().equals("A") ){
			returnValue = true;
		} else 	if ( json.getAsString().equals("true") ){
			returnValue = true;
		} else 	if ( json.getAsString().equals("false") ){
			returnValue = false;
		}
		return returnValue;
	}
}
