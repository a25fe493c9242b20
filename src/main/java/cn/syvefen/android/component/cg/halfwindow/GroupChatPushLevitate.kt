/*
 * Shows a recommended group as a card that slides down from the top of the screen, then removes
 * itself when the user closes it, joins the group or goes to the privacy settings. Callers chain
 * buildGroupData, setExtMap, setMessageType, setITraceLog and trackExpo to fill its state. The
 * bindings write through view fields that onCreate looks up, so binding before onCreate quietly
 * does nothing. interceptLevitateShow blocks display on listed pages or while an audio holder is
 * running. onShow slides the card in and vibrates. The close and join paths end in
 * startDismissAnim, which dismisses the window and unregisters this provider once the slide-out
 * finishes.
 */
package cn.syvefen.android.component.cg.halfwindow

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Looper
import android.os.Vibrator
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.callback.SimpleJoinGroupCallback
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.api.GroupChatApi
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.replaceIfNull

class GroupChatPushLevitate : AbstractLevitateProvider() {
    /**
     * The card's root view, used as the target of both the slide-in and the slide-out animation.
     */
    private var rootView: View? = null
    private var groupBean: GroupClassifyDetailBean? = null
    private var groupName: TextView? = null
    private var groupDesc: TextView? = null
    private var joinButton: TextView? = null
    private var ivClose: View? = null
    /**
     * Copied into the payload that trackClickSure sends; its "pageId" entry is also reported as
     * page_id.
     */
    private var extMap: Map<String, Any>? = null
    private var groupUserCount: TextView? = null
    private var fixedAvatar: RingAvatarView? = null
    private var avatarLoopView: HorizontalLooperRecyclerView? = null
    /**
     * Receives the exposure, close-click and join-click trace calls; while it is null, those calls
     * are skipped.
     */
    private var iTraceLog: BaseGlobalWindowTask.ITraceLog? = null
    /**
     * Sent as the operation name to sendLevitateOperator, and OPERATION_NAME is used instead when
     * it is null.
     */
    private var messageType: String? = null
    /**
     * Starts empty and is replaced only by a non-empty map in trackExpo, so the popup click event
     * is sent only for cards whose exposure was tracked.
     */
    private var mTrackMap: Map<String, Any?> = mutableMapOf()
    private var ivMark: View? = null

    private val mAvatarLoopAdapter: AvatarLoopAdapter by lazy {
        AvatarLoopAdapter()
    }
    
