// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no Maven registry serves: only the
// members the project calls. There is no Dart VM here: it lets the project's code run on the JVM.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);

    default void finishHook(String name, Messages.CommonParams params, FlutterBoostRouteOptions options) {
    }
}
