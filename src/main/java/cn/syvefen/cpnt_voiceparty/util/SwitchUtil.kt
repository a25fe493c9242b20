package cn.syvefen.cpnt_voiceparty.util

import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.bean.KTVVolumeRatioConfig
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.lib.basic.utils.SPUtils

/**
 * Switches of the party rooms.
 *
 * Server switches are read from the global config (RingConfigCenter) under the keys below; a key
 * the server does not send gives the default written next to it. The two tips (pendant purchase tip,
 * random hot topic tip) are local per-user states kept in SPUtils.
 */
object SwitchUtil {

    private const val KEY_PENDANT_TIP_SHOWN = "chatroom_pendant_tip_shown"
    private const val KEY_RANDOM_HOT_TOPIC_TIP = "chatroom_random_hot_topic_tip"

    /** Default refresh interval of the recommend tab: 10 minutes. */
    private const val DEFAULT_RECOMMEND_REFRESH_TIME = 10 * 60 * 1000L

    /** Time in ms after which the recommend tab reloads when the user comes back to it. */
    @JvmStatic
    val recommendChatRoomRefreshTime: Long
        get() = (RingConfigCenter.getInt("chatroom_recommend_refresh_time", null)?.toLong()
            ?: DEFAULT_RECOMMEND_REFRESH_TIME)

    /** Agora app id of the party rooms, as configured by the server; empty when not configured. */
    @JvmStatic
    val agoraAppId: String
        get() = RingConfigCenter.getString("chatroom_agora_app_id", null) ?: ""

    /** Agora app id of the werewolf rooms; the test id is used off the production environment. */
    @JvmStatic
    fun getWolfKillAgoraAppId(isProd: Boolean): String {
        val key = if (isProd) "wolf_kill_agora_app_id" else "wolf_kill_agora_app_id_test"
        return RingConfigCenter.getString(key, null) ?: ""
    }

    @JvmStatic
    fun getSpeedMatchRankJumpUrl(): String? = RingConfigCenter.getString("speed_match_rank_jump_url", null)

    @JvmStatic
    fun ktvPlaybackSignalVolume(): Int = RingConfigCenter.getInt("ktv_playback_signal_volume", 100) ?: 100

    @JvmStatic
    fun ktvSwitchPitch(): Boolean = RingConfigCenter.getBoolean("ktv_switch_pitch", true)

    /** Pitch line on devices below Android 8 (its own switch, off unless the server opens it). */
    @JvmStatic
    fun ktvSwitchV8Pitch(): Boolean = RingConfigCenter.getBoolean("ktv_switch_v8_pitch", false)

    /** Volume ratios per RTC engine; the defaults of KTVVolumeRatioConfig when not configured. */
    @JvmStatic
    fun ktvVolumeRatioConfig(): KTVVolumeRatioConfig =
        RingConfigCenter.getObj(KTVVolumeRatioConfig::class.java, "ktv_volume_ratio_config") ?: KTVVolumeRatioConfig()

    @JvmStatic
    fun isGiftOptimize(): Boolean = RingConfigCenter.getBoolean("chatroom_gift_optimize", false)

    /**
     * True when the IM message of [type] is handled by the optimized path; the server sends the
     * list of optimized message types.
     */
    @JvmStatic
    fun isIMOptimize(type: Int): Boolean {
        val types = RingConfigCenter.getList("chatroom_im_optimize_types", Int::class.javaObjectType) ?: return false
        return types.contains(type)
    }

    @JvmStatic
    fun showNewActivityEntrance(): Boolean = RingConfigCenter.getBoolean("chatroom_new_activity_entrance", false)

    @JvmStatic
    fun openOptimizeClearForExit(): Boolean = RingConfigCenter.getBoolean("chatroom_optimize_clear_for_exit", false)

    @JvmStatic
    fun openRoomUserListLocalSort(): Boolean = RingConfigCenter.getBoolean("chatroom_user_list_local_sort", false)

    @JvmStatic
    fun enableContainerDefaultMsgThread(): Boolean =
        RingConfigCenter.getBoolean("chatroom_container_default_msg_thread", false)

    /** Whether enter messages of the room are merged into one queue. */
    @JvmStatic
    fun mergeEnterMsgSwitch(driver: RingHouseDriver?): Boolean {
        if (driver == null) return false
        return RingConfigCenter.getBoolean("chatroom_merge_enter_msg", false)
    }

    /** The pendant purchase tip is shown once per user. */
    @JvmStatic
    fun needShowPendentTip(): Boolean = !SPUtils.getBoolean(userKey(KEY_PENDANT_TIP_SHOWN), false)

    @JvmStatic
    fun updateShowPendentTip() {
        SPUtils.put(userKey(KEY_PENDANT_TIP_SHOWN), true)
    }

    /**
     * The random hot topic tip is pending from the first time it can be shown to an owner until the
     * owner opens the topic dialog, which turns it off for good.
     */
    @JvmStatic
    fun canShowRandomHotTopicTip(): Boolean {
        val key = userKey(KEY_RANDOM_HOT_TOPIC_TIP)
        return !SPUtils.contains(null, key) || SPUtils.getBoolean(key, false)
    }

    @JvmStatic
    fun updateRandomHotTopicTipState(pending: Boolean) {
        SPUtils.put(userKey(KEY_RANDOM_HOT_TOPIC_TIP), pending)
    }

    private fun userKey(key: String) = "${key}_${DataCenter.getUserId()}"
}
