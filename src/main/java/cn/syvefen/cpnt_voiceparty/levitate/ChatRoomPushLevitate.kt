/*
 * Shows a chat-room recommendation push as a floating window and turns the user's tap or swipe
 * into accept or reject. Callers chain the setters to store the room bean, exposure data, extra
 * tracking map and message type. The window framework then asks interceptLevitateShow whether to
 * block it, and calls onCreate, onShow and onDismiss. onShow reports exposure, installs a touch
 * listener and adds one of two content views that call back onAccept or onReject. Each way out
 * sends an operation code to the server, records analytics, animates the window away, dismisses it
 * and unregisters this provider; only accept then joins the room.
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
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.ILevitateWindowCallback
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomPushBean
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.replaceIfNull
import com.quarolor.ringglide.extension.GlideApp
import kotlinx.coroutines.Job

class ChatRoomPushLevitate : AbstractLevitateProvider(), PushViewEventCallback {
    private lateinit var rootView: View
    /**
     * Gets the background from the bean's popupBackImgUrlNew in onShow, with a default drawable if
     * loading fails.
     */
    private var bgImageView: ImageView? = null //背景view
    /**
     * Holds exactly one content view, whose child 0 is read back as IPushLevitateView for
     * countdown and dismiss calls.
     */
    private var flViewContainer: FrameLayout? = null //内容容器

    private var chatRoomBean: ChatRoomPushBean? = null
    private var exposureMap: HashMap<String, Any>? = null
    private var extMap: Map<String, Any>? = null
    /**
     * Page ids and class simple names that block the window; they are matched against the current
     * activity and against each added, resumed fragment.
     */
    private val blackPageList: MutableList<String> = ArrayList()
    /**
     * Set as a side effect of isInBlack and read by onTrackExpo, so it only reflects the last
     * check.
     */
    private var mIsInBlack = false
    private var messageType : String? = null


    companion object {
        // 操作行为 1关闭，2确认，3取消
        private const val OPERATION_CLOSE = "1"

        private const val OPERATION_OK = "2"
        private const val OPERATION_CANCEL = "3"
    }

    private var imFrom :String? = null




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
        // Duplicates are allowed, and removeBlackPage drops only the first matching entry, so a
        // page added twice stays blocked after one removal.
        blackPageList.add(pageId)
    }

    /**
     * animToDismiss cancels this job before it starts its exit animation.
     */
    var mAutoDismissJob : Job? = null



    /**
     * Slides the window up by 55dp while fading to half alpha over 300ms. Only after the animation
     * ends does it run the callback, stop the child's countdown, dismiss, unregister and report a
     * manual reject. The variable named screenWidthDp is this -55dp offset in pixels.
     */
    private fun animToDismiss(function: () -> Unit = {}) {
        mAutoDismissJob?.cancel()
        val screenWidthDp =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -55f, Resources.getSystem().displayMetrics)
                .toInt()

        rootView.animate().translationY(screenWidthDp.toFloat()).alpha(0.5f).setDuration(300).withEndAction {
            function.invoke()
            (flViewContainer?.getChildAt(0) as? IPushLevitateView)?.stopCountDown()
            LevitateWindow.instance().dismiss()
            LevitateWindow.instance().removeProvider(ChatRoomPushLevitate::class.java)
            val extMap = mutableMapOf<String, Any?>()
            extMap["reject_type"] = "manual"
            trackReject(extMap)
        }.start()
    }

    /**
     * Returns null when no IPushLevitateView is in the container; callers fall back to 0.
     */
    private fun getFinishedCountTime(): Int? {
        return (flViewContainer?.getChildAt(0) as? IPushLevitateView)?.getFinishedCountTime()
    }



    /**
     * 一个汉字占位2个字节
     */
    private fun getSubText(subStr: String?, textLength: Int): String? {
        var subString: String? = ""
        subStr?.let {
            var tCount = 0
            for (element in subStr) {
                if (element.code in 913..65509) {
                    tCount += 2 //中文
                } else if (element.code in 0..255) {
                    tCount += 1 //英文
                }
                if (tCount > textLength) {
                    return@let
                }
                subString += element
            }
        }

        return subString
    }

    /**
     * Uses the same weights as getSubText but sums the whole string; null gives 0.
     */
    private fun getTextLength(text: String?): Int {
        var valueLength = 0
        text?.let {
            var tCount = 0
            for (element in text) {
                if (element.code in 913..65509) {
                    tCount += 2 //中文
                } else if (element.code in 0..255) {
                    tCount += 1 //英文
                }

            }
            valueLength = tCount
        }
        return valueLength
    }

    override fun getLevitateLayoutId(): Int {
        return R.layout.c_vp_layout_chat_room_levitate_new
    }

    /**
     * Returns true at once for a null or empty name, a null activity or a listed name. Otherwise
     * it scans the fragments of a FragmentActivity and returns true if any added and resumed
     * fragment's simple name is listed.
     */
    private fun isFragmentInBlack(
        simpleName: String?,
        curActivity: Activity?
    ): Boolean {
        var isBlack = false

        if (simpleName.isNullOrEmpty() || curActivity == null
            || blackPageList.contains(simpleName.replaceIfNull())
        ) {
            return true
        }

        if (curActivity is FragmentActivity) {
            val fragments = AppListenerHelper.getFragments(curActivity)
            for (item in fragments) {
                if (item.isAdded && item.isResumed) {
                    blackPageList.contains(item.javaClass.simpleName).let {
                        if (it) isBlack = true
                    }
                }
            }
        }
        return isBlack
    }

    /**
     * With no current activity the window counts as blocked. The page name is the IPageParams id
     * when the activity has one, else its class simple name. An ILevitateWindowCallback activity
     * that reports isLevitateWindowShow false also blocks.
     */
    private fun isInBlack():Boolean {
        val curActivity =
            currentActivity() ?: return true
        val simpleName = if (curActivity is IPageParams) {
            (curActivity.id())
        } else {
            curActivity.javaClass.simpleName
        }
        val isInBlack = curActivity is ILevitateWindowCallback && !curActivity.isLevitateWindowShow()
        val fragmentInBlack = isFragmentInBlack(simpleName, curActivity)
        if (blackPageList.contains(simpleName.replaceIfNull()) || isInBlack || fragmentInBlack
        ) {
            mIsInBlack = true
            return true
        }
        mIsInBlack = false
        return false
    }

    override fun interceptLevitateShow(): Boolean {
         // && binds tighter than ||. The first branch therefore covers a page that is not blocked,
         // or a blocked page while this provider is already showing. In that branch showing is
         // intercepted only while an audio holder is running. A blocked page with no current
         // showing is always intercepted.
         val isInBlack = isInBlack()
        if (LevitateWindow.instance().current(ChatRoomPushLevitate::class.java) != null
            && LevitateWindow.instance().isShow && isInBlack
            || !isInBlack
        ) {
            var isPlant = false
             val service = AudioServiceManager.findRunningAudioHolder()
            if (service != null && service.isRunning()) {
                isPlant = true
            }
            return  isPlant
        } else {
            vpLogE(this, "ChatRoomPushLevitate", "interceptLevitateShow=true")
            return true
        }
    }

    override fun needEventPenetrate(): Boolean {
        return true
    }

    /**
     * 接受
     */
    override fun onAccept(chatRoomPushBean: ChatRoomPushBean, finishTime : Int) {
        // Accept sends the OK code, records click_time, then runs an exit animation that joins the
        // room once it ends.
        vpLogI(this, "ChatRoomPushLevitate", "接受 ,roomId = ${chatRoomPushBean.roomId}")
        sendLevitateOperator(OPERATION_OK, chatRoomPushBean.recPageId)
        val map = mutableMapOf<String, Any?>()
        map["click_time"] = finishTime
        trackClickSure(map)
        startDismissAnim(chatRoomPushBean)

    }

    /**
     * 拒绝
     */
    override fun onReject(chatRoomPushBean: ChatRoomPushBean, rejectType: String) {
        // Reject passes no bean to startDismissAnim, so the window closes without joining a room.
        vpLogI(this, "ChatRoomPushLevitate", "拒绝, roomId = ${chatRoomPushBean.roomId}")
        sendLevitateOperator(OPERATION_CLOSE, chatRoomPushBean.recPageId)
        startDismissAnim()
        val map = mutableMapOf<String, Any?>()
        map["reject_type"] = rejectType
        trackReject(map)
    }

    override fun onCreate(view: View) {
        rootView = view
        flViewContainer = view.findViewById(R.id.flViewContainer)
        bgImageView = view.findViewById(R.id.img_bg)
    }

    override fun onDismiss() {
        vpLogI(this, "ChatRoomPushLevitate", "onDismiss")
        (flViewContainer?.getChildAt(0) as? IPushLevitateView)?.onDismiss()
    }

    override fun onHide() {
    }


    override fun onShow() {
        // Exposure is reported on every show, before content is bound, using the map from
        // setExpoData unchanged.
        vpLogI(this,"ChatRoomPushLevitate", "onShow ,popupStyle = ${chatRoomBean?.popupStyle} recommendSource = ${chatRoomBean?.recommendSource} }")
        val curActivity = currentActivity()
        if (GlideUtils.isActivityFinished(curActivity)) {
            vpLogI(this,"ChatRoomPushLevitate","onShow failed activity is finished")
            return
        }
        vpLogI(this,"ChatRoomPushLevitate","上报弹窗曝光埋点:$exposureMap")
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatPopup_Exp", exposureMap)
        RingAnalyticsV2.getInstance().onEvent("exp", "OverallPopup_Exp", exposureMap)

        var potY = 0f
        var isPlayAnim = false
        // Offsets are measured from the rawY saved on ACTION_DOWN. Once a move or up handler
        // returns true, meaning a dismiss has started, later moves and the up of that gesture are
        // ignored until the next down.
        rootView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isPlayAnim = false
                    potY = event.rawY
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isPlayAnim) return@setOnTouchListener true
                    isPlayAnim = moveEventAction(event.rawY - potY)
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    if (isPlayAnim) return@setOnTouchListener true
                    isPlayAnim = upEventActon(event.rawY - potY)
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        chatRoomBean?.let { bean ->
            bgImageView?.let {
                GlideApp.with(curActivity!!).load(bean.popupBackImgUrlNew).centerCrop().error(R.drawable.c_vp_bg_push_levitate_window_default).into(it)
            }
            // Style 2 gets the relation view and any other value gets the no-relation view. Both
            // fill the container (-1 is MATCH_PARENT) and call back into this object.
            if (bean.popupStyle == 2) {
                flViewContainer?.removeAllViews()
                val popView = PushLevitateRelationView(context)
                popView.callback = this
                flViewContainer?.addView(popView, -1, -1)
                popView.bindData(bean)
            } else {
                flViewContainer?.removeAllViews()
                val popView = PushLevitateNoRelationView(context)
                popView.callback = this
                flViewContainer?.addView(popView, -1, -1)
                popView.bindData(bean)
            }
        }
        // With no bean the listener is still installed but no content is added.
        if(chatRoomBean == null) {
            vpLogE(this,"ChatRoomPushLevitate","onShow failed ,chatRoomBean is null")

        }
    }
    /**
     * down之后，move的时候的处理
     */
    private fun moveEventAction(mOffset: Float):Boolean {
        if (mOffset > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, Resources.getSystem().displayMetrics).toInt()) {
            return false
        }
        if (mOffset > 0) {
            //移动一些下坡，增加交互体验
            this.rootView.translationY = mOffset
            this.rootView.postInvalidate()
            return false
        }
        if (mOffset < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -35f, Resources.getSystem().displayMetrics).toInt()) {
            animToDismiss()
            sendLevitateOperator(OPERATION_CLOSE, chatRoomBean?.recPageId)
            return true
        }
        if (mOffset < 0) {
            //移动一些下坡，增加交互体验
            this.rootView.translationY = mOffset
            this.rootView.postInvalidate()
        }
        return false
    }

    /**
     * 手指抬起之后的处理
     */
    private fun upEventActon(mOffset: Float): Boolean {
        // The dp thresholds are truncated to whole pixels. Any release within them counts as a tap
        // and accepts, with the countdown time or 0. At density 3, 2dp is 6px, so offsets from -5
        // to 5 accept.
        if (mOffset > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -2f, Resources.getSystem().displayMetrics)
                .toInt() && mOffset < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
                .toInt()
        ) {
            //点击接受，传参click_time
            chatRoomBean?.also {
                onAccept(it, getFinishedCountTime() ?: 0)
            }
            return false
        }
        if (mOffset < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -35f, Resources.getSystem().displayMetrics)
                .toInt()
        ) {
            //dismiss
            animToDismiss()
            sendLevitateOperator(OPERATION_CLOSE, chatRoomBean?.recPageId)
            return true
        }
        // A release that is neither a tap nor past the dismiss threshold snaps the view back.
        this.rootView.translationY = 0f
        this.rootView.postInvalidate()
        return false
    }



    /**
     * 发送 继续 或者 取消
     *
     * @param operator 操作 1 关闭 2 接受 3取消
     */
    private fun sendLevitateOperator(operator: String = "",field: String?=""){
        // A null messageType falls back to "GLOBAL_GROUP_CHAT".
        ChatRoomApi.sendLevitateOperator(messageType?: "GLOBAL_GROUP_CHAT",operator,field)
    }

    /**
     * The window is dismissed and unregistered only when the slide-out animation ends. With a bean
     * it then records the room click and joins the room, passing extMap's "algExt" only when that
     * value is a String.
     */
    private fun startDismissAnim(bean: ChatRoomPushBean? = null) {
        val outAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_room_slide_out_from_top)
        rootView.startAnimation(outAnim)
        outAnim.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                super.onAnimationEnd(animation)
                LevitateWindow.instance().dismiss()
                LevitateWindow.instance().removeProvider(ChatRoomPushLevitate::class.java)
                bean?.let {
                    trackClickPlantMain_ChatRoomClick(it.recommendSource, it.roomId)
                    ChatRoomRouter.joinRoom(
                        it.roomId, 11,
                        extMap?.get("algExt") as? String,
                        ChatRoomHelper.openSlideRoomPushToGlobal(),
                        it.roomSource ?: 0, "PUSH:REC_ROOM", ext = "GLOBAL:CHAT_POP"
                    )
                }
            }
        })
    }




    private fun trackClickPlantMain_ChatRoomClick(recommendSource: Int?, room_id: String?) {
        val map: HashMap<String, Any?> = hashMapOf()
        // A null recommendSource is sent as the string "null".
        map["PopupType"] = recommendSource.toString()
        map["RoomId"] = room_id
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoomPopupClk", map)
    }

    /**
     * 群聊派对弹窗点击接受埋点
     */
    private fun trackClickSure(map: Map<String, Any?>? = null) {
        // Entries from this.extMap go in first and the call's map overrides them; uid, time and
        // page_id (taken from extMap's "pageId") are written last.
        val extMap = mutableMapOf<String, Any?>()
        this.extMap?.let {
            extMap.putAll(it)
        }
        if (map != null) {
            extMap.putAll(map)
        }
        extMap["uid"] = DataCenter.getUserId()
        extMap["time"] = System.currentTimeMillis()
        extMap["page_id"] = this.extMap?.get("pageId")

        // With no stored cold-start time the default is now minus 3000ms, giving a cold duration
        // of 3 seconds.
        val lastColdStartupFinishTime =
            SKV.single().getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
        extMap["coldstartup_duration"] = (System.currentTimeMillis() - lastColdStartupFinishTime) / 1000
        val fLong = SKV.single().getLong("hotStartupFinishTime", 0)
        // Uses the hot-start time unless it is 0, in which case the cold time is used. For
        // example, a cold start 10,000ms ago and no hot start give 10 for both durations.
        extMap["hotstartup_duration"] =
            (System.currentTimeMillis() - (if (fLong == 0L) lastColdStartupFinishTime else fLong)) / 1000


        RingAnalyticsV2.getInstance().onEvent("clk", "ChatPopup_Clk", extMap)
        RingAnalyticsV2.getInstance().onEvent("clk", "OverallPopup_Clk", extMap)
        SLogApi.i("GlobalWindow_Holder", "群聊派对点击接受埋点：$extMap")
    }

    /**
     * Calls isInBlack first so mIsInBlack is current, then reports it as IsBlack "1" or "2"; it
     * returns this for chaining.
     */
    fun onTrackExpo() :ChatRoomPushLevitate {
        isInBlack()
        trackExpoPlantMain_ChatRoom(mIsInBlack,chatRoomBean?.recommendSource,chatRoomBean?.roomId)
        return this
    }

    private fun trackExpoPlantMain_ChatRoom(isBlack: Boolean, recommendSource: Int?, roomId: String?) {
        val map: HashMap<String, Any?> = hashMapOf()
        map["IsBlack"] = if (isBlack) "1" else "2"
        map["PopupType"] = recommendSource.toString()
        map["RoomId"] = roomId
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatRoomPopupExp", map)
    }

    /**
     * 群聊派对拒绝埋点
     */
    private fun trackReject(map: Map<String, Any?>? = null) {
        // Builds the same merged map and startup durations as trackClickSure, but sends only the
        // reject event.
        val extMap = mutableMapOf<String, Any?>()
        this.extMap?.let {
            extMap.putAll(it)
        }
        if (map != null) {
            extMap.putAll(map)
        }
        extMap["uid"] = DataCenter.getUserId()
        extMap["time"] = System.currentTimeMillis()
        extMap["page_id"] = this.extMap?.get("pageId")

        val lastColdStartupFinishTime = SKV.single()
            .getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
        extMap["coldstartup_duration"] = (System.currentTimeMillis() - lastColdStartupFinishTime) / 1000
        val lastHotStartupFinishTime = SKV.single().getLong("hotStartupFinishTime", 0)

        extMap["hotstartup_duration"] = (System.currentTimeMillis() -
                if (lastHotStartupFinishTime == 0L) lastColdStartupFinishTime else lastHotStartupFinishTime) / 1000

        RingAnalyticsV2.getInstance().onEvent("clk", "OverallPopup_Reject", extMap)
    }

    override fun removeBlackPage(pageId: String) {
        blackPageList.remove(pageId)
    }

    /**
     * The setters store references, not copies, and return this so calls can be chained before the
     * window is shown.
     */
    fun setMessageType(messageType:String?):ChatRoomPushLevitate {
        this.messageType = messageType
        return this
    }

    fun setImFrom(from : String?) : ChatRoomPushLevitate {
        this.imFrom = from
        return this
    }

    fun setExpoData(data: HashMap<String, Any>?):ChatRoomPushLevitate {
        this.exposureMap = data
        return this
    }
    fun setLevitateVO(vo: ChatRoomPushBean?) : ChatRoomPushLevitate{
        this.chatRoomBean = vo
        return this
    }

    fun setExtMap(extMap: Map<String, Any>?) :ChatRoomPushLevitate{
        this.extMap = extMap
        return this
    }

    /**
     * Unlike the other click events, PopupType is passed here as the Int itself, not as a string.
     */
    fun trackClickChatRoomPopupMoreClk(roomId: String?, popupType: Int?) {
        val map: HashMap<String, Any?> = hashMapOf()
        map["RoomId"] = roomId
        map["PopupType"] = popupType
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoomPopupMoreClk", map)
    }


    override fun alignHorizontal(): Boolean {
        return false
    }

    /**
     * Vertical movement is handled by the touch listener installed in onShow.
     */
    override fun isAllowDrag(): Boolean {
        return false
    }
}
