/*
 * Maps low-peak protocol scenes to position codes, jump types and descriptions; one sceneCode may
 * list several comma-separated codes.
 */
package cn.syvefen.android.utils

/**
 * 悦聊协议lowPeak 对应场景场景
 * @param sceneCode 协议中对应的场景字段
 */
enum class SceneType(val sceneCode:String,val positionDetailCode:String,val jumpType:Int,val desc:String) {
    PLANET_LOWPEAK_VIDEOMATCH_POPUPWINDOW("110", "PLANET_LOWPEAK_VIDEOMATCH_POPUPWINDOW",-1,"视频匹配弹窗"),
    LOWPEAK_VOICEMATCH_POPUPWINDOW("131,132,133,134", "LOWPEAK_VOICEMATCH_POPUPWINDOW",-1,"男性低峰期语音匹配弹窗")
}
