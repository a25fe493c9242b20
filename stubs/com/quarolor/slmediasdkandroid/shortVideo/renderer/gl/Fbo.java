// Stand-in for the video SDK's framebuffer object (com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo).
// GL work is the renderer's, and OpenGL ES is not there on the JVM: the framebuffer keeps its size,
// and its texture and framebuffer ids are 0, "no object".
package com.quarolor.slmediasdkandroid.shortVideo.renderer.gl;

public class Fbo {

    private int width;
    private int height;

    public void setup(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void bindFbo() {
    }

    public void unBindFbo() {
    }

    public void release() {
        width = 0;
        height = 0;
    }

    public int getTextureId() {
        return 0;
    }

    public int getFrameBufferId() {
        return 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
