/*
 * Shows a floating card at the top of the screen that recommends a group chat, with join, close
 * and "how to turn off" actions, filled from a GroupClassifyDetailBean. Callers chain
 * buildGroupData and trackExpo to pass in the group and the analytics map. Then onCreate finds the
 * views, and onShow binds the group, attaches click handlers, slides the card in and vibrates.
 * interceptLevitateShow uses a page block list and any running audio session to decide whether the
 * card may appear. Each exit path sends an operation code, stops vibration, dismisses the shared
 * LevitateWindow and removes this provider from it.
 */
package cn.syvefen.cpnt_voiceparty.levitate

import android.content.Context
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.callback.SimpleJoinGroupCallback
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.chatroom.view.GroupTagLayout
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.replaceIfNull
import com.bumptech.glide.Glide
import cn.quarolor.android.service.audio_service.AudioServiceManager

/**
 * @Description 群聊推荐悬浮窗
 */
class GroupChatPushLevitate : AbstractLevitateProvider() {
    /**
     * View references stay null until onCreate runs, and every binder uses safe calls, so binding
     * before onCreate does nothing.
     */
    private var groupAvatar: ImageView? = null
    private var groupName: TextView? = null
    private var tagContainer: GroupTagLayout? = null
    private var groupDesc: TextView? = null
    private var joinButton: TextView? = null
    private var ivClose: ImageView? = null
    private var ivMark: ImageView? = null
    private var rootView: View? = null
    /**
     * Set by buildGroupData. When it is null, onShow still animates and vibrates but binds no
     * content or listeners.
     */
    private var groupBean: GroupClassifyDetailBean? = null
    /**
     * trackExpo fills this map and the click event reuses it as its payload, so the click carries
     * the same parameters as the exposure. It stays empty if trackExpo was never called.
     */
    private var mTrackMap: Map<String, Any?> = LinkedHashMap()

    /**
     * Resolved once on first use. It is null when context is null, which makes vibrate and
     * cancelVibrate do nothing.
     */
    private val vibrator by lazy {
        context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    /** 黑名单页面*/
    private val blackPageList: MutableList<String> = mutableListOf()

    /**
     * These codes go out with OPERATION_NAME through ChatRoomApi.sendLevitateOperator: close from
     * the close icon, OK only after a successful join with a positive group id, and cancel from
     * the "go to settings" choice of the help dialog.
     */
    companion object {
        /** 操作名称,与server对应的*/
        private const val OPERATION_NAME = "GLOBAL_GROUP_MESSAGE"

        /** 操作关闭*/
        private const val OPERATION_CLOSE = "1"

        /** 操作确定*/
        private const val OPERATION_OK = "2"

        /** 取消不在推荐*/
        private const val OPERATION_CANCEL = "3"
    }


    /**
     * 绑定群组 头像
     */
    private fun bindGroupAvatar(bean: GroupClassifyDetailBean) {
        groupAvatar?.run {
            Glide.with(context)
                .load(bean.avatarUrl)
                .placeholder(R.drawable.c_ct_default_msg_avatar)
                .error(R.drawable.c_ct_default_msg_avatar)
                .into(this)
        }
    }

    /**
     * 绑定群组 群描述
     */
    private fun bindGroupDesc(bean: GroupClassifyDetailBean) {
        // A null or empty introduction leaves whatever text the view already holds.
        if (groupDesc != null && bean.introduction?.isNotEmpty() == true) {
            groupDesc?.text = bean.introduction
        }
    }

    /**
     * 绑定群组 监听
     */
    private fun bindGroupListener(bean: GroupClassifyDetailBean) {
        // Each handler drops taps that come less than 500 ms after the previous tap, and
        // lastClickTime is updated even for dropped taps. With an older lastClickTime, taps at t,
        // t+300 and t+700 ms run only the first, since 700 − 300 = 400 < 500.
        ivClose?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.lastClickTime >= 500) {
                ChatRoomApi.sendLevitateOperator(OPERATION_NAME, OPERATION_CLOSE)
                cancelVibrate()
                startDismissAnim()
            }
            it.lastClickTime = currentTime
        }

