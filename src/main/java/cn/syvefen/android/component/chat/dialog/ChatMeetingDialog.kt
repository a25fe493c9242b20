/*
 * Shows a bottom sheet of users to meet again, loaded from the server, and turns each tap on a row
 * into an action picked by the row's type. The actions are opening a profile, sending a light
 * message, joining a group chat, opening or poking a bubble, or opening a conversation. initViews
 * fetches the list, then sets up the adapter, the click listeners and the bubble entry. Most
 * actions end in updateCount, which removes the row, reports the remaining count to the host
 * through UpdateDataCountListener and records the meeting on the server. Per-user timestamps
 * stored with ChatMKVUtil decide when the bubble banner and the one-time bubble prompt appear.
 */
package cn.syvefen.android.component.chat.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.bubble.BubbleActivity
import cn.syvefen.android.component.bubble.api.BubbleApi
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.api.bean.PrickBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.MeetingDialogAdapter
import cn.syvefen.android.component.chat.api.ImApiService
import cn.syvefen.android.component.chat.bean.MeetingBean
import cn.syvefen.android.component.chat.bean.MeetingDataBean
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.DateUtils
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers
import java.util.Date
import java.util.Random

/**
 * @desc 再次相遇弹窗
 */
class ChatMeetingDialog : BottomTouchSlideDialogFragment(), IPageParams {

    /**
     * Rows returned by the server. updateCount removes entries from this list by position and then
     * notifies the adapter. The cancel button clears it.
     */
    var meetingBeans: ArrayList<MeetingBean>? = null
    var meetingDialogAdapter: MeetingDialogAdapter? = null
    /**
     * Must be set by the host before the user taps anything. While it is null, updateCount returns
     * at once, so rows are not removed and nothing is recorded on the server.
     */
    private var updateDataCountListener: UpdateDataCountListener? = null
    fun setUpdateDataCountListener(updateDataCountListener: UpdateDataCountListener) {
        this.updateDataCountListener = updateDataCountListener
    }

    /**
     * 初始化views
     *
     * @param view 布局
     */
    override fun initViews(view: View?) {
        // The request is asynchronous, so the list, the listeners and the bubble entry are only
        // set up when a response arrives. If the response has no list, the sheet stays empty and
        // no listeners are set, not even the one on the cancel button.
        ImApiService.getMeetUserInfo(object : SimpleHttpCallback<MeetingDataBean?>() {
            override fun onNext(meetingDataBean: MeetingDataBean?) {
                view?.let {
                    meetingBeans = meetingDataBean?.list
                    if (meetingBeans != null) {
                        it.findViewById<RecyclerView>(R.id.rvMeetingList).layoutManager =
                            (LinearLayoutManager(context))
                        meetingDialogAdapter = MeetingDialogAdapter(
                            R.layout.c_ct_item_dialog_meeting,
                            meetingBeans!!
                        )
                        it.findViewById<RecyclerView>(R.id.rvMeetingList).adapter =
                            meetingDialogAdapter
                        initListener(it)
                        showMeetingBubble(it)
                    }
                }
            }
        })
    }

