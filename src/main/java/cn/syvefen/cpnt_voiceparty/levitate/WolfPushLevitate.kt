/*
 * Shows a floating card, inside the shared levitate window, that invites the user into a room
 * game, and records analytics for showing, accepting and rejecting it. A caller chains
 * setLevitateVO, setExtMap and the other setters, and may call onTrackExpo before the window shows
 * it. interceptLevitateShow then decides from a page blacklist and any running audio whether the
 * card may appear. The window calls onCreate before onShow because onShow and the gesture code use
 * the lateinit rootView. onShow builds one of two card views from popupStyle, and those views
 * report back through onAccept and onReject, which track the action, may open the game and animate
 * the window away.
 */
package cn.syvefen.cpnt_voiceparty.levitate

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.ILevitateWindowCallback
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.service.chatroom.ChatRoomService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.callback.RoomSoReadyCallBack
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.utils.RxUtils
import cn.syvefen.android.user.api.bean.GameParamsBean
import cn.melvono.lib.ring_interface.h5.IWebService
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomPushBean
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.replaceIfNull
import com.bumptech.glide.Glide

/**
 * 全局派对推送
 */
class WolfPushLevitate : AbstractLevitateProvider(), PushViewEventCallback {
    /**
     * Push payload set through setLevitateVO; onShow, the tap-to-accept path and exposure tracking
     * all read it, and when it is null onShow only logs an error.
     */
    private var chatRoomBean: ChatRoomPushBean? = null
    private var imFrom: String? = null
    private var messageType: String? = null
    
    /**
     * Holds page ids and simple class names of fragments on which the card must not appear.
     * MutableList.remove drops only the first match, so a page added twice through addBlackPage
     * stays blocked after one removeBlackPage.
     */
    private val blackPageList = mutableListOf<String>()
    
    /**
     * Result of the latest isInBlack call, refreshed by onTrackExpo just before it is reported as
     * IsBlack.
     */
    private var mIsInBlack = false
    
    /**
     * Holds exactly one card view after onShow; getFinishedCountTime and animToDismiss read child
     * 0 as an IPushLevitateView.
     */
    private var flViewContainer: FrameLayout? = null
    private var bgImageView: ImageView? = null
    
    /**
     * Extra tracking parameters copied first into accept and reject events, so the fixed keys
     * written afterwards replace entries of the same name; its "pageId" value is also copied to
     * "page_id".
     */
    private var extMap: Map<String, Any?>? = null
    
    init {
        blackPageList.add("Plant_RingMatchMain")
        blackPageList.add("Plant_VoiceMatchMain")
        blackPageList.add("Plant_VoiceMatchChat")
        blackPageList.add("VoiceChat_End")
        blackPageList.add("Chat_VideoMatchChat")
        blackPageList.add("GroupChat_RoomDetail")
        blackPageList.add("BackgroundPreviewActivity")
        blackPageList.add("ChatRoomListActivity")
        blackPageList.add("PostPublish_Main")
        blackPageList.add("Camera_Main")
        blackPageList.add("CreateChatRoomActivity")
        blackPageList.add("TakeExpressionActivity")
        blackPageList.add("H5Activity")
        blackPageList.add("SplashActivity")
        blackPageList.add("ImmerseVideoFragment")
    }
    
    override fun addBlackPage(pageId: String) {
        blackPageList.add(pageId)
    }
    
    override fun removeBlackPage(pageId: String) {
        blackPageList.remove(pageId)
    }
    
    override fun getLevitateLayoutId(): Int = R.layout.c_vp_layout_wolf_levitate_new
    
    /**
     * Returning true blocks the card. Off the blacklist, or on it while this provider is already
     * current and showing, the card is blocked only when an audio holder is running; on a
     * blacklisted page with no card up it is always blocked. Example: normal page with no audio
     * holder gives false, so the card shows.
     */
    override fun interceptLevitateShow(): Boolean {
        val isInBlack = isInBlack()
        val curPush = LevitateWindow.instance().current(WolfPushLevitate::class.java)
        if ((curPush != null && LevitateWindow.instance().isShow && isInBlack) || !isInBlack) {
            return AudioServiceManager.findRunningAudioHolder()?.isRunning() == true
        }
        vpLogE("WolfPushLevitate", "interceptLevitateShow=true")
        return true
    }
    
