// Stand-in for the player SDK's video renderer (the WebRTC-derived EGL rendering of com.quarolor.slplayer), whose
// files are missing from the tree; frames come only from the native player, which is not on the JVM.
// Drawer of a shader made from a vertex shader and a fragment body that samples through getRGB(tc); the
// shader is built on the first draw and the callbacks set its own uniforms. Nothing is drawn on the JVM.
package com.quarolor.slplayer.videoRender;

import com.quarolor.slplayer.openGL.GlShader;

public class GlGenericDrawer implements RendererCommon.GlDrawer {

    public interface ShaderCallbacks {
        void onNewShader(GlShader shader);

        void onPrepareShader(GlShader shader, float[] texMatrix, int frameWidth, int frameHeight,
                             int viewportWidth, int viewportHeight);
    }

    protected final String vertexShader;
    protected final String genericFragmentSource;
    protected final ShaderCallbacks shaderCallbacks;

    public GlGenericDrawer(String vertexShader, String genericFragmentSource, ShaderCallbacks shaderCallbacks) {
        this.vertexShader = vertexShader;
        this.genericFragmentSource = genericFragmentSource;
        this.shaderCallbacks = shaderCallbacks;
    }

    @Override
    public void drawRgb(int id, float[] texMatrix, int x, int y, int width, int height, int viewportWidth, int viewportHeight) {
    }

    @Override
    public void drawOes(int id, float[] texMatrix, int x, int y, int width, int height, int viewportWidth, int viewportHeight) {
    }

    @Override
    public void drawYuv(int[] yuvTextures, float[] texMatrix, int x, int y, int width, int height, int viewportWidth, int viewportHeight) {
    }

    @Override
    public void release() {
    }
}
