/*
 * Generic event callback whose single method is marked as an EventBus subscriber.
 */
package cn.syvefen.android.square.utils;

import org.greenrobot.eventbus.Subscribe;

public interface EventHandler<T> {
    @Subscribe
    void handleEvent(T event);
}
