// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no Maven registry serves: only the
// members the project calls. There is no Dart VM here: it lets the project's code run on the JVM.
// setup() makes the shared engine, caches it under ENGINE_ID, attaches the boost plugin and hands
// the engine to the callback; the top container is the last resumed FlutterBoostFragment.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;

import com.idlefish.flutterboost.containers.FlutterViewContainer;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterBoost {
    public static final String ENGINE_ID = "flutter_boost_default_engine";

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final List<FlutterViewContainer> containers = new ArrayList<>();
    private FlutterBoostPlugin plugin;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback, Object options) {
        FlutterEngine engine = FlutterEngineCache.getInstance().get(ENGINE_ID);
        if (engine == null) {
            engine = new FlutterEngine(application);
            FlutterEngineCache.getInstance().put(ENGINE_ID, engine);
        }
        plugin = new FlutterBoostPlugin(delegate);
        engine.getPlugins().add(plugin);
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    public FlutterViewContainer getTopContainer() {
        synchronized (containers) {
            return containers.isEmpty() ? null : containers.get(containers.size() - 1);
        }
    }

    public Activity currentActivity() {
        FlutterViewContainer top = getTopContainer();
        return top == null ? null : top.getContextActivity();
    }

    public void activateContainer(FlutterViewContainer container) {
        synchronized (containers) {
            containers.remove(container);
            containers.add(container);
        }
    }

    public void removeContainer(FlutterViewContainer container) {
        synchronized (containers) {
            containers.remove(container);
        }
    }
}
