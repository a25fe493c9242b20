/*
 * Persists the user's KTV sound settings in SharedPreferences through SPUtils and reapplies them
 * to RoomChatEngineManager on request. The save methods only write values. restoreSaveData reads
 * each key back, applies it to the engine, copies it into the MyKtvSongInfo held by the room
 * driver when one exists, and falls back to fixed defaults for keys never saved. Volumes are
 * scaled by ratios from SwitchUtil.ktvVolumeRatioConfig, using the Agora or the Zego ratio set
 * depending on the room's voice channel code.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.common.utils.VoiceUtils
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyMicState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MicState
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.lib.basic.utils.SPUtils

object KTVAdjustSoundHelper {

    /**
     * These keys are the ones restoreSaveData checks, so renaming one here loses the saved value
     * on the next restore.
     */
    fun saveKtvCurBGMVolume(ktvCurBGMVolume: Int) {
        SPUtils.put("ktvCurBGMVolume",ktvCurBGMVolume)
    }
    fun saveKtvCurMicVolume(ktvCurMicVolume: Int) {
        SPUtils.put("ktvCurMicVolume",ktvCurMicVolume)
    }
    fun saveKtvEffectId(effectId: Int) {
        SPUtils.put("ktvEffectId",effectId)
    }
    fun saveKtvInEarMonitoring(ktvInEarMonitoring: Boolean) {
        SPUtils.put("ktvInEarMonitoring",ktvInEarMonitoring)
    }
    /**
     * Each volume is multiplied by its ratio and truncated by toInt; for example, a mic volume of
     * 100 with a ratio of 0.85 sends 85.
     */
    fun setLocalVolume(bus: DataBus?, micVolume: Int, localVoiceReverbValue: Int) {
        val bean = SwitchUtil.ktvVolumeRatioConfig()
        if (isAgora(bus)) {
            val mic = micVolume * bean.ktvAgoraMicPublishVolumeRatio
            val reverb = localVoiceReverbValue * bean.ktvAgoraInEarMonitoringVolumeRatio
            RoomChatEngineManager.getInstance()
                .setLocalVolume(mic.toInt(), reverb.toInt())
        } else {
            val mic = micVolume * bean.ktvZegoMicPublishVolumeRatio
            val reverb = localVoiceReverbValue * bean.ktvZegoInEarMonitoringVolumeRatio
            RoomChatEngineManager.getInstance()
                .setLocalVolume(mic.toInt(), reverb.toInt())
        }
    }

    /**
     * Only a voice channel code of 1 selects the Agora ratios; a missing driver, join bean, room
     * model or code gives false and so the Zego ratios.
     */
    private fun isAgora(dataBus: DataBus?): Boolean {
        val driver = dataBus.getRingHouseDriver()
        var voiceChannelCode = driver?.getJoinRoomBean()?.chatRoomModel?.voiceChannelCode
        return if (voiceChannelCode == null) {
            false
        } else {
            voiceChannelCode.toInt() == 1
        }

    }
    fun setVideoVolume(bus: DataBus?, playoutVolume: Int, publishVolume: Int) {
        val bean = SwitchUtil.ktvVolumeRatioConfig()
        if (isAgora(bus)) {
            RoomChatEngineManager.getInstance()
                .setVideoVolume(
                    (playoutVolume * bean.ktvAgoraBgmPlayoutVolumeRatio).toInt(),
                    (publishVolume * bean.ktvAgoraBgmPublishVolumeRatio).toInt()
                )
        } else {
            RoomChatEngineManager.getInstance()
                .setVideoVolume(
                    (playoutVolume * bean.ktvZegoBgmPlayoutVolumeRatio).toInt(),
                    (publishVolume * bean.ktvZegoBgmPublishVolumeRatio).toInt()
                )
        }
    }

    /**
     * 恢复耳返
     */
    fun restoreSaveData(bus: DataBus?) {

        // May be null; saved values still reach the engine, but the default in-ear and effect
        // settings are applied only through it.
        val ktvSongInfo: MyKtvSongInfo? = bus.getRingHouseDriver()?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)
        // region 耳返
        val ktvInEarMonitoring:Boolean
        if(SPUtils.contains(CornerStone.getContext(), "ktvInEarMonitoring")){
            ktvInEarMonitoring = SPUtils.getBoolean("ktvInEarMonitoring")
            ktvSongInfo?.inEarMonitoring = ktvInEarMonitoring
            //  === 根据是否有耳返设置进行耳返设置 === 开始
            RoomChatEngineManager.getInstance().enableInEarMonitoring(ktvInEarMonitoring)
            //  === 根据是否有耳返设置进行耳返设置 === 结束
        }else {
            // With no saved choice, in-ear monitoring defaults to on when Bluetooth or a wired
            // headset is connected.
            ktvSongInfo?.inEarMonitoring = VoiceUtils.isBluetoothState() || VoiceUtils.isWiredHeadsetOn()

            ktvSongInfo?.let {
                //  === 根据是否有耳返设置进行耳返设置 === 开始
                val temInEarMonitoring = ktvSongInfo.inEarMonitoring
                RoomChatEngineManager.getInstance().enableInEarMonitoring(temInEarMonitoring)
                //  === 根据是否有耳返设置进行耳返设置 === 结束
            }
        }
        // endregion
        // region 麦克风权限
        val curMicVolume: Int
        // 如果没权限 ，默认关闭耳返
        val micState: MicState? = bus.getRingHouseDriver()?.getMyMicState()
        // This check runs after the in-ear step, so a closed or muted mic turns monitoring off
        // even when it was saved as on; ktvSongInfo.inEarMonitoring keeps the earlier value.
        val isMicOpen = micState != null && !micState.localMute && !micState.remoteMute
        if (!isMicOpen) {
            RoomChatEngineManager.getInstance().enableInEarMonitoring(false)
        }
        // endregion

        // region 麦克风音量
        if(SPUtils.contains(CornerStone.getContext(), "ktvCurMicVolume")){
            curMicVolume = SPUtils.getInt("ktvCurMicVolume")
            // The in-ear volume always follows the mic volume, so both engine values come from one
            // saved number.
            val inEarVolume = curMicVolume
            ktvSongInfo?.curMicVolume = curMicVolume
            setLocalVolume(bus, curMicVolume, inEarVolume)
        }else {
            // The default of 100 is applied to the engine but not written to ktvSongInfo or saved.
            curMicVolume = 100
            val inEarVolume = curMicVolume
            setLocalVolume(bus, curMicVolume, inEarVolume)
        }
        // endregion

        // region 背景音乐音量
        val curBGMVolume: Int
        if(SPUtils.contains(CornerStone.getContext(), "ktvCurBGMVolume")){
            curBGMVolume = SPUtils.getInt("ktvCurBGMVolume")
            ktvSongInfo?.curBGMVolume = curBGMVolume
            // The same BGM value drives both playout and publish before ratio scaling; when
            // nothing is saved, 50 is used and ktvSongInfo is left unchanged.
            setVideoVolume(bus, curBGMVolume, curBGMVolume)
        }else {
            curBGMVolume = 50
            setVideoVolume(bus, curBGMVolume, curBGMVolume)
        }
        // endregion

        // region 混响音效
        val effectId: Int
        if(SPUtils.contains(CornerStone.getContext(), "ktvEffectId")){
            effectId = SPUtils.getInt("ktvEffectId")
            ktvSongInfo?.effectId = effectId
            RoomChatEngineManager.getInstance().setAudioEffectPreset(effectId)
        }else {
            // Unlike the volume defaults, effect preset 1 is written into ktvSongInfo, and it is
            // sent to the engine only when song info exists.
            effectId = 1
            ktvSongInfo?.effectId = effectId

            ktvSongInfo?.let {
                RoomChatEngineManager.getInstance().setAudioEffectPreset(ktvSongInfo.effectId)
            }

        }
        // endregion

    }

}
