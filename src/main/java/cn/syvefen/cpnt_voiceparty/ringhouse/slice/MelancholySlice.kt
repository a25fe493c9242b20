/*
 * Requests card info for the room owner when the joined room's createFrom is 4, caches the result
 * in melancholyMasterModel, and sends SHOW_MELANCHOLY_USER_CARD to the driver's container.
 * restoreMelancholyCard later resends the cached model to a given container without making a new
 * request, and it does nothing until a request has succeeded. onJoin only logs, so the request
 * runs only when checkAndShowMelancholyCard is called from outside.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.slice

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseContainer
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.data.MelancholyMasterModel
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * des 房间切片类，代表一个更高一级的功能业务
 */
class MelancholySlice(val ringHouseDriver: RingHouseDriver) : BaseSlice(ringHouseDriver) {

    /**
     * Written only by the success callback, which can also store null, and read by
     * restoreMelancholyCard.
     */
    var melancholyMasterModel: MelancholyMasterModel? = null
    var isExpand: Boolean = true

    fun checkAndShowMelancholyCard() {
        // 仅 createFrom 为 4 的房间请求解忧师卡片
        if (getJoinRoomBean(ringHouseDriver).chatRoomModel.createFrom == 4) {
            // Each call issues a new request for the owner's id, not the current user's, and a
            // later success overwrites the cached model.
            ChatRoomApi.getMelancholyMasterInfo(DataCenter.genUserIdEcpt(getRoomOwner(ringHouseDriver).owner.userId))
                .subscribe(object : HttpSubscriber<MelancholyMasterModel?>() {

                    override fun success(melancholyMasterModel: MelancholyMasterModel?) {
                        // The qualified this is needed because the callback parameter shadows the
                        // property of the same name.
                        this@MelancholySlice.melancholyMasterModel = melancholyMasterModel
                        // If the container is null at callback time, the model is still cached and
                        // can be shown later through restoreMelancholyCard.
                        ringHouseDriver.container?.sendMessage(
                            BlockMessage.SHOW_MELANCHOLY_USER_CARD,
                            melancholyMasterModel
                        )

                    }

                    // On failure the cache keeps its previous value and nothing is shown; the
                    // error is only logged.
                    override fun error(code: Int, message: String?) {
                        vpLogE(
                            this,
                            "Melancholy",
                            "解忧师卡片信息请求失败，code=" + code + " message=" + message
                        )
                    }
                })
        }
    }

    override fun onJoin() {
        super.onJoin()
        vpLogI(
            this,
            "Melancholy",
            "MelancholySlice onJoin createFrom = " + getJoinRoomBean(ringHouseDriver).chatRoomModel.createFrom
        )
    }

    /**
     * 恢复解忧师卡片显示
     *
     * @param container
     */
    fun restoreMelancholyCard(container: RingHouseContainer?) {
        // The local copy lets the null check smart-cast, which the mutable property itself would
        // not allow.
        val melancholyMasterModel = melancholyMasterModel
        if (container == null) return
        if (melancholyMasterModel == null) return
        container.sendMessage(
            BlockMessage.SHOW_MELANCHOLY_USER_CARD,
            melancholyMasterModel
        )
    }

}
