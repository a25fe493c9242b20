// Stand-in for the effect SDK's texture helper (com.effectsar.labcv.core.util.ImageUtil), part of an
// effect SDK whose native part doesn't load on the JVM: no GL work is done, textures pass through
// unchanged and no bitmap is read back.
package com.effectsar.labcv.core.util;

import android.graphics.Bitmap;

import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

public class ImageUtil {

    /** A flip, then a rotation, applied when a texture is copied. */
    public static class Transition {

        private boolean flipX;
        private boolean flipY;
        private float angle;

        public Transition flip(boolean x, boolean y) {
            flipX = x;
            flipY = y;
            return this;
        }

        public Transition rotate(float angle) {
            this.angle = (this.angle + angle) % 360;
            return this;
        }
    }

    private int preparedTexture;

    /** The output texture of the given size; none is made here, so it is the last one (0). */
    public int prepareTexture(int width, int height) {
        return preparedTexture;
    }

    public int transferTextureToTexture(int texture, EffectsSDKEffectConstants.TextureFormat srcFormat,
                                        EffectsSDKEffectConstants.TextureFormat dstFormat,
                                        int width, int height, Transition transition) {
        return texture;
    }

    public Bitmap transferTextureToBitmap(int texture, EffectsSDKEffectConstants.TextureFormat format,
                                          int width, int height) {
        return null;
    }

    public void release() {
        preparedTexture = 0;
    }
}
