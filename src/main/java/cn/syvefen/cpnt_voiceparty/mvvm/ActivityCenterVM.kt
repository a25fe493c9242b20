/*
 * Backs a voice-room "more" panel, holding operation slots and a list of management tools.
 * getActivitySceneInfo asks the scene config service for slots under a code chosen by the user's
 * role. handleActivityData turns the reply into card entries with red-dot flags and stores it in
 * activityInfo. toLoadNativeTools then fills toolsInfo and sets update, whether the request
 * succeeded or failed. initHost must be called first, because tool clicks reach dialogs through
 * that host fragment. The red-dot helpers read and mutate both lists in place.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application
import android.text.TextUtils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.middle.scene.SceneApiService
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ActivityWrapper
import cn.syvefen.cpnt_voiceparty.bean.BottomMoreFunction
import cn.syvefen.cpnt_voiceparty.bean.RoomRedDotInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.BannedDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.EnterAnimManageDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.EnterMessageMergeDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.SeatApplyFragment
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.cast2Int

import com.talnodor.rxretrofit.HttpSubscriber

import com.syvefen.live.constant.LiveConstants

/**
 * State lives in LiveData fields and in the host fragment reference; every input comes from the
 * room's DataBus passed in per call.
 */
class ActivityCenterVM(app: Application) : RxViewModel(app) {

    companion object {
        /**
         * Serves both as the seat tool's display name and as the key updateShowSeatDot uses to
         * find that tool.
         */
        const val NAME_SEAT = "连麦管理"
    }

    /**
     * Replaced as a whole on each successful slot fetch; a failed fetch keeps the previous value.
     */
    var activityInfo = MutableLiveData<List<ActivityWrapper>>()

    /**
     * Null when the user is neither owner nor manager, so observers must handle a missing list.
     */
    var toolsInfo = MutableLiveData<List<BottomMoreFunction>>()

    /**
     * Set to true after every tools load, on the success and the error path alike.
     */
    var update = MutableLiveData<Boolean>()

    /**
     * Null until initHost and again after onCleared; while null, tool clicks open nothing.
     */
    private var fragment: Fragment? = null

    /**
     * Owner is checked before manager, so a user flagged as both gets the owner code; a null bus
     * gives the guest code.
     */
    private fun getSceneCode(dataBus: DataBus?): String {
        val isOwner = dataBus?.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner == true
        return when {
            isOwner -> ActivityWrapper.getOwnerCode()
            dataBus?.getRingHouseDriver()?.getMyInfoInRoom()?.isManager == true -> ActivityWrapper.getManagerCode()
            else -> ActivityWrapper.getGuestCode()
        }
    }

