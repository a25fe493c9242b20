// Stand-in for the effect SDK's licence holder (com.effectsar.labcv.core.license.EffectLicenseHelper),
// part of an effect SDK that no registry serves: one instance per process; it checks no licence.
package com.effectsar.labcv.core.license;

import android.content.Context;

public class EffectLicenseHelper {

    private static volatile EffectLicenseHelper instance;

    private EffectLicenseHelper() {
    }

    public static EffectLicenseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (EffectLicenseHelper.class) {
                if (instance == null) {
                    instance = new EffectLicenseHelper();
                }
            }
        }
        return instance;
    }
}
