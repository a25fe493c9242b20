// Stand-in for the fastimage renderer's on-screen output (output.ScreenRenderer).
// It belongs to the fastimage GL pipeline, a renderer library that no registry serves; it takes frames and draws nothing on the JVM.
package output;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.FilterContext;
import project.android.fastimage.input.TextureFrame;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;

public class ScreenRenderer implements GLTextureInputRenderer {
    private final FilterContext context;
    private final FastImageProcessingPipeline pipeline;

    public ScreenRenderer(FilterContext context, FastImageProcessingPipeline pipeline) {
        this.context = context;
        this.pipeline = pipeline;
    }

    @Override
    public int nextAvailableTextureIndices() {
        return 0;
    }

    @Override
    public void newTextureReady(byte[] pixels, int index, TextureFrame textureFrame, boolean singlePixelSwapGLTextures, long timeStamp) {
    }

    @Override
    public void registerTextureIndices(int textureIndex, TextureFrame textureFrame) {
    }

    @Override
    public void unregisterTextureIndices(int textureIndex) {
    }

    public void release() {
    }
}
