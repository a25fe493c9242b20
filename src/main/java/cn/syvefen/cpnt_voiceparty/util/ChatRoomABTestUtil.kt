/*
 * Gathers experiment switches, per-user flags, rate limits and room lookups for the chat room.
 * Each experiment check reads Exp.getValue on every call and is true only for the listed variant
 * letters, so any other value gives false. Per-user values are stored in SPUtils under a key
 * prefix followed by "_" and the user id, so each user has a separate entry. Day and interval
 * checks compare saved millisecond timestamps with System.currentTimeMillis, so a save call must
 * run before a later check can return false. Room data is read through getRingHouseDriver, with an
 * empty string when no driver exists.
 */
package cn.syvefen.cpnt_voiceparty.util

import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_voiceparty.bean.RoomMoodConfig
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.utils.SPUtils
import java.util.TimeZone

object ChatRoomABTestUtil {

    private const val LEVEL_UP_INFO = "LEVEL_UP_INFO"
    private const val NEW_USER_TAG = "new_user_tag"
    private const val USER_FIRST_ENTER_ROOM_TIME_TODAY = "user_first_enter_room_time_today"
    private const val SECONDS_IN_DAY = 60 * 60 * 24

    @JvmStatic
    fun interestChoiceAb(): Boolean {
        return Exp.getValue("1120", Char::class, ExpUtils.default(Char::class), false) == 'a'
    }

    /**
     * For example, with a +8h offset (28,800,000 ms), time 57,600,000 becomes 86,400,000, which
     * divided by MILLIS_IN_DAY gives local day 1.
     */
    private fun millis2Days(time: Long): Long {
        // local-time day index: shift by the time zone offset before dividing
        return (time + TimeZone.getDefault().getOffset(time)) / MILLIS_IN_DAY
    }

    /**
     * Pairs 24 hours or more apart are rejected at once; closer pairs compare local day indices.
     * For example, 23:00 and 01:00 the next local day are only 2 hours apart but have different
     * indices, so the result is false.
     */
    fun isSameDay(millis1: Long, millis2: Long): Boolean {
        val interval = Math.abs(millis1 - millis2)
        return if (interval < 1000 * 24 * 60 * 60)
            millis2Days(millis1) == millis2Days(millis2)
        else
            false
    }

    fun firstEnterRoomToday(userId: String): Boolean {
        // When nothing is saved the default 0 (the epoch) is far more than a day ago, so the first
        // check returns true.
        val lastEnterRoomTime = SPUtils.getLong("${USER_FIRST_ENTER_ROOM_TIME_TODAY}_$userId",0)
        return !isSameDay(lastEnterRoomTime, System.currentTimeMillis())
    }

    fun saveFirstEnterRoomTime(userId: String) {
        // Once this is saved, firstEnterRoomToday returns false until the local date changes.
        SPUtils.put("${USER_FIRST_ENTER_ROOM_TIME_TODAY}_$userId", System.currentTimeMillis())
    }

    fun saveNewUserTag(userId: String, isNew: Boolean) {
        SPUtils.put("${NEW_USER_TAG}_$userId", isNew)
    }

    fun isNewUser(userId: String) : Boolean{
        // Unknown users count as not new.
        return SPUtils.getBoolean("${NEW_USER_TAG}_$userId",false)
    }

    fun saveLevelUpInfo(userId: String, level: Int) {
        SPUtils.put("${LEVEL_UP_INFO}_$userId", level)
    }

    fun getLevelUpInfo(userId: String): Int {
        // Returns -1 when no level is stored, including after removeLevelUpInfo.
        return SPUtils.getInt("${LEVEL_UP_INFO}_$userId", -1)
    }

    fun removeLevelUpInfo(userId: String){
        SPUtils.remove("${LEVEL_UP_INFO}_$userId")
    }

    @JvmStatic
    fun canShowPlayType(): Boolean {
        return Exp.getValue("2079", String::class, ExpUtils.default(String::class), false) == "a"
    }

    /*** 聊天室 劲爆玩法 */
    fun showCreateRoomPlayType(): Boolean{
        return Exp.getValue("210065", String::class, ExpUtils.default(String::class), false) == "a"
    }

