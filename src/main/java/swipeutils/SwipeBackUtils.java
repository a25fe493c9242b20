package swipeutils;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Window helpers of the swipe-back layout.
 */
public class SwipeBackUtils {

    /**
     * Makes the activity's window translucent so the activity below shows while it is swiped away.
     * Before Android 11 this is the hidden Activity.convertToTranslucent, reached by reflection;
     * where that fails the window stays opaque.
     */
    public static void prepareActivity(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
            return;
        }
        try {
            for (Method method : Activity.class.getDeclaredMethods()) {
                if (method.getName().equals("convertToTranslucent")) {
                    method.setAccessible(true);
                    method.invoke(activity, new Object[method.getParameterTypes().length]);
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
