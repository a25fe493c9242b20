/*
 * Holds watermark settings that WaterMarkExFilter.prepare reads and passes to the filter's own
 * setters; nothing is loaded here.
 */
package cn.syvefen.android.svideoedit;

import android.content.res.AssetManager;

public class WaterMarkInfo {
    public float mAngle;
    public int mCount;
    public int mFrameDuration;
    public String mImageFormat;
    public String mImageName;
    public String mImagePath;
    public boolean mIsGif;
    public boolean mLoop;
    /**
     * When non-null, prepare reads images from assets through it; the path-only setters leave it
     * unchanged.
     */
    public AssetManager mManager;
    public int mReferenceHeight;
    public int mReferenceWidth;
    public Region mRegion;

    public void setAngle(float angle) {
        this.mAngle = angle;
    }

    public void setGroupImage(String imagePath, String imageName, String imageFormat, int count) {
        this.mImagePath = imagePath;
        this.mImageName = imageName;
        this.mImageFormat = imageFormat;
        this.mCount = count;
    }

    public void setImage(String imagePath, boolean isGif) {
        this.mImagePath = imagePath;
        this.mIsGif = isGif;
        // A count of 0 makes prepare take the single-image or GIF path instead of the numbered
        // sequence.
        this.mCount = 0;
    }

    /**
     * Passed on only for numbered sequences; a GIF's frame durations come from its decoder.
     */
    public void setInterval(int frameDuration) {
        this.mFrameDuration = frameDuration;
    }

    public void setLoop(boolean loop) {
        this.mLoop = loop;
    }

    public void setReferenceSize(int referenceWidth, int referenceHeight) {
        this.mReferenceWidth = referenceWidth;
        this.mReferenceHeight = referenceHeight;
    }

    public void setRegion(Region region) {
        this.mRegion = region;
    }

    public void setImage(AssetManager assetManager, String imagePath, boolean isGif) {
        this.mManager = assetManager;
        setImage(imagePath, isGif);
    }

    public void setGroupImage(AssetManager assetManager, String imagePath, String imageName, String imageFormat, int count) {
        this.mManager = assetManager;
        setGroupImage(imagePath, imageName, imageFormat, count);
    }
}
