package app.calratro;

import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.c_2;

public final class BoostRouteUtils {
    /**
     * Always returns false, whatever route or delegate is passed.
     */
    public static boolean canHandleRoute(FlutterBoostDelegate self, c_2 route) {
        return false;
    }
}