    /**
     * Returns an empty list for null or empty data, or for a party room (createFrom 4) whose user
     * can manage the room. Otherwise it splits results by scene code 99, 100, 101, 102 or 104 and
     * by card vs. non-card, and pairs each scene's two lists. Output is grouped in that fixed
     * scene order.
     */
    private fun handleActivityData(dataBus: DataBus?, data: List<SceneResult>?): List<ActivityWrapper> {
        data ?: return emptyList()
        val chatRoomModel = dataBus?.getRingHouseDriver()?.getChatRoomModel()

        // A missing model or createFrom counts as 0, so the room is treated as not a party room.
        val isParty = (chatRoomModel?.createFrom ?: 0) == 4

        if (data.isEmpty()) return emptyList()

        // 派对房且当前用户可管理房间时，不展示运营位
        if (isParty && dataBus?.getRingHouseDriver()?.canManageRoom() == true) return emptyList()

        val finalList = ArrayList<ActivityWrapper>()
        val dataList12 = ArrayList<SceneResult>()
        val dataList21 = ArrayList<SceneResult>()
        val dataList22 = ArrayList<SceneResult>()
        val dataList31 = ArrayList<SceneResult>()
        val dataList32 = ArrayList<SceneResult>()
        val dataList41 = ArrayList<SceneResult>()
        val dataList42 = ArrayList<SceneResult>()
        val dataList51 = ArrayList<SceneResult>()
        val dataList52 = ArrayList<SceneResult>()
        val dataList61 = ArrayList<SceneResult>()

        // Null entries are skipped; the index is unused.
        data.forEachIndexed { _, result ->
            result ?: return@forEachIndexed
            // A null positionDetailCode counts as non-card, so such entries only feed red-dot
            // lookups.
            val hasCard = result.positionDetailCode?.contains("CARD") ?: false
            // Scene codes outside the five listed, including 103, fall through and are dropped.
            when (result.sceneCode.cast2Int()) {
                99 -> {
                    if (hasCard) {
                        // The position is the bucket size before adding, so it is 0-based within
                        // the bucket; the third card of scene 99 gets 2.
                        result.itemPosition = dataList12.size
                        dataList12.add(result)
                    } else {
                        result.itemPosition = dataList21.size
                        dataList21.add(result)
                    }
                }
                100 -> {
                    if (hasCard) {
                        result.itemPosition = dataList22.size
                        dataList22.add(result)
                    } else {
                        result.itemPosition = dataList31.size
                        dataList31.add(result)
                    }
                }
                101 -> {
                    if (hasCard) {
                        result.itemPosition = dataList32.size
                        dataList32.add(result)
                    } else {
                        result.itemPosition = dataList41.size
                        dataList41.add(result)
                    }
                }
                102 -> {
                    if (hasCard) {
                        result.itemPosition = dataList42.size
                        dataList42.add(result)
                    } else {
                        result.itemPosition = dataList51.size
                        dataList51.add(result)
                    }
                }
                104 -> {
                    if (hasCard) {
                        result.itemPosition = dataList52.size
                        dataList52.add(result)
                    } else {
                        result.itemPosition = dataList61.size
                        dataList61.add(result)
                    }
                }
            }

        }

        // Each pair is one scene's card list with that scene's non-card list; only cards produce
        // output entries.
        finalList.addAll(wrapperActivityData(dataList12, dataList21))
        finalList.addAll(wrapperActivityData(dataList22, dataList31))
        finalList.addAll(wrapperActivityData(dataList32, dataList41))
        finalList.addAll(wrapperActivityData(dataList42, dataList51))
        finalList.addAll(wrapperActivityData(dataList52, dataList61))
        return finalList
    }

