package com.quarolor.slmediasdkandroid.shortVideo.transcode;

/**
 * How a video frame is placed in an output of another size: fitted inside it with its aspect kept,
 * cropped to fill it with its aspect kept, or placed by a {@link FillModeCustomItem}.
 */
public enum FillMode {
    PRESERVE_ASPECT_FIT,
    PRESERVE_ASPECT_CROP,
    CUSTOM;

    /**
     * Scale on x and y (each at most 1) that fits the frame, turned by angle degrees, inside the
     * output. Example: a 1920x1080 frame in a 1080x1920 output at angle 0 gives {1, 0.3164}.
     */
    public static float[] getScaleAspectFit(int angle, int widthIn, int heightIn, int widthOut, int heightOut) {
        final float[] scale = {1, 1};
        if (angle == 90 || angle == 270) {
            int cx = widthIn;
            widthIn = heightIn;
            heightIn = cx;
        }

        float aspectRatioIn = (float) widthIn / (float) heightIn;
        float heightOutCalculated = (float) widthOut / aspectRatioIn;

        if (heightOutCalculated < heightOut) {
            scale[1] = heightOutCalculated / heightOut;
        } else {
            scale[0] = heightOut * aspectRatioIn / widthOut;
        }
        return scale;
    }

    /**
     * Scale on x and y (each at least 1) that makes the frame, turned by angle degrees, cover the
     * whole output; the overflow is cut off.
     */
    public static float[] getScaleAspectCrop(int angle, int widthIn, int heightIn, int widthOut, int heightOut) {
        final float[] scale = {1, 1};
        if (angle == 90 || angle == 270) {
            int cx = widthIn;
            widthIn = heightIn;
            heightIn = cx;
        }

        float aspectRatioIn = (float) widthIn / (float) heightIn;
        float aspectRatioOut = (float) widthOut / (float) heightOut;

        if (aspectRatioIn > aspectRatioOut) {
            float widthOutCalculated = (float) heightOut * aspectRatioIn;
            scale[0] = widthOutCalculated / widthOut;
        } else {
            float heightOutCalculated = (float) widthOut / aspectRatioIn;
            scale[1] = heightOutCalculated / heightOut;
        }
        return scale;
    }
}
