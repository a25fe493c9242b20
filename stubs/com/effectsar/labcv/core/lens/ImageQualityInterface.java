// Stand-in for the effect SDK's image quality interface (com.effectsar.labcv.core.lens.ImageQualityInterface),
// part of an effect SDK that no registry serves: the members the app calls.
package com.effectsar.labcv.core.lens;

import com.effectsar.labcv.core.util.ImageUtil;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

public interface ImageQualityInterface {

    /** The processed texture and its size. */
    class ImageQualityResult {
        private int texture;
        private int width;
        private int height;

        public int getTexture() {
            return texture;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void set(int texture, int width, int height) {
            this.texture = texture;
            this.width = width;
            this.height = height;
        }
    }

    int init(String modelPath, ImageUtil imageUtil);

    int selectImageQuality(EffectsSDKEffectConstants.ImageQualityType type, boolean open);

    int processTexture(int texture, int width, int height, ImageQualityResult result);

    void setCameraIsoInfo(int isoValue, int exposureTime);

    void destroy();
}
