/*
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult (not served by any
 * Maven repository): why a player could not be initialised. Only the members the app uses.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /** No developer key was given. */
    DEVELOPER_KEY_INVALID
}
