package com.quarolor.slmediasdkandroid.shortVideo.transcode.utils;

/**
 * The camera/recording resolution experiment as its callers read it: compatResolution() answers the
 * group, "a" meaning the 1080p group (1080x1920 preview/record, resolution code 7); anything else,
 * null included, is the 720p default (BaseCameraManager, Camera1Manager, VideoParams, CameraPresenter).
 * The experiment's key and source are not in the tree, so it answers the default group.
 */
public final class ExpcompatUtils {

    private ExpcompatUtils() {
    }

    public static String compatResolution() {
        return null;
    }
}
