/*
 * Collects the settings for a camera recording session in one mutable object: nested VideoParams
 * and AudioParams, camera and focus flags, preview size, encoder codes, watermark placement,
 * record speed and a progress callback. Most members are plain stored values with no validation,
 * but a few setters change several fields together. setFixedCameraPreview sets the preview size
 * and turns on fixed mode, setWatermark fills all four watermark fields, setVideoResolution stores
 * the code and adjusts the nested VideoParams bitrate, and setRecordSpeed turns an enum into a
 * factor from CAMERA_SPEED.
 */
package com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils;

import android.graphics.Bitmap;

public class RecordParams {
    /**
     * Starts null and is never created here; setVideoResolution writes to it for codes 2, 7, 9 and
     * 11, so setVideoParams must come before those calls.
     */
    private VideoParams videoParams;
    /**
     * getAudioParams returns null until setAudioParams supplies an instance.
     */
    private AudioParams audioParams;


    private IVideoProgressCallback progressCallback;
    /**
     * Stored and returned unchanged; nothing in this class reads it.
     */
    private String bundlesDirPath;

    /**
     * Speed factors indexed by the declaration order of CameraSpeedEum: index 0 is 0.3 for
     * SPEED_SUPER_SLOW and index 2 is 1.0 for SPEED_COMMON, which matches the default recordSpeed.
     */
    public static final float[] CAMERA_SPEED = new float[]{0.3f, 0.5f, 1f, 2f, 3f};
    /**
     * setRecordSpeed maps each constant to the CAMERA_SPEED slot at the same position, so adding
     * or reordering constants needs matching changes to the array and the switch.
     */
    public enum CameraSpeedEum{
        SPEED_SUPER_SLOW,
        SPEED_SLOW,
        SPEED_COMMON,
        SPEED_FAST,
        SPEED_SUPER_FAST
    }

    private boolean muteAudio = false;
    /**
     * front camera
     */
    private boolean frontCamera = true;
    private boolean autoFocus = false;
    private boolean touchFocus = false;
    private boolean showFacePoints = false;
    private boolean hardwareAcceleration = true;
    /**
     * Turned on by setFixedCameraPreview; the separate width and height setters leave it
     * unchanged.
     */
    private boolean enableFixedCameraPreviewMode = false;
    private boolean enableCustomVideoResolution = false;

    private float ratio = 1.f;
    /**
     * Resolution code; setResolution only stores it, while setVideoResolution also updates the
     * video bitrate.
     */
    private int resolution = 0;
    /**
     * Default 1, the same value setFixedCameraPreview forces.
     */
    private int cameraPreviewMode = 1;
    /**
     * Default preview is 720 by 1280; setFixedCameraPreview replaces it together with the height.
     */
    private int cameraPreviewWidth = 720;
    private int cameraPreviewHeight = 1280;

    //录制视频的音频编码方式
    private int audioEncoder = 10;

    //录制视频的视频编码方式
    private int videoEncoder = 1;

    private int pushType = 1;
    private int encoderMode = 0;

    private int homeOrientation = 0;

    /**
     * WaterMark
     */
    private Bitmap waterMarkImg = null;
    /**
     * Watermark position and width are kept exactly as given, with no clamping; the defaults are
     * fractions between 0 and 1.
     */
    private float watermarkX = 0.8f;
    private float watermarkY = 0.8f;
    private float watermarkWidth = 0.15f;

    /**
     * Stays 1.0, the SPEED_COMMON factor, until setRecordSpeed is called.
     */
    private float recordSpeed = 1.0f;


    public boolean isHardwareAcceleration() {
        return hardwareAcceleration;
    }

    public void setHardwareAcceleration(boolean hardwareAcceleration) {
        this.hardwareAcceleration = hardwareAcceleration;
    }

