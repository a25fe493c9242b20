/*
 * Lets one thread at a time bind a shared EGL context. makeCurrContext waits on a one-permit
 * semaphore, records the caller's thread id and makes the context current. releaseContext unbinds
 * it and frees the permit for the next thread, so the two calls must be paired on the same thread.
 */
package cn.syvefen.android.core;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import com.quarolor.utils.MediaLog;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

public class GlobalEGLManager {

    private static final String TAG = "GlobalEGLManager";

    /**
     * Thread id of the current owner, or -1 while no thread holds the context.
     */
    private final AtomicLong currThreadId = new AtomicLong(-1);
    private final Semaphore semaphore = new Semaphore(1);

    public boolean makeCurrContext(EGLDisplay eglDisplay, EGLSurface eglSurface, EGLContext eglContext) {
        try {
            long currId = Thread.currentThread().getId();
            // Comparing and setting the same value works as an equality test, so an owner that
            // calls again gets true without taking a second permit.
            if (currThreadId.compareAndSet(currId, currId)) {
                return true;
            } else {
                MediaLog.d("Common", "acquire semaphore");
                semaphore.acquire();
            }

            if (currThreadId.compareAndSet(-1L, currId)) {
                if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                    MediaLog.w("Common", "share eglMakeCurrent failed");
                    return false;
                }
                return true;
            }
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void releaseContext(EGLDisplay eglDisplay) {
        // Only the owner thread matches here, so calls from any other thread do nothing.
        if (currThreadId.compareAndSet(Thread.currentThread().getId(), -1)) {
            // recover egl state
            if (!EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)) {
                MediaLog.w("Common", "recovery eglMakeCurrent failed");
            }
            MediaLog.d("Common", "release semaphore");
            semaphore.release();
        }
    }
}
