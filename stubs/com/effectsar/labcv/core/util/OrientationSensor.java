// Stand-in for the effect SDK's device orientation sensor (com.effectsar.labcv.core.util.OrientationSensor),
// part of an effect SDK that no registry serves: no sensor is read, the device stays upright.
package com.effectsar.labcv.core.util;

import android.content.Context;

import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

public class OrientationSensor {

    public static void start(Context context) {
    }

    public static EffectsSDKEffectConstants.Rotation getOrientation() {
        return EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
    }
}
