/*
 * Contract each channel provider fills in: the channel name to register and the handler for every
 * call.
 */
package cn.quarolor.sa.common.kit.subkit.flutter.delegate

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 需要在RingFlutterActivity中，将此Provider注册进provider中
 */
interface SoFlutterChannelDelegate {
    fun onMethodHandler(methodCall: MethodCall, result: MethodChannel.Result)
    fun getChannelName(): String
}
