/*
 * Stand-in for Luban (top.zibin:Luban), written from the calls this project makes, because no
 * registry here serves that library.
 */
package top.zibin.luban;

import java.io.File;

/** Told, on the main thread, when a compression started, and its result. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