    /**
     * The seat tool is always first at position 1, and the auction tool is added only when
     * auctionStatus is non-zero. With auction the positions run 1 to 5 (seat, auction, anim, mute,
     * message); without it they run 1 to 4.
     */
    private fun loadNativeTools(dataBus: DataBus?): ArrayList<BottomMoreFunction> {
        val data = ArrayList<BottomMoreFunction>()

        var index = 0
        data.add(BottomMoreFunction().apply {
            icon = R.drawable.c_vp_icon_more_seat_manage
            itemPosition = ++index
            name = NAME_SEAT
            // Missing red-dot info counts as no dot.
            showRedDot = dataBus?.getRingHouseDriver()?.getX(ProviderKey.KEY_ROOM_RED_DOT_INFO)?.showSeatApply == true
            // Acts only when the host's context is a FragmentActivity. It shows the seat-apply
            // list, clears showSeatApply in the shared red-dot info, then dismisses the host.
            onclick = {
                // 弹出连麦申请列表dialog
                (fragment?.context as? FragmentActivity)?.supportFragmentManager?.let {
                    SeatApplyFragment.newInstance(dataBus, LiveConstants.roomId).show(it, "SeatApplyFragment")

                    dataBus?.getRingHouseDriver()?.observeX(ProviderKey.KEY_ROOM_RED_DOT_INFO)
                        ?.update(object : IUpdate<RoomRedDotInfo> {
                            override fun update(t: RoomRedDotInfo?): RoomRedDotInfo? {
                                t?.showSeatApply = false
                                return t
                            }
                        })
                    (fragment as DialogFragment?)?.dismiss()
                }
            }
        })

        // 只有拍卖房有这个工具
        if ((dataBus?.getRingHouseDriver()?.getX(ProviderKey.KEY_ROOM_AUCTION_INFO)?.auctionStatus ?: 0) != 0) {
            // A missing auction info or status is treated as 0, so the tool is omitted.
            data.add(BottomMoreFunction().apply {
                icon = R.drawable.c_vp_icon_more_auction
                name = "拍拍设置"
                itemPosition = ++index
                onclick = {
                    // 弹出拍卖工具弹窗
                    dataBus?.getRingHouseDriver()?.run {
                        (fragment as DialogFragment?)?.dismiss()
                        // The host is dismissed before the message is sent; a null container means
                        // nothing is shown.
                        this.container?.sendMessage(BlockMessage.MSG_SHOW_AUCTIONEER_DIALOG)
                    }
                }
            })
        }

        // 进场动画
        data.add(BottomMoreFunction().apply {
            icon = R.drawable.c_vp_icon_gift_anim_open_set
            name = "进场动画"
            // When the auction tool exists, index already stands at 2, so the fixed 3 equals what
            // ++index would give.
            itemPosition = data.firstOrNull { it.name == "拍拍设置" }?.let { 3 } ?: ++index
            onclick = {
                (fragment?.context as? FragmentActivity)?.supportFragmentManager?.let {
                    EnterAnimManageDialog.newInstance(dataBus).show(it, "进场动画")
                    (fragment as DialogFragment?)?.dismiss()
                }
            }
        })

        // 禁言管理
        data.add(BottomMoreFunction().apply {
            icon = R.drawable.c_vp_icon_more_mute
            name = "禁言管理"
            itemPosition = data.firstOrNull { it.name == "拍拍设置" }?.let { 4 } ?: ++index
            onclick = {
                // 弹出禁言管理弹窗
                (fragment?.context as? FragmentActivity)?.supportFragmentManager?.run {
                    (fragment as DialogFragment?)?.dismiss()
                    BannedDialog.newInstance(dataBus, LiveConstants.roomId).show(this, "BannedDialog")
                }
            }
        })

        // 进场消息
        data.add(BottomMoreFunction().apply {
            icon = R.drawable.c_vp_icon_more_merge_message
            name = "进场消息"
            itemPosition = data.firstOrNull { it.name == "拍拍设置" }?.let { 5 } ?: ++index
            onclick = {
                // 弹出进场消息dialog
                (fragment?.context as? FragmentActivity)?.supportFragmentManager?.let {
                    EnterMessageMergeDialog.newInstance(dataBus).show(it)
                    (fragment as? DialogFragment)?.dismiss()
                }
            }
        })

        return data
    }

    /**
     * Every card is wrapped as type 2. Its red dot is on when the number after "CARD_" matches a
     * number after "REDDOT_" in the red-dot list; for example, CARD_3 and REDDOT_3 give a dot.
     */
    private fun wrapperActivityData(cardList: List<SceneResult>, redDotList: List<SceneResult>): List<ActivityWrapper> {
        val reddotList = HashSet<Int>()
        val positionList = ArrayList<Int>()
        for (item in redDotList) {
            // Takes the text after the 7-character "REDDOT_" prefix.
            val redId = item.positionDetailCode?.substring(item.positionDetailCode?.indexOf("REDDOT_")?.plus(7) ?: -1)
            reddotList.add(redId.cast2Int())
            // A null id is recorded as 0.
            positionList.add(item.id ?: 0)
        }
        return cardList.map {
            // Takes the text after the 5-character "CARD_" prefix.
            val redId = it.positionDetailCode?.substring(it.positionDetailCode?.indexOf("CARD_")?.plus(5) ?: -1)
            // A card with a null id never matches, so it gets -1; otherwise it gets its own id
            // when a red-dot entry shares it.
            val all = positionList.firstOrNull { px -> it.id != null && px == it.id }
            it.setRedDot(reddotList.contains(redId.cast2Int()), all ?: -1)
            ActivityWrapper(2, it)
        }
    }

