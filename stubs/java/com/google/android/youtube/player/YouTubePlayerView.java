/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView (not served by any Maven
 * repository): the view that shows a player. It plays nothing; initialize hands its listener a
 * player at once, and the view shows the id of the video that player was given. Only the members the
 * app uses.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView videoText;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoText = new TextView(context);
        addView(videoText);
    }

    /**
     * Makes a player for this view and reports it to the listener; without a developer key the
     * listener is told the key is invalid.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        } else {
            listener.onInitializationSuccess(this, new ViewPlayer(), false);
        }
    }

    /** The player of this view: keeps its flags and listeners and shows the video it loads. */
    private final class ViewPlayer implements YouTubePlayer {

        private int fullscreenControlFlags;
        private OnFullscreenListener fullscreenListener;
        private PlayerStateChangeListener stateChangeListener;
        private boolean released;

        @Override
        public void addFullscreenControlFlag(int controlFlag) {
            checkNotReleased();
            fullscreenControlFlags |= controlFlag;
        }

        @Override
        public int getFullscreenControlFlags() {
            checkNotReleased();
            return fullscreenControlFlags;
        }

        @Override
        public void setFullscreenControlFlags(int controlFlags) {
            checkNotReleased();
            fullscreenControlFlags = controlFlags;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            checkNotReleased();
            fullscreenListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            checkNotReleased();
            stateChangeListener = listener;
        }

        @Override
        public void loadVideo(String videoId) {
            checkNotReleased();
            if (stateChangeListener != null) {
                stateChangeListener.onLoading();
            }
            videoText.setText(videoId);
            if (stateChangeListener != null) {
                stateChangeListener.onLoaded(videoId);
                stateChangeListener.onVideoStarted();
            }
        }

        @Override
        public void release() {
            released = true;
            fullscreenListener = null;
            stateChangeListener = null;
        }

        private void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("The player was released and can't be used any more");
            }
        }
    }
}
