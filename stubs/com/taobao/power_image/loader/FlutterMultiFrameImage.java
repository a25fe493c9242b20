// Stand-in for the power_image Flutter plugin (com.taobao.power_image), which no Maven registry
// serves: only the members the project calls. There is no Dart side here: it lets the code run.
package com.taobao.power_image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public abstract class FlutterMultiFrameImage {
    protected final Drawable drawable;
    protected final boolean needRecycle;

    public FlutterMultiFrameImage(Drawable drawable, boolean needRecycle) {
        this.drawable = drawable;
        this.needRecycle = needRecycle;
    }

    public abstract int getFrameCount();

    public abstract Bitmap getCurrentFrame(Drawable who);

    public abstract void onStart(Drawable who);

    public abstract void onRelease(Drawable who);
}
