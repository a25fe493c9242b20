/*
 * Gives callers in this process an IBinder from MainProBinderService, keyed by an int code that
 * becomes the bind intent's action. One shared instance keeps two things per code: the last binder
 * delivered and the ServiceConnection that produced it. Both SparseArrays are guarded by the
 * mBinders lock, because the connection callbacks and queryBinder run on different threads.
 * queryBinder reuses a live cached binder, otherwise binds and blocks for up to five seconds;
 * unBind drops every connection and binder.
 */
package cn.syvefen.android.miniprogram.core.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Hands the mini program's process the binders that the main process serves
 * (MainProBinderService). queryBinder binds and waits for the binder, so it must be called off
 * the main thread. Code 1 is the web action binder (IMyAidlInterface).
 */
public class RemoteWebBinderPool {
    public static final int BINDER_WEB_ACTION = 1;
    private static final long BIND_TIMEOUT_SECONDS = 5;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built pool.
     */
    private static volatile RemoteWebBinderPool sInstance;

    private final Context mContext;
    private final android.util.SparseArray<IBinder> mBinders = new android.util.SparseArray<>();
    private final android.util.SparseArray<ServiceConnection> mConnections = new android.util.SparseArray<>();

    private RemoteWebBinderPool(Context context) {
        // Keeps the application context so the shared pool does not hold on to whatever context
        // was passed in.
        mContext = context.getApplicationContext();
    }

    public static RemoteWebBinderPool getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RemoteWebBinderPool.class) {
                if (sInstance == null) {
                    sInstance = new RemoteWebBinderPool(context);
                }
            }
        }
        return sInstance;
    }

    /** The binder of the given code, or null when the main process did not answer in time. */
    public IBinder queryBinder(final int code) {
        synchronized (mBinders) {
            IBinder binder = mBinders.get(code);
            // A binder whose remote process died fails isBinderAlive, so it is bound again instead
            // of returned.
            if (binder != null && binder.isBinderAlive()) {
                return binder;
            }
        }
        final CountDownLatch latch = new CountDownLatch(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Android delivers this on the main thread, which is why queryBinder must not wait
                // there: the latch could only open after the timeout.
                synchronized (mBinders) {
                    mBinders.put(code, service);
                }
                latch.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (mBinders) {
                    // Dropping the dead binder makes the next queryBinder bind again.
                    mBinders.remove(code);
                }
            }
        };
        Intent intent = new Intent(mContext, MainProBinderService.class);
        // Code 1 gives action "binder_1", the only action MainProBinderService answers with a
        // binder.
        intent.setAction(MainProBinderService.ACTION_PREFIX + code);
        mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        synchronized (mBinders) {
            ServiceConnection previous = mConnections.get(code);
            // The new binding is made before the old one is released, so the service keeps at
            // least one binding in between. unbindService throws IllegalArgumentException for a
            // connection that is no longer registered.
            if (previous != null) {
                try {
                    mContext.unbindService(previous);
                } catch (IllegalArgumentException ignored) {
                }
            }
            mConnections.put(code, connection);
        }
        try {
            // await returns false on timeout; the cache is read anyway, giving null unless a
            // connection arrived meanwhile.
            latch.await(BIND_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
        }
        synchronized (mBinders) {
            return mBinders.get(code);
        }
    }

    public void unBind() {
        synchronized (mBinders) {
            for (int i = 0; i < mConnections.size(); i++) {
                try {
                    mContext.unbindService(mConnections.valueAt(i));
                } catch (IllegalArgumentException ignored) {
                }
            }
            // With the cache empty, the next queryBinder binds from scratch.
            mConnections.clear();
            mBinders.clear();
        }
    }
}
