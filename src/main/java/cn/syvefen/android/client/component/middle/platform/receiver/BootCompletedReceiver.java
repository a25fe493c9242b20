package cn.syvefen.android.client.component.middle.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the actions of the broadcasts it is registered for (screen on/off, user present ...)
 * to its listeners.
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    public interface BroadListener {
        void onReceive(String action);
    }

    private final List<BroadListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(BroadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BroadListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        for (BroadListener listener : listeners) {
            listener.onReceive(action);
        }
    }
}
