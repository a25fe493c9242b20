/*
 * Mutable holder pairing a video view with an int view mode. The constructor sets both fields,
 * which stay public and reassignable.
 */
package com.zego.chatroom.manager.entity;

import android.view.View;

public class ZegoVideoCanvas {
    public int mViewMode;
    public View mVideoView;

    public ZegoVideoCanvas(View mVideoView, int mViewMode) {
        this.mVideoView = mVideoView;
        this.mViewMode = mViewMode;
    }

    @Override
    public String toString() {
        return "VideoCanvas{" +
                "mVideoView=" + mVideoView +
                ", mViewMode=" + mViewMode +
                '}';
    }
}
