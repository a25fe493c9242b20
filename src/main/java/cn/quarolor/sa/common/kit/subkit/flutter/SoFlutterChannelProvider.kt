/*
 * Native end of a Flutter method channel: onCreate opens a MethodChannel on the engine's binary
 * messenger under getChannelName and sends each incoming call to onMethodHandler, and onDestroy
 * detaches that handler; the other lifecycle callbacks do nothing.
 */
package cn.quarolor.sa.common.kit.subkit.flutter

import android.content.Context
import android.os.Bundle

import cn.quarolor.sa.common.kit.subkit.flutter.delegate.SoFlutterChannelDelegate
import cn.quarolor.sa.common.kit.subkit.flutter.delegate.SoFlutterLifeCycleDelegate

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Flutter 与 Native 通讯Channel
 */
abstract class SoFlutterChannelProvider(val context: Context?, val engine: FlutterEngine?) :
    SoFlutterChannelDelegate, SoFlutterLifeCycleDelegate {
    /**
     * Null until onCreate runs, which is why onDestroy checks it.
     */
    protected var methodChannel: MethodChannel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The engine must be non-null by onCreate, since the !! throws otherwise.
        methodChannel = MethodChannel(
            engine!!.dartExecutor.binaryMessenger,
            getChannelName()
        )
        methodChannel!!.setMethodCallHandler { call, result ->
            onMethodHandler(
                call,
                result
            )
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        if (methodChannel != null) {
            // Calls stop reaching this provider after this; the channel object itself is kept.
            methodChannel!!.setMethodCallHandler(null)
        }
    }

    override fun onAttach(context: Context) {}
    override fun onDetach() {}
    override fun onStop() {}
}
