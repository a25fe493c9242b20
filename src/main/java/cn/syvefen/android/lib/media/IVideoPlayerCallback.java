package cn.syvefen.android.lib.media;

/**
 * A listener with two argument-less notifications, one when playback starts and one when it stops.
 */
public interface IVideoPlayerCallback {
    void onPlayStart();

    void onPlayStop();

}
