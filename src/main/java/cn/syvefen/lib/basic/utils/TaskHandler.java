/*
 * Handler that keeps its target only through a WeakReference, so queued messages do not keep the
 * target alive, and it drops any message that arrives after the target is collected. Messages sent
 * by the two send helpers go to onTaskOk or onTaskFailed, and any other what value goes to
 * onHandleMessage. Subclasses override these empty hooks, which receive the live target.
 */
package cn.syvefen.lib.basic.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class TaskHandler<T> extends Handler {
    public final static int TASK_FAILED = 0x10000002;
    public final static int TASK_OK = 0x10000001;
    private WeakReference<T> weakReference;


    public TaskHandler(T target) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this
        // constructor must run on a thread that has one.
        super();
        weakReference = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        T t = weakReference.get();
        if (t != null) {
            switch (msg.what) {
                case TASK_OK:
                    onTaskOk(t, msg);
                    break;
                case TASK_FAILED:
                    onTaskFailed(t, msg);
                    break;
                default:
                    onHandleMessage(t, msg);
                    break;
            }
        }

    }

    public void onTaskOk(T target, Message msg) {
    }

    public void onTaskFailed(T target, Message msg) {
    }

    public void onHandleMessage(T target, Message msg) {
    }

    public void sendFailedMessage() {
        sendEmptyMessage(TASK_FAILED);
    }

    public void sendSuccessMessage() {
        sendEmptyMessage(TASK_OK);
    }

    public TaskHandler(T target, Looper looper) {
        // Delivers messages on the given looper's thread, e.g. Looper.getMainLooper() for UI work.
        super(looper);
        weakReference = new WeakReference<>(target);
    }
}
