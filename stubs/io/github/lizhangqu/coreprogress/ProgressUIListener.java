/*
 * Stand-in for io.github.lizhangqu:coreprogress (ProgressUIListener). That library is not served
 * by Maven Central, so this file gives the members the app calls, doing the real work.
 */
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;

/** A ProgressListener whose callbacks run on the main thread. */
public abstract class ProgressUIListener extends ProgressListener {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void onUIProgressStart(long totalBytes) {
    }

    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }

    @Override
    public final void onProgressStart(final long totalBytes) {
        runOnMain(() -> onUIProgressStart(totalBytes));
    }

    @Override
    public final void onProgressChanged(final long numBytes, final long totalBytes, final float percent, final float speed) {
        runOnMain(() -> onUIProgressChanged(numBytes, totalBytes, percent, speed));
    }

    @Override
    public final void onProgressFinish() {
        runOnMain(this::onUIProgressFinish);
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
