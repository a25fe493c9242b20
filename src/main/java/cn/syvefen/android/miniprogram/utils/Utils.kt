/*
 * Helpers shared by the mini-program code for building org.json objects, moving work onto the main
 * thread, and reporting events. Every tracking call goes through RingAnalyticsV2.onEventAndUpload
 * with an event type ("clk", "exp" or "pef"), an event name and a JSON object of string
 * parameters. Click and "pef" tracking also call log, which writes to SLogApi and uploads a second
 * "pef" event named OP_APP_LOG.
 */
package cn.syvefen.android.miniprogram.utils

import android.annotation.SuppressLint
import android.os.Looper
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.miniprogram.SMPManager
import app.rx.MainThreadScheduler
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject

/**
 * True when the calling thread is the same Thread object as the main Looper's thread.
 */
val isMainThread: Boolean
    get() = Thread.currentThread() === Looper.getMainLooper().thread

/**
 * Runs action against a fresh JSONObject that is reachable only inside action; a JSONException
 * thrown there is logged rather than propagated.
 */
fun jsonObj(action: JSONObject.() -> Unit) {
    try {
        action.invoke(JSONObject())
    } catch (e: JSONException) {
        e.printStackTrace()
        SLogApi.d("json", "jsonException=" + e.message)
    }
}

/**
 * Puts pairs in array order, so a repeated key keeps the last value; a JSONException stops the
 * loop and the object built so far is returned.
 */
fun jsonObjByArray(pairs: Array<out Pair<String, Any?>>): JSONObject {
    val jsonObject = JSONObject()
    try {
        for ((first, second) in pairs) {
            jsonObject.put(first, second)
        }
    } catch (e: JSONException) {
        e.printStackTrace()
        SLogApi.d("json", "jsonException=" + e.message)
    }
    return jsonObject
}

fun log(message: String) {
    SLogApi.d("smp", message)
    val map = HashMap<String, String>()
    map.putAll(mapOf("msg" to message))
    RingAnalyticsV2.getInstance().onEventAndUpload(
        "pef",
        "OP_APP_LOG",
        JSONObject(map.toMap())
    )
}

/**
 * The Disposable returned by subscribe is not kept, which is what the lint suppression covers.
 */
@SuppressLint("CheckResult")
fun runOnMain(source: Any = Any(), runnable: (() -> Unit)) {
    // subscribeOn makes just() emit on the main-thread scheduler, so runnable runs there even when
    // called from a worker thread; source only serves as the emitted item.
    Observable.just(source).subscribeOn(MainThreadScheduler.mainThread()).subscribe {
        runnable()
    }
}

fun trackClick(name:String, map:Map<String,String> = mapOf<String, String>(), isGameZone:Boolean = false){
    val params = HashMap<String, String?>()
    // appid from SMPManager is added unless isGameZone is set; map is merged afterwards, so a
    // caller-supplied "appid" key replaces it.
    if (!isGameZone) {
        params.putAll(mapOf("appid" to SMPManager.appId))
    }
    params.putAll(map)
    RingAnalyticsV2.getInstance().onEventAndUpload(
        "clk",
        name,
        JSONObject(params.toMap())
    )
    // The log line prints the caller's map, not the merged params that include appid.
    log("event=$name params=$map")
}

/**
 * Same parameter merging as trackClick, reported as "exp" and without the extra log upload.
 */
fun trackExp(name:String, map:Map<String,String>, isGameZone:Boolean = false){
    val params = HashMap<String, String?>()
    if (!isGameZone) {
        params["appid"] = SMPManager.appId
    }
    params.putAll(map)
    RingAnalyticsV2.getInstance().onEventAndUpload(
        "exp",
        name,
        JSONObject(params.toMap())
    )
}

/**
 * Vararg form of jsonObjByArray, with the same ordering and partial-result behaviour.
 */
fun jsonObj(vararg pairs: Pair<String, Any?>): JSONObject {
    val jsonObject = JSONObject()
    try {
        for ((first, second) in pairs) {
            jsonObject.put(first, second)
        }
    } catch (e: JSONException) {
        e.printStackTrace()
        SLogApi.d("json", "jsonException=" + e.message)
    }
    return jsonObject
}

/**
 * Reported as "pef"; the appId is read once, before the isGameZone check.
 */
fun trackPef(name: String,map:Map<String,String> = mapOf<String, String>(), isGameZone: Boolean = false){
    val appId = SMPManager.appId
    val params = HashMap<String, String?>()
    if (!isGameZone) {
        params["appid"]=appId
    }
    params.putAll(map)
    RingAnalyticsV2.getInstance().onEventAndUpload(
        "pef",
        name,
        JSONObject(params.toMap())
    )
    log("event=$name params=$map")
}
