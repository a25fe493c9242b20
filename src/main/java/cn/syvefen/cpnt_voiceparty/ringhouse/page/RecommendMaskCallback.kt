/*
 * Handles the actions of the join mask shown over a recommended room: joining, creating a room and
 * following its owner. Joining asks the fragment to turn the preview into a real join. On success
 * it updates the driver, the chat room list view model, the RTC stream and the room blocks, then
 * notifies the server. When the join is refused, it rejoins once through JoinHouseManager and then
 * calls itself again. Joining and creating share the fragment's mForbidClick flag and main handler
 * as a 50 ms click guard.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.media.rtc.RingRtcEngine
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.ChatRoomListFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.JoinHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.CreateChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber
import bridge.BridgeLogger

/**
 * Holds only the fragment. The click flag, handler, retry count and data bus that it reads and
 * changes all live on that fragment.
 */
class RecommendMaskCallback(val fragment: RingHouseFragment) : RingHouseJoinMaskView.IMaskCallback {

    override fun joinRoom(roomId: String?) {
        // a click that follows another within 50 ms only clears the flag
        if (fragment.mForbidClick) {
            fragment.mForbidClick = false
            return
        }
        fragment.mForbidClick = true
        // The runnable clears the flag after 50 ms. removeCallbacks(this) drops any copy of this
        // same runnable that is still pending.
        fragment.mHandler.postDelayed(object : Runnable {
            override fun run() {
                fragment.mForbidClick = false
                fragment.mHandler.removeCallbacks(this)
            }
        }, 50)
        // The callback gets true on success and false on a refused join. Cancelling the countdown
        // and observing the room after the if/else run in both cases, unless the retry limit
        // returns early.
        fragment.changeToRealJoinRoom {
            if (it) {
                RingHouseDriver.isFromRecommendTab = true
                // Clearing the flag here allows the next click at once, without waiting for the 50
                // ms runnable.
                fragment.mForbidClick = false
                fragment.view!!.findViewById<RingHouseStateView>(R.id.ringHouseStateView).letGone()
                // Sets join mode 1 and the guest role on the current driver. Each access is
                // null-safe, so a missing driver or join bean skips the write.
                fragment.dataBus.getRingHouseDriver()?.joinMode = 1
                fragment.dataBus.getRingHouseDriver()?.getJoinRoomBean()?.roomerModel?.role = RoomUser.ROLE_GUEST
                (fragment.parentFragment?.parentFragment as? ChatRoomListFragment)
                    ?.let { ViewModelProvider(it).get(ChatRoomListViewModel::class.java) }
                    ?.joinListener
                    ?.value = true
                BridgeLogger.getInstance().report(0)
                RingRtcEngine.getInstance().subscribeRemoteStream(true)
                fragment.chatRoomContainer?.sendMessage(BlockMessage.MSG_UPDATE_USER_LIST, 1)
                fragment.chatRoomContainer?.sendMessage(BlockMessage.MSG_UPDATE_KTV_RECOMMEND_PANEL_STATE)
                // Sends the room id, the room source from the driver's intent data and the
                // constant 3. The subscription is bound to the view lifecycle. A toast appears
                // only for a missing or unsuccessful result, and errors are ignored.
                RingHouseApi.notifyServerJoinSuccess(
                        roomId,
                        fragment.dataBus.getRingHouseDriver()
                            ?.getX<RoomIntentData>(ProviderKey.KEY_ROOM_INTENT_DATA)
                            ?.roomSource,
                        3
                    ).autoBindLifecycle(fragment.viewLifecycleOwner).subscribe(object : HttpSubscriber<RequestResult<Any?>>() {
                    override fun success(o: RequestResult<Any?>?) {
                        if (o == null || !o.result) {
                            MateToast.showToast(o?.failedMsg)
                        }
                    }

                    override fun error(code: Int, msg: String?) {
                    }
                })
            } else {
                // no permission to join: retry once through JoinHouseManager
                if (fragment.mRetryCount >= 1) {
                    fragment.mRetryCount = 0
                    return@changeToRealJoinRoom
                }
                fragment.mRetryCount++
                MateToast.showDebugToast("触发了没有权限加入逻辑，系统帮你加入，仅debug显示")
                val joinHouseManager = JoinHouseManager
                joinHouseManager.joinRoom(
                    RoomIntentData().also { data ->
                        data.roomId = roomId
                        // The rejoin copies the fragment's slide room data. isSlideRoom defaults
                        // to false and joinMode to 1, and fromRecommend is true only when joinMode
                        // is 2, so without slide data it is false.
                        data.joinType = fragment.slideRoomData?.joinType
                        data.sourceCode = fragment.slideRoomData?.sourceCode
                        data.isSlideRoom = fragment.slideRoomData?.isSlideRoom ?: false
                        data.joinMode = fragment.slideRoomData?.joinMode ?: 1
                        data.fromRecommend = fragment.slideRoomData?.joinMode == 2
                        data.recExt = fragment.slideRoomData?.recPageId

                    },
                    fragment.dataBus
                ) { result ->
                    fragment.dataBus.put(
                        DataBusKey.KEY_RING_HOUSE_DRIVER,
                        result.driver
                    )
                    // The new driver is stored on the fragment's bus above, and here also on the
                    // page bus when that bus exists.
                    fragment.dataBus.get<DataBus>(DataBusKey.KEY_PAGE_DATA_BUS)
                        ?.put(DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER, result.driver)
                    // State 0 calls joinRoom again with the same room id. That call passes through
                    // the click guard again and may hit the retry limit.
                    if (result.state == 0) {
                        joinRoom(roomId)
                    }
                }
            }
            fragment.cancelCountDown()
            fragment.observeXwhenJoinRoom()
        }
    }

    override fun createRoom() {
        // a click that follows another within 50 ms only clears the flag
        if (fragment.mForbidClick) {
            fragment.mForbidClick = false
            return
        }
        fragment.mForbidClick = true
        fragment.mHandler.postDelayed(object : Runnable {
            override fun run() {
                fragment.mForbidClick = false
                fragment.mHandler.removeCallbacks(this)
            }
        }, 50)
        // Room creation uses the same 50 ms guard, then hands off to CreateChatRoomRouter with
        // empty strings and both flags false.
        CreateChatRoomRouter().doCheckWork("", "", false, false)
    }

    override fun followUser(userId: String?) {
        // The mask view's owner follow state mirrors the result: true plus a notification to the
        // room blocks on success, and false after the default error handling on failure.
        fragment.relationViewModel
            .followUser(userId, object : RingNetCallback<Any?>() {
                override fun onNext(o: Any?) {
                    fragment.view?.findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                        ?.findViewById<RingHouseJoinMaskView>(R.id.maskView)
                        ?.bindOwnerFollowState(true)
                    fragment.chatRoomContainer?.sendMessage(BlockMessage.MSG_FOLLOW_OWNER_NOTIFY)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    fragment.view?.findViewById<RingHouseStateView>(R.id.ringHouseStateView)
                        ?.findViewById<RingHouseJoinMaskView>(R.id.maskView)
                        ?.bindOwnerFollowState(false)
                }
            })
    }

}
