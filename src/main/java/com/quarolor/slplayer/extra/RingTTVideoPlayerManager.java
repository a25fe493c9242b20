package com.quarolor.slplayer.extra;

/**
 * Process-wide holder of the single current SLTTPlayerView.
 */
public class RingTTVideoPlayerManager {

    private SLTTPlayerView mVideoPlayer;
    private static RingTTVideoPlayerManager sInstance;

    private RingTTVideoPlayerManager() {

    }

    /**
     * Synchronized so two threads cannot create separate instances.
     */
    public synchronized static RingTTVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new RingTTVideoPlayerManager();
        }
        return sInstance;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void setCurrentNiceVideoPlayer(SLTTPlayerView niceVideoPlayer) {
        if (mVideoPlayer != niceVideoPlayer) {
            mVideoPlayer = niceVideoPlayer;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            // Cleared after release so a second call does nothing.
            mVideoPlayer = null;
        }
    }

    public void suspendNiceVideoPlayer() {
        // Assumes a current player is set; with none, this and resume throw NullPointerException.
        mVideoPlayer.pause();
    }

    public void resumeNiceVideoPlayer() {
        mVideoPlayer.start();
    }

    public SLTTPlayerView getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

}
