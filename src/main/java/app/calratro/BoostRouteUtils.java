/*
 * Answers whether a FlutterBoost delegate can handle a route; the answer is always false.
 */
package app.calratro;

import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

public final class BoostRouteUtils {
    public static boolean canHandleRoute(FlutterBoostDelegate self, FlutterBoostRouteOptions route) {
        return false;
    }
}
