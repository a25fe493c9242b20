/*
 * Holds the settings of one sticker: source file, rotation, view and image sizes, offsets, y-flip,
 * gif and loop flags. Every field is public and also has a plain getter and setter, so both routes
 * reach the same value and nothing is checked or converted on the way.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers;

public class DynamicStickerData {

    /**
     * gif文件 OR jpg/png文件
     */
    public String path;

    /**
     * 旋转角度
     */
    public float angle;

    /**
     * 控件宽
     */
    public int viewWidth;

    /**
     * 控件高
     */
    public int viewHeight;

    /**
     * 图片宽
     */
    public int imageWidth;

    /**
     * 图片高
     */
    public int imageHeight;

    /**
     * 偏移
     */
    public float offsetX;

    /**
     * 偏移
     */
    public float offsetY;

    /**
     * 是否y轴翻转
     */
    public boolean yFlip;

    /**
     * False by default, like loop and yFlip; setPath does not change it, so a gif path needs
     * setGif(true) as a separate call.
     */
    public boolean gif;

    public boolean loop;

    /**
     * Leaves every field at its Java default: path null, sizes, angle and offsets 0, and all three
     * flags false, so callers set each value they need.
     */
    public DynamicStickerData() {

    }

    public float getAngle() {
        return angle;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public String getPath() {
        return path;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public boolean isYFlip() {
        return yFlip;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setYFlip(boolean yFlip) {
        this.yFlip = yFlip;
    }

    public boolean isGif() {
        return gif;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