    override fun isAllowDrag(): Boolean {
        return false
    }

    override fun alignHorizontal(): Boolean {
        return false
    }

    override fun needEventPenetrate(): Boolean {
        return true
    }
    
    /**
     * Assigned in onCreate; touching it earlier, in onShow or a gesture, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    
    
    private fun isInBlack(): Boolean {
        // With no top activity there is nowhere safe to attach the card, so it counts as
        // blacklisted.
        val topActivity = currentActivity() ?: return true
        val pageId: String = if (topActivity is IPageParams) (topActivity as IPageParams).id()
        else topActivity.javaClass.simpleName
        // An activity implementing ILevitateWindowCallback that reports false blocks the card even
        // when no list entry matches.
        val immerseNotShow =
            (topActivity is ILevitateWindowCallback) && !(topActivity as ILevitateWindowCallback).isLevitateWindowShow()
        // isFragmentInBlack also returns true for an empty page id, so an IPageParams activity
        // with an empty id is treated as blacklisted.
        val isFragmentBlack = isFragmentInBlack(pageId, topActivity)
        val result = blackPageList.contains(pageId.replaceIfNull()) || isFragmentBlack || immerseNotShow
        mIsInBlack = result
        return result
    }
    
    /**
     * Returns true for a null or empty page id, a null activity or a listed page id. Otherwise it
     * returns true only if some fragment that is both added and resumed has a listed simple class
     * name; an activity that is not a FragmentActivity gives false.
     */
    private fun isFragmentInBlack(pageId: String?, curActivity: Activity?): Boolean {
        if (pageId.isNullOrEmpty() || curActivity == null || blackPageList.contains(
                pageId.replaceIfNull()
            )
        ) {
            return true
        }
        
        var isBlack = false
        if (curActivity is FragmentActivity) {
            val fragments = AppListenerHelper.getFragments(curActivity)
            for (item in fragments) {
                if (item.isAdded && item.isResumed) {
                    if (blackPageList.contains(item.javaClass.simpleName)) {
                        isBlack = true
                    }
                }
            }
        }
        
        return isBlack
    }
    
