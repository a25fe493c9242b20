/*
 * String keys for saving KTV settings: the effect id, background music volume, mic volume, in-ear
 * monitoring and whether the leader toast has shown.
 */
package cn.syvefen.cpnt_voiceparty.config

object SPConst {

    const val KEY_KTV_EFFECT_ID = "ktvEffectId"
    const val KEY_KTV_CUR_BGM_VOLUME = "ktvCurBGMVolume"
    const val KEY_KTV_CUR_MIC_VOLUME = "ktvCurMicVolume"
    const val KEY_KTV_IN_EAR_MONITORING = "ktvInEarMonitoring"
    const val KEY_KTV_LEADER_TOAST_HAS_SHOW = "ktvLeaderToastHasShow"
}
