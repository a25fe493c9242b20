/*
 * Decides whether an entry for one fixed conversation id is shown, and opens its target page when
 * the entry is clicked. Showing is gated by an A/B switch and by daily limits stored in SKV: a
 * first-show time, a show count and a clicked flag. All three are reset when the stored time is
 * not today. Visibility flags in memory track the page that hosts the entry. A change from visible
 * to hidden judges the entry again, caches the result in mCurEntryShowFlag and refreshes the
 * message tab's unread info.
 */
package cn.syvefen.android.component.chat.mp

import cn.melvono.lib.ring_entity.square.SquareIncreaseSignalInfo
import cn.daldedex.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.utils.ABConsts
import cn.syvefen.android.component.chat.api.IncreaseApi
import cn.syvefen.android.component.chat.helper.MsgFragHelper
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.RingNet
import cn.syvefen.imlib.ChatManager
import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

object MpActyEntrySignal {
    private const val AB_KEY = "211414"
    const val K_ENTRY_SIGNAL_SHOW_TIMES = "mpacty_entry_signal_showtime"
    const val K_ENTRY_SIGNAL_SHOW_COUNT = "mpacty_entry_signal_showcount"
    const val K_ENTRY_SIGNAL_CLICKED = "mpacty_entry_signal_clicked"

    /**
     * This is true once mCurEntryShowFlag holds a judged value. Until then, isShowingEntry
     * computes the answer from storage without caching it.
     */
    var showFlagInited = false
    var mCurEntryShowFlag = false

    /**
     * The two flags form a small state. Visible now but not before means a new exposure. Hidden
     * now but visible before means the exposure is complete.
     */
    var curAttachPageVisible = false
    var lastAttachPageVisible = false

    @JvmStatic
    fun onAttachPageVisible() {
        // Repeated visible calls do nothing, so a hidden-to-visible change leaves last false and
        // cur true.
        if (curAttachPageVisible) {
            return
        }
        lastAttachPageVisible = curAttachPageVisible
        curAttachPageVisible = true
    }

    @JvmStatic
    fun onAttachPageInvisible() {
        if (!curAttachPageVisible) {
            return
        }
        lastAttachPageVisible =  curAttachPageVisible
        curAttachPageVisible = false
        judgeShouldShowEntry("204268300")
    }

    @JvmStatic
    fun isEntryExposeComplete(): Boolean {
        return !curAttachPageVisible && lastAttachPageVisible
    }

    @JvmStatic
    fun isEntryNewExpose(): Boolean {
        return curAttachPageVisible && !lastAttachPageVisible
    }

    @JvmStatic
    fun judgeShouldShowEntry(toUserId: String?) : Boolean{
        if (!ABConsts.getBooleanValueA(AB_KEY)) {
            return false
        }
        if ("204268300" != toUserId) {
            return false
        }
        // Outside those two transitions, the cached flag is returned without reading storage.
        if (!isEntryNewExpose() && !isEntryExposeComplete()) {
            return mCurEntryShowFlag
        }
        // A previous day's stored values are reset before the entry is judged again.
        checkCurflagTimeInvalid()
        mCurEntryShowFlag = shouldShowEntry()
        showFlagInited = true
        notifyUpdateTabUnReadCount()
        return mCurEntryShowFlag
    }

    /**
     * 通知更新未读红点
     */
    private fun notifyUpdateTabUnReadCount() {
        if (MsgFragHelper.getInstance().getMsgFragment() != null) {
            MsgFragHelper.getInstance().getMsgFragment().updateUnreadInfo()
        }
    }

    private fun checkCurflagTimeInvalid() {
        val signalShowTime = SKV.single().getLong(K_ENTRY_SIGNAL_SHOW_TIMES, 0)
        if (!DateUtil.isToday(signalShowTime)) {
            mCurEntryShowFlag = false
            showFlagInited = false
            SKV.single().putLong(K_ENTRY_SIGNAL_SHOW_TIMES, 0L)
            SKV.single().putInt(K_ENTRY_SIGNAL_SHOW_COUNT, 0)
            SKV.single().putBoolean(K_ENTRY_SIGNAL_CLICKED, false)
        }
    }

