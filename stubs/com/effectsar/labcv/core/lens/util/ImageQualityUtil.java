// Stand-in for the effect SDK's capability check (com.effectsar.labcv.core.lens.util.ImageQualityUtil),
// part of an effect SDK whose native part doesn't load on the JVM: video super-resolution isn't there.
package com.effectsar.labcv.core.lens.util;

public class ImageQualityUtil {

    public static boolean isSupportVideoSR() {
        return false;
    }
}
