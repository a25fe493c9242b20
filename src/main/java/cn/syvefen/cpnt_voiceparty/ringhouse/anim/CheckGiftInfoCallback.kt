/*
 * Receives the server's gift check result and merges it into the pending GiftShowInfo before
 * queueing it on the full-screen animation block. The returned GiftInfo takes extMap and the
 * purchase tag from the gift the show info already holds. It also gets the receiver ids, then
 * replaces that gift. The message's push type decides whether and how the info is queued. Errors
 * are only logged.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.getPurchaseTag
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftShowInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 全屏礼物动画回调[SimpleHttpCallback]的包装类
 */
class CheckGiftInfoCallback(
    private val giftShowInfo: GiftShowInfo,
    private val receiveGiftUserIds: List<String>,
    private val message: CommonMessage,
    private val block: FullScreenAnimBlock
) : SimpleHttpCallback<GiftInfo>() {
    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        vpLogE("FullScreen_Animation", "call server interface checkRoomGift error : code = $code message = $msg")
    }

    override fun onNext(xdGift: GiftInfo?) {
        // A null body does nothing, so no animation is queued.
        xdGift?.let {
            giftShowInfo.also { info ->
                startInRoomAnim(it, info, receiveGiftUserIds, message, block)
            }
        }
    }

    private fun startInRoomAnim(
        xdGift: GiftInfo,
        info: GiftShowInfo,
        receiveGiftUserIds: List<String>,
        message: CommonMessage,
        block: FullScreenAnimBlock
    ) {
        //传入的GiftInfo中的extMap字段为空，并且information中的giftInfo中extMap字段不为空，为防止丢失，赋值这个字段
        var isNeedUpdate = info.xdGift?.extMap?.isEmpty() == true
        // Copies the stored extMap only when the returned gift has none and the stored map is not
        // known to be empty.
        if (xdGift.extMap == null && !isNeedUpdate) {
            xdGift.extMap = info.xdGift.extMap
        }

        // Reassigned: now true only when the stored gift's extMap has a PURCHASETAG key, whose
        // value is rebuilt through getPurchaseTag.
        isNeedUpdate =
            info.xdGift?.extMap != null && info.xdGift?.extMap?.containsKey("PURCHASETAG") == true
        if (isNeedUpdate) {
            if (xdGift.extMap == null) {
                xdGift.extMap = hashMapOf()
            }
            xdGift.extMap["PURCHASETAG"] = info.getPurchaseTag()
        }
        info.xdGift = xdGift
        xdGift.receiveGiftUserIds = receiveGiftUserIds
        vpLogI("FullScreen_Animation", "接口校验成功开始入队,name:${info.xdGift.commodityName},url:${info.xdGift.ext.dynamicImageUrl}")
        info.msgFrom = message.fromId

        // Type 37 queues the info as is; type 57 first updates the reward gift count with the
        // combo count and sets consumeLevel; any other type queues nothing.
        when (message.chatPushMsgType) {
            37 -> {
                block.offerQueue(info)
            }
            57 -> {
                val consumeLevel = message.extMap?.get("consumeLevel").toString()
                block.updateMyRewardGiftCount(info.comboCount)
                info.consumeLevel = consumeLevel
                block.offerQueue(info)
            }
        }
    }

}