    /**
     * The request is asynchronous and tools load in both callbacks.
     */
    fun getActivitySceneInfo(dataBus: DataBus?) {
        SceneApiService.loadFurionModuleConfig(getSceneCode(dataBus), HttpSubscriber.create(object : RingNetCallback<List<SceneResult>>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                // On failure activityInfo is left unchanged, but tools are still built.
                toLoadNativeTools(dataBus)
            }

            override fun onNext(t: List<SceneResult>?) {
                activityInfo.value = handleActivityData(dataBus, t)
                // 运营位数据获取完后去获取工具
                toLoadNativeTools(dataBus)
            }
        }))
    }

    /**
     * True if any slot shows a dot outside a party room (createFrom 4) or if any tool's flag is
     * set. Both lists are read as they stand, so the result depends on earlier loads.
     */
    fun hasRedDot(dataBus: DataBus): Boolean {
        var show = false
        activityInfo.value?.apply {
            for (item in this) {
                if (item.data is SceneResult) {
                    if ((item.data as SceneResult).showRedDot() && dataBus.getRingHouseDriver()?.getChatRoomModel()?.createFrom != 4) {
                        show = true
                        break
                    }
                }
            }
        }
        toolsInfo.value?.apply {
            for (item in this) {
                if (item.showRedDot) {
                    show = true
                    break
                }
            }
        }
        return show
    }

    /**
     * Must run before any tool is clicked, since click handlers read this reference.
     */
    fun initHost(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * The ViewModel can outlive its fragment, so the reference is dropped here.
     */
    override fun onCleared() {
        super.onCleared()
        fragment = null
    }

    /**
     * Clears slot dots except in party rooms, where the check fails, and clears every tool dot.
     * Items are mutated without reassigning the LiveData values, so this call does not notify
     * observers.
     */
    fun removeRedDot(bus: DataBus?) {
        activityInfo.value?.apply {
            for (item in this) {
                if (item.data is SceneResult) {
                    if ((item.data as SceneResult).showRedDot() && bus?.getRingHouseDriver()?.getChatRoomModel()?.createFrom != 4) {
                        (item.data as SceneResult).setRedDot(false, -1)
                    }
                }
            }
        }
        toolsInfo.value?.apply {
            for (item in this) {
                item.showRedDot = false
            }
        }
    }

    /**
     * Owners and managers get the tool list and everyone else gets null. update is then set to
     * true.
     */
    fun toLoadNativeTools(bus: DataBus?) {
        when {
            bus?.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner == true
                    || bus?.getRingHouseDriver()?.getMyInfoInRoom()?.isManager == true -> {
                toolsInfo.value = loadNativeTools(bus)
            }
            else -> toolsInfo.value = null
        }
        update.value = true
        // Passes the current red-dot info back unchanged through its update call.
        bus?.getRingHouseDriver()?.observeX(ProviderKey.KEY_ROOM_RED_DOT_INFO)?.update(object : IUpdate<RoomRedDotInfo> {
            override fun update(t: RoomRedDotInfo?): RoomRedDotInfo? {
                return t
            }
        })
    }

    /**
     * Copies showSeatApply onto the seat tool's flag, skipped in party rooms. It stops at the
     * first tool named NAME_SEAT and does not reassign the LiveData.
     */
    fun updateShowSeatDot(dataBus: DataBus) {
        toolsInfo.value?.apply {
            for (item in this) {
                if (TextUtils.equals(item.name, NAME_SEAT) && dataBus.getRingHouseDriver()?.getChatRoomModel()?.createFrom != 4) {
                    item.showRedDot = dataBus.getRingHouseDriver()?.getX(ProviderKey.KEY_ROOM_RED_DOT_INFO)?.showSeatApply == true
                    break
                }
            }
        }

    }
}
