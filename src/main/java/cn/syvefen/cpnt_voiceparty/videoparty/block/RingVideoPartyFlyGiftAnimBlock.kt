/*
 * Plays fly-gift effects in a video party room and reposts a gift as a chat message. Block
 * messages arrive through onReceiveMessage. On the receiver path, room settings are checked first,
 * then an animation URL is picked by weight into the shared FlyGiftUrls queue and the oldest URL
 * goes to the BalloonLayout. On the sender path, combo gifts go to a private HandlerThread that
 * counts comboCount down one step every 200 ms. The last gift handled is kept in giftInfo so a
 * later MSG_PLAY_FLY_GIFT_MSG can stamp its combo count and send it; onDestroy clears queued steps
 * and stops that thread.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.GiftTransmitInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.chatroom.FlyGiftUrls
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyIMUtil
import cn.syvefen.lib.utils.ext.cast2Int

import com.google.gson.Gson
import com.syvefen.ringgift.bean.GiftAnimBean
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.view.BalloonLayout

import java.util.HashMap
import java.util.LinkedList
import java.util.Random

class RingVideoPartyFlyGiftAnimBlock(private val blockContainer: Container) : RingVideoPartyBaseBlock(blockContainer) {

    /**
     * Most recent gift, set by the receiver message and by the handler thread and read when the
     * chat message is built; while it is null, MSG_PLAY_FLY_GIFT_MSG does nothing.
     */
    var giftInfo: GiftShowInfo? = null

    /**
     * Message.what code for one combo countdown step; handleBusinessMsg acts on this code alone.
     */
    private var MSG_FLY_MULTITY = 1
    private lateinit var businessHandler: Handler

    init {
        // The thread must be started before its looper is read, so start() comes before the
        // Handler is built; onDestroy quits it.
        val thread = HandlerThread("FlyGiftAnimBlockThread")
        thread.start()
        businessHandler = Handler(thread.looper) {
            handleBusinessMsg(it)
            // Returning true marks the message as handled.
            true
        }
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, data: Any?) {
        when (msgType) {
            RingVideoPartyBlockMessage.MSG_PLAY_FLY_GIFT_ANIM -> {
                // A null payload ends here; the animation work is posted to the UI thread.
                val transmitInfo = data as GiftTransmitInfo? ?: return
                runOnUIThread { startFlyGiftAnim(transmitInfo) }
            }
            RingVideoPartyBlockMessage.MSG_PLAY_FLY_GIFT_RECEIVER_ANIM -> {
                giftInfo = data as GiftShowInfo? ?: return
                runOnUIThread {
                    playBalloon(giftInfo)
                }
            }
            RingVideoPartyBlockMessage.MSG_PLAY_FLY_GIFT_MSG -> {
                // The payload must be a non-null Int holding the combo count.
                val combo = data as Int
                giftInfo ?: return
                // The count is written before serialization so the JSON in newContent carries it.
                giftInfo?.comboCount = combo
                val map = HashMap<String, String>()
                map["newContent"] = Gson().toJson(giftInfo)
                map["content"] = context.getString(R.string.c_vp_room_update_version_for_gift)
                map["consumeLevel"] = getMyInfoInRoom(blockContainer).consumeLevel.toString()
                map["userId"] = DataCenter.getUserId()
                map["avatar"] = giftInfo?.sendInfo?.avatarName.toString()
                map["bgColor"] = giftInfo?.sendInfo?.avatarBgColor.toString()
                map["nickName"] = giftInfo?.sendInfo?.signature.toString()
                // The same map and type 70 go both into the local message list and out as a notify
                // message.
                RingVideoPartyIMUtil.appendLocalMsg(70, map)
                RingVideoPartyIMUtil.sendNotifyMsg(70, map, null, false)
            }
            else -> {}
        }
    }

    /**
     * @param delay 预计播1次延时后执行
     */
    private fun checkPlayCount(giftInfo1: GiftShowInfo?, delay: Long) {
        giftInfo1 ?: return

        // Each call spends one combo: comboCount 3 gives handler runs at 3, 2 and 1, about 200 ms
        // apart, and the count ends at 0 with no further post.
        giftInfo1.comboCount--
        if (giftInfo1.comboCount <= 0) {
            return
        }

        businessHandler.sendMessageDelayed(
            Message.obtain(
                businessHandler, MSG_FLY_MULTITY, giftInfo1
            ),
            delay
        )
    }

    /**
     * 处理混淆xdGift中的动画列表
     */
    private fun createRandomAnim(giftInfo1: GiftShowInfo?) {
        //xdGift中的扩展信息
        val ext = giftInfo1?.xdGift?.ext
        //已有的待播放动画地址列表
        val urlsIntroduceModel = get(FlyGiftUrls::class.java)
        // Reuses the queue already provided, so URLs pile up in FIFO order across calls; a new
        // LinkedList starts it when none exists.
        val urls = urlsIntroduceModel?.urls ?: LinkedList()
        //真正应该播放的动画列表
        val animationList: List<GiftAnimBean>? = ext?.random_animation
        if (animationList.isNullOrEmpty()) {
            //如果没有混淆列表，则普通飞动画
            urls.add(ext?.animation ?: "")
            provide(FlyGiftUrls(urls))
            return
        } else {
            //从animationList中按概率挑选出一个应该飞的动画
            val weightArray = IntArray(animationList.size)
            // Weights come from each bean's random field; nextInt needs their sum to be above
            // zero.
            var weightSum = 0
            for (i in animationList.indices) {
                weightArray[i] = animationList[i].random
                weightSum += weightArray[i]
            }

            //创建一个伪随机数
            val randNum = Random().nextInt(weightSum)
            var partialSum = 0
            for (i in weightArray.indices) {
                partialSum += weightArray[i]
                // Roulette pick: with weights [1, 3] the sum is 4, randNum 0 gives index 0 and
                // randNum 1 to 3 give index 1, so 25% and 75%.
                if (partialSum > randNum) {
                    urls.add(animationList[i].animation)
                    provide(FlyGiftUrls(urls))
                    return
                }
            }
            // Reached only if no partial sum exceeds randNum; the plain animation is queued
            // instead.
            urls.add(ext?.animation ?: "")
            provide(FlyGiftUrls(urls))
        }

    }

    private fun handleBusinessMsg(msg: Message) {
        if (msg.what == MSG_FLY_MULTITY) {
            val giftInfo1 = msg.obj as GiftShowInfo? ?: return
            // Records the gift as current and sets hiddenFlyGiftMsg on it.
            giftInfo = giftInfo1
            giftInfo1.hiddenFlyGiftMsg = 1

            if (giftInfo1.comboCount <= 0) {
                return
            }
            // Decrements the count and, while it stays above zero, reposts this step 200 ms later.
            checkPlayCount(giftInfo1, 200)
            return
        }
    }

    private fun playBalloon(giftInfo: GiftShowInfo?) {
        // Nothing plays when the user's room info does not allow animations.
        if (!getMyInfoInRoom(blockContainer).canPlayAnim) {
            vpLogE(this,"FullScreen_Animation","FlyGiftAnimBlock playBalloon canPlayAnim is false,return")
            return
        }
        // 关闭礼物特效：关闭后只多自己礼物特效（多礼和非多礼均可）
        if (getJoinRoomBean(blockContainer).customConfig?.closeGiftEffect.cast2Int() == 1
            && giftInfo?.sendInfo?.userId != DataCenter.getUserId()) {
            return
        }

        // createRandomAnim appends one URL and then the queue head is removed, so the balloon gets
        // the oldest pending URL, not always the one just picked.
        createRandomAnim(giftInfo)
        val urls = get(FlyGiftUrls::class.java)
        if (urls != null) {
            if (urls.urls.isNullOrEmpty()) {
                vpLogE(this,"FullScreen_Animation","FlyGiftAnimBlock playBalloon urls is null or empty")
                return
            }
            val balloone = rootView.findViewById<BalloonLayout>(R.id.flyGiftBalloonLayout)
            //每次拉取最先的那个
            balloone.addBalloon(giftInfo, urls.urls.removeAt(0))
        }else {
            vpLogE(this,"FullScreen_Animation","FlyGiftAnimBlock playBalloon get FlyGiftUrls is null")
        }
    }

    /**
     * Sender-side entry: applies the same two checks as playBalloon, then starts the countdown
     * only when comboCount is positive.
     */
    private fun startFlyGiftAnim(giftProgressBar: GiftTransmitInfo) {
        if (!getMyInfoInRoom(blockContainer).canPlayAnim) {
            return
        }

        // 关闭礼物特效：关闭后只多自己礼物特效（多礼和非多礼均可）
        if (getJoinRoomBean(blockContainer).customConfig?.closeGiftEffect.cast2Int() == 1
            && giftProgressBar.giftShowInfo?.sendInfo?.userId != DataCenter.getUserId()){
            return
        }

        val giftShowInfo = giftProgressBar.giftShowInfo
        if (giftShowInfo != null && giftShowInfo.comboCount > 0) {
            Message.obtain(businessHandler, MSG_FLY_MULTITY, giftShowInfo).sendToTarget()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending countdown steps are dropped before the looper quits.
        businessHandler.removeCallbacksAndMessages(null)
        businessHandler.looper.quitSafely()
    }

    /**
     * Only these three types are delivered to onReceiveMessage.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean =
        msgType == RingVideoPartyBlockMessage.MSG_PLAY_FLY_GIFT_ANIM ||
            msgType == RingVideoPartyBlockMessage.MSG_PLAY_FLY_GIFT_MSG ||
            msgType == RingVideoPartyBlockMessage.MSG_PLAY_FLY_GIFT_RECEIVER_ANIM

}
