// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no Maven registry serves: only the
// members the project calls. There is no Dart VM here: it lets the project's code run on the JVM.
package com.idlefish.flutterboost;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterBoostPlugin implements FlutterPlugin {
    /** Read by FlutterBoostUtils.getBoostPlugin before the lookup (the decompiled class touch); no value of its own. */
    public static int c0;
    private final FlutterBoostDelegate delegate;
    private boolean foreground = true;

    public FlutterBoostPlugin(FlutterBoostDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }
}
