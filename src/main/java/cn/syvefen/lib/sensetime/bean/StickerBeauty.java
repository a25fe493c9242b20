/*
 * Serializable set of float intensities for face-shaping effects such as mouth, chin, nose, eye
 * spacing, cheek thinning and eye enlarging; any field left unassigned stays 0.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class StickerBeauty implements Serializable {
    public float intensityMouth;
    public float intensityChin;
    public float intensityPhiltrum;
    public float intensityNose;
    public float intensityLongNose;
    public float intensityEyeSpace;
    public float intensityEyeRotate;
    public float intensityCanthus;//开眼角
    public float intensityForehead;//额头
    public float intensitySmile;//嘴角上扬
    public float cheekThinning;//瘦脸
    public float eyeEnlarging;//大眼
    public float cheekV;
    public float cheekNarrow;
    public float cheekSmall;
}
