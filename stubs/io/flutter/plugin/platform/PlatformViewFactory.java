// Stand-in for the Flutter engine API (io.flutter), which no Maven registry serves: only the members
// the project calls. There is no Dart VM here: it lets the project's code run on the JVM.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

public abstract class PlatformViewFactory {
    private final MessageCodec<Object> createArgsCodec;

    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
        this.createArgsCodec = createArgsCodec;
    }

    public abstract PlatformView create(Context context, int viewId, Object args);

    public final MessageCodec<Object> getCreateArgsCodec() {
        return createArgsCodec;
    }
}