    override fun onShow() {
        vpLogI(
            "WolfPushLevitate",
            "onShow ,popupStyle = ${chatRoomBean?.popupStyle} recommendSource = ${chatRoomBean?.recommendSource} }"
        )
        
        val curActivity = currentActivity()
        
        // Stops before Glide.with is given an activity that has already finished.
        if (GlideUtils.isActivityFinished(curActivity)) {
            vpLogI(
                "WolfPushLevitate",
                "onShow failed activity is finished"
            )
            return
        }
        
        // playAnim latches once a gesture has dismissed the card, so the remaining MOVE and UP
        // events of that gesture are ignored until the next DOWN resets it; potY keeps the raw Y
        // of the DOWN.
        var playAnim = false
        var potY = 0f
        // DOWN, MOVE and UP are consumed; other actions such as CANCEL return false and leave any
        // translation as it is.
        rootView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    playAnim = false
                    potY = event.rawY
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!playAnim) {
                        playAnim = moveEventAction(event.rawY - potY)
                    }
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    if (!playAnim) {
                        playAnim = upEventActon(event.rawY - potY)
                    }
                    return@setOnTouchListener true
                }
            }
            
            false
        }
        
        if (chatRoomBean != null) {
            val popupBackImgUrlNew = chatRoomBean!!.popupBackImgUrlNew
            
            // The default drawable is shown while the background loads and also when the load
            // fails.
            bgImageView?.let {
                val defaultDrawableRes = R.drawable.c_vp_bg_push_levitate_window_default
                Glide.with(curActivity!!).load(popupBackImgUrlNew).centerCrop()
                    .placeholder(defaultDrawableRes).error(defaultDrawableRes).into(it)
            }
            // Style 2 uses the relation card and every other value the no-relation card. Both
            // cards get this object as callback and are added with -1, -1, which is MATCH_PARENT
            // for width and height.
            when (chatRoomBean!!.popupStyle) {
                2 -> {
                    flViewContainer?.removeAllViews()
                    PushWolfLevitateRelationView(context)
                        .apply {
                            this.callback = this@WolfPushLevitate
                            flViewContainer?.addView(this, -1, -1)
                        }
                        .bindData(chatRoomBean!!)
                }
                else -> {
                    flViewContainer?.removeAllViews()
                    PushWolfLevitateNoRelationView(context)
                        .also {
                            it.callback = this@WolfPushLevitate
                        }
                        .also {
                            flViewContainer?.addView(it, -1, -1)
                        }
                        .bindData(chatRoomBean!!)
                    
                }
            }
        } else {
            vpLogE(
                "WolfPushLevitate",
                "onShow failed ,chatRoomBean is null"
            )
        }
    }
    
    /**
     * 是否可以向上弹
     */
    private fun moveEventAction(deltaY: Float): Boolean {
        // Converts 35dp to whole pixels with the system display metrics. Downward drags up to 35dp
        // move the card with the finger, and beyond that it stays where it last was. An upward
        // drag past 35dp dismisses it and returns true to latch playAnim. Example at density 3:
        // 35dp is 105px, so a drag of -120px dismisses and -50px sets translationY to -50.
        if (deltaY > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, Resources.getSystem().displayMetrics).toInt()) {
            return false
        }
        if (deltaY > 0) {
            rootView.translationY = deltaY
            rootView.postInvalidate()
            return false
        }
        
        if (deltaY < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -35f, Resources.getSystem().displayMetrics).toInt()) {
            animToDismiss()
            sendLevitateOperator(OPERATION_CLOSE)
            return true
        }
        if (deltaY < 0) {
            rootView.translationY = deltaY
            rootView.postInvalidate()
        }
        return false
    }
    
    private fun upEventActon(deltaY: Float): Boolean {
        // A release within 2dp of the press point counts as a tap and accepts, passing 0 when no
        // countdown value exists. At density 3 the window is deltaY between -6 and 6 pixels.
        if (deltaY > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -2f, Resources.getSystem().displayMetrics).toInt()
            && deltaY < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()
        ) {
            chatRoomBean?.apply {
                onAccept(this, getFinishedCountTime() ?: 0)
            }
            return false
        }
        
        // An upward release past 35dp dismisses. Any other release, including a downward drag,
        // snaps the card back to its resting position.
        if (deltaY < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -35f, Resources.getSystem().displayMetrics).toInt()) {
            animToDismiss()
            sendLevitateOperator(OPERATION_CLOSE)
            return true
        }
        
        rootView.translationY = 0f
        rootView.postInvalidate()
        return false
    }
    
    /**
     * 向上滑动消失
     */
    private fun animToDismiss(endAction: () -> Unit = {}) {
        // Slides the card up 55dp, converted to whole pixels, while fading to half alpha over 300
        // ms. Only at the end does it run endAction, stop the card countdown, dismiss the window,
        // unregister this provider and report a "manual" reject.
        val translationY = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, -55f, Resources.getSystem().displayMetrics
        ).toInt().toFloat()
        rootView.animate().translationY(translationY)
            .alpha(0.5f)
            .setDuration(300)
            .withEndAction {
                endAction()
                val pushViewGroup =
                    (flViewContainer?.getChildAt(0) as? IPushLevitateView)
                pushViewGroup?.stopCountDown()
                LevitateWindow.instance().dismiss()
                LevitateWindow.instance().removeProvider(
                    WolfPushLevitate::class.java
                )
                
                val args = mutableMapOf<String, Any?>()
                args["reject_type"] = "manual"
                trackReject(args)
            }
            .start()
    }

    /**
     * Null when the container is empty or its child is not an IPushLevitateView; the tap path
     * turns null into 0.
     */
    private fun getFinishedCountTime(): Int? {
        val pushViewGroup =
            (flViewContainer?.getChildAt(0) as? IPushLevitateView)
        return pushViewGroup?.getFinishedCountTime()
    }
    
    /**
     * Used by accept and reject. When the XML slide-out ends it dismisses the window and
     * unregisters this provider, but unlike animToDismiss it neither stops the countdown nor
     * reports a reject itself.
     */
    private fun startDismissAnim() {
        val dismissAni: Animation = AnimationUtils.loadAnimation(
            context, R.anim.c_vp_room_slide_out_from_top
        )
        rootView.startAnimation(dismissAni)
        dismissAni.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                super.onAnimationEnd(animation)
                LevitateWindow.instance().dismiss()
                LevitateWindow.instance().removeProvider(
                    WolfPushLevitate::class.java
                )
                vpLogE(
                    "WolfPushLevitate",
                    "onDismiss"
                )
            }
        })
    }
    
    override fun onDismiss() {
    }
    
    override fun onHide() {
    }
    
    private fun sendLevitateOperator(operator: String? = "") {
    }
    
    /**
     * Caches the views that onShow fills; findViewById gives null for a missing id, and later code
     * then skips those views through safe calls.
     */
    override fun onCreate(rootView: View) {
        this.rootView = rootView
        flViewContainer = rootView.findViewById(R.id.flViewContainer)
        bgImageView = rootView.findViewById(R.id.img_bg)
    }
    
    /**
     * Setters return this so a caller can chain them before handing the provider to the window.
     */
    fun setImFrom(from: String?): WolfPushLevitate {
        this.imFrom = from
        return this
    }
    
    fun setLevitateVO(bean: ChatRoomPushBean?): WolfPushLevitate {
        chatRoomBean = bean
        return this
    }
    
    fun setMessageType(messageType: String?): WolfPushLevitate {
        this.messageType = messageType
        return this
    }
    
    /**
     * Room data for tracking and the game launch comes from the stored chatRoomBean, not from the
     * parameter, so with no stored bean only the accept event and the dismiss animation happen.
     */
    override fun onAccept(chatRoomPushBean: ChatRoomPushBean, finishedCountTime: Int) {
        vpLogI(
            "ChatRoomPushLevitate",
            "接受 ,roomId = ${chatRoomPushBean.roomId}"
        )
        sendLevitateOperator(OPERATION_OK)
        trackClickSure()
        
        chatRoomBean?.let {
            trackClickPlantMain_ChatRoomClick(it.recommendSource, it.roomId)
            jump2WolfGame(it.roomId)
        }
        
        startDismissAnim()
    }
    
    /**
     * rejectType comes from the card view and is reported unchanged as reject_type.
     */
    override fun onReject(chatRoomPushBean: ChatRoomPushBean, rejectType: String) {
        vpLogI(
            "ChatRoomPushLevitate",
            "拒绝, roomId = ${chatRoomPushBean.roomId}"
        )
        sendLevitateOperator(OPERATION_CLOSE)
        startDismissAnim()
        
        val args = mutableMapOf<String, Any?>()
        args["reject_type"] = rejectType
        trackReject(args)
    }
    
    /**
     * 接受埋点
     */
    private fun trackClickSure() {
        val args = mutableMapOf<String, Any?>()
        extMap?.let { args.putAll(it) }
        args["uid"] = DataCenter.getUserId()
        args["time"] = System.currentTimeMillis()
        args["page_id"] = extMap?.get("pageId")
        // When no cold-start time is stored the default is three seconds ago, so
        // coldstartup_duration reports 3.
        val coldStartUpTime = SKV.single()?.getLong(
            "coldStartupFinishTime",
            System.currentTimeMillis() - 3 * 1000
        )
        // Long division by 1000 truncates to whole seconds; a start 10 999 ms ago reports 10.
        args["coldstartup_duration"] =
            (System.currentTimeMillis() - coldStartUpTime!!) / 1000
        // A stored hot-start time of 0 counts as absent, and the cold-start time is used instead.
        var hotStartUpTime = SKV.single()?.getLong("hotStartupFinishTime", 0)
        hotStartUpTime = if (hotStartUpTime != 0L) {
            hotStartUpTime
        } else {
            coldStartUpTime
        }
        args["hotstartup_duration"] = (System.currentTimeMillis() - hotStartUpTime!!) / 1000
        // The same parameters are sent under two event names.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatPopup_Clk", args)
        RingAnalyticsV2.getInstance().onEvent("clk", "OverallPopup_Clk", args)
        SLogApi.i(
            "GlobalWindow_Holder",
            "群聊派对点击接受埋点：$args"
        )
    }
    
    /**
     * 进房
     */
    private fun jump2WolfGame(roomId: String?) {
        // While checkInChatOnly is true the jump stops without any message.
        if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
            return
        }
        val holder = AudioServiceManager.findRunningAudioHolder()
        // Being inside a running ChatRoom audio holder blocks the game with a toast; other holder
        // types do not.
        if (holder != null && holder.isRunning() && holder.holderType == HolderType.ChatRoom) {
            ToastUtils.show("你在群聊派对中，退出才能进入游戏")
            return
        }
        
        // Nothing happens if ChatRoomService is not available. After the room libraries are ready,
        // the launch runs on the UI thread against whatever activity is on top then; a null roomId
        // is sent as an empty string, with source 3.
        RingRouter.instance().service(
            ChatRoomService::class.java
        )?.run {
            this.handleRoomSo(
                AppListenerHelper.getTopActivity(),
                "",
                object : RoomSoReadyCallBack {
                    override fun soLibReady() {
                        RxUtils.runOnUiThread {
                            val param = GameParamsBean().also {
                                it.roomId = roomId ?: ""
                                it.source = 3
                            }
                            
                            RingRouter.instance().service(IWebService::class.java)?.run {
                                this.launchH5Game(AppListenerHelper.getTopActivity(),
                                    "1000001",
                                    this.gameName("1000001"),
                                    GsonUtils.entityToJson(param),
                                    null
                                )
                            }
                        }
                    }
                }
            )
        }
    }
    
    /**
     * 拒绝埋点
     */
    private fun trackReject(args: MutableMap<String, Any?>? = null) {
        // Merge order is extMap, then args, then fixed keys, so args override extMap and the fixed
        // keys override both.
        val map = mutableMapOf<String, Any?>()
        extMap?.let { map.putAll(it) }
        args?.let {
            map.putAll(it)
        }
        
        map["uid"] = DataCenter.getUserId()
        map["time"] = System.currentTimeMillis()
        map["page_id"] = extMap?.get("pageId")
        val coldStartUpTime = SKV.single()?.getLong(
            "coldStartupFinishTime",
            System.currentTimeMillis() - 3 * 1000
        )
        map["coldstartup_duration"] =
            (System.currentTimeMillis() - coldStartUpTime!!) / 1000
        var hotStartUpTime = SKV.single()?.getLong("hotStartupFinishTime", 0)
        hotStartUpTime = if (hotStartUpTime != 0L) {
            hotStartUpTime
        } else {
            coldStartUpTime
        }
        map["hotstartup_duration"] = (System.currentTimeMillis() - hotStartUpTime!!) / 1000
        
        RingAnalyticsV2.getInstance().onEvent("clk", "OverallPopup_Reject", map)
    }
    
    fun setExtMap(map: Map<String, Any?>?): WolfPushLevitate {
        this.extMap = map
        return this
    }
    
    /**
     * Calls isInBlack only for its effect on mIsInBlack, so the exposure event reflects the page
     * on top at this moment.
     */
    fun onTrackExpo(): WolfPushLevitate {
        isInBlack()
        trackExpoPlantMain_ChatRoom(mIsInBlack, chatRoomBean?.recommendSource, chatRoomBean?.roomId)
        return this
    }
    
    /**
     * 曝光埋点
     * @param isBlack 是否在黑名单
     */
    private fun trackExpoPlantMain_ChatRoom(isBlack: Boolean, recommendSource: Int?, roomId: String?) {
        val map = HashMap<String, Any?>()
        // IsBlack is "1" when blacklisted and "2" otherwise.
        map["IsBlack"] = if (isBlack) "1" else "2"
        // A null recommendSource is sent as the string "null", because Kotlin's toString on a
        // nullable value returns "null".
        map["PopupType"] = recommendSource.toString()
        map["RoomId"] = roomId
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatRoomPopupExp", map)
    }
    
    /**
     * 点击埋点
     */
    private fun trackClickPlantMain_ChatRoomClick(recommendSource: Int?, room_id: String?) {
        val map = HashMap<String, Any?>()
        map["PopupType"] = recommendSource.toString()
        map["RoomId"] = room_id
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoomPopupClk", map)
    }
    
    /**
     * 更多埋点
     */
    fun trackClickChatRoomPopupMoreClk(roomId: String?, popupType: Int?) {
        val map = HashMap<String, Any?>()
        map["RoomId"] = roomId
        // PopupType is sent here as an Int, while the exposure and click events send it as a
        // String.
        map["PopupType"] = popupType
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoomPopupMoreClk", map)
    }
    
    companion object {
        private const val OPERATION_CANCEL = "3"
        private const val OPERATION_CLOSE = "1"
        private const val OPERATION_OK = "2"
    }
    
}
