/*
 * Handles the social actions on a user's plaza page: sending a cool to another user, reading their
 * buzz count and replying on a message board, each publishing its result on a LiveData. Both cool
 * paths post the server result with the target id filled in. When the cool was added within the
 * limit, they also vibrate and add a local tip message through the private chat service. When it
 * was not added, they show a toast. Requests are observed on the main thread and registered with
 * the RxViewModel base. Request errors for cool and buzz post nothing, while a failed reply posts
 * null.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.nawa.model.CoolResultMo
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.quarolor.android.nawa.model.RingMetaSayHiModel
import cn.quarolor.android.nawa.net.MetaPlazaApiService
import cn.quarolor.android.nawa.request.MessageBoardAddRequest
import cn.quarolor.android.nawa.util.VibratelUtil
import cn.syvefen.android.chat.services.IMiddlePrivateChatService
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.HttpSubscriber

import app.rx.MainThreadScheduler

/**
 * 《“蹦迪”活动页面》VM
 * <p>
 * @FileName:
 * cn.quarolor.android.nawa.ui.viewmodel.MetaPlazaSocialViewModel
 */
open class MetaPlazaSocialViewModel(app: Application) : RxViewModel(app) {
    companion object {
        const val TAG = "MetaPlazaSocialViewModel"
        const val SOURCE = "MetaPlaza"
    }

    /**
     * Receives each non-null cool result with userIdEcpt set to the id the cool was sent to,
     * whichever sayCool path produced it.
     */
    public var coolLiveData = MutableLiveData<CoolResultMo>()
    public var sendMsgLiveData = MutableLiveData<MetaMessageBoardItemMo>()//发送消息的结果
    public var buzzLiveData = MutableLiveData<RingMetaSayHiModel>()//查询用户蹦迪个数
    /**
     * Invokes onCleared directly rather than waiting for the ViewModel lifecycle to call it.
     */
    fun releaseContext() {
        onCleared()
    }

    fun initParams(intent: Intent) {

    }

    /**
     * When i is 1, the cool goes to the fixed id held in netease, and the local tip is added under
     * a fixed chat user id instead of one derived from the target. Any other i delegates to the
     * one-argument sayCool with coolUserIdEcpt. Apart from those ids, both paths handle the result
     * in the same way.
     */
    fun sayCool(i: Int, coolUserIdEcpt: String) {
        if (i == 1) {
            val netease = "MmJ0NXluR3cwZ0NodUl5MEpNOUVkQT09"
            register(MetaPlazaApiService.metaAddCool(netease)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : HttpSubscriber<CoolResultMo>() {
                    override fun error(code: Int, msg: String?) {
                    }

                    override fun success(mo: CoolResultMo?) {
                        if (mo != null) {
                            mo.userIdEcpt = netease
                            coolLiveData.value = mo
                            // Vibration and the tip message need both addStatus 1 and limitStatus
                            // 1; addStatus 1 with any other limitStatus only posts the result.
                            if (mo.addStatus == 1 && mo.limitStatus == 1) {//震动
                                VibratelUtil.vibrator()
                                //最近会话 存入小小纸条
                                val chatService =
                                    RingRouter.instance()?.service(IMiddlePrivateChatService::class.java)
                                chatService?.addLocalLittleTipMessage(
                                    "204268317",
                                    mo.msgToOwn,
                                    null,
                                    null,
                                    "120"
                                )
                            }
                            // addStatus 0 shows the server's errorToast, falling back to a fixed
                            // daily-limit text when it is null or empty.
                            if (mo.addStatus == 0) { //添加失败了，打toast提示，下面的返回字段在errorToast里
                                if (mo.errorToast.isNullOrEmpty()) {
                                    MateToast.showToast("每天仅可以酷Ta一次哦")
                                } else {
                                    MateToast.showToast(mo.errorToast)
                                }
                            }
                        }

                    }
                }))
        } else {
            sayCool(coolUserIdEcpt)
        }
    }

    /**
     * Posts the buzz model only when the body is non-null; errors and empty bodies leave
     * buzzLiveData unchanged.
     */
    fun getBuzz(coolUserIdEcpt: String) {
        register(MetaPlazaApiService.metaGetBuzz(coolUserIdEcpt)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<RingMetaSayHiModel>() {

                override fun error(code: Int, msg: String?) {

                }

                override fun success(model: RingMetaSayHiModel?) {
                    if (model != null) {
                        buzzLiveData.value = model
                    }

                }

            }))
    }


    /**
     * The target id goes into the request and, after a success, into the result. It is also
     * converted through DataCenter to give the chat user for the local tip message.
     */
    fun sayCool(coolUserIdEcpt: String) {
        register(MetaPlazaApiService.metaAddCool(coolUserIdEcpt)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<CoolResultMo>() {
                override fun error(code: Int, msg: String?) {

                }

                override fun success(mo: CoolResultMo?) {
                    if (mo != null) {
                        mo.userIdEcpt = coolUserIdEcpt
                        coolLiveData.value = mo
                        if (mo.addStatus == 1 && mo.limitStatus == 1) {//震动
                            VibratelUtil.vibrator()
                            //最近会话 存入小小纸条
                            val chatService =
                                RingRouter.instance()?.service(IMiddlePrivateChatService::class.java)
                            // The tip stores the server's msgToOwn. The router and the service are
                            // looked up on each success, and the tip is skipped if either is null.
                            chatService?.addLocalLittleTipMessage(DataCenter.genUserIdFromEcpt(coolUserIdEcpt),
                                mo.msgToOwn,
                                null,
                                null,
                                "120"
                            )
                        }
                        if (mo.addStatus == 0) { //添加失败了，打toast提示，下面的返回字段在errorToast里
                            if (mo.errorToast.isNullOrEmpty()) {
                                MateToast.showToast("每天仅可以酷Ta一次哦")
                            } else {
                                MateToast.showToast(mo.errorToast)
                            }
                        }
                    }
                }
            }))
    }


    /**
     * Builds a reply to msgItem on its owner's board, with msgItem as the parent. If msgItem has a
     * fromUserIdEcpt, the reply is type 3 and addressed to that sender. Otherwise it keeps
     * msgItem's own messageType, and toUserIdEcpt is the null or empty fromUserIdEcpt. Example: a
     * message with fromUserIdEcpt "A" gives messageType 3 and toUserIdEcpt "A".
     */
    fun sendMessage(msgItem: MetaMessageBoardItemMo, msg: String) {
        val messageBoardAddRequest = MessageBoardAddRequest()
        messageBoardAddRequest.content = msg

        messageBoardAddRequest.messageType =
            if (msgItem.fromUserIdEcpt.isNullOrEmpty()) msgItem.messageType else 3 //群直接回复
        messageBoardAddRequest.contentType = msgItem.contentType //消息类型
        messageBoardAddRequest.boardUserIdEcpt = msgItem.userIdEcpt // 留言板用户ID(被回复者)
        messageBoardAddRequest.toUserIdEcpt = msgItem.fromUserIdEcpt //被回复者跟留言板所属的ID相同
        messageBoardAddRequest.parentMsgId = msgItem.id

        register(MetaPlazaApiService.messageBoardAdd(messageBoardAddRequest)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<MetaMessageBoardItemMo>() {
                override fun error(code: Int, msg: String?) {
                    // Null marks a failed send; a success posts the server's item, which may
                    // itself be null.
                    sendMsgLiveData.value = null
                }

                override fun success(mo: MetaMessageBoardItemMo?) {
                    sendMsgLiveData.value = mo
                }
            }))
    }

}
