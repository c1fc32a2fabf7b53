/*
 * Full-screen YouTube player that initializes its player view only when the launching intent has
 * extras. On success it stores the player, adds fullscreen control flags, registers itself for
 * fullscreen and state callbacks and loads the clip unless the player restored its own state. When
 * the clip ends the player is released, and a failed initialization shows a long toast with the
 * reason.
 */
package com.cynovia.common.ui.newsandpromotions;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.cynovia.common.ResourceIds;

/**
 * Full-screen player for the clip whose YouTube id is in the extras. Tapping the area outside
 * the player closes the activity.
 */
public class YoutubePlayer extends YouTubeBaseActivity implements View.OnClickListener,
        YouTubePlayer.OnFullscreenListener, YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {

    /**
     * Read from the "youtube_video_id" extra; without extras initialize is never called, so
     * onInitializationSuccess does not run.
     */
    private String videoId;

    private RelativeLayout dismissableArea;

    private YouTubePlayerView playerView;

    private YouTubePlayer player;

    private boolean isPlaying;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIds.LayoutIds.empty_screen);
        dismissableArea = (RelativeLayout) findViewById(ResourceIds.AppResourceIds.youtube_dismissable_area);
        playerView = (YouTubePlayerView) findViewById(ResourceIds.AppResourceIds.player);
        dismissableArea.setOnClickListener(this);
        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            videoId = bundle1.getString("youtube_video_id");
            // Results arrive through this activity's OnInitializedListener methods.
            playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                         YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // Flag 8 is added, then 4 is ORed into the current flags, so both end up set alongside any
        // flags already present.
        player.addFullscreenControlFlag(8);
        player.setOnFullscreenListener((YouTubePlayer.OnFullscreenListener) this);
        player.setPlayerStateChangeListener((YouTubePlayer.PlayerStateChangeListener) this);
        int controlFlags = player.getFullscreenControlFlags();
        controlFlags |= 4;
        player.setFullscreenControlFlags(controlFlags);

        // When wasRestored is true the player resumed its saved state, so loading again would
        // restart the clip.
        if (!wasRestored) {
            // The id must not be null here. An empty id leaves the player with no video.
            if (!videoId.isEmpty()) {
                player.loadVideo(videoId);
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                          YouTubeInitializationResult errorReason) {
        // The reason's toString() is shown as is in a long toast; the activity stays open.
        String errorMessage = "YouTubePlayer error: " + errorReason.toString();
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVideoStarted() {

    }

    /**
     * Releases the player once playback ends; the activity itself stays until the dismissable area
     * is tapped.
     */
    @Override
    public void onVideoEnded() {
        isPlaying = false;
        player.release();
    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onFullscreen(boolean b) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {

    }

    @Override
    public void onLoaded(String s) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.AppResourceIds.youtube_dismissable_area) {
            finish();
        }
    }
}
