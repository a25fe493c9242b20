package cn.syvefen.sl_cv_core.model;

import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

/**
 * One frame for the effect core: the portrait-oriented texture, its size, and the device rotation
 * when it was taken.
 */
public class ProcessInput {
    public int texture;
    public int width;
    public int height;
    public EffectsSDKEffectConstants.Rotation sensorRotation;
}
