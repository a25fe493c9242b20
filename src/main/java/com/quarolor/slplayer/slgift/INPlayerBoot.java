/*
 * Lifecycle contract for a player boot (prepare, start, stop, release, window size), plus the
 * bridge through which player and renderer call back for surface setup, resizing and completion,
 * and a callback for the reported video size.
 */
package com.quarolor.slplayer.slgift;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public interface INPlayerBoot {

    void prepare();

    void start();

    void stop();

    void release();

    void windowSize(int width, int height);

    interface INPlayerBootBridge {

        void prepare(TextureView tV, SurfaceTexture sT);

        void resizeView(int videoWidth, int videoHeight, int playFlag);

        void playComplete();
    }

    interface INPlayerBootParamCallback {
        void onVideoSize(int width, int height);
    }
}
