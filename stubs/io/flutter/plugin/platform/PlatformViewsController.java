// Stand-in for the Flutter engine API (io.flutter), which no Maven registry serves: only the members
// the project calls. There is no Dart VM here: it lets the project's code run on the JVM.
// Factories are kept by view type; views made from them, and the wrapper views that hold them, are
// kept by id until disposed through channelHandler (the project reaches that field, and clears
// viewWrappers, by reflection).
package io.flutter.plugin.platform;

import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel;

public class PlatformViewsController {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final SparseArray<PlatformView> platformViews = new SparseArray<>();
    private final SparseArray<View> viewWrappers = new SparseArray<>();

    private final PlatformViewRegistry registry = (viewTypeId, factory) -> {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    };

    private final PlatformViewsChannel.PlatformViewsHandler channelHandler = viewId -> {
        viewWrappers.remove(viewId);
        PlatformView view = platformViews.get(viewId);
        if (view != null) {
            platformViews.remove(viewId);
            view.dispose();
        }
    };

    public PlatformViewRegistry getRegistry() {
        return registry;
    }
}
