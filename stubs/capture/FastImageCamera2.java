// Stand-in for the fastimage renderer's Camera2 input (capture.FastImageCamera2).
// It belongs to the fastimage GL pipeline, a renderer library that no registry serves; no camera on the JVM, as FastImageCamera.
package capture;

import android.content.Context;
import android.os.Handler;

import project.android.fastimage.FilterContext;

public class FastImageCamera2 extends FastImageCamera {
    public FastImageCamera2(Context appContext, FilterContext context, int cameraPos, int orientation, Handler handler) {
        super(context, cameraPos, orientation);
    }
}
