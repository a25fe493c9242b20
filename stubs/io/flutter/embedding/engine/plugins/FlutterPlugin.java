// Stand-in for the Flutter engine API (io.flutter), which no Maven registry serves: only the members
// the project calls. There is no Dart VM here: it lets the project's code run on the JVM.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.view.TextureRegistry;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding {
        private final Context applicationContext;
        private final FlutterEngine flutterEngine;
        private final BinaryMessenger binaryMessenger;
        private final TextureRegistry textureRegistry;

        public FlutterPluginBinding(Context applicationContext, FlutterEngine flutterEngine,
                                    BinaryMessenger binaryMessenger, TextureRegistry textureRegistry) {
            this.applicationContext = applicationContext;
            this.flutterEngine = flutterEngine;
            this.binaryMessenger = binaryMessenger;
            this.textureRegistry = textureRegistry;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }

        public TextureRegistry getTextureRegistry() {
            return textureRegistry;
        }
    }
}
