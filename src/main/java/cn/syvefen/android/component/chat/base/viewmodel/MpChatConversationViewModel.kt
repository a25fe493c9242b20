/*
 * Fetches a service account's chat card and version over the network and exposes both as LiveData
 * observed by MpChatViewState, where a version value causes the card to be requested again. It
 * also asks the server to send an account's opening messages, skipping the request when a success
 * was already stored for that account on the same day.
 */
package cn.syvefen.android.component.chat.base.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.api.IChatUserApi
import cn.syvefen.android.component.chat.bean.ChatUserCardContent
import cn.syvefen.android.component.chat.utils.ChatDomainUtils
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.utils.DateUtils
import cn.syvefen.lib.basic.utils.SPUtils
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

class MpChatConversationViewModel(app: Application) : BaseConversationViewModel(app) {

    val chatUserCardLiveData = MutableLiveData<ChatUserCardContent>()

    val versionLiveData = MutableLiveData<String>()

    /**
     * 查询服务号聊天卡片
     */
    fun getMpChatCard(targetUserIdEcpt: String, userId: String, version: String) {
        // observableToMain delivers results on the main thread, so onNext may set value directly;
        // the subscription is passed to register from RxViewModel.
        register(ChatDomainUtils.getChatUserDomain()
            .service(IChatUserApi::class.java)
            .getRingMpNewsChatCard(targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(
                HttpSubscriber.create(object : RingNetCallback<ChatUserCardContent>() {
                    override fun onNext(chatUserCardContent: ChatUserCardContent) {
                        chatUserCardLiveData.value = chatUserCardContent
                    }
                })
            )
        )
    }

    /**
     * 查询服务号的版本号
     * @param userId
     */
    fun getMpVersion(userId: String) {
        // Feeds versionLiveData, whose observer in MpChatViewState reloads the card.
        register(ChatDomainUtils.getChatUserDomain()
            .service(IChatUserApi::class.java)
            .getMpVersion(userId)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(
                HttpSubscriber.create(object : RingNetCallback<String>() {
                    override fun onNext(version: String) {
                        versionLiveData.value = version
                    }
                })
            )
        )
    }

    fun triggerMpInitMessage(accountIdEcpt: String) {
        val key = SP_K_LAST_TRIGGER_MP_QA_TIME_MS+accountIdEcpt
        // The time is stored only on success, so a failed request is retried on the next call. The
        // key suffix keeps a separate record for each account.
        if (!DateUtils.isSameDay(SPUtils.getLong(key))) {
            ChatUserService.triggerMpInitMessage("1", accountIdEcpt, object : RingNetCallback<Any?>(){
                override fun onNext(t: Any?) {
                    SPUtils.put(key, System.currentTimeMillis())
                }
            })
        }
    }

    companion object {
        const val SP_K_LAST_TRIGGER_MP_QA_TIME_MS = "k_initmsg_last_trigger_timems_"
    }
}
