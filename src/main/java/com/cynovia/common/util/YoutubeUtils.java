package com.cynovia.common.util;

import android.content.Context;
import android.content.Intent;

import com.cynovia.common.ui.newsandpromotions.YoutubePlayer;

/**
 * Plays YouTube videos in the app's full-screen player.
 */
public class YoutubeUtils {

    /**
     * Opens the {@link YoutubePlayer} on the video with that id.
     */
    public static void playYoutubeVideo(Context context, String videoId) {
        Intent intent = new Intent(context, YoutubePlayer.class);
        intent.putExtra("youtube_video_id", videoId);
        context.startActivity(intent);
    }
}
