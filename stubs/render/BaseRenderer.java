// Stand-in for the fastimage renderer's on-screen renderer base (render.BaseRenderer).
// It belongs to the fastimage GL pipeline, a renderer library that no registry serves. It keeps
// the output size, background colour, vertices and pending draw tasks; drawing is the renderer's
// work and is not done here, so drawFrame only runs the queued tasks.
package render;

import java.util.LinkedList;

import project.android.fastimage.FilterContext;

public abstract class BaseRenderer {

    protected FilterContext context;
    protected int outputWidth;
    protected int outputHeight;
    protected int rotation;
    protected boolean flip;
    protected int currentTexture = -1;
    private float red;
    private float green;
    private float blue;
    private float alpha = 1f;
    private float[] vertices = new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private final LinkedList<Runnable> drawTasks = new LinkedList<>();

    public BaseRenderer(FilterContext context) {
        this.context = context;
    }

    public void setRenderSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public int getWidth() {
        return outputWidth;
    }

    public int getHeight() {
        return outputHeight;
    }

    public void setBackgroundColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }

    protected void setVertices(float[] vertices) {
        this.vertices = vertices;
    }

    protected float[] getVertices() {
        return vertices;
    }

    /** The task runs before the next frame is drawn. */
    protected void runOnDraw(Runnable task) {
        synchronized (drawTasks) {
            drawTasks.add(task);
        }
    }

    protected void prepareDraw() {
    }

    public void drawFrame() {
        while (true) {
            Runnable task;
            synchronized (drawTasks) {
                task = drawTasks.poll();
            }
            if (task == null) {
                break;
            }
            task.run();
        }
        prepareDraw();
    }

    public void reset() {
        currentTexture = -1;
    }

    public void release() {
        synchronized (drawTasks) {
            drawTasks.clear();
        }
    }
}
