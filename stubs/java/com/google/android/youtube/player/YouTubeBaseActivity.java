/*
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity
 * (com.google.android.youtube.player, shipped only as a jar with Google's service client, not served
 * by any Maven repository): the activity a YouTubePlayerView must live in. Only the members the app
 * uses.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
