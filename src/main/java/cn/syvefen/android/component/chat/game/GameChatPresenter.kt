/*
 * Runs the masked-match mini game inside a one-to-one chat. It restyles the screen in dark
 * colours, plays the finger-guessing round that decides who goes first, and reacts to the result
 * according to the current topic type. Per-peer round state comes from ChatGuessGameHelper, keyed
 * by toChatUserId, while views and the topic come from the host through ChatGameProvider. The
 * invited side starts the round from handleMaskMatchAck by sending its guess after a delay.
 * Incoming guesses arrive at handleFingerGuessMsg, where the inviter sends its own guess before
 * the result is judged; role-play topics continue in handleRoleSelectedMsg.
 */
package cn.syvefen.android.component.chat.game

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.base.state.mask.MaskSession
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean
import cn.syvefen.android.component.chat.bean.RoleData
import cn.syvefen.android.component.chat.bean.TopicType
import cn.syvefen.android.component.chat.event.JoinGameInvitedEvent
import cn.syvefen.android.component.chat.fragment.ConversationFragment
import cn.syvefen.android.component.chat.helper.ChatAnalyticsUtils
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.component.chat.widget.EaseNavigateBar
import cn.syvefen.android.component.utils.ChatMaskUtil
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.square.view.PasteEditText
import cn.syvefen.android.view.CaptureTouchImageView
import cn.syvefen.imlib.msg.chat.DiceFingerMsg
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable

/**
 * toChatUserId is nullable, yet most methods force it with !!, so it must be set before any game
 * or role method runs.
 */
