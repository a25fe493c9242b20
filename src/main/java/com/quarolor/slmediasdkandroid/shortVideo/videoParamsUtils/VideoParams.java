/*
 * Holds video encoding settings (frame rate 25, gop 2, bitrate, width, height) as plain mutable
 * values. The constructor picks size and bitrate from ExpcompatUtils.compatResolution(): 1080 by
 * 1920 at 14028 when it returns "a", otherwise 720 by 1280 at 6000.
 */
package com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.utils.ExpcompatUtils;

public class VideoParams {
    private int fps = 25;
    private int gop = 2;
    private int bitrate;
    private int width;
    private int height;

    public VideoParams(){
        // Calling equals on the literal means a null result falls to the 720 by 1280 branch
        // instead of throwing.
        if ("a".equals(ExpcompatUtils.compatResolution())){
            width = 1080;
            height = 1920;
            bitrate = 14028;
        }else{
            width = 720;
            height = 1280;
            bitrate = 6000;
        }
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFps() {
        return fps;
    }

    public int getGop() {
        return gop;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
