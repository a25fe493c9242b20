/*
 * Carries HTTP requests from Flutter through RingNetworkSDK on "channel_network" and also reports
 * whether the device is connected. A request call turns a domain type into a base URL, builds
 * OkHttp Headers from the header map, and chooses a JSON string body or a form map. The SDK then
 * calls back, and both outcomes are posted to the main looper and sent as a JSON string holding
 * code, msg and, on success, data. Failures still arrive through result.success with a nonzero
 * code, so the Dart side must check code rather than expect result.error.
 */
package cn.syvefen.android.flutter.plugins

import android.os.Handler
import android.os.Looper
import cn.syvefen.android.flutter.conts.FlutterDomainConts
import cn.syvefen.android.net.RingNetworkSDK
import cn.syvefen.android.net.utils.NetUtils
import cn.syvefen.android.net.winter.api.INetCallBack
import cn.syvefen.android.net.winter.api.Request
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import okhttp3.Headers
import org.json.JSONObject

class RingNetPlugin : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger, "channel_network").setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            when (call.method) {
                "action_network_request" -> {
                    // 获取参数
                    val relativeUrl = call.argument<String>("path")
                    val httpMethod: String? = call.argument<String>("method")
                    val domainName: String? = call.argument<String>("domain")
                    val data = call.argument<Any>("data")
                    val headers = call.argument<Map<*, *>>("header")

                    // The data argument must be a map or null, because any other type fails this
                    // cast and throws.
                    val dataMap = data as Map<*, *>?
                    val json =  dataMap?.get("body")

                    // With no data, an empty map is used so the form branch below always has a map
                    // to cast.
                    var formDataParams: Any? = data
                    if (formDataParams == null) {
                        formDataParams = HashMap<String, String>()
                    }
                    // The "domain" argument is a domain type resolved by FlutterDomainConts, not a
                    // URL; when it is null no request is made and an error JSON is returned.
                    val absoluteUrl: String? = domainName


                    // isJSON becomes true only when some header key contains "Content-Type" and
                    // its value contains "application/json"; both checks are case-sensitive
                    // substring matches.
                    var isJSON: Boolean
                    var formBody: Headers?
                    if (absoluteUrl != null) {
                        isJSON = false
                        formBody = null
                        if (headers != null) {
                            // The builder is created lazily, so an empty header map leaves
                            // formBody null just as a missing one does.
                            var builder: Headers.Builder? = null
                            for ((key, value) in headers) {
                                if (builder == null) {
                                    builder = Headers.Builder()
                                }
                                if ((key as String).contains("Content-Type") && value.toString().contains("application/json")) {
                                    isJSON = true
                                }
                                // Each entry is added with Headers.add, so headers are sent in map
                                // order and values are stringified with toString.
                                builder.add(key, value.toString())
                            }
                            formBody = builder?.build()
                        }
                        val request: Request
                        // The JSON body is used only when the headers mark JSON and data holds
                        // "body", which must be a String; otherwise the whole data map, including
                        // any "body" key, is sent as form params.
                        if (isJSON && json != null) {
                            // For example, with path "user/info" the URL is the base resolved for
                            // the domain type, a slash, then "user/info".
                            request = Request((FlutterDomainConts.getDomainByFlutterDomainType(absoluteUrl) + "/" + relativeUrl), httpMethod, formBody, json as String)
                        } else {
                            request = Request(
                                (FlutterDomainConts.getDomainByFlutterDomainType(absoluteUrl) + "/" + relativeUrl),
                                httpMethod,
                                formBody,
                                (formDataParams as Map<String, Any>)
                            )
                        }

                        // isJSON is passed through, so the SDK gets the same body-type decision
                        // that chose the Request constructor.
                        RingNetworkSDK.getInstance().request("flutter", request, object : INetCallBack {
                            override fun failed(code: Int, msg: String) {
                                // The reply is posted to the main looper because a Flutter
                                // MethodChannel result must be answered on the platform thread.
                                Handler(Looper.getMainLooper())
                                    .post {
                                        // 通过 JSONObject 生成，保证 msg 中的特殊字符被正确转义
                                        result.success(JSONObject().put("code", code).put("msg", msg).toString())
                                    }
                                // After the reply is queued, the failure code is also handed to
                                // the SDK's code verifier when one is set.
                                if (RingNetworkSDK.getInstance().getCodeVerify() != null) {
                                    RingNetworkSDK.getInstance().getCodeVerify().checkValid(code)
                                }

                            }

                            // The success reply has code 0, the whole response as data, and msg
                            // taken from the response's "message" or an empty string.
                            override fun success(jsonObject: JSONObject) {
                                try {
                                    val resultJson = JSONObject()
                                    resultJson.put("code", 0);
                                    resultJson.put("data", jsonObject);
                                    resultJson.put("msg", jsonObject.optString("message", ""));
                                    Handler(Looper.getMainLooper())
                                        .post {
                                            result.success(resultJson.toString())
                                        }
                                } catch (e: Exception) {
                                    // If building the reply throws, a fixed error JSON with code
                                    // -1 is returned instead.
                                    Handler(Looper.getMainLooper())
                                        .post {
                                            result.success("{\"code\":-1,\"msg\":\"网络连接错误（-205）\"}")
                                        }
                                }
                            }
                        }, isJSON)
                    } else {
                        // Without a domain type, the call is answered at once and no request is
                        // sent.
                        result.success(JSONObject().put("code", -1).put("msg", "domain is required").toString())
                    }

                }
                "action_network_status" -> {
                    // This returns a Boolean, not the JSON string used by the request action.
                    result.success(NetUtils.isNetworkConnected())
                }
                else -> result.notImplemented()
            }
        }

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }
}
