/*
 * Static helpers for FlutterBoost pages. They turn an Android Bundle into a map, build page ids,
 * search a view tree for a FlutterView, and fetch the FlutterBoost plugin from an engine. The
 * methods share no state and can be called in any order.
 */
package app.calratro;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.idlefish.flutterboost.FlutterBoostPlugin;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FlutterBoostUtils {
    /**
     * Nested Bundles become nested maps by recursion. Keys whose value is null are dropped, and a
     * null or empty Bundle gives an empty map.
     */
    public static Map<String, Object> bundleToMap(Bundle args) {
        final Map<String, Object> map = new HashMap<>();

        if (args != null && !args.keySet().isEmpty()) {
            for (String key : args.keySet()) {
                Object obj = args.get(key);
                if (obj instanceof Bundle) {
                    map.put(key, bundleToMap(args.getBundle(key)));
                } else if(obj != null) {
                    map.put(key, obj);
                }
            }
        }
        return map;
    }

    public static String generateUniqueId(String pageName) {
        return UUID.randomUUID().toString() + "_" + pageName;
    }

    /**
     * Searches depth-first, with children in index order, so the first FlutterView found wins;
     * null means the tree has none.
     */
    public static FlutterView findFlutterView(View view) {
        if (view instanceof FlutterView) {
            return (FlutterView) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                FlutterView fv = findFlutterView(vp.getChildAt(i));
                if (fv != null) {
                    return fv;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a null engine, or when the lookup throws; the Throwable is printed, not
     * rethrown.
     */
    public static FlutterBoostPlugin getBoostPlugin(FlutterEngine engine) {
        FlutterBoostPlugin boostPlugin = null;
        if (engine != null) {
            try {
                int ignored = FlutterBoostPlugin.c0;
                boostPlugin = (FlutterBoostPlugin) engine.getPlugins().get(FlutterBoostPlugin.class);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return boostPlugin;
    }
}
