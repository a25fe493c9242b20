/*
 * Lazily creates one shared instance on the first instance() call, under synchronization, holding
 * at most one SLNVideoView. Setting a different view releases the old one first; release, suspend
 * and resume act on the held view, and release also clears it.
 */
package com.quarolor.slplayer.extra;

import com.quarolor.slplayer.slgift.SLNVideoView;

/**
 * Process-wide holder of the single current TT-capable player view (SLNVideoView).
 */
public class RingTTVideoPlayerManager {

    private SLNVideoView mVideoPlayer;
    private static RingTTVideoPlayerManager sInstance;

    private RingTTVideoPlayerManager() {

    }

    public synchronized static RingTTVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new RingTTVideoPlayerManager();
        }
        return sInstance;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void setCurrentNiceVideoPlayer(SLNVideoView niceVideoPlayer) {
        // Passing the same view again does nothing; passing null releases the current view and
        // leaves none held.
        if (mVideoPlayer != niceVideoPlayer) {
            releaseNiceVideoPlayer();
            mVideoPlayer = niceVideoPlayer;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            // Cleared so later suspend, resume and release calls skip it.
            mVideoPlayer = null;
        }
    }

    public void suspendNiceVideoPlayer() {
        // Does nothing when no current player is set; resume behaves the same.
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }

    public void resumeNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.start();
        }
    }

    public SLNVideoView getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

}
