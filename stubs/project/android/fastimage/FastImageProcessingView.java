// Stand-in for the fastimage renderer's view (project.android.fastimage.FastImageProcessingView).
// The fastimage GL pipeline is a renderer library that no registry serves. The view is a
// GLSurfaceView that holds the pipeline it shows; drawing is the renderer's work.
package project.android.fastimage;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class FastImageProcessingView extends GLSurfaceView {

    private FastImageProcessingPipeline pipeline;

    public FastImageProcessingView(Context context) {
        super(context);
    }

    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPipeline(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public FastImageProcessingPipeline getPipeline() {
        return pipeline;
    }
}
