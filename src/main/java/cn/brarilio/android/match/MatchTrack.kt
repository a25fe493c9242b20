/*
 * Sends match funnel analytics events through LYBTrack. Most events share a parameter map that
 * appendCommonParams builds from MatchFlowControl's current match type and the VideoMatchEngine
 * session fields. voiceRequest stores the request time per user, and voiceConnecting uses it to
 * report how long the wait took. voiceRequest must therefore be called first, or the wait is
 * measured from an earlier stored time.
 */
package cn.brarilio.android.match

import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack
import cn.brarilio.android.match.logic.MatchFlowControl

object MatchTrack {

    val LAST_MATCH_TIME = "LAST_MATCH_TIME"

    fun voiceRequest(isAutoMatchMale:Boolean, isAutoMatchFemale:Boolean){
        SKVExt.putLongWithUser(LAST_MATCH_TIME,System.currentTimeMillis())
        val map = appendCommonParams()
        map["auto_match_male"] = isAutoMatchMale
        map["auto_match_female"] = isAutoMatchFemale
        LYBTrack.onClickEvent("match_request",map)
    }


    fun voiceRequestGetResult(from:String){
        val map = appendCommonParams()
        map["from"] = from
        LYBTrack.onClickEvent("match_getResult",map)
    }

    fun voiceRequestTimeout(){
        LYBTrack.onClickEvent("match_timeout",appendCommonParams())
    }

    fun voiceCancelRequest(){
        LYBTrack.onClickEvent("match_cancel_request",appendCommonParams())
    }

    fun voiceConnecting(){
        val waitingDuration = System.currentTimeMillis() - SKVExt.getLongWithUser(LAST_MATCH_TIME)
        val map = appendCommonParams()
        // Milliseconds become whole seconds by integer division: a 12,500 ms wait is sent as 12.
        map["waiting_duration"] = waitingDuration / 1000
        LYBTrack.onClickEvent("match_connecting", map)
    }

    fun voiceConnectingTimeout(){
        LYBTrack.onClickEvent("match_connect_timeout",appendCommonParams())
    }

    fun voiceConnectingCancel(){
        LYBTrack.onClickEvent("match_connect_cancel",appendCommonParams())
    }

    fun voiceConnected(){
        LYBTrack.onClickEvent("match_connect_success",appendCommonParams())

    }

    fun matchClick(type:String){
        // Sends only the type parameter, without the common map.
        LYBTrack.onClickEvent("match_request_btn","type",type)
    }

    private fun appendCommonParams():MutableMap<String,Any?>{
        // A new map is built on each call, so callers can add their own keys without changing
        // other events.
        val map = mutableMapOf<String, Any?>()
        map["match_type"] = MatchFlowControl.curMatchType
        map["channel_id"] = VideoMatchEngine.getInstance().channelName
        map["target_user_id_ecpt"] = VideoMatchEngine.getInstance().targetUserIdEcpt
        map["enableMicroPhone"] = VideoMatchEngine.getInstance().enableMicroPhone
        map["enableSpeakerphoneOn"] = VideoMatchEngine.getInstance().enableSpeakerphoneOn
        map["enableVideo"] = VideoMatchEngine.getInstance().enableVideo
        map["targetOpenVideo"] = VideoMatchEngine.getInstance().targetOpenVideo
        map["targetSignature"] = VideoMatchEngine.getInstance().targetSignature
        map["duration"] = VideoMatchEngine.getInstance().duration
        return map
    }

}