    //振动
    private val vibrator: Vibrator? by lazy {
        // Resolved once, on first use; if context is null at that moment, the null result stays
        // cached.
        context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    /**
     * Page ids on which the card must not appear. Each is matched against an IPageParams id or the
     * activity's simple class name. It allows duplicates, and removeBlackPage drops only one
     * occurrence.
     */
    private val blackPageList: MutableList<String> = ArrayList()

    init {
        blackPageList.add("Plant_RingMatchMain")
        blackPageList.add("Plant_VoiceMatchMain")
        blackPageList.add("Plant_VoiceMatchChat")
        blackPageList.add("VoiceChat_End")
        blackPageList.add("Chat_VideoMatchChat")
        blackPageList.add("GroupChat_RoomDetail")
        blackPageList.add("ChatRoomListActivity")
        //会话列表页面不展示悬浮窗
        blackPageList.add("ConversationActivity")
        blackPageList.add("ChatGroupDetail_Main")
    }

    override fun isAllowDrag(): Boolean {
        return false
    }

    override fun alignHorizontal(): Boolean {
        return false
    }

    override fun getLevitateLayoutId(): Int {
        return R.layout.c_ct_global_half_window
    }

    /**
     * Returning true blocks the show. The page list is checked first, and the audio check runs
     * only when the page is not listed.
     */
    override fun interceptLevitateShow(): Boolean {
        var isInBlack = isInBlack()
        if (!isInBlack) {
            // 有正在运行的音频服务时不展示
            val findRunningAudioHolder = AudioServiceManager.findRunningAudioHolder()
            if (findRunningAudioHolder != null && findRunningAudioHolder.isRunning()) {
                isInBlack = true
            }
        }
        return isInBlack
    }

    /**
     * Looks up the views once. The avatar strip gets its adapter, automatic looping and a left
     * offset of -4 dp per item, so that neighbouring avatars overlap.
     */
    override fun onCreate(rootView: View) {
        this.rootView = rootView
        groupName = rootView.findViewById(R.id.group_name)
        groupDesc = rootView.findViewById(R.id.group_tips)
        joinButton = rootView.findViewById(R.id.join_btn)
        ivClose = rootView.findViewById(R.id.close_btn)
        avatarLoopView = rootView.findViewById(R.id.avatarLoopView)
        avatarLoopView?.apply {
            adapter = mAvatarLoopAdapter
            autoLoop(true)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Uses the system display metrics. At a density of 3.0, -4 dp becomes -12 px,
                    // and toInt truncates toward zero.
                    outRect.left = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        -4f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                }
            })
        }
        groupUserCount = rootView.findViewById(R.id.group_usr_count)
        fixedAvatar = rootView.findViewById(R.id.fixed_avatar)
        ivMark = rootView.findViewById(R.id.iv_mark)
    }
    override fun onShow() {
        // With no current activity, the animation, the vibration and the exposure trace are all
        // skipped.
        currentActivity() ?: return
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.c_ct_room_slide_in_from_top
        )
        rootView?.startAnimation(animation)
        vibrate()
        iTraceLog?.traceExpose()
    }

    override fun onHide() {
    }

    override fun needEventPenetrate(): Boolean {
        return true
    }

    /**
     * Stops a vibration started by onShow if the window goes away before the 1000 ms run ends.
     */
    override fun onDismiss() {
        cancelVibrate()
    }

    /**
     * 绑定群名称
     */
    private fun bindGroupName(groupBean: GroupClassifyDetailBean) {
        groupName?.text = groupBean.groupName
    }

    /**
     * 绑定群头像
     */
    private fun bindGroupAvatar(groupBean: GroupClassifyDetailBean) {
        // The first avatar goes to the fixed view and the rest go to the looping strip. With 4
        // avatars, index 0 is fixed and 3 are looped; with one avatar, the strip gets no data and
        // its animation is not started. A null or empty list leaves both views untouched.
        val avatarList = groupBean.avatarObjs
        if (avatarList.isNullOrEmpty()){
            return
        }
        val fixedAvatarObj = avatarList[0]
        HeadHelper.setNewAvatar(fixedAvatar, fixedAvatarObj.avatarName, fixedAvatarObj.avatarColor)
        if (avatarList.size > 1) {
            // subList returns a view of the bean's list, and toMutableList copies it, so the
            // adapter holds its own list.
            mAvatarLoopAdapter.setData(avatarList.subList(1, avatarList.size).toMutableList())
            avatarLoopView?.startAnimation()
        }
    }

    /**
     * 绑定群介绍
     */
    private fun bindGroupDesc(groupBean: GroupClassifyDetailBean) {
        // An empty or null introduction leaves the text view with whatever it already shows.
        if (groupDesc != null && !groupBean.introduction.isNullOrEmpty()) {
            groupDesc?.text = groupBean.introduction
        }

    }


    /**
     * 绑定群监听
     */
    private fun bindGroupListener(groupBean: GroupClassifyDetailBean) {
        // Each button ignores a tap that comes within 500 ms of its previous tap, and the stamp is
        // updated even on ignored taps. After a tap at 1000 ms, a tap at 1300 ms is ignored and
        // moves the stamp to 1300, so a tap at 1700 ms is ignored too.
        ivClose?.setOnClickListener { v ->
            val time = System.currentTimeMillis()
            if (time - v.lastClickTime >= 500) {
                GroupChatApi.sendLevitateOperator(
                    OPERATION_CLOSE,
                    messageType ?: OPERATION_NAME
                )
                cancelVibrate()
                startDismissAnim()
                iTraceLog?.traceCloseClick()
            }
            v.lastClickTime = time
        }

        joinButton?.setOnClickListener { v ->
            val time = System.currentTimeMillis()
            if (time - v.lastClickTime >= 500) {
                // Joining is asynchronous; the window is closed from the join callback, not here.
                onJoinGroup(groupBean)
                // mTrackMap is a non-null type, so this check only tests whether it is empty.
                if (!mTrackMap.isNullOrEmpty()) {
                    trackClickHomePage_ChatGroupPopUpClk(mTrackMap)
                }
                trackClickSure()
                iTraceLog?.traceSuccessClick()
            }
            v.lastClickTime = time
        }

        // Opens a dialog that explains how to turn recommendations off. The confirm button only
        // closes the dialog, while the cancel button is the go-to-settings action.
        ivMark?.setOnClickListener {
            val time = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            if (time - lastClickTime >= 500) {
                val attributeConfig = RingThemeDialog.AttributeConfig()
                attributeConfig.title = "如何关闭群组推荐"
                attributeConfig.content = "不喜欢群组推荐？点击自己-设置-隐私可以关闭群组推荐"
                attributeConfig.confirmText = "知道了"
                attributeConfig.cancelText = "去设置"
                // This path closes the window at once, without the slide-out animation, and
                // unregisters the provider before it navigates.
                attributeConfig.cancelListener = {
                    GroupChatApi.sendLevitateOperator(
                        OPERATION_CANCEL,
                        messageType ?: OPERATION_NAME
                    )
                    cancelVibrate()
                    LevitateWindow.instance().dismiss()
                    LevitateWindow.instance()
                        .removeProvider(GroupChatPushLevitate::class.java)
                    LightExecutor.ui(200) {
                        // Runs 200 ms later on the UI executor, after dismissal has been
                        // requested, and opens the privacy settings page in the H5 activity.
                        val url =
                            H5Helper.buildUrl(Const.BASE_H5_URL + "setting/#/privacy", HashMap())
                        RingRouter.instance().build("/H5/H5Activity")
                            .withString("url", url)
                            .withBoolean("isShare", false)
                            .navigate()
                    }
                }
                attributeConfig.dismissWhenCancel = true
                attributeConfig.dismissWhenConfirm = true
                val show = RingThemeDialog.build(attributeConfig)
                // The dialog is shown only when the top resumed activity is a FragmentActivity;
                // otherwise the tap does nothing, though the click stamp is still updated.
                val activity = AppListenerHelper.getTopResumedActivity()
                if (activity is FragmentActivity) {
                    val fragmentManager = activity.supportFragmentManager
                    if (fragmentManager != null) {
                        show.showDialog(fragmentManager)
                    }
                }
            }
            it.lastClickTime = time
        }
    }

    /**
     * 群常驻人数
     */
    private fun bindGroupUserCount(groupBean: GroupClassifyDetailBean) {
        groupUserCount?.text = "${groupBean.groupUsrCnt.toString()}正在热聊"
    }

    override fun addBlackPage(pageId: String) {
        blackPageList.add(pageId)
    }

    override fun removeBlackPage(pageId: String) {
        blackPageList.remove(pageId)
    }

    /**
     * Returns this for chaining. A null bean is stored, but nothing is bound, so earlier text and
     * listeners stay as they were. The listeners capture the bean passed here.
     */
    fun buildGroupData(groupBean: GroupClassifyDetailBean?): GroupChatPushLevitate {
        this.groupBean = groupBean
        groupBean?.let {
            bindGroupAvatar(it)
            bindGroupName(it)
            bindGroupDesc(it)
            bindGroupListener(it)
            bindGroupUserCount(it)
        }
        return this
    }

    fun setExtMap(extMap: Map<String, Any>?): GroupChatPushLevitate {
        this.extMap = extMap
        return this
    }

    fun setMessageType(messageType: String?): GroupChatPushLevitate {
        this.messageType = messageType
        return this
    }

    fun setITraceLog(iTraceLog: BaseGlobalWindowTask.ITraceLog): GroupChatPushLevitate {
        this.iTraceLog = iTraceLog
        return this
    }

    private fun isInBlack(): Boolean {
        // With no current activity, the card counts as blocked.
        val topActivity = currentActivity() ?: return true
        var name: String?
        name = if (topActivity is IPageParams) {
            topActivity.id()
        } else {
            topActivity.javaClass.simpleName
        }
        return blackPageList.contains(name.replaceIfNull())
    }

    /**
     * Uses the top activity, not the top resumed one. If that activity is not a FragmentActivity,
     * nothing happens and the card stays open. The request is tagged as a system recommendation.
     */
    internal fun onJoinGroup(groupClassifyDetailBean: GroupClassifyDetailBean) {
        val activity = AppListenerHelper.getTopActivity()
        if (activity is FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager != null) {
                JoinGroupChecker.joinCheck(
                    fragmentManager,
                    JoinGroupChecker.convertCheckModel(
                        groupClassifyDetailBean,
                        ApplySource.SYSTEM_RECOMMEND
                    ),
                    object : SimpleJoinGroupCallback() {
                        override fun joinSuccess(data: Any?) {
                            super.joinSuccess(data)
                            // Any other result type is ignored, and the card stays open.
                            if (data !is JoinGroupV2Bean) return
                            // The callback may arrive off the main thread, and the animation has
                            // to start on the main looper, so it is posted there. A null groupId
                            // becomes 0, which later prevents the navigation.
                            if (Looper.getMainLooper() != Looper.myLooper()) {
                                LightExecutor.UIHandler.post {
                                    startDismissAnim(
                                        data.success,
                                        groupClassifyDetailBean.groupId ?: 0,
                                        data.desc
                                    )
                                }
                            } else {
                                startDismissAnim(
                                    data.success,
                                    groupClassifyDetailBean.groupId ?: 0,
                                    data.desc
                                )
                            }
                        }

                        override fun joinFail(code: Int, msg: String?) {
                            // A null message is shown as an empty toast. The card then closes with
                            // the default arguments, so there is no navigation.
                            ToastUtils.show(msg ?: "")
                            if (Looper.getMainLooper() != Looper.myLooper()) {
                                LightExecutor.UIHandler.post {
                                    startDismissAnim()
                                }
                            } else {
                                startDismissAnim()
                            }
                        }
                    },
                    null
                )
            }
        }
    }

    fun trackClickHomePage_ChatGroupPopUpClk(mTrackMap: Map<String, Any?>) {
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "HomePage_ChatGroupPopUpClk",
            "HomePage_Main",
            mutableMapOf(),
            mTrackMap
        )
    }

    fun trackClickSure() {
        // Insertion order is kept. Entries from extMap go in first, and uid, time and page_id then
        // overwrite any keys of the same name.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        if (extMap != null) {
            map.putAll(extMap!!)
        }

        map["uid"] = DataCenter.getUserId()
        map["time"] = System.currentTimeMillis()
        map["page_id"] = extMap?.get("pageId")
        val startTime = SKV.single()
            .getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
        val coldStartUp = (System.currentTimeMillis() - startTime) / 1000
        map["coldstartup_duration"] = coldStartUp

        // A value of 0 means no hot start was recorded, so startTime is used; with a cold start 10
        // s ago and no hot record, hotstartup_duration is also 10.
        val hotFinishTime = SKV.single().getLong("hotStartupFinishTime", 0L)
        val hotStartUp = (System.currentTimeMillis() - if (hotFinishTime == 0L) startTime else hotFinishTime) / 1000
        map["hotstartup_duration"] = hotStartUp

        // The same map is sent under two event names.
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "ChatPopup_Clk", map)
        RingAnalyticsV2.getInstance().onEvent("clk", "OverallPopup_Clk", map)
        SLogApi.i("GlobalWindow_Holder", "群组点击接受埋点：$map")
    }

    /**
     * An empty map is ignored: mTrackMap keeps its previous value and no exposure event is sent.
     */
    fun trackExpo(trackMap: HashMap<String, Any?>): GroupChatPushLevitate {
        if (trackMap.isNotEmpty()) {
            mTrackMap = trackMap
            trackExpoHomePage_ChatGroupPopUpExp(trackMap)
        }
        return this
    }

    private fun trackExpoHomePage_ChatGroupPopUpExp(trackMap: HashMap<String, Any?>) {
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "HomePage_ChatGroupPopUpExp",
            "HomePage_Main",
            mutableMapOf(),
            trackMap
        )
    }


    /**
     * Cancels only while the vibrate setting is on, and any exception from the setting lookup or
     * the service is swallowed.
     */
    internal fun cancelVibrate() {
        try {
            if (NoticeSettings.get(NoticeSettings.Key.VIBRATE)) {
                vibrator?.cancel()
            }
        } catch (ignored: Exception) {
        }
    }

    private fun vibrate() {
        try {
            if (NoticeSettings.get(NoticeSettings.Key.VIBRATE)) {
                // Vibrates for 1000 ms when the notice vibrate setting is on; onDismiss and the
                // dismiss paths cancel it.
                vibrator?.vibrate(1000L, null)
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * With the default arguments this is a plain dismissal: no navigation, and the toast gets an
     * empty text.
     */
    internal fun startDismissAnim(
        joinSuccess: Boolean = false,
        groupId: Long = 0,
        desc: String? = ""
    ) {
        val animation =
            AnimationUtils.loadAnimation(context, R.anim.c_ct_room_slide_out_from_top)
        rootView?.startAnimation(animation)
        animation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                super.onAnimationEnd(animation)
                // After the slide-out ends, the vibration is stopped, the window is dismissed and
                // this provider is unregistered, so it is not reused.
                cancelVibrate()
                LevitateWindow.instance().dismiss()
                LevitateWindow.instance()
                    .removeProvider(GroupChatPushLevitate::class.java)
                // The join result text is shown whether the join succeeded or not.
                ToastUtils.show(desc)
                // The success operation is reported, and the group conversation is opened, only
                // when the join succeeded and the id is positive.
                if (joinSuccess && groupId > 0) {
                    GroupChatApi.sendLevitateOperator(
                        OPERATION_OK,
                        messageType ?: OPERATION_NAME
                    )
                    RingRouter.instance().build("/chat/conversationGroup")
                        .withLong("groupID", groupId).navigate()
                }
            }
        })
    }

    /**
     * Operation codes for sendLevitateOperator are "1" for close, "2" for a successful join and
     * "3" for going to settings. OPERATION_NAME is used when messageType is null.
     */
    companion object {
        private const val OPERATION_NAME = "GLOBAL_GROUP_MESSAGE"
        private const val OPERATION_CLOSE = "1"
        private const val OPERATION_OK = "2"
        private const val OPERATION_CANCEL = "3"
    }
}
