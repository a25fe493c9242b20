/*
 * Records click and exposure analytics for a global popup, and turns a SceneResult into a
 * push-style ImMessage that carries the popup's display fields. Both analytics methods read
 * startup finish timestamps from SKV storage, turn them into elapsed seconds and send them with
 * the source. getGlobalWindowMsg copies scene fields into a string map, parses extension JSON from
 * one filter parameter, and wraps the map in a PushMsg.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.push.PushMsg
import cn.syvefen.imlib.utils.GsonUtils
import com.quarolor.im.protos.CommandMessage
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object WindowQueueUtils {
    @JvmStatic
    fun clickOverall(source: String?) {
        val prop: MutableMap<String, Any> = HashMap()
        // If no cold startup time was stored, the default is now minus 3000 ms, so
        // coldstartup_duration comes out as 3.
        val coldstartup_finish = SKV.single()
                .getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
        val hotstartup_finish = SKV.single().getLong("hotStartupFinishTime", 0)
        // A hot startup time of 0 means none was stored, so the cold time is used and both
        // durations match.
        val startup_finish = if (hotstartup_finish == 0L) coldstartup_finish else hotstartup_finish
        // Integer division truncates to whole seconds, so 4999 ms gives 4.
        prop["coldstartup_duration"] = (System.currentTimeMillis() - coldstartup_finish) / 1000
        prop["hotstartup_duration"] = (System.currentTimeMillis() - startup_finish) / 1000
        prop["source"] = source?:""
        RingAnalyticsV2.getInstance().onEvent("clk", "OverallPopup_Clk", prop)
    }

    @JvmStatic
    fun exposureOverall(source: String?) {
        val prop: MutableMap<String, Any> = HashMap()
        val coldstartup_finish = SKV.single()
                .getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
        val hotstartup_finish = SKV.single().getLong("hotStartupFinishTime", 0)
        val startup_finish = if (hotstartup_finish == 0L) coldstartup_finish else hotstartup_finish
        prop["coldstartup_duration"] = (System.currentTimeMillis() - coldstartup_finish) / 1000
        prop["hotstartup_duration"] = (System.currentTimeMillis() - startup_finish) / 1000
        prop["source"] = source?:""
        RingAnalyticsV2.getInstance().onEvent("exp", "OverallPopup_Exp", prop)
    }

    @JvmStatic
    fun getGlobalWindowMsg(sceneResult: SceneResult?): ImMessage? {
        // A null scene gives a null message.
        if (null != sceneResult) {
            val map: MutableMap<String?, String?> = HashMap()
            map["GLOBAL_POPUP_EXPIRE_TIME"] = "300000"
            map["title"] = sceneResult.title ?:""
            map["text"] = sceneResult.content ?: ""
            // Only the first button is used; a missing list or a null first button gives "".
            map["buttonMessage"] = (sceneResult.buttonList?.firstOrNull()?.buttonMessage ?:"")
            map["showImage"] = sceneResult.showImage ?: ""
            map["positionDetailCode"] = sceneResult.positionDetailCode ?: ""
            map["jumpUrl"] = (sceneResult.buttonList?.firstOrNull()?.jumpUrl ?:"")
            map["buttonTextColor"] = "#46DA7F"
            map["reach_strategy_id"] = sceneResult.id.toString()
            map["bizObtainParams"] = GsonUtils.entityArrayToJson(sceneResult.bizObtainParams)
            // Takes the first filter parameter whose paramCode is "22", or null if there is none.
            val param: MutableMap<String, String>? = sceneResult.bizFilterParams?.firstOrNull {
                "22" == it?.get("paramCode")
            }

            // 解析扩展信息
            var positionParam = JSONObject()
            // An empty or malformed paramValue makes JSONObject throw. The exception is swallowed,
            // so positionParam stays empty.
            try {
                val extend: String = param?.get("paramValue")
                        ?: ""
                positionParam = JSONObject(extend)
            } catch (e: Throwable) {

            } finally {
                // The finally block always sets this key, to "{}" when parsing failed.
                map["GLOBAL_POPUP_POSITION_PARAM"] = positionParam.toString()
            }
            return ImMessage.createPushReceiveMsg(PushMsg("", "", map), CommandMessage.getDefaultInstance())
        }
        return null
    }
}
