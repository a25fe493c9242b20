/*
 * Exposes device features to JavaScript under the "device" namespace, and each
 * @JavascriptInterface method answers its CompletionHandler with a JSONObject through complete, or
 * calls fail. Construction builds a HardWareMessage snapshot, which getSystemInfo reads. It also
 * builds a NetworkConnectionHelper, registers its receiver at once and forwards the helper's
 * change callback to JavaScript as a "device.onNetworkStatusChange" call. getNetworkType returns
 * the helper's cached type rather than querying the system. destory has to be called to unregister
 * the network receiver.
 */
package cn.syvefen.android.miniprogram.game.bridge.device

import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast
import android.os.Vibrator
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler
import cn.syvefen.android.miniprogram.core.utils.LocationUtils
import cn.syvefen.android.miniprogram.game.bridge.AppletsBridgeModule
import org.json.JSONException
import org.json.JSONObject

class DeviceModule(val context: Context) : AppletsBridgeModule() {

    private val networkConnectionHelper: NetworkConnectionHelper
    private val hardWareMessage: HardWareMessage

    init {
        networkConnectionHelper = NetworkConnectionHelper(context)
        hardWareMessage = HardWareMessage(context)
        networkConnectionHelper.registerReceiver()
        // Each detected change of connection type is pushed to JavaScript with isConnected and
        // networkType. optBoolean and optString fall back to their defaults if a key is absent.
        networkConnectionHelper.functionCallback = {
            call("device.onNetworkStatusChange", arrayOf(
                "isConnected" to it.optBoolean("isConnected"),
                "networkType" to it.optString("networkType")))
        }
    }

    /**
     * Runs the base teardown first, then unregisters the network receiver. The helper skips
     * unregistering when nothing is registered, so repeated calls do not throw.
     */
    override fun destory() {
        super.destory()
        networkConnectionHelper.unregisterReceiver()
    }

    @JavascriptInterface
    fun getLocation(any: Any, handler: CompletionHandler<Any>) {
        // Any exception in this block is reported as fail, including a ClassCastException when the
        // argument is not a JSONObject.
        try {
            val jsonObject = any as JSONObject
            // With location services off, the user sees a short toast and the call fails without
            // asking for a position.
            if (!LocationUtils.isLocationEnabled(context)) {
                Toast.makeText(context, "请打开定位服务", Toast.LENGTH_SHORT).show()
                handler.fail()
                return
            }
            val location = LocationUtils.getLocation(context, false)
            // A null result from LocationUtils.getLocation means no position is available, and the
            // call fails.
            if (location != null) {
                try {
                    // Speed, accuracy and altitude come from the Android Location, in metres per
                    // second and metres. The two accuracy fields below are always sent as 0.
                    val jsonObject1 = JSONObject()
                    jsonObject1.put("latitude", location.latitude)
                    jsonObject1.put("longitude", location.longitude)
                    jsonObject1.put("speed", location.speed)
                    jsonObject1.put("accuracy", location.accuracy)
                    jsonObject1.put("altitude", location.altitude)
                    jsonObject1.put("verticalAccuracy", 0)
                    jsonObject1.put("horizontalAccuracy", 0)
                    handler.complete(jsonObject1)
                } catch (e: JSONException) {

                }
            } else {
                handler.fail()
            }
        } catch (e: Exception) {
            handler.fail()
            return
        }
    }

    /**
     * 获取网络类型
     *
     * @param o       数据
     * @param handler H5回调
     */
    @JavascriptInterface
    fun getNetworkType(o: Any?, handler: CompletionHandler<Any>?) {
        val jsonObject = JSONObject()
        try {
            // Reports the type cached by the helper: none, unknown, wifi, 2g, 3g, 4g or 5g. It
            // stays none until a connectivity broadcast changes it. With a null handler no reply
            // is sent.
            jsonObject.put("networkType", networkConnectionHelper.mConnectivity)
            handler?.complete(jsonObject)
        } catch (e: JSONException) {
            handler?.fail()
        }
    }

    /**
     * 获取系统信息
     *
     * @param o       数据
     * @param handler H5回调
     */
    @JavascriptInterface
    fun getSystemInfo(o: Any?, handler: CompletionHandler<Any>) {
        try {
            val jsonObject = JSONObject()
            // Every value comes from the HardWareMessage built once at construction, so nothing is
            // re-read per call.
            jsonObject.put("model", hardWareMessage.model)
            jsonObject.put("pixelRatio", hardWareMessage.pixelRatio)
            jsonObject.put("screenWidth", hardWareMessage.screenWidth)
            jsonObject.put("screenHeight", hardWareMessage.screenHeight)
            jsonObject.put("windowWidth", hardWareMessage.windowWidth)
            jsonObject.put("windowHeight", hardWareMessage.windowHeight)
            jsonObject.put("language", hardWareMessage.language)
            jsonObject.put("version", hardWareMessage.version)
            jsonObject.put("system", hardWareMessage.system)
            jsonObject.put("platform", hardWareMessage.platform)
            jsonObject.put("SDKVersion", hardWareMessage.sDKVersion)
            jsonObject.put("statusBarHeight", hardWareMessage.statusBarHeight)
            // The theme reflects SMPManager.isNightMode at the moment of the call.
            jsonObject.put("theme", if (SMPManager.isNightMode) "dark" else "light")
            handler.complete(jsonObject)
        } catch (e: JSONException) {
            handler.fail()
        }
    }

    /**
     * 振动
     *
     * @param o       数据
     * @param handler H5回调
     */
    @JavascriptInterface
    fun vibrateLong(o: Any?, handler: CompletionHandler<Any>?) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 400 ms and always completes with an empty object.
        vibrator.vibrate(400)
        handler?.complete(JSONObject())
    }

    @JavascriptInterface
    fun vibrateShort(o: Any?, handler: CompletionHandler<Any>?) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Same as vibrateLong, but for 60 ms.
        vibrator.vibrate(60)
        handler?.complete(JSONObject())
    }

    override fun nameSpace(): String {
        // Matches the "device." prefix of the event name sent from init.
        return "device"
    }
}
