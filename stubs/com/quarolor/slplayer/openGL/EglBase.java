// Stand-in for the player SDK's video renderer (the WebRTC-derived EGL rendering of com.quarolor.slplayer), whose
// files are missing from the tree; frames come only from the native player, which is not on the JVM.
// EGL setup of the renderer: contexts are described, none is created here.
package com.quarolor.slplayer.openGL;

public interface EglBase {
    /** Guards EGL calls made from several threads. */
    Object lock = new Object();

    int EGL_OPENGL_ES2_BIT = 4;

    int[] CONFIG_PLAIN = {
            0x3024, 8, // EGL_RED_SIZE
            0x3023, 8, // EGL_GREEN_SIZE
            0x3022, 8, // EGL_BLUE_SIZE
            0x3040, EGL_OPENGL_ES2_BIT, // EGL_RENDERABLE_TYPE
            0x3038 // EGL_NONE
    };

    int[] CONFIG_RGBA = {
            0x3024, 8,
            0x3023, 8,
            0x3022, 8,
            0x3021, 8, // EGL_ALPHA_SIZE
            0x3040, EGL_OPENGL_ES2_BIT,
            0x3038
    };

    /** An EGL context to share textures with. */
    interface Context {
    }

    Context getEglBaseContext();

    void release();
}
