/*
 * Handles the result of claiming the create-room gift. Errors toast the server message. A success
 * either confirms a reward reclaim, marks the first create-room claim and plays its animation, or
 * appends a local IM message.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.lib.basic.utils.SPUtils
import com.syvefen.ringgift.R.string
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 创建房间礼物与再次领取礼物的回调[SimpleHttpCallback]
 *
 * @constructor  创建房间礼物与再次领取礼物的回调
 * @param isRewardGift 是否再度领取奖励礼物，true 进行再度领取的逻辑处理
 * @param isFirstCreateRoom 是否第一次进入创建房间，如果是则播放创建房间礼物动画
 */
class GiveCreateGiftCallback(
    private val isRewardGift: Boolean,
    private val isFirstCreateRoom: Boolean,
    private val block: FullScreenAnimBlock,
    private val packedId: String
) : SimpleHttpCallback<Any>() {
    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        toast(msg + "")
    }

    override fun onNext(t: Any?) {
        // A reward reclaim only shows the toast, whatever isFirstCreateRoom is.
        if (isRewardGift) {
            toast("领取成功，群主礼物领取后仅当日有效")
        } else {
            if (isFirstCreateRoom) {
                toast("领取成功，群主礼物领取后仅当日有效")
                // The flag key joins the sp_create_room_gift_point string with the current user
                // id, so each user is marked separately.
                SPUtils.put(
                    block.context.getString(string.sp_create_room_gift_point) + DataCenter.getUserId(),
                    true
                )
                block.playCreateRoomGiftAnim()
            } else {
                // Local message type 10004 carries the packedId under the key packedId.
                IMUtil.appendLocalMsg(
                    block.blockContainer.dataBus.getRingHouseDriver(),
                    10004,
                    mapOf(Pair("packedId", packedId))
                )
            }
        }
    }

}
