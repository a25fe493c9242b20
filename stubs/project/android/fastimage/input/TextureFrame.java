// Stand-in for the fastimage renderer's frame source (project.android.fastimage.input.TextureFrame).
// The fastimage GL pipeline is a renderer library that no registry serves. A TextureFrame is a
// node that produces frames: it keeps its size, its current texture id and time, and the targets
// it feeds; notifyFrameReady hands the frame to each target. No GL work is done here.
package project.android.fastimage.input;

import java.util.ArrayList;
import java.util.List;

import project.android.fastimage.output.interfaces.GLTextureInputRenderer;

public class TextureFrame {

    protected int width;
    protected int height;
    protected int textureId = -1;
    protected long timestamp;
    private final List<GLTextureInputRenderer> targets = new ArrayList<>();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTextureId() {
        return textureId;
    }

    public synchronized void addTarget(GLTextureInputRenderer target) {
        if (target != null && !targets.contains(target)) {
            targets.add(target);
            target.registerTextureIndices(target.nextAvailableTextureIndices(), this);
        }
    }

    public synchronized void removeTarget(GLTextureInputRenderer target) {
        if (targets.remove(target)) {
            target.unregisterTextureIndices(textureId);
        }
    }

    public synchronized void clearTargets() {
        for (GLTextureInputRenderer target : targets) {
            target.unregisterTextureIndices(textureId);
        }
        targets.clear();
    }

    public void removeAllTargets() {
        clearTargets();
    }

    public synchronized List<GLTextureInputRenderer> getTargets() {
        return targets;
    }

    /** The texture is handed over to the targets; none is kept here afterwards. */
    protected void resetTexture() {
        textureId = -1;
    }

    /** Hands the current texture to every target. */
    protected void notifyFrameReady() {
        List<GLTextureInputRenderer> copy;
        synchronized (this) {
            copy = new ArrayList<>(targets);
        }
        for (GLTextureInputRenderer target : copy) {
            target.newTextureReady(null, textureId, this, false, timestamp);
        }
    }

    /** Starts over: the next frame is treated as the first. */
    public void reinitialize() {
        textureId = -1;
        timestamp = 0;
    }

    public void release() {
        clearTargets();
        textureId = -1;
    }

    public void destroy() {
        clearTargets();
        textureId = -1;
    }
}
