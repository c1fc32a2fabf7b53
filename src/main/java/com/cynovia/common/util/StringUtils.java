package com.cynovia.common.util;

import android.net.Uri;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers: message placeholders, lists of numbers kept as text, e-mail check and YouTube
 * links.
 */
public class StringUtils {

    /**
     * The last path segment of a youtu.be, /embed/ or /v/ link.
     */
    private static final Pattern YOUTUBE_PATH_ID = Pattern.compile("(?:youtu\\.be/|/embed/|/v/)([\\w-]+)");

    /**
     * Puts the values into the numbered placeholders of a translated text, e.g. "{0} km" with 5
     * gives "5 km". Placeholders without a value stay as they are.
     *
     * @return the text with the values in place; an empty string for a null text.
     */
    public static String formatMessage(String message, Object... args) {
        if (message == null) {
            return "";
        }
        String result = message;
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                result = result.replace("{" + i + "}", String.valueOf(args[i]));
            }
        }
        return result;
    }

    /**
     * Joins the numbers with commas, e.g. [3, 1, 2] gives "3,1,2".
     *
     * @return the joined text, or null for a null list.
     */
    public static String intListToString(List<Integer> list) {
        if (list == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Integer value : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Reads back a text written by {@link #intListToString(List)}. Parts that are not numbers are
     * left out.
     *
     * @return the numbers in order, or null for a null or empty text.
     */
    public static List<Integer> splitToIntList(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        List<Integer> list = new ArrayList<Integer>();
        for (String part : text.split(",")) {
            try {
                list.add(Integer.valueOf(part.trim()));
            } catch (NumberFormatException e) {
                // not a number, left out
            }
        }
        return list;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Takes the video id out of a YouTube link: the "v" parameter of a watch link, or the last
     * segment of a youtu.be, /embed/ or /v/ link.
     *
     * @return the id, or an empty string when the link holds none.
     */
    public static String getYoutubeVideoId(String url) {
        if (url == null) {
            return "";
        }
        String id = Uri.parse(url).getQueryParameter("v");
        if (id != null && !id.isEmpty()) {
            return id;
        }
        Matcher matcher = YOUTUBE_PATH_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }
}
