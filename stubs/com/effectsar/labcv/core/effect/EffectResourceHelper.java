// Stand-in for the effect SDK's resource locator (com.effectsar.labcv.core.effect.EffectResourceHelper),
// part of an effect SDK that no registry serves: the folders under the app's cache where the app
// puts the SDK's downloaded resources (CVLicense: cvresource/).
package com.effectsar.labcv.core.effect;

import android.content.Context;

import java.io.File;

public class EffectResourceHelper {

    private final String resourcePath;

    public EffectResourceHelper(Context context) {
        resourcePath = context.getCacheDir().getPath() + File.separator + "cvresource";
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public String getModelPath() {
        return resourcePath + File.separator + "ModelResource.bundle";
    }

    public String getComposePath() {
        return resourcePath + File.separator + "ComposeMakeup.bundle";
    }
}
