/*
 * Carries one decoded frame from the codec worker to the image stage: the codec's output Image
 * plus the video width and height read from the track format when the source was opened.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.fastframe;

import android.media.Image;

class FrameData {

    private Image img;
    private int mVideoWidth;
    private int mVideoHeight;

    public FrameData(int videoWidth, int videoHeight, Image img) {
        this.mVideoHeight = videoHeight;
        this.mVideoWidth = videoWidth;
        this.img = img;
    }

    public Image getImg() {
        return img;
    }

    public int getmVideoHeight() {
        return mVideoHeight;
    }

    public int getmVideoWidth() {
        return mVideoWidth;
    }

    public void setImg(Image img) {
        this.img = img;
    }

    public void setmVideoHeight(int mVideoHeight) {
        this.mVideoHeight = mVideoHeight;
    }

    public void setmVideoWidth(int mVideoWidth) {
        this.mVideoWidth = mVideoWidth;
    }
}
