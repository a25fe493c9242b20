package com.quarolor.slplayer.normalPlayer;

import android.content.Context;

import com.quarolor.slplayer.extra.RingVideoView;

/**
 * Plays a local file or a url on a RingVideoView directly, without the SLPlayer proxy, and reports
 * the player's events to one listener.
 */
public class NormalPlayer {

    /** The events of a normal player; onProgress gives the position in ms and the duration in ms. */
    public interface NormalPlayerListener {
        void onPrepared();

        void onVideoSizeChanged(int width, int height);

        void onStopped();

        void onProgress(long sample, long currentDuration);

        void onError(int error);

        void onCompleted();
    }

    private final RingVideoView videoView;
    private Context context;

    public NormalPlayer(RingVideoView videoView) {
        this.videoView = videoView;
        videoView.setNormalPlayer(true);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLoop(boolean loop) {
        videoView.setLoop(loop);
    }

    public void setNormalPlayerListener(NormalPlayerListener listener) {
        videoView.setNormalPlayerListener(listener);
    }

    public void prepare(String path) {
        videoView.prepare(path, null);
    }

    public void start() {
        videoView.start();
    }
}
