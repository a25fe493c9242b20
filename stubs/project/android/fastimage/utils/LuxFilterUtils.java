// Stand-in for the fastimage renderer's light-enhance helper (project.android.fastimage.utils.LuxFilterUtils),
// part of a renderer library that no registry serves. It keeps the settings it is given; the GL
// processing itself is the renderer's work and is not done here.
package project.android.fastimage.utils;

public class LuxFilterUtils {

    private static final LuxFilterUtils INSTANCE = new LuxFilterUtils();

    private boolean initialized;
    private float exposure;
    private float intensity;
    private String lutPath;
    private String scene = "";

    public static LuxFilterUtils getInstance() {
        return INSTANCE;
    }

    public void prepare() {
    }

    public void init() {
        initialized = true;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setLutPath(String lutPath) {
        this.lutPath = lutPath;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void process(int srcTexture, int dstTexture, int framebuffer, int width, int height) {
    }

    public void render(int srcTexture, int dstTexture, int framebuffer, int width, int height) {
    }

    public void release() {
        initialized = false;
    }

    public void destroy() {
        initialized = false;
    }
}