    /**
     * 是否下发增长信号
     */
    val isShowingEntry: Boolean
        get() {
            if (!ABConsts.getBooleanValueA(AB_KEY)) {
                return false
            }
            // If ChatManager has no such conversation, the cached state is dropped and the entry
            // is hidden.
            val signalConversation = ChatManager.getInstance().getConversation("204268300")
            if (signalConversation == null) {
                showFlagInited = false
                mCurEntryShowFlag = false
                return false
            }
            checkCurflagTimeInvalid()
            return if (showFlagInited) {
                mCurEntryShowFlag
            } else {
                shouldShowEntry()
            }
        }

    @JvmStatic
    fun onEntryExpose() {
        if (!isEntryNewExpose()) {
            return
        }
        // 标记本次新曝光已处理
        lastAttachPageVisible = true
        // Setting last to true above makes later calls return early until the page is hidden, so
        // each visible period is counted once.
        val showTime = SKV.single().getLong(K_ENTRY_SIGNAL_SHOW_TIMES, 0L)
        // Only the first exposure of the day stores a time, so the daily reset is keyed to that
        // first show.
        if (showTime == 0L) {
            SKV.single().putLong(K_ENTRY_SIGNAL_SHOW_TIMES, System.currentTimeMillis())
        }
        val showedCount = SKV.single().getInt(K_ENTRY_SIGNAL_SHOW_COUNT, 0)
        SKV.single().putInt(K_ENTRY_SIGNAL_SHOW_COUNT, showedCount + 1)
    }

    @JvmStatic
    fun onClickEntry() {
        // The clicked flag is saved before the request, so the entry stays hidden for the rest of
        // the day even if the request fails.
        SKV.single().putBoolean(K_ENTRY_SIGNAL_CLICKED, true)
        routeToSignal()
    }

    private fun routeToSignal() {
        // The jump URL is fetched on every click and used on the main thread. Errors are only
        // logged, and a null item or URL does nothing.
        RingNet.obtain(IncreaseApi::class.java).getSquareTopBanner()
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(object : HttpSubscriber<SquareIncreaseSignalInfo>() {
                override fun error(code: Int, errorMsg: String?) {
                    SLogApi.e("MpActyEntrySignal", errorMsg ?: "getSquareTopBanner")
                }

                override fun success(item: SquareIncreaseSignalInfo?) {
                    if (item != null) {
                        val jumpUrl = item.jumpUrl
                        if (jumpUrl != null) {
                            RingRouter.instance().build(jumpUrl).navigate()
                        }
                    }
                }
            })
    }

    @JvmStatic
    private fun shouldShowEntry(): Boolean {
        val signalShowTime = SKV.single().getLong(K_ENTRY_SIGNAL_SHOW_TIMES, 0)
        val signalClicked = SKV.single().getBoolean(K_ENTRY_SIGNAL_CLICKED, false)
        // With a maximum of 2, a count of 1 and no click gives true, while a count of 2 gives
        // false. A stored time that is not today always gives true.
        return if (DateUtil.isToday(signalShowTime)) {
            val signalShowCount = SKV.single().getInt(K_ENTRY_SIGNAL_SHOW_COUNT, 0)
            signalShowCount < getMaxShowCount() && !signalClicked
        } else {
            true
        }
    }

    private fun getMaxShowCount(): Int {
        // The config default is 2, and the elvis operator also maps a null return to 2.
        return SConfiger.getInt("chat_list_clean_signaltip_showcount", 2) ?: 2
    }

    @JvmStatic
    fun getShowTime(): Long {
        return SKV.single().getLong(K_ENTRY_SIGNAL_SHOW_TIMES, 0L)
    }
}
