package cn.syvefen.lib.basic.utils.eventbus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** The app's entry to the default EventBus. */
public class MartianEvent {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Registers the subscriber once; a second call for the same object does nothing. An object
     * with no @Subscribe method (a page that carries @RegisterEventBus but handles no event) has
     * nothing to receive and is not registered.
     */
    public static void register(Object subscriber) {
        if (subscriber != null && hasSubscribeMethod(subscriber.getClass())
                && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Looks through the class and its supers up to the system classes, as EventBus does. */
    private static boolean hasSubscribeMethod(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.")
                    || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