class GameChatPresenter(
    val fragment: ConversationFragment,
    val toChatUserId: String?,
    val provider: ChatGameProvider
    ) {

    /**
     * 设置输入框、语音对应的背景色或图
     */
    private fun setInputBackground() {
        // Each lookup goes through the provider's holder with safe calls, so a missing holder or
        // view id skips only that step; initView calls this after setting the main background.
        provider.getmViewHolder()?.obtainView<LinearLayout>(R.id.edit_content_layout)?.run {
                setBackgroundResource(R.drawable.chat_shape_edit_bg_dark)
        }
        provider.getmViewHolder()?.obtainView<ImageView>(R.id.menu_tab_phone)?.run {
                setImageResource(R.drawable.c_ct_selector_toolbar_phone_dark)
        }
        provider.getmViewHolder()?.obtainView<ImageView>(R.id.menu_tab_img)?.run {
            setImageResource(R.drawable.selector_toolbar_photo_dark)
        }
        provider.getmViewHolder()?.obtainView<CaptureTouchImageView>(R.id.menu_tab_voice)?.run {
            setImageResource(R.drawable.selector_toolbar_voice_dark)
        }
        provider.getmViewHolder()?.obtainView<ImageView>(R.id.menu_tab_more)?.run {
            setImageResource(R.drawable.c_ct_selector_toolbar_more_dark)
        }
        provider.getmViewHolder()?.obtainView<PasteEditText>(R.id.et_send_message)?.run {
            setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.color_bababa)
            )
        }
        provider.getmViewHolder()?.obtainView<PasteEditText>(R.id.et_send_message)?.run {
            setHintTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_bababa_686881)
            )
        }
        // The top, bottom and fill areas share one dark colour so the input panel reads as a
        // single block.
        provider.getmViewHolder()?.obtainView<LinearLayout>(R.id.top_layout)?.run {
                setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_2b2a37))
        }
        provider.getmViewHolder()?.obtainView<LinearLayout>(R.id.rl_bottom)?.run {
                setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_2b2a37))
        }
        provider.getmViewHolder()?.obtainView<View>(R.id.fill_layout)?.run {
                setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_2b2a37))
        }
    }

    /**
     * 设置浮窗
     */
    fun setFloatWindow() {
      setFloatWindowNewVersion()
    }

    fun setFloatWindowNewVersion() {
    }

    /**
     * 初始化标题栏
     *
     */
    fun initView() {
        provider.getmViewHolder()?.obtainView<EaseNavigateBar>(R.id.navigation_bar)?.setUserRole(0)
        // The bar is looked up again for each call; pressing back delegates to the fragment's own
        // goBack.
        provider.getmViewHolder()?.obtainView<EaseNavigateBar>(R.id.navigation_bar)?.setGoBackOnClickListener {
            fragment.goBack()
        }
        provider.getmViewHolder()?.obtainView<EaseNavigateBar>(R.id.navigation_bar)?.setNavBackGround(
                ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_3E3E52)
        )
        provider.getmViewHolder()?.obtainView<View>(R.id.rel_main)
            ?.setBackgroundColor(Color.parseColor("#141524"))

        setInputBackground()

        val navigationView = provider.getmViewHolder()?.obtainView<EaseNavigateBar>(R.id.navigation_bar)
        // The bar's layout params are cast to RelativeLayout.LayoutParams, so the bar is expected
        // to sit directly in a RelativeLayout.
        val navigationBarLp =
            navigationView?.layoutParams as RelativeLayout.LayoutParams

        // This extends the bar under the status bar: with a 48 px bar and a 24 px status bar, the
        // bar gets 24 px top padding and a height of 72, so its content stays below the status
        // bar.
        navigationView?.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        navigationBarLp.height = navigationBarLp.height + ScreenUtils.getStatusBarHeight()
        navigationView?.setLayoutParams(navigationBarLp)
    }

    //开始发送猜拳
    @SuppressLint("CheckResult")
    fun startFingerProcess() {
        // The game state for this peer supplies gameInviteBean, whose cyclesId identifies the
        // round being played.
        val chatGuessGame = ChatGuessGameHelper.get().getChatGuessGame(toChatUserId!!)
        SLogApi.d("CHAT-LOG","发送猜拳消息--->${chatGuessGame.gameInviteBean}")
        // The guess is sent 1000 ms later, and is dropped if the activity has finished by then or
        // if gameInviteBean is null at that moment.
        LightExecutor.executeDelay(object : MateRunnable("roll") {
            override fun execute() {
                if (GlideUtils.isActivityFinished(fragment.activity)) {
                    return
                }
                SLogApi.d("CHAT-LOG","delay了1000ms 发送猜拳消息--->${chatGuessGame.gameInviteBean}")
                chatGuessGame.gameInviteBean?.let {
                    sendRollDictMessage(it.cyclesId)
                }
            }
        }, 1000)
        // The refresh is posted right away and does not wait for the delayed send.
        MartianEvent.post(EventRefreshChat())
    }

    /**
     * 发送猜拳消息
     */
    private fun sendRollDictMessage(cyclesId: Int) {
        MessageSender.sendMaskFingerMessage(cyclesId, toChatUserId)
    }

    //处理猜拳信息
    fun handleFingerGuessMsg(diceFingerMsg: DiceFingerMsg) {
        //接收猜拳消息 并且 猜拳-- 【数猜拳结果】
        val chatGuessGame = ChatGuessGameHelper.get().getChatGuessGame(toChatUserId!!)
        // The inviter replies with its own guess and then judges. The invited side already sent
        // its guess in startFingerProcess, so it only judges against the received number. Both
        // paths do nothing when gameInviteBean is null.
        if (chatGuessGame.isInviter()) {
            chatGuessGame.gameInviteBean?.let {
                handleMaskFingerMessage(diceFingerMsg,it.cyclesId)
            }
        } else {
            chatGuessGame.gameInviteBean?.let {
                handleMaskFingerVectorUser(it.cyclesId,diceFingerMsg.number)
            }
        }
    }

    /**
     * 已玩过则加入游戏，否则发出邀请
     */
    private fun inviteOrJoin(invited: Boolean = false) {
        // A played game posts "0", while an unplayed game or a missing game bean posts "1"; the
        // invited flag is passed through unchanged.
        val gameBean = ChatGuessGameHelper.get().getChatGuessGame(toChatUserId!!)?.gameBean
        if (gameBean?.isPlayed == true) {
            MartianEvent.post(JoinGameInvitedEvent("0", invited))
        } else {
            MartianEvent.post(JoinGameInvitedEvent("1", invited))
        }
    }

    /**
     * Returns true when the fragment is null, detached from its activity, or its activity is
     * finished, so callers can stop before touching the activity.
     */
    private fun isActivityDestory(fragment: Fragment?): Boolean {
        if (fragment == null) {
            return true
        }
        if (fragment.activity == null) {
            return true
        }
        if (GlideUtils.isActivityFinished(fragment.activity)) {
            return true
        }
        return false
    }

    /**
     * 刷新当前角色扮演的用户角色
     *
     * @param currectRole
     * @param oldRole
     * @param roleList
     * @param toUserId
     */
    private fun refreshRoleAvatar(currectRole: Int, oldRole: Int, roleList: ArrayList<RoleData>?, toUserId: String?) {
        ChatMaskUtil.setUserRoleAvatar(currectRole, oldRole, roleList, toUserId!!)
    }

    /**
     * 处理选角消息
     *
     * @param maskSession
     */
    fun handleRoleSelectedMsg(maskSession: MaskSession) {
        // The first check stops role handling on a screen that is already gone.
        if (isActivityDestory(fragment)) {
            return
        }
        //已选
        val recentRole = maskSession.roleIndex
        val roleList = provider.getMaskTopic()?.scenarioSuccessBizDTO?.scenarioInfo?.roleList
        // Role swapping only works with exactly two roles, so any other count or a missing list
        // ends here.
        if (roleList == null || roleList.size != 2) {
            return
        }
        // This side takes the role the peer did not pick: a peer roleIndex of 0 gives 1, and 1
        // gives 0.
        val newRoles = 1 - recentRole
        // 修改 角色 和 id
        MessageSender.sendMaskRoleTaskMsg(toChatUserId, roleList[newRoles])
        val chatGuessGame =  ChatGuessGameHelper.get().getChatGuessGame(toChatUserId!!)
        // The session connection is updated with the new avatar and role index and stored back
        // before the avatar refresh, which reads roles by index.
        val sessionConnection = chatGuessGame.getSessionConnection()
        sessionConnection?.gameAvatar = roleList[newRoles]?.avatarUrl
        sessionConnection?.roleIndex = newRoles
        chatGuessGame.setNewSessionConnection(sessionConnection)
        //更新角色头像
        refreshRoleAvatar(newRoles, recentRole, roleList, toChatUserId)
        fragment.setChatMediaMenu(roleList[newRoles]?.prologue)
        // The check is repeated right before requireActivity, which throws if the fragment has
        // lost its activity during the steps above.
        if (isActivityDestory(fragment)) {
            return
        }

        KeyboardHelper.showKeyboard(fragment.requireActivity(), true)
    }

    private fun handleMaskFingerMessage(msg: DiceFingerMsg,cyclesId:Int) {
        // The inviter waits 2000 ms, sends its own guess for the same cyclesId, and then schedules
        // judging, which adds its own 4000 ms wait.
        LightExecutor.MAIN_EXECUTOR.execute(object : MateRunnable("rollFinger") {
            override fun execute() {
                // 发送游戏猜拳提示
                MessageSender.sendMaskFingerMessage(cyclesId,toChatUserId)
                // 猜拳
               handleMaskFingerVectorUser(cyclesId,msg.number)
            }
        }, 2000)
    }

    internal fun handleMaskFingerVectorUser(cyclesId:Int,number:Int){
        LightExecutor.MAIN_EXECUTOR.execute(object : MateRunnable("vectorUser") {
            override fun execute() {
                var result:String?
                result = if (ChatMaskUtil.judgeResult(cyclesId, number)) {
                    DataCenter.getUserId()
                } else {
                    toChatUserId!!
                }

                if (DataCenter.getUserId() == result) {
                    SLogApi.d("CHAT-LOG","[GAME_INFO]: 猜拳结果：我赢了")
                } else {
                    SLogApi.d("CHAT-LOG","[GAME_INFO]: 猜拳结果：对方赢了")
                }

                if (!TextUtils.isEmpty(result)) {
                    val me = DataCenter.getUserId() == result
                    // A winner on a scenario topic sends the role-selection message. On an
                    // interest-detective topic the winner gets a notice, a greeting menu and the
                    // keyboard. On a bistro topic the winner queries recommended topics. Each
                    // check re-reads getMaskTopic, and a null topic matches no branch.
                    if (me) {//      角色扮演需要选角
                        if (provider.getMaskTopic()?.recTopicType == TopicType.SCENARIO.value) {
                            // 此处调用埋点
                            PlatformUBTRecorder.onExposureEvent("Maskedmatching_Roleselection" )
                            MessageSender.sendMaskPlaySelectMsg(toChatUserId, provider.getMaskTopic()?.scenarioSuccessBizDTO?.scenarioInfo)
                        }
                        if (provider.getMaskTopic()?.recTopicType == TopicType.INTEREST_DETECTIVE_NEW.value){// 我赢了
                            val sessionConnection = ChatGuessGameHelper.get().getChatGuessGame(toChatUserId!!).getSessionConnection()
                            sessionConnection?.notice = "你赢了，你先问关于Ta\"标签\"的问题吧"
                            MessageSender.sendMaskNoticeMsg(toChatUserId, sessionConnection, "MSG_MASK_QUESION_TIP_NOTICE", "")
                            fragment.setChatMediaMenu(provider.getMaskTopic()?.interestDetectiveSuccessBizDTO?.greetText)
                            // Checked before requireActivity, because this runs 4000 ms after
                            // scheduling and the screen may be gone.
                            if (isActivityDestory(fragment)) {
                                return
                            }
                            KeyboardHelper.showKeyboard(fragment.requireActivity(), true)
                        }
                        if (provider.getMaskTopic()?.recTopicType == TopicType.BISTRO.value){// 我赢了
                            ChatAnalyticsUtils.onExposureEvent("Maskedmatching_Questionselection")
                            sendMsgWhenIwin()
                            PlatformUBTRecorder.onExposureEvent("Taverntopics_exp",
                                "Taverntopiclist_exp",
                               provider.getMaskTopic()?.bistroSuccessBizDTO?.recBistroTopicList.toString())
                        }
                    } else {
                        // One session connection is fetched for all loser notices; each notice
                        // text is set on it before the matching notice message is sent.
                        val sessionConnection = ChatGuessGameHelper.get().getChatGuessGame(toChatUserId!!).getSessionConnection()
                        if (provider.getMaskTopic()?.recTopicType == TopicType.SCENARIO.value){// 对方赢了
                            sessionConnection?.notice = "你输啦，正在等Ta先选角色"
                            MessageSender.sendMaskNoticeMsg(toChatUserId, sessionConnection, "MSG_MASK_ROLL_NOTICE", "")
                        }
                        if (provider.getMaskTopic()?.recTopicType == TopicType.INTEREST_DETECTIVE_NEW.value){// 对方赢了
                            sessionConnection?.notice = "你输了，Ta先问关于你\"标签\"的问题哦"
                            MessageSender.sendMaskNoticeMsg(toChatUserId, sessionConnection, "MSG_MASK_QUESION_TIP_NOTICE", "")
                        }
                        if (provider.getMaskTopic()?.recTopicType == TopicType.BISTRO.value){// 对方赢了
                            sessionConnection?.notice = "你输了，正在等Ta选问题问你..."
                            MessageSender.sendMaskNoticeMsg(toChatUserId, sessionConnection, "MSG_MASK_BISTRO_TIP_NOTICE", "")
                        }
                    }
                }
                // The refresh is posted whatever the outcome, including when no winner id was
                // found.
                MartianEvent.post(EventRefreshChat() )
            }
        }, 4000)

    }

    /**
     * 我赢了时查询推荐的酒馆话题
     */
    @SuppressLint("CheckResult")
    private fun sendMsgWhenIwin() {
        // The peer id is passed both as is and as returned by DataCenter.genUserIdEcpt.
        ChatMaskUtil.queryRecBistroTopics(toChatUserId, DataCenter.genUserIdEcpt(toChatUserId))
    }

    fun handleMaskMatchAck(){
        val chatGuessGame = ChatGuessGameHelper.get().getChatGuessGame(toChatUserId!!)
        // Only a non-inviter starts guessing, and a null game counts as non-inviter. The inviter
        // waits for the peer's guess to arrive in handleFingerGuessMsg.
        if (chatGuessGame?.isInviter() != true){// 被邀请方 --直接开始猜拳
            startFingerProcess()
            SLogApi.d("CHAT-LOG","MASK INFO: startFingerProcess")
        }
    }

    /**
     * Implemented by the host screen. A null topic makes every topic-type comparison false, and a
     * null holder makes every view step a no-op.
     */
    interface ChatGameProvider {
        fun getMaskTopic(): MaskTopicDataBean?

        fun getmViewHolder(): EasyViewHolder?
    }
}
