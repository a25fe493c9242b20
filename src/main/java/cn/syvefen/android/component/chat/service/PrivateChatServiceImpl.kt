/*
 * Serves other modules, through a router path, with private-chat services, mostly by delegating to
 * chat helpers and static state. Both intelligent-status calls share
 * ConversationListPresenter.mChatInCreaseSettingBean. getIntelligentStatus replaces that cached
 * bean with each fetch. toggleIntelligentStatus changes the cached field only after the server
 * save succeeds and only when a bean is already cached. setInviteVPrompt writes static state on
 * RowToastDrainage, so the value is visible to every user of that class.
 */
package cn.syvefen.android.component.chat.service

import android.content.Context

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.ChatIncreaseSettingBean
import cn.syvefen.android.chat.bean.ChatMsgBean
import cn.syvefen.android.chat.bean.RecommendMomentBean
import cn.syvefen.android.chat.bean.SendResult
import cn.syvefen.android.chat.event.CaptureEvent
import cn.syvefen.android.chat.listener.OnClickConfirmListener
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.api.ImApiService
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.business.AIGouDanHandler
import cn.syvefen.android.component.chat.dialog.ForwardConfirmDialog
import cn.syvefen.android.component.chat.helper.MsgFragHelper
import cn.syvefen.android.component.chat.helper.SendClickHelper
import cn.syvefen.android.component.chat.mp.MpActyEntrySignal
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.component.chat.widget.RowToastDrainage
import cn.syvefen.android.component.utils.ChatMaskUtil

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import org.greenrobot.eventbus.EventBus

@Router(path = "/chat/privateService")
class PrivateChatServiceImpl: IPrivateChatService{

    override fun init(context: Context?) {

    }
    override fun setInviteVPrompt(inviteVPrompt: String?) {
        RowToastDrainage.inviteVPrompt = inviteVPrompt
    }

    override fun toggleIntelligentStatus(configName: String, status: String) {
        // On success the new status is mirrored into the cached bean, so readers see it without
        // fetching again. For example, "1" becomes 1. A non-numeric status makes parseInt throw,
        // and the exception is caught and printed, leaving the cache as it was.
        ImApiService.saveSwitchStatus(configName,status,object : SimpleHttpCallback<Any?>(){
            override fun onNext(response: Any?) {
                try {
                    val mChatInCreaseSettingBean = ConversationListPresenter.mChatInCreaseSettingBean
                    if (mChatInCreaseSettingBean != null) {
                        mChatInCreaseSettingBean.buzzAssistChatSwitch = Integer.parseInt(status)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun getIntelligentStatus(configName: String, listener: (Int)->Unit) {
        // Every successful fetch overwrites the cache, even with null. The listener is called only
        // when configName is "buzzAssistChatSwitch", and it gets 0 when the bean or field is null.
        // For other names it is not called.
        ImApiService.getChatQuerySwitchStatus(object : SimpleHttpCallback<ChatIncreaseSettingBean>() {
            override fun onNext(mChatInCreaseSettingBean: ChatIncreaseSettingBean?) {
                ConversationListPresenter.mChatInCreaseSettingBean = mChatInCreaseSettingBean
                if("buzzAssistChatSwitch"==configName){
                    listener.invoke(mChatInCreaseSettingBean?.buzzAssistChatSwitch ?: 0)
                }
            }
        })
    }

    /**
     * Adds 1 while the Mp entry is showing and 0 otherwise.
     */
    override fun getExtraUnReadCount(): Int {
        return  MpActyEntrySignal.isShowingEntry.let {
            if(it)  1 else 0
        }
    }

    override fun isMpChatId(userId: String): Boolean {
        return MpChatViewState.isMpChatId(userId)
    }

    override fun isMaskMatching(userId: String): Boolean {
        return  ChatMaskUtil.isInMaskNew(userId);
    }

    override fun goSuperStar(userId: String?) {
        ConcernAlertUtils.goSuperStar(userId)
    }

    override fun isGouDanUserId(userId: String?): Boolean {

        return AIGouDanHandler.isGouDanUserId(userId);
    }


    /**
     * Returns false when the top resumed activity is absent or is not a ConversationActivity.
     * Otherwise it compares that activity's target user id with a fixed id. A screenshot
     * CaptureEvent with a null payload is posted on the default EventBus only when shotScreen is
     * set and the ids match.
     */
    override fun inAiGoudanPage(shotScreen: Boolean): Boolean {
        var topActivity = AppListenerHelper.getTopResumedActivity()
        var isGoudan:Boolean = false
        if(topActivity is ConversationActivity){
            isGoudan = ("204268317" == topActivity.getToUserId())
        }
        if(shotScreen && isGoudan) {
            EventBus.getDefault().post(CaptureEvent(null))
        }
        return isGoudan
    }

    override fun getChatBubble(): String {
        return MsgFragHelper.getInstance().getChatBubble()
    }

    override fun setChatBubble(bubble: String) {
        MsgFragHelper.getInstance().setChatBubble(bubble)
    }

    override fun isMaskChat(context: Context): Boolean {
        return  ChatMaskUtil.isMaskFlag(context)
    }

    override fun sendTextBubbleMessage(toChatUserId: String?, content: String?) {
        // A null content or user id is replaced by an empty string before it reaches the sender.
        MessageSender.sendTextMessage(content?:"",toChatUserId?:"")
    }

    override fun updateConcernList() {
        ConcernAlertUtils.updateConcernList()
    }
    /**
     * Creates and shows the dialog immediately and does not return it. A confirm click is
     * forwarded to the caller's listener.
     */
    override fun getForwardConfirmDialog(context: Context, text: String?, listener: OnClickConfirmListener){
        val dialog = ForwardConfirmDialog(context,text)
        dialog.setOnClickConfirmListener {
            listener.onClickConfirm()
        }
        dialog.show()
    }

    override fun sendPrivateMsg(toUserId: String?, contentMap: Map<String, Any?>?): SendResult {
        return SendClickHelper.sendPrivateMsg(toUserId,contentMap);
    }

    /**
     * Handles only "recommend_moment" with a RecommendMomentBean payload, and the helper's boolean
     * becomes the result. Any other type, or a mismatched bean, returns a failed result with code
     * "1" and the message "不支持的消息类型".
     */
    override fun sendPersonalPrivateMsg(toChatUserId: String, messageType: String, sendData: ChatMsgBean): SendResult {
        if(messageType == "recommend_moment" && sendData is RecommendMomentBean){
            val sendRecommendMoment: Boolean = SendClickHelper.sendRecommendMomentMsg(toChatUserId, sendData )
            return SendResult(sendRecommendMoment)
        }
        return SendResult(false).apply {
            resultCode = "1"
            resultMsg = "不支持的消息类型"
        }
    }
}
