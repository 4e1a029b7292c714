/*
 * Plays one YouTube video whose id arrives as the "videoName" intent extra from the fan page list.
 * onCreate reads the API key from a string resource and starts the player view with this activity
 * as its init listener. On success the player is kept, the video is loaded unless the player was
 * restored, the fullscreen button is hidden, and this activity receives playback events, which are
 * only logged. The player is released when the activity is destroyed.
 */
package com.torlanix.fanpage;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.torlanix.AppResources;
import com.torlanix.helper.AppUtils;

public class FanPageYouTubeActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener {

    private static final String TAG = FanPageYouTubeActivity.class.getName();
    private String apiKey;
    private YouTubePlayer player;
    private String videoName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout2.youtube_layout);
        this.apiKey = this.getString(AppResources.StringIds.map_api_key);
        this.videoName = this.getIntent().getStringExtra("videoName");

        YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(AppResources.IdResources.youtubeplayerview);
        youTubeView.initialize(this.apiKey, this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // player stays null if initialization failed or had not finished, so there is nothing to
        // release.
        if (this.player != null) {
            player.release();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // A failure is only logged with the result's name; no retry or error message follows.
        AppUtils.logCaller("onInitializationFailure():" + result.name());
    }

    @Override
    public void onInitializationSuccess(
            YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;

        // A restored player keeps its earlier video and position, so loading again would restart
        // playback.
        if (!wasRestored) {
            player.loadVideo(this.videoName);
        }

        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        player.setShowFullscreenButton(false);
        // Each playback callback below only logs its name through AppUtils.logCaller.
        player.setPlaybackEventListener(this);
    }

    @Override
    public void onBuffering(boolean isBuffering) {
        AppUtils.logCaller("onBuffering()");
    }

    @Override
    public void onPaused() {
        AppUtils.logCaller("onPaused()");
    }

    @Override
    public void onPlaying() {
        AppUtils.logCaller("onPlaying()");
    }

    @Override
    public void onSeekTo(int arg0) {
        AppUtils.logCaller("onSeekTo()");
    }

    @Override
    public void onStopped() {
        AppUtils.logCaller("onStopped()");
    }
}