    public boolean isMuteAudio() {
        return muteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public boolean isTouchFocus() {
        return touchFocus;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public boolean isShowFacePoints() {
        return showFacePoints;
    }

    public void setShowFacePoints(boolean showFacePoints) {
        this.showFacePoints = showFacePoints;
    }

    public int getHomeOrientation() {
        return homeOrientation;
    }

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public boolean isEnableCustomVideoResolution() {
        return enableCustomVideoResolution;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setEnableCustomVideoResolution(boolean enableCustomVideoResolution) {
        this.enableCustomVideoResolution = enableCustomVideoResolution;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getCameraPreviewMode() {
        return cameraPreviewMode;
    }

    public void setCameraPreviewMode(int cameraPreviewMode) {
        this.cameraPreviewMode = cameraPreviewMode;
    }

    public String getBundlesDirPath() {
        return bundlesDirPath;
    }

    public void setBundlesDirPath(String bundlesDirPath) {
        this.bundlesDirPath = bundlesDirPath;
    }

    public boolean isEnableFixedCameraPreviewMode() {
        return enableFixedCameraPreviewMode;
    }

    public void setEnableFixedCameraPreviewMode(boolean enableFixedCameraPreviewMode) {
        this.enableFixedCameraPreviewMode = enableFixedCameraPreviewMode;
    }

    public int getCameraPreviewWidth() {
        return cameraPreviewWidth;
    }

    public void setCameraPreviewWidth(int cameraPreviewWidth) {
        this.cameraPreviewWidth = cameraPreviewWidth;
    }

    public int getCameraPreviewHeight() {
        return cameraPreviewHeight;
    }

    public void setCameraPreviewHeight(int cameraPreviewHeight) {
        this.cameraPreviewHeight = cameraPreviewHeight;
    }

    /**
     * Sets both preview dimensions, enables fixed preview mode and resets the mode to 1 in one
     * call; for example (1080, 1920) leaves width 1080, height 1920, fixed mode true and mode 1.
     */
    public void setFixedCameraPreview(int cameraPreviewWidth, int cameraPreviewHeight) {
        this.cameraPreviewWidth = cameraPreviewWidth;
        this.cameraPreviewHeight = cameraPreviewHeight;
        this.enableFixedCameraPreviewMode = true;
        this.cameraPreviewMode = 1;
    }

    public int getAudioEncoder() {
        return audioEncoder;
    }

    public void setAudioEncoder(int audioEncoder) {
        this.audioEncoder = audioEncoder;
    }

    public int getVideoEncoder() {
        return videoEncoder;
    }

    public void setVideoEncoder(int videoEncoder) {
        this.videoEncoder = videoEncoder;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getEncoderMode() {
        return encoderMode;
    }

    public void setEncoderMode(int encoderMode) {
        this.encoderMode = encoderMode;
    }

    public Bitmap getWaterMarkImg() {
        return waterMarkImg;
    }

    public void setWaterMarkImg(Bitmap waterMarkImg) {
        this.waterMarkImg = waterMarkImg;
    }

    public float getWatermarkX() {
        return watermarkX;
    }

    public void setWatermarkX(float watermarkX) {
        this.watermarkX = watermarkX;
    }

    public float getWatermarkY() {
        return watermarkY;
    }

    public void setWatermarkY(float watermarkY) {
        this.watermarkY = watermarkY;
    }

    public float getWatermarkWidth() {
        return watermarkWidth;
    }

    public void setWatermarkWidth(float watermarkWidth) {
        this.watermarkWidth = watermarkWidth;
    }

    /**
     * Replaces the image and all three placement values at once; a null bitmap is stored as given.
     */
    public void setWatermark(Bitmap bmp, float x, float y, float width) {
        this.waterMarkImg = bmp;
        this.watermarkX = x;
        this.watermarkY = y;
        this.watermarkWidth = width;
    }

    public VideoParams getVideoParams() {
        return videoParams;
    }

    public void setVideoParams(VideoParams videoParams) {
        this.videoParams = videoParams;
    }

    public AudioParams getAudioParams() {
        return audioParams;
    }

    public void setAudioParams(AudioParams audioParams) {
        this.audioParams = audioParams;
    }

    /**
     * Always stores the code, then sets the bitrate for the four codes handled below; for example
     * code 9 sets 4500 and code 0 leaves the current bitrate alone. Codes 2 and 7 give the same
     * bitrates as the two defaults VideoParams picks in its constructor.
     */
    public void setVideoResolution(int resolution){
        this.resolution = resolution;
        // Only known resolution codes change the bitrate
        switch (resolution){
            case 2:
                videoParams.setBitrate(6000);
                break;
            case 7:
                videoParams.setBitrate(14028);
                break;
            case 9:
                videoParams.setBitrate(4500);
                break;
            case 11:
                videoParams.setBitrate(3375);
                break;
            default:
                break;
        }
    }

    /**
     * Switching on a null argument throws NullPointerException; every constant is handled, so
     * recordSpeed is always replaced, e.g. SPEED_FAST gives CAMERA_SPEED[3], which is 2.0.
     */
    public void setRecordSpeed(CameraSpeedEum cameraSpeedEum) {
        switch (cameraSpeedEum) {
            case SPEED_SUPER_SLOW:
                this.recordSpeed = CAMERA_SPEED[0];
                break;
            case SPEED_SLOW:
                this.recordSpeed = CAMERA_SPEED[1];
                break;
            case SPEED_COMMON:
                this.recordSpeed = CAMERA_SPEED[2];
                break;
            case SPEED_FAST:
                this.recordSpeed = CAMERA_SPEED[3];
                break;
            case SPEED_SUPER_FAST:
                this.recordSpeed = CAMERA_SPEED[4];
                break;

        }
    }

    public float getRecordSpeed() {
        return recordSpeed;
    }

    /**
     * Stores the callback that getProgressCallback returns; a later call replaces it and null
     * clears it.
     */
    public void setIProgressCallback(IVideoProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public IVideoProgressCallback getProgressCallback() {
        return progressCallback;
    }

    /**
     * Single-method callback carried by these parameters; this class only stores it and never
     * calls frameTimeUnit itself.
     */
    public interface IVideoProgressCallback {
       void frameTimeUnit(long us);
    }

}
