/*
 * TextureView that sizes itself from the video's pixel size and the parent's measure specs, so the
 * video shows at its own aspect ratio. adaptVideoSize records the size, swapping width and height
 * for 90 or 270 degrees, and requests layout when it changes. setRotation also triggers a
 * relayout, since onMeasure swaps the incoming specs for those rotations. After setWindowSize, a
 * parent that sizes both sides exactly makes onMeasure fit the video to the stored window size
 * instead of the spec. Until a nonzero video size is set, the view falls back to default sizing.
 */
package com.quarolor.slplayer.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class RingGiftVideoTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;
    private int windowWidth;
    private int windowHeight;
    private int rotation;
    private boolean isJustExactly = false;
    private static final float BALANCED_VISIBLE_FRACTION = 0.58F;

    public RingGiftVideoTextureView(Context context) {
        super(context);
    }
    public RingGiftVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RingGiftVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A quarter-turned view is laid out unrotated and then drawn turned, so the parent's width
        // limit applies to its height; swapping the specs accounts for that.
        if (this.getRotation() == 90.0F || this.getRotation() == 270.0F) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
        // Both sizes must be positive because every branch below divides by one of them; otherwise
        // the getDefaultSize results above are used.
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            width = widthSpecSize;
            // 1073741824 is MeasureSpec.EXACTLY and -2147483648 is MeasureSpec.AT_MOST, the mode
            // values held in the spec's top bits.
            if (widthSpecMode == 1073741824 && heightSpecMode == 1073741824) {
                if (this.isJustExactly) {
                    height = heightMeasureSpec;
                    // A zero window size on either side keeps the spec-derived value for that
                    // side.
                    if (this.windowWidth != 0) {
                        width = this.windowWidth;
                    }

                    if (this.windowHeight != 0) {
                        height = this.windowHeight;
                    }

                    int videoWidth = this.videoWidth;
                    int videoHeight = this.videoHeight;
                    float widthRatio = 1.0F;
                    float heightRatio = 1.0F;
                    if (videoWidth / videoHeight != 1) {
                        // Grow one side so the area is covered at video aspect: video 1920x1080 in
                        // 720x1280 gives width 1280*1920/1080 = 2275, height 1280.
                        if (videoWidth * height > width * videoHeight) {
                            width = height * videoWidth / videoHeight;
                        } else if (videoWidth * height < width * videoHeight) {
                            height = width * videoHeight / videoWidth;
                        }
                    } else {
                        width = videoWidth;
                        height = videoHeight;
                    }

                    // When the window is smaller than the video on a side, the smaller ratio picks
                    // which side to pin so the result fits the window: window 720x1280, video
                    // 1920x1080 gives ratios 0.375 and 1, so width 720, height 1080*720/1920 =
                    // 405.
                    if (this.windowWidth < this.videoWidth) {
                        widthRatio = (float)this.windowWidth / (float)this.videoWidth;
                    }

                    if (this.windowHeight < this.videoHeight) {
                        heightRatio = (float)this.windowHeight / (float)this.videoHeight;
                    }

                    if (widthRatio != 1.0F || heightRatio != 1.0F) {
                        if (Math.min(widthRatio, heightRatio) != widthRatio) {
                            height = this.windowHeight;
                            width = this.videoWidth * height / this.videoHeight;
                        } else {
                            width = this.windowWidth;
                            height = this.videoHeight * width / this.videoWidth;
                        }
                    }
                } else {
                    // Fit the width and derive the height from the aspect; only tall results
                    // (width/height at most 0.58) are refit, filling the spec height when the spec
                    // is narrower than the video: spec 500x1000, video 550x1000 gives height 909,
                    // then 550x1000.
                    height = width * this.videoHeight / this.videoWidth;
                    if ((float)width / (float)height <= 0.58F) {
                        if ((float)this.videoWidth / (float)width < (float)this.videoHeight / (float)heightSpecSize) {
                            height = (int)((float)width * ((float)this.videoHeight / (float)this.videoWidth));
                        } else {
                            width = (int)((float)heightSpecSize * ((float)this.videoWidth / (float)this.videoHeight));
                            height = heightSpecSize;
                        }
                    }
                }
            } else if (widthSpecMode == 1073741824) {
                // Exact width: height follows the aspect, and an exceeded AT_MOST height is pinned
                // instead. Width 1080, height at most 500, video 1920x1080: 607 exceeds 500, so
                // the result is 888x500.
                width = widthSpecSize;
                height = this.videoHeight;
                int videoWidth = this.videoWidth;
                height = widthSpecSize * height / videoWidth;
                if (heightSpecMode == -2147483648 && height > heightSpecSize) {
                    width = heightSpecSize * videoWidth / this.videoHeight;
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == 1073741824) {
                // Mirror of the exact-width case: an exceeded AT_MOST width pins the width and
                // recomputes the height from the aspect.
                height = heightSpecSize;
                width = heightSpecSize * this.videoWidth / this.videoHeight;
                if (widthSpecMode == -2147483648 && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = this.videoHeight * widthSpecSize / this.videoWidth;
                }
            } else {
                // Neither side exact: start at the video's own size, shrink to an AT_MOST height,
                // then to an AT_MOST width, keeping the aspect each time; an UNSPECIFIED side
                // leaves that side unbounded.
                int videoWidth = this.videoWidth;
                int videoHeight = this.videoHeight;
                int scaledWidth;
                int scaledHeight;
                if (heightSpecMode == -2147483648 && videoHeight > heightSpecSize) {
                    scaledWidth = heightSpecSize * videoWidth / videoHeight;
                    scaledHeight = heightSpecSize;
                } else {
                    scaledWidth = videoWidth;
                    scaledHeight = videoHeight;
                }

                width = scaledWidth;
                height = scaledHeight;
                if (widthSpecMode == -2147483648) {
                    width = scaledWidth;
                    height = scaledHeight;
                    if (scaledWidth > widthSpecSize) {
                        width = widthSpecSize;
                        height = videoHeight * widthSpecSize / videoWidth;
                    }
                }
            }
        }

        // Integer division throughout truncates, so sizes can sit a pixel below the exact aspect.
        this.setMeasuredDimension(width, height);
    }

    /**
     * Always passes false, so transparent video pixels show the views beneath.
     */
    public void setOpaque() {
        super.setOpaque(false);
    }

    /**
     * Relayout happens only on change, because onMeasure reads getRotation() to decide whether to
     * swap the specs.
     */
    public void setRotation(float degree) {
        if (degree != this.getRotation()) {
            super.setRotation(degree);
            this.requestLayout();
        }
    }

    /**
     * Sizes are stored already swapped for 90 or 270 degrees; layout is requested only when the
     * stored size changes, not when only the degree does.
     */
    public void adaptVideoSize(int videoWidth, int videoHeight, int degree) {
        if (degree == 90 || degree == 270) {
            int temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;
        }

        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.requestLayout();
        }

        this.rotation = degree;
    }

    /**
     * Requests no layout itself, so the window size applies on the next measure, and only when
     * both specs are exact; the flag is never cleared.
     */
    public void setWindowSize(int windowWidth, int windowHeight) {
        this.isJustExactly = true;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
    }
}
