package com.cynovia.common.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.cynovia.common.util.date.DateFormatter;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tries a fixed list of formats and returns the first date that parses. Text that matches none of
 * them gives null instead of an exception.
 */
public class DateDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
		return parseDate(json, type, context);
	}
	
	/**
	 * Parse the date. Several fixed formats and the format from {@link DateFormatter} are tried in turn.
	 *
	 * @param json    JSON element holding the date text.
	 * @param type    Type of the object.
	 * @param context Context of the deserializer.
	 * @return Returns a {@link Date} representing the deserialized date, or <code>null</code> if no format matched.
	 * @throws JsonParseException
	 */
	public Date parseDate(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
		Date returnValue;

		// Each parser runs only if the previous one returned null, so an earlier format wins when
		// several could match. DateFormat.parse may ignore trailing text. The date-time patterns
		// therefore come before the date-only "yyyy-MM-dd".
		returnValue = parseYyyyMMdd(json.getAsString());
		if (returnValue == null) {
			returnValue = parseDashDateTime(json.getAsString());
		}
		
		if (returnValue == null) {
			returnValue = parseSlashDateTime(json.getAsString());
		}

		if (returnValue == null) {
			returnValue = parseWithDateFormats(json.getAsString());
		}

		if (returnValue == null) {
			returnValue = parseMonthNameDate(json.getAsString());
		}

		if (returnValue == null) {
			returnValue = parseIsoDate(json.getAsString());
		}

		return returnValue;
	}

	/**
	 * Parses yyyyMMdd
	 */
	private static Date parseYyyyMMdd(String date) {
		Date d = null;
		try {
			// A new SimpleDateFormat is built per call, so these static methods share no formatter
			// state between threads.
			DateFormat sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.US);
			// Strict, so text with separators such as "2020-05-01" is left to the later formats
			// instead of being read as a wrong date.
			sdf1.setLenient(false);
			d = sdf1.parse(date);
		} catch (ParseException e) {
		}
		return d;
	}
	
	/**
	 * Parses yyyy-MM-dd HH:mm:ss
	 */
	private static Date parseDashDateTime(String date) {
		Date d = null;
		try {
			DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			d = sdf1.parse(date);
		} catch (ParseException e) {
		}
		return d;
	}
	
	/**
	 * Parses yyyy/MM/dd HH:mm:ss
	 */
	private static Date parseSlashDateTime(String date) {
		Date d = null;
		try {
			DateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
			d = sdf1.parse(date);
		} catch (ParseException e) {
		}
		return d;
	}

	private static Date parseWithDateFormats(String date) {
		/* Uses the date format provided by DateFormatter. */
		Date d = null;
		try {
			// The pattern and locale are decided by DateFormatter. A ParseException falls through
			// to the next format.
			DateFormat sdf = DateFormatter.getDateFormat();
			d = sdf.parse(date);
		} catch (ParseException e) {
		}
		return d;
	}

	private static Date parseMonthNameDate(String date) {
		Date d = null;
		try {
			// Locale.US makes "MMM" match English month abbreviations, e.g. "Jan 05, 2020",
			// whatever the device locale.
			DateFormat sdf1 = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
			d = sdf1.parse(date);
		} catch (ParseException e) {
		}
		return d;
	}

	private static Date parseIsoDate(String date) {
		Date d = null;
		try {
			DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			d = sdf1.parse(date);
		} catch (ParseException e) {
		}
		return d;
	}
}
