/*
 * Abstract lifecycle of a player that draws into a TextureView surface: attach passes the context,
 * the decoder choice and the boot bridge, init passes the surface, then come start, stop and
 * release, plus source, looping and position queries.
 */
package com.quarolor.slplayer.slgift;

import android.content.Context;
import android.view.Surface;
import android.view.TextureView;

public abstract class AbsNPlayer {
    protected abstract void init(TextureView textureView, Surface mSurface);
    protected abstract void attach(Context context, boolean useMediaCodec, INPlayerBoot.INPlayerBootBridge iNPlayerBootBridge);
    protected abstract void start();
    public abstract void stop();
    protected abstract void release();
    public abstract void dataSource(String dataSource);
    public abstract void loop(boolean isLoop);
    public abstract long getTotalDuration();
    public abstract long getCurDuration();

}
