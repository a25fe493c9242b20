// Stand-in for the power_image Flutter plugin (com.taobao.power_image), which no Maven registry
// serves: only the members the project calls. There is no Dart side here: it lets the code run.
package com.taobao.power_image;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class PowerImagePlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
