package com.cynovia.common.util.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date formats of the app: the one the services exchange dates in, the one dates are shown in, and
 * day counts relative to today.
 */
public class DateFormatter {

    /**
     * Pattern of the dates the services send and receive, e.g. "2016-05-31T14:20:00".
     */
    private static final String SERVICE_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * A new instance on every call, since a DateFormat must not be shared between threads.
     *
     * @return the format of the dates the services exchange.
     */
    public static DateFormat getDateFormat() {
        return new SimpleDateFormat(SERVICE_DATE_PATTERN, Locale.US);
    }

    /**
     * @return the date as shown to the user, in the medium style of the current locale; an empty
     * string for null.
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
    }

    /**
     * Counts calendar days, so a date later today gives 0 and any time tomorrow gives 1.
     *
     * @return the days from today until the date; negative for a past day; Integer.MAX_VALUE for
     * no date (a reminder not set yet is never due).
     */
    public static int daysUntil(Date date) {
        if (date == null) {
            return Integer.MAX_VALUE;
        }
        Calendar today = startOfDay(new Date());
        Calendar day = startOfDay(date);
        // Rounded, since a day with a daylight-saving change is an hour shorter or longer.
        return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * @return -1 when the date's day is before today, 0 when it is today and 1 when it is later.
     */
    public static int compareToToday(Date date) {
        return Integer.signum(daysUntil(date));
    }

    /**
     * @return true when the whole text is a date in the pattern, e.g. "31/05/2016" for
     * "dd/MM/yyyy"; false for "31/13/2016".
     */
    public static boolean isValidDate(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            return date != null && format.format(date).equals(text);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * @return the date in the text as a Calendar, or today when the text doesn't parse.
     */
    public static Calendar parseToCalendar(DateFormat format, String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(text));
        } catch (ParseException e) {
            // keeps today
        }
        return calendar;
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
