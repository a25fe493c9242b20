// Stand-in for the effect SDK's image quality resource locator
// (com.effectsar.labcv.core.lens.ImageQualityResourceHelper), part of an effect SDK that no registry
// serves: only constructed by the app.
package com.effectsar.labcv.core.lens;

import android.content.Context;

public class ImageQualityResourceHelper {

    public ImageQualityResourceHelper(Context context) {
    }
}
