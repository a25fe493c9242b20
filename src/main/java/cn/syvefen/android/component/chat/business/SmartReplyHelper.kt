/*
 * Decides whether three smart-reply prompts may appear: a banner entrance, a conversation guide
 * and a buzz limit guide. Each check combines an A/B experiment value, the cached smart-reply
 * switch, the user's gender and registration age, and counters and timestamps kept in SKV. Every
 * storage key is prefixed with DataCenter.getUserIdEcpt(), so each account keeps its own counts.
 * The guide checks compare stored show counts and last-show times with limits from
 * RingConfigCenter, which fall back to local defaults. The add* methods raise a count and stamp
 * the current time, and the checks only restrict anything once those methods have run.
 */
package cn.syvefen.android.component.chat.business

import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.bean.CommonTiTypeEnum
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.component.chat.helper.BuzzHelper
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.Conversation
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils

import com.quarolor.component.componentlib.service.user.cons.Gender

import java.util.Calendar

object SmartReplyHelper {

    fun showConversationGuide(
        count: Int,
        fragment: BaseConversationFragment,
        type: CommonTiTypeEnum,
        targetContent: String?
    ) {
    }


    /**
     * Passes only at round count 0, with no last message or a last message addressed to the
     * current user, and only when the experiment is hit, the switch is off, the user is female,
     * the cooling rule passes and no guide has been marked for today. Any exception, for example
     * from reading lastMsg or DataCenter, gives false.
     */
    private fun canShowConversationGuide(roundCount: Int, conversation: Conversation): Boolean {
        return try {
            // 没有消息或最后一条消息是发给自己的，且轮数为0
            val first = (conversation.lastMsg == null || conversation.lastMsg.to == DataCenter.getUserId()) && roundCount == 0
            smartReplyAB() && !smartReplySwitchStatus() && femaleUser() && first && noClickIn15Day() && !currentDayIsShowConversationGuide()
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Passes while the show count is under the cap, or once the cooling period has passed; the
     * second check also resets the count.
     */
    private fun noClickIn15Day(): Boolean {
        return countNoClickConversationGuideOverControl() || conversationGuideOver15Day()
    }

    private fun countNoClickConversationGuideOverControl(): Boolean {
        val showConversationGuideCount = currentShowConversationGuideCount()
        // The cap defaults to 5. The !! turns a null config result into an exception, which
        // canShowConversationGuide catches.
        val autoReplyNoClickNum = RingConfigCenter.getInt("autoReplyNoClickNum",5)!!
        return showConversationGuideCount < autoReplyNoClickNum
    }


    private fun conversationGuideOver15Day(): Boolean {
        val millis = System.currentTimeMillis() - showConversationGuideTime()
        val autoReplyNoClickDays = RingConfigCenter.getInt("autoReplyNoClickDays",15)!!
        // With the default of 15 days the limit is 1,296,000,000 ms, and the final 1000L widens
        // the product to Long. If no time has been stored, the read gives 0, so millis spans the
        // whole epoch and the check passes.
        if (millis > autoReplyNoClickDays * 24 * 60 * 60 * 1000L) {
            // Resetting the count here gives the user a fresh allowance of shows once the cooling
            // period ends.
            clearShowConversationGuideCount()
            return true
        }
        return false
    }

    fun clearShowConversationGuideCount() {
        SKV.single().putInt(showConversationGuideCountKey(), 0)
        "currentCount(): ${currentShowConversationGuideCount()}"
    }

    /**
     * Both values written here feed countNoClickConversationGuideOverControl and
     * conversationGuideOver15Day.
     */
    private fun addShowConversationGuideCount() {
        SKV.single().putInt(showConversationGuideCountKey(), currentShowConversationGuideCount() + 1)
        SKV.single().putLong(showConversationGuideTimeKey(), System.currentTimeMillis())
        "currentCount(): ${currentShowConversationGuideCount()}"
    }

    private fun currentShowConversationGuideCount(): Int {
        return SKV.single().getInt(showConversationGuideCountKey(), 0)
    }

    private fun showConversationGuideTime(): Long {
        return SKV.single().getLong(showConversationGuideTimeKey(), 0)
    }

    private fun showConversationGuideTimeKey(): String{
        return DataCenter.getUserIdEcpt() + "showConversationGuideTimeKey"
    }


    /**
     * 显示次数key
     */
    private fun showConversationGuideCountKey(): String{
        return DataCenter.getUserIdEcpt() + "showConversationGuideCountKey"
    }


    /**
     * Sets the flag that currentDayIsShowConversationGuide reads, under today's key.
     */
    private fun currentDayHasShowConversationGuide() {
        SKV.single().putBoolean(currentDayConversationGuideKey(), true)
    }


    private fun currentDayIsShowConversationGuide(): Boolean {
        return SKV.single().getBoolean(currentDayConversationGuideKey(), false)
    }

    private fun currentDayConversationGuideKey(): String{
        // The day-of-year suffix gives each calendar day its own key, so a flag set on one day is
        // not read on the next.
        return  DataCenter.getUserIdEcpt() + "currentDayConversationGuideKey" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
    }

    fun showBannerEntrance(): Boolean {
        //ab分组命中、开关未开、关闭次数小于1次、女性、注册超过3天
        return smartReplyAB() && !smartReplySwitchStatus() && countBannerInControl() && femaleUser() && register3Day()
    }

    private fun countBannerInControl(): Boolean {
        // One call to addCloseCount is enough to hide the banner for this user.
        return currentCloseCount() < 1
    }

    /**
     * 增加关闭次数
     */
    fun addCloseCount() {
        SKV.single().putInt(closeCountKey(), currentCloseCount() + 1)
        "currentCount(): ${currentCloseCount()}"
    }

    fun currentCloseCount(): Int {
        return SKV.single().getInt(closeCountKey(), 0)
    }

    private fun closeCountKey(): String {
        return DataCenter.getUserIdEcpt() + "countKey"
    }

    private fun register3Day(): Boolean {
        // The limit of 3 days is 259,200,000 ms, compared against the current epoch milliseconds.
        return (System.currentTimeMillis() - DataCenter.getUser().registerTime) > 3 * 24 * 60 * 60 * 1000L
    }

    private fun femaleUser(): Boolean {
        return DataCenter.getUser().gender == Gender.FEMALE
    }


    /**
     * 获取智能回复开关状态，从本地缓存中获取
     */
    private fun smartReplySwitchStatus(): Boolean {
        return SKV.single().getBoolean(DataCenter.getUserIdEcpt() + "SmartReplySwitch", false)
    }

    private fun showLimitGuideTimeKey(): String {
        return DataCenter.getUserIdEcpt() + "showLimitGuideTimeKey"
    }

    /**
     * 保存智能回复开关状态，保存到本地缓存中
     */
    fun saveSmartReplySwitch(isOn: Boolean) {
        SKV.single().putBoolean(DataCenter.getUserIdEcpt() + "SmartReplySwitch", isOn)
    }

    /**
     * 智能回复的ab测试
     */
    private fun smartReplyAB(): Boolean {
       // True only when the experiment value for this key is the character 'a'; otherwise the
       // ExpUtils default is returned and compared.
       return Exp.getValue("210391", Char::class, ExpUtils.default_(Char::class), false) == 'a'
    }


    /**
     * Uses the same first-round condition as the conversation guide, and also needs the exposure
     * limits to pass and the buzz recommend permission to be off. Exceptions give false.
     */
    private fun canShowBuzzLimitGuide(roundCount: Int, conversation: Conversation): Boolean {
        return try {
            // 没有消息或最后一条消息是发给自己的，且轮数为0
            val bool = (conversation.lastMsg == null || conversation.lastMsg.to == DataCenter.getUserId()) && roundCount == 0
            bool && expose2In7Day() && !BuzzHelper.isOpenBuzzRecommendPermission()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 7天内曝光2次
     */
    private fun expose2In7Day(): Boolean {
        // Both parts must hold: fewer shows than the cap, and more than the configured days since
        // the last show. With the defaults of 2 shows and 7 days, the guide appears at most twice,
        // at least 7 days apart. The first show passes because the stored time starts at 0.
        return countLimitExposeOverControl() && limitGuideOver7Day()
    }

    private fun limitGuideOver7Day(): Boolean {
        val millis = System.currentTimeMillis() - showLimitGuideTime()
        val buzzLicitNotShowDays = RingConfigCenter.getInt("buzz_licit_not_show_days",7)!!
        return millis > buzzLicitNotShowDays * 24 * 60 * 60 * 1000L
    }

    private fun showLimitGuideTime(): Long {
        return SKV.single().getLong(showLimitGuideTimeKey(), 0)
    }


    private fun countLimitExposeOverControl(): Boolean {
        val currentShowLimitCount = currentShowLimitCount()
        val buzzLicitShowCount = RingConfigCenter.getInt("buzz_licit_show_count",2)!!
        return currentShowLimitCount < buzzLicitShowCount
    }

    /**
     * No method in this object resets this count, so once it reaches the cap,
     * countLimitExposeOverControl keeps failing.
     */
    private fun addShowLimitGuideCount() {
        SKV.single().putInt(showLimitCountKey(), currentShowLimitCount() + 1)
        SKV.single().putLong(showLimitGuideTimeKey(), System.currentTimeMillis())
        "currentCount(): ${currentShowLimitCount()}"
    }

    private fun currentShowLimitCount(): Int {
        return SKV.single().getInt(showLimitCountKey(), 0)
    }

    private fun showLimitCountKey(): String {
        return DataCenter.getUserIdEcpt() + "showLimitCountKey"
    }

    const val TAG = "SmartReplyHelper"
}
