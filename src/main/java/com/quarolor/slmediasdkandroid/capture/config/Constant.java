/*
 * Preset preview sizes, width first: 1280x720, 1280x960 and a square 720x720.
 */
package com.quarolor.slmediasdkandroid.capture.config;

public class Constant {

    public static final Size PREVIEW_SIZE_9_16 = new Size(1280, 720);
    public static final Size PREVIEW_SIZE_3_4 = new Size(1280, 960);
    public static final Size PREVIEW_SIZE_1_1 = new Size(720, 720);
}
