/*
 * Starts view intents for map directions and for arbitrary URLs, and turns an Intent into a
 * one-line string for logs. That string lists only the parts of the intent that are set.
 */
package com.cynovia.common.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Utils to work with Intents
 */
public class IntentUtils {

	/**
	 * Opens the directions between two locations in a map app
	 *
	 * @param origin
	 * @param destination
	 *
	 */
	public static void openDirections(Context context, Location origin, Location destination) {

		// Each location goes in as a latitude,longitude pair; an origin of 40.4,-3.7 gives
		// "saddr=40.4,-3.7".
		String uri = "http://maps.google.com/maps?" +
				"saddr=" + origin.getLatitude() + "," + origin.getLongitude() +
				"&daddr=" + destination.getLatitude() + "," + destination.getLongitude() +
				"&dirflg=c";

		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
		context.startActivity(intent);
	}

	/**
	 * Open the given url
	 *
	 * @param ctx
	 * @param str
	 */
	public static void openUrl(Context ctx, String str) {
		// Any exception from parsing or starting the activity, including when no app can open the
		// link, shows a short toast instead.
		try {
			Uri uri = Uri.parse(str);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			ctx.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(ctx, "Invalid URL", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Describe the intent in a nicer way.
	 *
	 * @param intent
	 * @return
	 */
	public static String describeIntent(Intent intent) {
		// The result always starts with "[Intent" and ends with "]"; an intent with nothing set
		// yields "[Intent]".
		String s = "";
		if (intent == null) {
			s = "[Intent null]";
		} else {
			StringBuffer buf = new StringBuffer();
			if (intent.getComponent() != null && intent.getComponent().getClassName() != null) {
				buf.append(" ClassName=" + intent.getComponent().getClassName());
			}
			if (intent.getAction() != null) {
				buf.append(" Action=" + intent.getAction());
			}
			if (intent.getType() != null) {
				buf.append(" Type=" + intent.getType());
			}
			if (intent.getDataString() != null) {
				buf.append(" Data=" + intent.getDataString());
			}

			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				StringBuffer extrasBuffer = new StringBuffer();
				// Extras are joined with "; ", giving for example "Extras=[id=5]; [mode=edit]".
				for (String key : bundle.keySet()) {
					if (extrasBuffer.length() > 0) {
						extrasBuffer.append("; ");
					}
					extrasBuffer.append("[" + key + "=" + bundle.get(key) + "]");
				}
				if (extrasBuffer.length() > 0) {
					buf.append(" Extras=" + extrasBuffer);
				}
			}

			StringBuffer flagsBuffer = new StringBuffer();
			int flags = intent.getFlags();
			// Reflects over Intent's FLAG_ACTIVITY constants and lists every one whose bits are
			// all present. Flags 0x10000000, for example, include FLAG_ACTIVITY_NEW_TASK in the
			// list.
			for (Field f : Intent.class.getDeclaredFields()) {
				if (f.getName() != null && f.getName().startsWith("FLAG_ACTIVITY")) {
					int value = 0;
					try {
						value = f.getInt(null);
					} catch (IllegalAccessException e) {
					} catch (IllegalArgumentException e) {
					}
					// A constant read as 0, including one whose read failed, passes this test and
					// is listed.
					if ((flags & value) == value) {
						if (flagsBuffer.length() > 0) {
							flagsBuffer.append(",");
						}
						flagsBuffer.append(f.getName());
					}
				}
			}
			if (flagsBuffer.length() > 0) {
				buf.append(" Flags=" + flagsBuffer);
			}

			s = "[Intent" + buf + "]";
		}

		return s;
	}

}
