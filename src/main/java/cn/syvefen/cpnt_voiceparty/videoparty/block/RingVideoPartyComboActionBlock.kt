/*
 * Drives the comboActionView from a GiftTransmitInfo when MSG_SHOW_COMBO_ACTION_VIEW arrives,
 * passing on the combo count, event and gift data. Gifts whose first category is "970" use the
 * fly-gift layout; other gifts also trigger requests for the combo and full-screen animations. The
 * click callback set in initView updates the combo track and broadcasts the new combo count. For
 * category "970", it also requests the receiver fly-gift animation built from the event's user
 * list.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.GiftTransmitInfo
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.widget.GiftComboTrackView
import cn.syvefen.cpnt_voiceparty.widget.VideoPartyGiftKeepHitView
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent

class RingVideoPartyComboActionBlock(private val blockContainer: Container) : RingVideoPartyBaseBlock(blockContainer) {

    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == RingVideoPartyBlockMessage.MSG_SHOW_COMBO_ACTION_VIEW
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // The flag is set on the view before its click callback is attached.
        rootView.findViewById<VideoPartyGiftKeepHitView>(R.id.comboActionView).ringHouse = true
        rootView.findViewById<VideoPartyGiftKeepHitView>(R.id.comboActionView).giftKeepHitCallBack = object :
            VideoPartyGiftKeepHitView.GiftKeepHitCallBack {
            override fun onEventClick(event: ChatRoomHeartFeltGiftEvent) {
                rootView.findViewById<GiftComboTrackView>(R.id.llGiftComboTrack).updateMySendRoomComboGift()
                sendMessage(RingVideoPartyBlockMessage.MSG_REFRESH_GIFT_COMBO_NUM, event.comboCount)
                if ("970" == event.newGiftInfo.firstCategory) {
                    // The first entry of currentRoomUserList supplies the sender info, so the list
                    // must not be empty.
                    val sendInfo = DataConvertUtil.getSendInfo(event.mParams.currentRoomUserList[0])
                    // The whole user list, the combo count and the gift are packed with a null
                    // last argument and sent for the receiver animation.
                    val giftShowInfo = GiftShowInfo(sendInfo,
                        event.mParams.currentRoomUserList,
                        event.comboCount,
                        event.newGiftInfo,
                        null)
                    sendMessage(RingVideoPartyBlockMessage.MSG_PLAY_FLY_GIFT_RECEIVER_ANIM, giftShowInfo)
                }
            }
        }
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, data: Any?) {
        when (msgType) {
            RingVideoPartyBlockMessage.MSG_SHOW_COMBO_ACTION_VIEW -> {
                // Null data ends handling.
                val transferData = data as GiftTransmitInfo? ?: return
                showComboActionView(transferData)
            }
            else -> {}
        }
    }

    private fun showComboActionView(info: GiftTransmitInfo) {
        // Nothing is shown when giftInfo is null.
        info.giftInfo?.let {
            runOnUIThread ({
                rootView.findViewById<VideoPartyGiftKeepHitView>(R.id.comboActionView).hitNum = info.comboCount
                // The event is assigned to the view only when it is non-null.
                if (info.giftEvent != null) {
                    rootView.findViewById<VideoPartyGiftKeepHitView>(R.id.comboActionView).chatRoomHeartFeltGiftEvent = info.giftEvent!!
                }
                if ("970" == it.firstCategory) {
                    rootView.findViewById<VideoPartyGiftKeepHitView>(R.id.comboActionView).putDataToViewByFlyGift(it)
                } else {
                    rootView.findViewById<VideoPartyGiftKeepHitView>(R.id.comboActionView).putDataToView(it)
                    // info.giftEvent may be null here; it is forwarded as it is.
                    sendMessage(RingVideoPartyBlockMessage.MSG_PLAY_GIFT_COMBO_ANIM, info.giftEvent)
                    info.apply {
                        // The same info object is marked needLoop before it is forwarded, so the
                        // receiver of MSG_FULL_SCREEN_ANIM_MYSELF sees the flag set.
                        needLoop = true
                    }
                    sendMessage(RingVideoPartyBlockMessage.MSG_FULL_SCREEN_ANIM_MYSELF, info)
                }
            })
        }
    }
}
