/*
 * Serializable camera animation state: playing flag, key frame count, play mode and duration.
 */
package cn.syvefen.android.avatar.attribute;

import java.io.Serializable;

public class CameraAnimationConfig implements Serializable {
    public int playing;

    public int keyFrameCount;

    public int playMode;

    public long duration;

}
