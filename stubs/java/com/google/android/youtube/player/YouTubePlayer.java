/*
 * Stand-in for the YouTube Android Player API's YouTubePlayer (not served by any Maven repository):
 * the player a YouTubePlayerView hands out once initialised, and its listener types. Only the
 * members the app uses.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Something that can initialise a player (a YouTubePlayerView). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told whether initialising a player worked. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }

    /** Told when the player enters or leaves full screen. */
    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    /** Told about the progress of the loaded video. */
    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** Why a video could not be played. */
    enum ErrorReason {
    }

    void addFullscreenControlFlag(int controlFlag);

    int getFullscreenControlFlags();

    void setFullscreenControlFlags(int controlFlags);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /**
     * Loads the video with the given id and starts it.
     */
    void loadVideo(String videoId);

    /**
     * Frees the player; it must not be used afterwards.
     */
    void release();
}
