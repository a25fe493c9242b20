/*
 * Stand-in for Luban (top.zibin:Luban), written from the calls this project makes, because no
 * registry here serves that library.
 */
package top.zibin.luban;

import java.io.File;

/**
 * Told, on the main thread, when a compression started, and its result. onStart and onError have
 * empty defaults: the callers implement onSuccess alone, or onSuccess and onError (the patched Luban).
 */
public interface OnCompressListener {
    default void onStart() {
    }

    void onSuccess(File file);

    default void onError(Throwable e) {
    }
}
