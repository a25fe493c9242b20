/*
 * Per-engine KTV volume ratios that Gson maps from JSON keys; any key missing from the payload
 * keeps the default set here.
 */
package cn.syvefen.cpnt_voiceparty.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 类的作用:  ktv 音量比配置
 */
class KTVVolumeRatioConfig : Serializable {
    @SerializedName("ktv_agora_mic_publish_volume_ratio")
    var ktvAgoraMicPublishVolumeRatio = 2f

    /**
     * Gson matches keys case-sensitively, so the capital In in this key and the Zego one must stay
     * as written.
     */
    @SerializedName("ktv_agora_In_ear_monitoring_volume_ratio")
    var ktvAgoraInEarMonitoringVolumeRatio = 1f

    @SerializedName("ktv_agora_bgm_playout_volume_ratio")
    var ktvAgoraBgmPlayoutVolumeRatio = 1f

    /**
     * The default publish ratio is half the default playout ratio.
     */
    @SerializedName("ktv_agora_bgm_publish_volume_ratio")
    var ktvAgoraBgmPublishVolumeRatio = 0.5f

    @SerializedName("ktv_zego_mic_publish_volume_ratio")
    var ktvZegoMicPublishVolumeRatio = 2f

    @SerializedName("ktv_zego_In_ear_monitoring_volume_ratio")
    var ktvZegoInEarMonitoringVolumeRatio = 1f

    @SerializedName("ktv_zego_bgm_playout_volume_ratio")
    var ktvZegoBgmPlayoutVolumeRatio = 1f

    @SerializedName("ktv_zego_bgm_publish_volume_ratio")
    var ktvZegoBgmPublishVolumeRatio = 0.5f
}
