// Stand-in for the effect SDK's image quality engine (com.effectsar.labcv.core.lens.ImageQualityManager),
// part of an effect SDK whose native part doesn't load on the JVM: no enhancement is done, the
// result is the input texture.
package com.effectsar.labcv.core.lens;

import android.content.Context;

import com.effectsar.labcv.core.util.ImageUtil;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

public class ImageQualityManager implements ImageQualityInterface {

    public ImageQualityManager(Context context, ImageQualityResourceHelper resourceHelper) {
    }

    @Override
    public int init(String modelPath, ImageUtil imageUtil) {
        return 0;
    }

    @Override
    public int selectImageQuality(EffectsSDKEffectConstants.ImageQualityType type, boolean open) {
        return 0;
    }

    @Override
    public int processTexture(int texture, int width, int height, ImageQualityResult result) {
        if (result != null) {
            result.set(texture, width, height);
        }
        return 0;
    }

    @Override
    public void setCameraIsoInfo(int isoValue, int exposureTime) {
    }

    @Override
    public void destroy() {
    }
}
