/*
 * Abstract no-op base for IMusicMediaPlayerCallBack, so a playMusic caller overrides only the
 * events it needs, such as onPlayError.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

public abstract class SimpleMusicMediaPlayerCallBack implements IMusicMediaPlayerCallBack {

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayResumed() {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayEnd() {

    }

    @Override
    public void onPlayError(int type, int error) {

    }
}
