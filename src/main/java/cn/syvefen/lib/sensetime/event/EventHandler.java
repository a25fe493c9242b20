/*
 * A generic one-method interface whose handler method carries the EventBus subscriber annotation
 * for an event of type T.
 */
package cn.syvefen.lib.sensetime.event;

import org.greenrobot.eventbus.Subscribe;

public interface EventHandler<T> {
    @Subscribe
    void handleEvent(T t);

}
