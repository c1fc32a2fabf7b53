package com.cynovia.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Plays YouTube videos.
 */
public class YoutubeUtils {

    /**
     * Opens the video in the YouTube app, or in the browser when the app is missing.
     */
    public static void playYoutubeVideo(Context context, String videoId) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
        }
    }
}
