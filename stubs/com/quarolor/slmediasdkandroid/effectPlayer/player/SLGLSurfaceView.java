// Stand-in for the media SDK's effect player surface (com.quarolor.slmediasdkandroid.effectPlayer.player.SLGLSurfaceView),
// part of a player whose engine is native and no registry serves: a GLSurfaceView that keeps the aspect
// mode it is given; nothing is rendered into it.
package com.quarolor.slmediasdkandroid.effectPlayer.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class SLGLSurfaceView extends GLSurfaceView {

    private int aspectRatio;

    public SLGLSurfaceView(Context context) {
        super(context);
    }

    public SLGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