        joinButton?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.lastClickTime >= 500) {
                // This starts the join checker flow. The card stays on screen until a join
                // callback starts the dismiss animation.
                onJoinGroup(bean)
                trackClickHomePage_ChatGroupPopUpClk(mTrackMap)
            }
            it.lastClickTime = currentTime
        }

        ivMark?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.lastClickTime >= 500) {
                // The confirm button only closes the dialog. The cancel button ("go to settings")
                // reports OPERATION_CANCEL, removes this provider and opens the H5 privacy
                // settings page.
                val config = RingThemeDialog.AttributeConfig().apply {
                    this.title = "如何关闭群组推荐"
                    this.content = "不喜欢群组推荐？点击自己-设置-隐私可以关闭群组推荐"
                    this.confirmText = "知道了"
                    this.cancelText = "去设置"
                    this.cancelListener = {
                        ChatRoomApi.sendLevitateOperator(OPERATION_NAME, OPERATION_CANCEL)
                        cancelVibrate()
                        LevitateWindow.instance().dismiss()
                        LevitateWindow.instance().removeProvider(GroupChatPushLevitate::class.java)
                        LightExecutor.ui(200) {
                            RingRouter.instance().build("/H5/H5Activity")
                                .withString(
                                    "url",
                                    H5Helper.buildUrl("${Const.BASE_H5_URL}setting/#/privacy", hashMapOf())
                                )
                                .withBoolean("isShare", false)
                                .navigate()
                        }
                    }
                    this.dismissWhenCancel = true
                    this.dismissWhenConfirm = true
                }
                val dialog = RingThemeDialog.build(config)
                (AppListenerHelper.getTopResumedActivity() as? FragmentActivity)?.apply {
                    dialog.showDialog(supportFragmentManager)
                }
            }
            it.lastClickTime = currentTime
        }
    }

    /**
     * 绑定群组 群名称
     */
    private fun bindGroupName(bean: GroupClassifyDetailBean) {
        groupName?.run {
            text = bean.groupName
        }
    }

    /**
     * 绑定群组 标签
     */
    private fun bindGroupTag(bean: GroupClassifyDetailBean) {
        // Sets the tag background and text color for this card before updateTag fills the tags
        // from the bean.
        tagContainer?.apply {
            changeTagBackground(R.drawable.c_ct_bg_group_chat_push_tag)
            changeTagTextColor(R.color.white)
            updateTag(bean)
            addBottomMargin(0)
        }
    }

    /**
     * The list allows duplicates, and removeBlackPage deletes one occurrence, so a page added
     * twice needs two removals.
     */
    override fun addBlackPage(pageId: String) {
        blackPageList.add(pageId)
    }

    /**
     * Must be called before the window shows, because onShow reads groupBean. Returns this so
     * calls can be chained.
     */
    fun buildGroupData(groupBean: GroupClassifyDetailBean?): GroupChatPushLevitate {
        this.groupBean = groupBean
        return this
    }

    override fun alignHorizontal() = false

    override fun getLevitateLayoutId() = R.layout.c_vp_layout_group_chat_levitate

    override fun interceptLevitateShow(): Boolean {
        val isInBlack: Boolean = isInBlack()
        // By operator precedence this reads as (chat-room push showing and current page blocked)
        // or (page not blocked). In both cases the result comes from the audio holder and is true
        // only while an audio session is running. A blocked page with no chat-room push showing
        // returns true directly. So does having no current activity, because isInBlack then
        // reports true. The inline note treats true as keeping the card off screen.
        if (LevitateWindow.instance().current(ChatRoomPushLevitate::class.java) != null
            && LevitateWindow.instance().isShow() && isInBlack || !isInBlack
        ) {
            //开黑房 或者 音视频通话 不展示
            return AudioServiceManager.findRunningAudioHolder()?.isRunning() == true
        }
        return true
    }

    override fun isAllowDrag() = false

    override fun needEventPenetrate(): Boolean {
        return true
    }

    /**
     * Keeps the root view so the slide animations in onShow and startDismissAnim can run on it.
     */
    override fun onCreate(rootView: View) {
        this.rootView = rootView
        groupAvatar = rootView.findViewById(R.id.group_avatar)
        groupName = rootView.findViewById(R.id.tv_group_name)
        tagContainer = rootView.findViewById(R.id.tag_container)
        groupDesc = rootView.findViewById(R.id.tv_group_desc)
        joinButton = rootView.findViewById(R.id.tv_join)
        ivClose = rootView.findViewById(R.id.iv_close)
        ivMark = rootView.findViewById(R.id.iv_mark)
        ivMark.letVisible()
    }

    /**
     * Stops any vibration still running when the window reports that it was dismissed.
     */
    override fun onDismiss() {
        cancelVibrate()
    }

    override fun onHide() {

    }

    override fun onShow() {

        // Without a current activity, nothing is bound, animated or vibrated.
        if (currentActivity() == null)
            return
        groupBean?.run {
            bindGroupAvatar(this)
            bindGroupName(this)
            bindGroupTag(this)
            bindGroupDesc(this)
            // Listeners are bound again on every show, so they capture the current bean.
            bindGroupListener(this)
        }
        val slideIn: Animation = AnimationUtils.loadAnimation(context, R.anim.c_vp_room_slide_in_from_top)
        rootView?.startAnimation(slideIn)
        vibrate()
    }

    /**
     * Cancels only when the vibrate setting is on, the same check that vibrate uses. Any exception
     * from the settings or the vibrator is swallowed.
     */
    internal fun cancelVibrate() {
        try {
            if (NoticeSettings.get(NoticeSettings.Key.VIBRATE) == true) {
                vibrator?.cancel()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 判断窗口是否需要在当前页面显示
     *
     * @return 是否在黑名单中
     */
    private fun isInBlack(): Boolean {
        // No current activity counts as blocked. Pages that implement IPageParams are matched by
        // id(), and others by their simple class name. For example, a ConversationActivity without
        // IPageParams matches the "ConversationActivity" entry.
        val activity = currentActivity() ?: return true
        var pageId: String? = null
        if (activity is IPageParams) {
            pageId = (activity as IPageParams).id()
        } else {
            pageId = activity::class.java.simpleName
        }
        return blackPageList.contains(pageId.replaceIfNull())
    }

    internal fun onJoinGroup(detailBean: GroupClassifyDetailBean) {
        // Runs only if the top activity is a FragmentActivity, and the join is tagged with
        // ApplySource.SYSTEM_RECOMMEND.
        AppListenerHelper.getTopActivity()?.let {
            if (it is FragmentActivity) {
                JoinGroupChecker.joinCheck(
                    it.supportFragmentManager,
                    JoinGroupChecker.convertCheckModel(
                        detailBean,
                        ApplySource.SYSTEM_RECOMMEND
                    ), object : SimpleJoinGroupCallback() {
                        // Shows the returned message, then dismisses the card without navigating.
                        // The callback may run off the main thread, so in that case the view
                        // animation is posted to the UI handler.
                        override fun joinFail(messageType: Int, msg: String?) {
                            cn.syvefen.lib.basic.utils.ToastUtils.show(msg ?: "")
                            if (Looper.getMainLooper() !== Looper.myLooper()) {
                                LightExecutor.getUIHandler().post {
                                    startDismissAnim()
                                }
                            } else {
                                startDismissAnim()
                            }
                        }

                        override fun joinSuccess(data: Any?) {
                            super.joinSuccess(data)
                            // Any other payload type leaves the card on screen. A null groupId is
                            // passed as 0, and startDismissAnim treats 0 as "do not open the
                            // conversation".
                            if (data is JoinGroupV2Bean) {
                                if (Looper.getMainLooper() !== Looper.myLooper()) {
                                    LightExecutor.getUIHandler().post {
                                        startDismissAnim(
                                            data.success,
                                            detailBean.groupId ?: 0,
                                            data.desc
                                        )
                                    }
                                } else {
                                    startDismissAnim(
                                        data.success,
                                        detailBean.groupId ?: 0,
                                        data.desc
                                    )
                                }
                            }
                        }
                    }, null)
            }
        }

    }

    /**
     * 退出动画
     */
    internal fun startDismissAnim(
        joinSuccess: Boolean = false,
        groupId: Long = 0,
        desc: String = ""
    ) {
        //播放动画，同时隐藏悬浮窗
        val slideIn: Animation = AnimationUtils.loadAnimation(context, R.anim.c_vp_room_slide_out_from_top)
        // The close icon and failed joins use the default arguments. When the slide-out ends, the
        // window is dismissed, the provider is removed and desc is toasted. Only joinSuccess with
        // groupId > 0 reports OPERATION_OK and opens the group conversation. For example, a
        // success with groupId 0 closes the card but navigates nowhere.
        rootView?.startAnimation(slideIn)
        slideIn.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                super.onAnimationEnd(animation)
                cancelVibrate()
                //动画结束后，隐藏悬浮窗，不再展示
                LevitateWindow.instance().dismiss()
                LevitateWindow.instance().removeProvider(GroupChatPushLevitate::class.java)
                ToastUtils.show(desc)
                if (joinSuccess && groupId > 0) {
                    ChatRoomApi.sendLevitateOperator(OPERATION_NAME, OPERATION_OK)
                    RingRouter.instance().build("/chat/conversationGroup")
                        .withLong("groupID", groupId)
                        .navigate()
                }
            }
        })
    }

    /**
     * 埋点 点击
     */
    internal fun trackClickHomePage_ChatGroupPopUpClk(map: Map<String, Any?>) {
        // Sends the click event for the HomePage_Main page, passing a new empty LinkedHashMap and
        // the given map as the last two arguments.
        RingAnalyticsV2.getInstance()
            .onEvent(
                "clk",
                "HomePage_ChatGroupPopUpClk",
                "HomePage_Main",
                LinkedHashMap(),
                map
            )
    }


    /**
     * 埋点 曝光
     */
    private fun trackExpoHomePage_ChatGroupPopUpExp(map: HashMap<String, Any?>) {
        RingAnalyticsV2.getInstance()
            .onEvent(
                "exp",
                "HomePage_ChatGroupPopUpExp",
                "HomePage_Main",
                LinkedHashMap(),
                map
            )
    }

    private fun vibrate() {
        try {
            if (NoticeSettings.get(NoticeSettings.Key.VIBRATE) == true) {
                // Vibrates once for 1000 ms with null audio attributes, and only when the notice
                // vibrate setting is true. Failures are swallowed.
                vibrator?.vibrate(1000L, null)
            }
        } catch (e: Exception) {

        }
    }

    override fun removeBlackPage(pageId: String) {
        blackPageList.remove(pageId)
    }

    /**
     * Stores the map for the later click event and fires the exposure event at once. Returns this
     * so it can be chained after buildGroupData.
     */
    fun trackExpo(map: HashMap<String, Any?>): GroupChatPushLevitate {
        mTrackMap = map
        trackExpoHomePage_ChatGroupPopUpExp(map)
        return this
    }

    /**
     * Default blocked pages, which isInBlack matches against IPageParams ids or activity simple
     * names.
     */
    init {
        blackPageList.add("Plant_RingMatchMain")
        blackPageList.add("Plant_VoiceMatchMain")
        blackPageList.add("Plant_VoiceMatchChat")
        blackPageList.add("VoiceChat_End")
        blackPageList.add("Chat_VideoMatchChat")
        blackPageList.add("GroupChat_RoomDetail")
        blackPageList.add("ChatRoomListActivity")
        blackPageList.add("ConversationActivity")
        blackPageList.add("ChatGroupDetail_Main")
    }
}
