// Stand-in for the effect SDK's constants (com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants),
// part of an effect SDK that no registry serves: the enums the app names.
package com.effectsar.labcv.effectsdk;

public class EffectsSDKEffectConstants {

    public enum Rotation {
        CLOCKWISE_ROTATE_0(0),
        CLOCKWISE_ROTATE_90(90),
        CLOCKWISE_ROTATE_180(180),
        CLOCKWISE_ROTATE_270(270);

        public final int id;

        Rotation(int id) {
            this.id = id;
        }
    }

    public enum TextureFormat {
        Texure2D,
        Texture_Oes
    }

    public enum ImageQualityType {
        IMAGE_QUALITY_TYPE_VIDEO_SR,
        IMAGE_QUALITY_TYPE_ONEKEY_ENHANCE
    }
}
