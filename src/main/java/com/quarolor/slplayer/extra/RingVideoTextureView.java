/*
 * A TextureView that sizes itself from the current video dimensions instead of simply filling its
 * layout slot. adaptVideoSize records the frame size, swapped for 90 or 270 degree rotation, and
 * requests a layout. onMeasure then combines the parent's measure specs with that size to get the
 * final view size, choosing between fit-inside, crop-style and aspect-preserving cases.
 * setWindowSize switches the fully-exact case into a fit-inside-window mode, and setScallingType
 * picks the rule used otherwise. A rotation change through setRotation also triggers a new
 * measure, because onMeasure swaps the width and height specs at 90 and 270 degrees.
 */
package com.quarolor.slplayer.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class RingVideoTextureView extends TextureView {
    /**
     * Threshold on width divided by scaled height in the crop branch. At or below it the frame
     * counts as tall, and the side to scale is chosen by comparing video-to-view ratios.
     */
    private static final float BALANCED_VISIBLE_FRACTION = 0.58f;

    private int videoWidth;
    private int videoHeight;
    /**
     * Stored by adaptVideoSize; onMeasure reads the view's own rotation property instead.
     */
    private int rotation;
    private ScalingType scaleType = ScalingType.SCALE_ASPECT_CENTER_CROP;

    /**
     * Window size from setWindowSize; 0 means the size from the measure spec is used.
     */
    private int windowWidth;
    private int windowHeight;

    /**
     * Set by setWindowSize and never cleared; once true, the fully-exact case always fits the
     * video inside the window.
     */
    private boolean isJustExactly = false;

    public RingVideoTextureView(Context context) {
        super(context);
    }

    public RingVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RingVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the size of the incoming video frames, swapping width and height for 90/270 rotation.
     */
    public void adaptVideoSize(int videoWidth, int videoHeight,int rotation){
        // Only a change in the stored size triggers requestLayout, so repeated calls with the same
        // frame size cause no layout pass; for example, 1920x1080 at rotation 90 is stored as
        // 1080x1920.
        if(rotation == 90 || rotation == 270){
            // 竖屏旋转，宽高颠倒
            if (this.videoWidth != videoHeight || this.videoHeight != videoWidth) {
                this.videoWidth = videoHeight;
                this.videoHeight = videoWidth;
                requestLayout();
            }
        }else if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
        this.rotation = rotation;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //根据旋转信息，同时颠倒宽高测量参数
        float rotation = getRotation();
        if(rotation == 90f || rotation == 270f){
            //根据旋转信息，设置新的宽高测量参数
            int tempMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempMeasureSpec;
        }
        // Until a video size is known, getDefaultSize gets 0 as the suggested size, so the view
        // takes the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED.
        int finalWidth = getDefaultSize(videoWidth,widthMeasureSpec);
        int finalHeight = getDefaultSize(videoHeight,heightMeasureSpec);

        if(videoWidth > 0 && videoHeight > 0){
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            //在绝对模式下
            if(widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY){
                //都给了测量值，默认已经确定了宽高
                finalWidth = windowWidth == 0 ? widthSize : windowWidth;
                finalHeight = windowHeight == 0 ? heightSize : windowHeight;
                if (isJustExactly) {
                    // 当满屏时，可能出现以下几个种情况
                    finalWidth = windowWidth == 0 ? widthSize : windowWidth;
                    finalHeight = windowHeight == 0 ? heightSize : windowHeight;
                    // Aspect ratios are compared by cross-multiplying, without division. Example:
                    // a 1920x1080 video in a 1080x1920 window gives 3686400 > 1166400, so the
                    // height becomes 1080*1080/1920 = 607 and the view is 1080x607.
                    if (videoWidth * finalHeight < finalWidth * videoHeight) {
                        //1. 视频为竖屏，手机为横屏
                        finalWidth = videoWidth * finalHeight / videoHeight;
                    } else if (videoWidth * finalHeight > finalWidth * videoHeight) {
                        //2. 视频为横屏，手机为竖屏或模式为横屏，高为视频高，宽满屏
                        finalHeight = videoHeight * finalWidth / videoWidth;
                    } else {
                        //3. 视频与窗口比例相同时，使用窗口宽高
                        finalWidth = videoWidth * finalHeight / videoHeight;
                        finalHeight = videoHeight * finalWidth / videoWidth;
                    }
                }
                else {
                    if(scaleType == ScalingType.SCALE_ASPECT_CENTER_CROP){
                        //SCALE_ASPECT_CENTER_CROP:保持宽高比进行缩放，直到窗口完全被填满。
                        //原视频缩放为宽度和屏幕一样，
                        finalWidth = widthSize;
                        // Width fills the spec and height follows the video aspect, which can
                        // exceed heightSize. Example: a 1080x1920 video in a 1080x1600 spec gives
                        // 1920. Since 1080/1920 = 0.5625 is at most 0.58, and 1080/1080 = 1 <
                        // 1920/1600 = 1.2, the height stays 1920 and the view overflows
                        // vertically.
                        finalHeight = videoHeight * widthSize / videoWidth;
                        if((float)widthSize / (float)finalHeight <= BALANCED_VISIBLE_FRACTION){
                            //宽高比低于58%时，按视频与屏幕的比例选择缩放的边
                            if(videoWidth / (float)widthSize < videoHeight / (float)heightSize ){
                                //宽度保持和屏幕一样，高度按比例缩放
                                finalHeight = (int) (finalWidth * ((float)videoHeight / videoWidth));
                            } else {
                                finalHeight = heightSize;
                                //高度缩放后，宽度的缩放比也要随之调整
                                finalWidth = (int) (finalHeight * ((float)videoWidth / videoHeight));
                            }
                        }
                    } else {
                        // Fits the whole frame inside the spec. For a 1920x1080 video in
                        // 1080x1920, 1080*1080 < 1920*1920, so the view becomes 1080x607.
                        if (videoHeight * widthSize < videoWidth * heightSize) {
                            //宽度拉伸到和屏幕一样
                            //1. 视频比屏幕更宽，宽填充满后高度不够
                            //高度按视频比例缩放
                            finalWidth = widthSize;
                            finalHeight = videoHeight * widthSize / videoWidth;
                        } else if (videoHeight * widthSize > videoWidth * heightSize) {
                            //高度拉伸到和屏幕一样
                            //2. 视频比屏幕更高，高填充满后宽度不够
                            //宽度按视频比例缩放
                            finalWidth = videoWidth * heightSize / videoHeight;
                            finalHeight = heightSize;
                        }else {
                            //3.比例一样时，默认按宽看，即缩放宽
                            if((videoWidth/videoHeight) > 0){
                                //宽填充到最大限度，高度按比例放大
                                finalWidth = widthSize;
                                finalHeight = videoHeight * widthSize / videoWidth;
                            }else {
                                //高填充到最大限度，宽度按比例放大
                                finalHeight = heightSize;
                                finalWidth = videoWidth * heightSize / videoHeight;
                            }
                        }
                    }
                }
            } else if(widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY){
                //宽度有要求，高度对应调整,一般布局的时候不会这么写
                finalWidth = widthSize;
                // Example: a 1920x1080 video with exact width 1080 and an AT_MOST height of 500
                // gives 607, which is capped to 500 with width 1920*500/1080 = 888.
                finalHeight = videoHeight * finalWidth / videoWidth;
                if(heightMode == MeasureSpec.AT_MOST && finalHeight > heightSize){
                    finalHeight = heightSize;
                    finalWidth = videoWidth * finalHeight / videoHeight;
                }
            } else if(widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY){
                //高度有要求，宽度对应调整,一般布局的时候不会这么写
                finalHeight = heightSize;
                finalWidth = videoWidth * finalHeight / videoHeight;
                if(widthMode == MeasureSpec.AT_MOST && finalWidth > widthSize){
                    finalWidth = widthSize;
                    finalHeight = videoHeight * finalWidth / videoWidth;
                }
            } else {
                //默认都没有填
                finalWidth = videoWidth;
                finalHeight = videoHeight;
                // Starts from the video's own size and shrinks it, height first and then width, to
                // fit any AT_MOST limits while keeping the aspect; integer division truncates.
                if(heightMode == MeasureSpec.AT_MOST && finalHeight > heightSize){
                    finalHeight = heightSize;
                    finalWidth = videoWidth * finalHeight / videoHeight;
                }
                if(widthMode == MeasureSpec.AT_MOST && finalWidth > widthSize){
                    finalWidth = widthSize;
                    finalHeight = videoHeight * finalWidth / videoWidth;
                }
            }
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    public void setOpaque(){
        // Marks the view non-opaque so it is composited with whatever lies behind it.
        super.setOpaque(false);//设置背景透明
    }

    @Override
    public void setRotation(float rotation) {
        // Skipping equal values avoids needless layouts; a real change re-measures because
        // onMeasure swaps the specs at 90 and 270 degrees.
        if (rotation != getRotation()){
            super.setRotation(rotation);
            requestLayout();
        }
    }

    public void setScallingType(ScalingType scallingType){
        // Read only in the fully-exact branch, and only while setWindowSize has not been called.
        scaleType = scallingType;
    }

    public void setWindowSize(int windowWidth, int windowHeight) {
        // Requests no layout itself; the new size applies on the next measure pass.
        isJustExactly = true;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
    }

}