    /**
     * 显示泡泡入口
     */
    fun showMeetingBubble(view: View) {
        // Holds the time in milliseconds when the full bubble banner was last shown. The key is
        // DataCenter.getUserIdEcpt() plus a fixed suffix, so each account has its own value. The
        // default is 0 if the banner was never shown.
        val isShowSameDay = ChatMKVUtil.getLong(
            DataCenter.getUserIdEcpt() + "chat_meeting_bubble_time", 0
        )
        // If DateUtils.isSameDay treats the stored time as today, only the small tvBubble link is
        // shown. Otherwise the full banner is inflated and the time is stamped. Clicks are tracked
        // with Type "2" for the link and Type "1" for the banner.
        if (DateUtils.isSameDay(isShowSameDay)) {
            view.findViewById<TextView>(R.id.tvBubble).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvBubble).setOnClickListener(
                View.OnClickListener {
                    startBubbleActivity()
                    PlatformUBTRecorder.onClickEvent(
                        "ChatList_GoMaoPao", "Type", "2"
                    )
                })
        } else {
            // Making a ViewStub visible inflates it. The lookup below expects the inflated root to
            // carry the id vsMettingBubbleInflater. If the lookup finds nothing, no click
            // listeners are set, but the time is still stamped.
            view.findViewById<ViewStub>(R.id.vsMettingBubble).visibility = View.VISIBLE
            val viewStub = view.findViewById<View>(R.id.vsMettingBubbleInflater)
            if (viewStub != null) {
                viewStub.findViewById<TextView?>(R.id.tvClick)?.setOnClickListener(View.OnClickListener {
                    startBubbleActivity()
                    PlatformUBTRecorder.onClickEvent(
                        "ChatList_GoMaoPao", "Type", "1"
                    )
                })
                viewStub.findViewById<TextView?>(R.id.tvContent)?.setOnClickListener(View.OnClickListener {
                    startBubbleActivity()
                    PlatformUBTRecorder.onClickEvent(
                        "ChatList_GoMaoPao", "Type", "1"
                    )
                })
                viewStub.findViewById<ImageView?>(R.id.imgHead)?.setOnClickListener(View.OnClickListener {
                    startBubbleActivity()
                    PlatformUBTRecorder.onClickEvent(
                        "ChatList_GoMaoPao", "Type", "1"
                    )
                })
            }
            // The time is written after the banner is shown, so later opens on the same day take
            // the small-link branch.
            ChatMKVUtil.putLong(DataCenter.getUserIdEcpt() + "chat_meeting_bubble_time", System.currentTimeMillis())
        }
    }

    /**
     * Sets the child-view taps, the row taps and the cancel button. It needs meetingDialogAdapter
     * to exist already, which initViews makes sure of by building the adapter first.
     */
    fun initListener(view: View) {
        meetingDialogAdapter?.let {
            // Only views registered here reach the child click listener below. Taps on the rest of
            // the row go to setOnItemClickListener.
            it.addChildClickViewIds(
                R.id.ivChat,
                R.id.avatar
            )
            it.setOnItemChildClickListener { adapter, view, position ->
                if (position >= 0 && position < adapter.data.size) {
                    val meetingBean = adapter.getItem(position) as MeetingBean
                    if (view.id == R.id.avatar) {
                        // For type 5 rows a tap on the avatar does nothing. A tap on the whole row
                        // is also ignored for this type.
                        if (meetingBean.type == 5) return@setOnItemChildClickListener
                        goUserHome(meetingBean, position)
                        ChatEventUtilsV2.trackClickChatList_DialogAvatar(
                            this@ChatMeetingDialog,
                            DataCenter.genUserIdEcpt(meetingBean.userId.toString())
                        )
                        return@setOnItemChildClickListener
                    }
                    // Each type maps to a tracking code passed to trackClickChatList_WipeDust:
                    // 1→1, 2→3, 3→4, 4→5, 5→6, 6→7, 7 and 8→type+1, and any other type→2. For
                    // example, a type 8 row reports 8+1 = 9.
                    when (meetingBean.type) {
                        1 -> {//擦灰尘
                            cleanUserBackground(meetingBean.userId, position, meetingBean.type)
                            ChatEventUtilsV2.trackClickChatList_WipeDust(
                                DataCenter.genUserIdEcpt(meetingBean.userId.toString()),
                                1,
                                this@ChatMeetingDialog
                            )
                        }
                        2 -> {//轻互动
                            if (Random().nextInt(1) == 0) {
                                MessageSender.sendWaterGunMsg(meetingBean.userId.toString())
                            } else {
                                MessageSender.sendCatPawMsg(meetingBean.userId.toString())
                            }
                            // For types 2 to 5, 7 and 8, updateCount is called straight away and
                            // the row is removed without waiting for the server.
                            updateCount(position, meetingBean.userId, meetingBean.type)
                            ToastUtils.show(R.string.c_ct_meeting_light_interaction_toast_str)
                            // After the message is sent, an EventRefreshChat is posted on the
                            // event bus to signal that the chat list should refresh.
                            MartianEvent.post(EventRefreshChat())
                            // This event uses an anonymous IPageParams with the page id
                            // "ChatDetail_Main" and no params, not the dialog's own id().
                            PlatformUBTRecorder.onEvent(
                                "clk", "ChatList_Tease", object : IPageParams {
                                    override fun id(): String {
                                        return "ChatDetail_Main"
                                    }

                                    override fun params(): Map<String, Any>? {
                                        return null
                                    }
                                }, "Type", "1", "Source", "1"
                            )
                            ChatEventUtilsV2.trackClickChatList_WipeDust(
                                DataCenter.genUserIdEcpt(meetingBean.userId.toString()),
                                3,
                                this@ChatMeetingDialog
                            )
                        }
                        3 -> {//拍一拍
                            MessageSender.sendPatIt(meetingBean.signature, meetingBean.userId.toString())
                            ToastUtils.show(R.string.c_ct_meeting_touch_toast_str)
                            updateCount(position, meetingBean.userId, meetingBean.type)
                            ChatEventUtilsV2.trackClickChatList_WipeDust(
                                DataCenter.genUserIdEcpt(meetingBean.userId.toString()),
                                4,
                                this@ChatMeetingDialog
                            )
                        }
                        4 -> {//群聊
                            // The sheet is dismissed before navigating to the chat room.
                            // updateCount still runs afterwards; its delayed branch checks
                            // isDetached before it touches the list.
                            this.dismiss()
                            RingRouter.instance()
                                .build("/chat/chatRoomDetail")
                                .withString("roomId", meetingBean.roomId)
                                .withInt(
                                    "joinType",
                                    5
                                )
                                .withString(
                                    "joinCode",
                                    "CHATLIST:MEET_AGAIN"
                                )
                                .navigate()
                            updateCount(position, meetingBean.userId, meetingBean.type)
                            ChatEventUtilsV2.trackClickChatList_WipeDust(
                                DataCenter.genUserIdEcpt(meetingBean.userId.toString()),
                                5,
                                this@ChatMeetingDialog
                            )
                        }
                        5 -> {//泡泡页
                            startBubbleActivity()
                            updateCount(position, meetingBean.userId, meetingBean.type)
                            ChatEventUtilsV2.trackClickChatList_WipeDust(
                                DataCenter.genUserIdEcpt(meetingBean.userId.toString()),
                                6,
                                this@ChatMeetingDialog
                            )
                        }
                        6 -> {//戳泡泡
                            // bubbleExplode is asynchronous, and the row is removed only in its
                            // callbacks. The first-time prompt is requested at once, whatever the
                            // result of the poke.
                            bubbleExplode(meetingBean, position)
                            showBubbleFirstPrompt()
                            ChatEventUtilsV2.trackClickChatList_WipeDust(
                                DataCenter.genUserIdEcpt(meetingBean.userId.toString()),
                                7,
                                this@ChatMeetingDialog
                            )
                        }
                        7, 8 -> {//戳一下
                            // Types 7 and 8 open the one-to-one conversation with this user,
                            // identified by DataCenter.genUserIdEcpt.
                            RingRouter.instance()
                                .build("/chat/conversationActivity")
                                .withString(
                                    "userIdEcpt",
                                    DataCenter.genUserIdEcpt(meetingBean.userId.toString())
                                )
                                .navigate()
                            updateCount(position, meetingBean.userId, meetingBean.type)
                            ChatEventUtilsV2.trackClickChatList_WipeDust(
                                DataCenter.genUserIdEcpt(meetingBean.userId.toString()),
                                meetingBean.type + 1,
                                this@ChatMeetingDialog
                            )
                        }
                        else -> {
                            // Any type not listed above, including 0, falls back to opening the
                            // user's profile.
                            goUserHome(meetingBean, position)
                            ChatEventUtilsV2.trackClickChatList_WipeDust(
                                DataCenter.genUserIdEcpt(meetingBean.userId.toString()),
                                2,
                                this@ChatMeetingDialog
                            )
                        }
                    }
                }
            }
            // A tap on the whole row opens the profile for every type except 5, the same rule as
            // the avatar tap.
            it.setOnItemClickListener { adapter, view, position ->
                if (position >= 0 && position < adapter.data.size) {
                    val meetingBean = adapter.getItem(position) as MeetingBean
                    if (meetingBean.type != 5) {
                        goUserHome(meetingBean, position)
                        ChatEventUtilsV2.trackClickChatList_Dialog(
                            this@ChatMeetingDialog,
                            DataCenter.genUserIdEcpt(meetingBean.userId.toString())
                        )
                    }
                }
            }
        }

        // Cancel tells the host that no rows are left and empties the local list. It then asks the
        // server to skip this round. The handler does not dismiss the sheet itself.
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener(View.OnClickListener {
            updateDataCountListener?.updateDataCount(0, 0)
            meetingBeans?.clear()
            missChatMeeting()
            ChatEventUtilsV2.trackClickChatList_MissYou(this@ChatMeetingDialog)
        })
    }


    private fun missChatMeeting() {
        // The response body is ignored; the call only informs the server.
        ImApiService.missAgainMeet(object : SimpleHttpCallback<Any?>() {
            override fun onNext(o: Any?) {}
        })
    }

    /**
     * Opens the profile page with the source CHAT_DETAIL, then removes the row through
     * updateCount.
     */
    private fun goUserHome(meetingBean: MeetingBean, position: Int) {
        RingRouter.instance()
            .route("/user/userHomeActivity")
            .withString(
                "KEY_USER_ID_ECPT",
                DataCenter.genUserIdEcpt(meetingBean.userId.toString())
            )
            .withString("KEY_SOURCE", "CHAT_DETAIL")
            .navigate()
        updateCount(position, meetingBean.userId, meetingBean.type)
    }

    /**
     * The layout must contain rvMeetingList, tvCancel, tvBubble and the vsMettingBubble stub that
     * the methods above look up.
     */
    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_chat_meeting
    }

    /**
     * Sets the window height to the real screen height minus 267dp. For example, on a 2400px
     * screen where 267dp is 801px, the sheet is 1599px tall.
     */
    override fun onStart() {
        super.onStart()
        //保持对话框实例
        retainInstance = true

        // 获取布局参数
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            val layoutParams = window?.attributes
            val heightTop = Dp2pxUtils.dip2px(267f)
            layoutParams?.height = ScreenUtils.getScreenRealHeight() - heightTop
            window?.attributes = layoutParams
        }
    }

    /**
     * The subscription is not tied to the fragment's lifecycle, so its callbacks can run after the
     * sheet has closed.
     */
    @SuppressLint("AutoDispose")
    private fun bubbleExplode(meetingBean: MeetingBean, position: Int) {
        // Pokes the bubble of the row's user through BubbleApi, passing the two boolean flags as
        // false. Results come back on the main thread.
        ApiConstants.USER.service(BubbleApi::class.java)
            .prickBubble(DataCenter.genUserIdEcpt(meetingBean.userId.toString()), false, false)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<PrickBean?>() {
                // On success, the bubble message is sent to the user, the row is removed and a
                // confirmation toast is shown.
                override fun success(prickBean: PrickBean?) {
                    sendBubbleMsg(meetingBean)
                    updateCount(position, meetingBean.userId, meetingBean.type)
                    MateToast.showToast("成功戳破TA的泡泡啦")
                }

                override fun error(code: Int, msg: String?) {
                    MateToast.showToast(msg)
                    // Only error code 10002 also removes the row. Every other error shows the
                    // server message and leaves the row in place.
                    if (code == 10002) {
                        updateCount(position, meetingBean.userId, meetingBean.type)
                    }
                }
            })
    }

    /**
     * ext carries the bubble as JSON. If ext is empty or parsing gives null, no message is sent
     * and no refresh is posted.
     */
    private fun sendBubbleMsg(meetingBean: MeetingBean) {
        if (!TextUtils.isEmpty(meetingBean.ext)) {
            val bubbleBean = GsonUtils.jsonToEntity(meetingBean.ext, BubbleBean::class.java)
            bubbleBean?.let {
                MessageSender.sendBubbleMsg(bubbleBean, meetingBean.userId.toString())
                MartianEvent.post(EventRefreshChat())
            }
        }
    }

    private fun showBubbleFirstPrompt() {
        // The stored value is 0 when the prompt was never shown, -1 after "去看看" was pressed (the
        // prompt is then never shown again), and otherwise the time it was last shown. For
        // example, a time 8 days ago gives a gap of 8, which is at least 7, so the prompt is shown
        // again.
        val timeLong = ChatMKVUtil.getLong(DataCenter.getUserIdEcpt() + CHAT_BUBBLE_MEETING_PROMPT, 0)
        if (timeLong != -1L && (timeLong <= 0 || DateUtils.getGapCount(
                Date(timeLong), Date()
            ) >= 7)
        ) {
            // The night mode preference picks which of the two guide images is loaded into the
            // 295×168dp header. The image gets rounded top corners.
            val isNight = SPUtils.getBoolean(R.string.sp_night_mode)
            val config = RingDialogConfig()
            val ringDialog = RingDialogFragment.newInstance(config)
            config.resizeImageUrl(
                Dp2pxUtils.dip2px(295f), Dp2pxUtils.dip2px(168f)
            ) { view ->
                Glide.with(view).load(
                    if (isNight) "http://img.example/app-source-prod/app-1/38/img_guide_meeting_bubble%20black.png" else "http://img.example/app-source-prod/app-1/38/img_guide_meeting_bubble_%20white.png"
                ).transform(GlideRoundTransform(12, true, true, false, false))
                    .into(view)
            }
            // Both buttons dismiss the prompt. "知道了" stamps the current time, which starts a new
            // seven-day wait. "去看看" opens BubbleActivity and stores -1.
            config.title("还有更多泡泡等你来戳")
                .verticalMargin(16, 0).text("可以在「聊天-通讯录-右下角」进入泡泡池塘，冒个泡表达状态，还能戳戳其他Ringer的泡泡。")
                .verticalMargin(12, 12)
                .button(true, "知道了", R.style.No_Button_1) { view: View ->
                    ringDialog.dismiss()
                    ChatMKVUtil.putLong(
                        DataCenter.getUserIdEcpt() + CHAT_BUBBLE_MEETING_PROMPT,
                        System.currentTimeMillis()
                    )
                }.button(true, "去看看", R.style.Yes_Button_1) { view: View ->
                    ringDialog.activity?.let { BubbleActivity.openActivity(it) }
                    ringDialog.dismiss()
                    ChatMKVUtil.putLong(DataCenter.getUserIdEcpt() + CHAT_BUBBLE_MEETING_PROMPT, -1)
                }.verticalMargin(12, 24)
            activity?.run {
                ringDialog.show(supportFragmentManager, "chatBubblePrompt")
            }
            // The time is stamped as soon as the prompt is shown. So closing it without pressing a
            // button still delays it for seven days. A later press on "去看看" overwrites this with
            // -1.
            ChatMKVUtil.putLong(DataCenter.getUserIdEcpt() + CHAT_BUBBLE_MEETING_PROMPT, System.currentTimeMillis())
        }
    }


    /**
     * 更新数量
     */
    private fun updateCount(position: Int, userId: Long, type: Int) {
        // When only one row is left, the list is cleared and reported as empty at once. Otherwise
        // the row is removed after a 500ms delay on the UI thread. In both cases the meeting is
        // recorded with recordAgainMeet.
        if (updateDataCountListener != null) {
            var surplusMeeting = 0
            meetingDialogAdapter?.let { adapter ->
                if (adapter.data.size == 1) {
                    updateDataCountListener?.updateDataCount(0, 0)
                    surplusMeeting = 0
                    meetingBeans?.clear()
                    updateChatMeetingStatus(userId, type)
                } else {
                    // Example: with 3 rows and a tap at position 1, after the delay the list holds
                    // 2 rows and the listener receives (2, 1).
                    AsyncHelper.runOnUiThreadDelay(500) {
                        // If the fragment is detached, only the removal is skipped. The count is
                        // still reported and the server call is still made.
                        if (isDetached.not()) { // 判断界面是否已销毁
                            if (meetingBeans != null) {
                                // The position is checked against the list's current size, because
                                // other removals during the delay may have made it shorter.
                                if (position < meetingBeans!!.size) {
                                    meetingBeans?.removeAt(position)
                                    adapter.notifyItemRemoved(position)
                                }
                            }
                        }
                        // The count is read from the adapter's data after the removal, so the host
                        // receives the number of rows left.
                        updateDataCountListener?.updateDataCount(adapter.data.size, position)
                        surplusMeeting = adapter.data.size
                        // surplusMeeting is only used for this check.
                        if (surplusMeeting <= 0) {
                            meetingBeans?.clear()
                        }
                        updateChatMeetingStatus(userId, type)
                    }
                }
            }


        }
    }

    override fun onResume() {
        super.onResume()
        // Starts page tracking under the id returned by id().
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * 更新相遇状态
     */

    private fun updateChatMeetingStatus(userId: Long, type: Int) {
        // Sends the user id and the row type to the server as a record of the meeting. The reply
        // is ignored.
        ImApiService.recordAgainMeet(userId, type, object : SimpleHttpCallback<Any?>() {
            override fun onNext(o: Any?) {
            }
        })
    }

    private fun startBubbleActivity() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            BubbleActivity.openActivity(it)
        }
    }

    /**
     * Same as goUserHome, but also passes KEY_AUTO_DUSTING=true to the profile page, then removes
     * the row.
     */
    private fun cleanUserBackground(userId: Long, position: Int, type: Int) {
        RingRouter.instance()
            .route("/user/userHomeActivity")
            .withString(
                "KEY_USER_ID_ECPT",
                DataCenter.genUserIdEcpt(userId.toString())
            )
            .withString("KEY_SOURCE", "CHAT_DETAIL")
            .withBoolean("KEY_AUTO_DUSTING", true)
            .navigate()
        updateCount(position, userId, type)
    }

    /**
     * Gets the number of rows left and the position just removed. It receives (0, 0) when the list
     * empties or the user cancels.
     */
    interface UpdateDataCountListener {
        fun updateDataCount(count: Int, position: Int)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This id names the page for RingAnalyticsV2.onPageStart and for the tracking calls that take
     * this dialog as their IPageParams.
     */
    override fun id(): String {
        return "ChatList_MeetAgain"
    }

    /**
     * A new empty map is returned on each call, so the page sends no extra tracking parameters.
     */
    override fun params(): Map<String, Any> {
        return HashMap<String, Any>()
    }


    companion object {

        /**
         * Key suffix for the bubble prompt state. It is prefixed with DataCenter.getUserIdEcpt()
         * so each account has its own value.
         */
        const val CHAT_BUBBLE_MEETING_PROMPT = "chat_bubble_meeting_prompt"

        @JvmStatic
        fun newInstance(): ChatMeetingDialog {
            val args = Bundle()
            val fragment = ChatMeetingDialog()
            fragment.arguments = args
            return fragment
        }
    }


}
