/*
 * Builds and caches two Gson instances that use this package's text-tolerant deserializers. The
 * first is the shared MGJsonUtil.gson, which installJsonParser also registers as the JSON parser.
 * The second comes from the empty builder and has no Double adapter.
 */
package com.cynovia.common.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnono.mgcommon.json.MGJsonUtil;

import java.util.Date;

public class GsonFactory extends MGJsonUtil {

	private static Gson emptyGson = null;
  
	
	public static Gson getGson(){
    // The shared instance is built only while the field is null, so a Gson stored there earlier is
    // reused without these adapters.
    if (MGJsonUtil.gson == null) {
    	GsonBuilder builder = getJsonBuilder();
        builder.registerTypeAdapter(Boolean.class, new BooleanDeserializer());
        builder.registerTypeAdapter(Double.class, new DoubleDeserializer());
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        MGJsonUtil.gson = builder.create();
    }
    return MGJsonUtil.gson;
  }
  
  public static Gson getEmptyGson() {
    if (emptyGson == null) {
    	GsonBuilder builder = getEmptyJsonBuilder();
        builder.registerTypeAdapter(Boolean.class, new BooleanDeserializer());
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        emptyGson = builder.create();
    }
    return emptyGson;
  }

  public static void installJsonParser() {
    setJsonParser(getGson());
  }
}
