/*
 * Minimal SoFlutterChannelProvider subclass: it inherits channel setup and teardown from the base
 * class, names its channel through getChannelName, and its handler does nothing with a call or its
 * result.
 */
package cn.quarolor.sa.common.kit.subkit.flutter.demo

import android.content.Context

import cn.quarolor.sa.common.kit.subkit.flutter.SoFlutterChannelProvider

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SoFlutterChannelTestProvider(context: Context?, engine: FlutterEngine?) :
    SoFlutterChannelProvider(context, engine) {
    override fun getChannelName(): String {
        return ""
    }

    override fun onMethodHandler(methodCall: MethodCall, result: MethodChannel.Result) {
    }
}
