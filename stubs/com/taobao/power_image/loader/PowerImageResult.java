// Stand-in for the power_image Flutter plugin (com.taobao.power_image), which no Maven registry
// serves: only the members the project calls. There is no Dart side here: it lets the code run.
package com.taobao.power_image.loader;

import android.graphics.Bitmap;

public class PowerImageResult {
    public final Bitmap bitmap;
    public final boolean success;
    public final String errMsg;

    private PowerImageResult(Bitmap bitmap, boolean success, String errMsg) {
        this.bitmap = bitmap;
        this.success = success;
        this.errMsg = errMsg;
    }

    public static PowerImageResult genSucRet(Bitmap bitmap) {
        return new PowerImageResult(bitmap, true, null);
    }

    public static PowerImageResult genFailRet(String errMsg) {
        return new PowerImageResult(null, false, errMsg);
    }
}
