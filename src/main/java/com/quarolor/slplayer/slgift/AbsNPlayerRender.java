package com.quarolor.slplayer.slgift;

/**
 * Renderer driven by a boot object; the package-private constructor keeps subclasses in this
 * package, and resize receives both video and window sizes with a play flag.
 */
public abstract class AbsNPlayerRender {
    AbsNPlayerRender() {
    }

    protected abstract void init();

    protected abstract void attach(INPlayerBoot.INPlayerBootBridge iNPlayerBootBridge);

    protected abstract void release();

    public abstract void complete();

    protected abstract void resize(int videoWidth, int videoHeight, int screenWidth, int screenHeight, int playFlag);
}
