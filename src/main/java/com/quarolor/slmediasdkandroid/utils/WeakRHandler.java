package com.quarolor.slmediasdkandroid.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler holding its owner weakly: messages are handed to onHandleMessage with the
 * owner, and dropped once the owner has been collected.
 */
public class WeakRHandler<T> extends Handler {

    private final WeakReference<T> reference;

    public WeakRHandler(T owner) {
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        T owner = reference.get();
        if (owner != null) {
            onHandleMessage(owner, msg);
        }
    }

    public void onHandleMessage(T owner, Message msg) {
    }
}