    /*** 同城玩法 */
    fun showSameCity(): Boolean{
        return Exp.getValue("210072", String::class, ExpUtils.default(String::class), false) == "a"
    }

    /*** 关注评论红点 */
    fun canShowFollowRedHot(): Boolean{
        // The check is true when more than ANNOUNCEMENT_NOTIFY_INTERVAL has passed since the
        // stored time, and a missing value (0) makes it true.
        return System.currentTimeMillis() - ChatMKVUtil.getLong("video_party_follow_red_hot", 0) > ANNOUNCEMENT_NOTIFY_INTERVAL
    }

    /*** AB博弈 派对房语聊房重构 页面留存弹框 */
    fun showVoicePartyRetainDialog(): Boolean{
        return Exp.getValue("2053", String::class, ExpUtils.default(String::class), false) == "a"
    }

    /*** AB博弈 派对房公告小喇叭隐藏方案 */
    fun hidePartyNoticeBanner() : Boolean {
        return Exp.getValue("210108", String::class, ExpUtils.default(String::class), false) == "a"
    }

    /**
     * 3,600,000 ms (one hour), shared by the red-dot and announcement checks.
     */
    private const val ANNOUNCEMENT_NOTIFY_INTERVAL = 60 * 60 * 1000
    /**
     * Declared as Long so that millis2Days divides in Long.
     */
    private const val MILLIS_IN_DAY = 24 * 60 * 60 * 1000L

    fun canShowAnnouncementNotify(): Boolean {
        // The comparison is strict, so it turns true only when more than one hour has passed since
        // saveAnnouncementNotify.
        return System.currentTimeMillis() - SKV.single().getLong("announcement_notify", 0) > ANNOUNCEMENT_NOTIFY_INTERVAL
    }

    fun saveAnnouncementNotify() {
        SKV.single().putLong("announcement_notify", System.currentTimeMillis())
    }

    fun getDriver(): IProvider? {
        return getRingHouseDriver()
    }

    /**
     * 聊天室id
     */
    fun getRoomId(): String {
        // Both a missing driver and a null room id give an empty string.
        val ringHouseDriver = getRingHouseDriver()?.getRoomId()
        return ringHouseDriver ?: ""
    }


    /**
     * 派对房的群
     */
    fun chatroomPartyGroupEntrance(): Boolean {
        // The result is true only when the config map holds Boolean true under chatroom_enterance.
        // A missing config, a missing key, or a string "true" all give false.
        val map = RingConfigCenter.getObj(HashMap::class.java, "group_chat_limit") as HashMap<String, Any?>?
        val limit = map?.get("chatroom_enterance")
        return limit == true
    }

    fun isExitRoomRefactor(): Boolean {
        return Exp.getValue("211440", Char::class, ExpUtils.default(Char::class), false) == 'a'
    }

    fun getRoomMoodConfigUrl() : String{
        val driver: RingHouseDriver? = getRingHouseDriver()
        val config = driver?.getX<RoomMoodConfig>(ProviderKey.KEY_ROOM_MOOD_CONFIG)
        // Without a driver or a mood config, or when bgUrl is null, the result is an empty string.
        return if (driver != null && config != null) {
            config.bgUrl ?: ""
        } else ""
    }

    fun isKtvToppingPay(): Boolean {
        // Returns false when the config center has no such key.
        return RingConfigCenter.getBoolean("chat_ktv_pay_topping_switch", false)
    }

    fun isSlideRoom(): Boolean {
        return Exp.getValue("210516", String::class, ExpUtils.default(String::class), false) == "a"
    }

    val roomRecommendTab: Boolean get() {
        // Reads the experiment up to twice and is true for variant "a" or "b".
        return Exp.getValue("210931", String::class, ExpUtils.default(String::class), false) == "a" || Exp.getValue("210931", String::class, ExpUtils.default(String::class), false) == "b"
    }

    val roomRecommendTabA: Boolean get() {
        return Exp.getValue("210931", String::class, ExpUtils.default(String::class), false) == "a"
    }

    val roomRecommendTabB: Boolean get() {
        return Exp.getValue("210931", String::class, ExpUtils.default(String::class), false) == "b"
    }
}
