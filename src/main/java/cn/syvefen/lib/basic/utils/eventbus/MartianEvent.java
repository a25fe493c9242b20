package cn.syvefen.lib.basic.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/** The app's entry to the default EventBus. */
public class MartianEvent {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Registers the subscriber once; a second call for the same object does nothing. */
    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
