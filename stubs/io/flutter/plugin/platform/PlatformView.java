// Stand-in for the Flutter engine API (io.flutter), which no Maven registry serves: only the members
// the project calls. There is no Dart VM here: it lets the project's code run on the JVM.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();

    default void onFlutterViewAttached(View flutterView) {
    }

    default void onFlutterViewDetached() {
    }

    default void onInputConnectionLocked() {
    }

    default void onInputConnectionUnlocked() {
    }
}
