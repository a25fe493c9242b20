package com.quarolor.slplayer.extra;

/** How a video fills its view: fitted inside it, or centred and cropped to cover it. */
public enum ScalingType {
    SCALE_ASPECT_FIT,
    SCALE_ASPECT_CENTER_CROP
}
