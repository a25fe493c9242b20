package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.ReceiveMedalUserBean
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomModeInfo
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.fragment.LevelSubCardFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.sortRoomUserList
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.SendLoveMedalDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.SendMedalDialog
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_voiceparty.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.widget.RoomUserListAvatarTopLayout
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 说明：房间用户列表
 */
class UserListBlock(val blockContainer: Container): RingHouseBlock(blockContainer){

    override fun onReceiveMessage(event: String, data: Any?) {
        when(event) {
            OnEvent.EVENT_SHOW_ROOM_USER_LIST -> {
                // Showing the list fills both adapters, so either layout has data if it is
                // switched to later. The refresh event updates only the active one.
                getUsersAdapter().setData(getXNN(ProviderKey.KEY_MY_INFO_IN_ROOM), getXNN(ProviderKey.KEY_ROOM_MEMBER_LIST))
                getUsersAdapterH().setData(getXNN(ProviderKey.KEY_MY_INFO_IN_ROOM), getXNN(ProviderKey.KEY_ROOM_MEMBER_LIST))
            }
            OnEvent.EVENT_REFRESH_ROOM_USER_LIST -> {
                if (isVLayout) {
                    getUsersAdapter().setData(getXNN(ProviderKey.KEY_MY_INFO_IN_ROOM), getXNN(ProviderKey.KEY_ROOM_MEMBER_LIST))
                }else {
                    getUsersAdapterH().setData(getXNN(ProviderKey.KEY_MY_INFO_IN_ROOM), getXNN(ProviderKey.KEY_ROOM_MEMBER_LIST))
                }
            }
            OnEvent.EVENT_ROOM_LAYOUT_MODE -> {
                val info: RoomModeInfo? = data as? RoomModeInfo?
                runOnUIThread {
                    // A missing or mistyped payload falls back to the horizontal user list.
                    val showHorizontalUserList: Boolean = info?.showHorizontalUserList() ?: true
                    changeLayout(true, showHorizontalUserList)
                }
            }
            OnEvent.EVENT_SPEED_MATCH_BEGIN -> {
                runOnUIThread {
                    setSpeedMatchUserList()
                }
            }
            OnEvent.EVENT_SPEED_MATCH_HOST_JOIN_ROOM -> {
                // This is a hard cast. A null or non-RoomUser payload throws here, before the
                // UI-thread block runs.
                val hostUser: RoomUser = data as RoomUser
                runOnUIThread {
                    //显示速配模式对话列表
                    val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    userListTopLayout?.hostView?.letVisible()
                    setRoomHostData(hostUser)
                }
            }
            OnEvent.EVENT_SPEED_MATCH_SEEKER_JOIN_ROOM -> {
                val seekerUser: RoomUser = data as RoomUser
                runOnUIThread {
                    //显示速配模式对话列表
                    val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    userListTopLayout?.seekerView?.letVisible()
                    setRoomSeekerData(seekerUser)
                }
            }
            OnEvent.EVENT_SPEED_MATCH_STOP -> {
                runOnUIThread {
                    hideSpeedMatchUserList()
                }
            }
            OnEvent.EVENT_SPEED_MATCH_HOST_LEAVE -> {
                runOnUIThread {
                    changeLayout(false)
                }
            }
            OnEvent.EVENT_CP_OPEN_CP_ROOM -> {
                val roomUser: RoomUser? = data as RoomUser?
                runOnUIThread {
                    val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    val ownerCpView: View? = userListTopLayout?.ownerCpView
                    // A null payload leaves the CP view unchanged. A user without a
                    // cpMicEffectModel tears the view down the same way the close-CP event does.
                    roomUser?.let {
                        if (it.cpMicEffectModel != null) {
                            ownerCpView.letVisible()
                            setRoomOwnerCpData(it, ownerCpView)
                        }else {
                            val lottieCpStart = ownerCpView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)
                            // Each animation is cancelled only while it is running, before its
                            // container and the CP view are hidden.
                            if (lottieCpStart != null && lottieCpStart.isAnimating) {
                                lottieCpStart.cancelAnimation()
                            }
                            val lottieCpConnect = ownerCpView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)
                            if (lottieCpConnect != null && lottieCpConnect.isAnimating) {
                                lottieCpConnect.cancelAnimation()
                            }
                            ownerCpView?.findViewById<FrameLayout>(R.id.flCpMicLottieContainer).letGone()
                            ownerCpView.letGone()
                        }
                    }
                }
            }
            OnEvent.EVENT_CP_CLOSE_CP_ROOM -> {
                runOnUIThread {
                    //清除CP数据信息
                    val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    val view: View? = userListTopLayout?.ownerCpView
                    val lottieCpStart = view?.findViewById<LottieAnimationView>(R.id.lottieCpStart)
                    if (lottieCpStart != null && lottieCpStart.isAnimating) {
                        lottieCpStart.cancelAnimation()
                    }
                    val lottieCpConnect = view?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)
                    if (lottieCpConnect != null && lottieCpConnect.isAnimating) {
                        lottieCpConnect.cancelAnimation()
                    }
                    view?.findViewById<FrameLayout>(R.id.flCpMicLottieContainer).letGone()
                    view.letGone()
                }
            }

            OnEvent.EVENT_SWITCH_SPEAKER_ENABLED -> {
               if (isVLayout) {
                   // A new ArrayList copy of the member list is passed here, unlike the refresh
                   // event, so the adapter receives a different list instance.
                   getUsersAdapter().setData(getXNN(ProviderKey.KEY_MY_INFO_IN_ROOM), ArrayList(getXNN(ProviderKey.KEY_ROOM_MEMBER_LIST)))
               }else {
                   getUsersAdapterH().setData(getXNN(ProviderKey.KEY_MY_INFO_IN_ROOM), ArrayList(getXNN(ProviderKey.KEY_ROOM_MEMBER_LIST)))
               }
            }

            // Only a Map payload is handled; any other data is ignored. The "playingUserId" and
            // "readyUserId" entries may be absent, in which case null is passed on, and only the
            // horizontal adapter is refreshed.
            OnEvent.EVENT_KTV_SING_NEXT -> if (data is Map<*, *>) {
                val map = data as Map<String, Any?>
                runOnUIThread {
                    val song: MyKtvSongInfo? = getX(ProviderKey.KEY_MY_KTV_SONG_INFO)
                    getUsersAdapterH().refreshKtvState(map["playingUserId"] as String?, map["readyUserId"] as String?, song)
                }
            }

            OnEvent.EVENT_CP_MICRO_STATE_CHANGED -> if (data is RoomUser) {
                val roomUser = data
                runOnUIThread {
                    // States "0" and "2" drop this user's entry from the shared volume map, so a
                    // stale level no longer drives a sound wave. Any other state keeps the entry.
                    if (TextUtils.equals(roomUser.microSwitchState, "0") || TextUtils.equals(roomUser.microSwitchState, "2")) {
                        val userVolumeMap: UserVolumeMap? = getX(ProviderKey.KEY_USER_VOLUME_MAP)
                        userVolumeMap?.map?.remove(roomUser.userId)
                    }
                    val hostModel: RoomUser? = getX<SpeedMatchModel?>(ProviderKey.SPEED_MATCH_MODE_BEAN)?.hostModel
                    val seekerModel: RoomUser? = getX<SpeedMatchModel?>(ProviderKey.SPEED_MATCH_MODE_BEAN)?.seekerModel
                    val ownerCpUser: RoomUser? = getX(ProviderKey.KEY_OWNER_CP)
                    // The branches are checked in order: room owner, owner's CP, speed-match host,
                    // seeker, self, then everyone else. A user matching more than one role is
                    // handled only by the first match.
                    if (roomUser.userId == getX<RoomOwner?>(ProviderKey.KEY_ROOM_OWNER)?.owner?.userId) {
                        //房主
                        getX<RoomOwner?>(ProviderKey.KEY_ROOM_OWNER)?.owner?.microSwitchState = roomUser.microSwitchState
                        refreshRoomOwnerSoundWave()
                    } else if (roomUser.userId == ownerCpUser?.userId) {
                        //房主CP
                        getX<RoomUser?>(ProviderKey.KEY_OWNER_CP)?.let {

                            val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                            val ownerCpView: View? = userListTopLayout?.ownerCpView

                            // The CP model is updated only while the CP view is showing. A state
                            // change that arrives while it is hidden leaves the stored CP state as
                            // it was.
                            if (ownerCpView != null && ownerCpView.visibility == View.VISIBLE) {
                                it.microSwitchState = roomUser.microSwitchState
                                // The chat-status icon is selected only when the CP is on a seat
                                // and the mic state is "1".
                                ownerCpView.findViewById<ImageView>(R.id.ivChatStatus)?.isSelected = it.userIsOnSeat && TextUtils.equals(it.microSwitchState, "1")
                                updateOwnerCpLabel(it, TextUtils.equals(it.microSwitchState, "2"), ownerCpView)
                                refreshRoomOwnerCpSoundWave()
                            }
                        }

                    } else if (roomUser.userId == hostModel?.userId) {
                        //上热房主
                        getX<SpeedMatchModel?>(ProviderKey.SPEED_MATCH_MODE_BEAN)?.hostModel?.microSwitchState = roomUser.microSwitchState
                        refreshRoomHostSoundWave()
                    } else if (roomUser.userId == seekerModel?.userId) {
                        //上热房客
                        getX<SpeedMatchModel?>(ProviderKey.SPEED_MATCH_MODE_BEAN)?.seekerModel?.microSwitchState = roomUser.microSwitchState
                        refreshRoomSeekerSoundWave()
                    } else if (roomUser.userId == getX<MyInfoInRoom?>(ProviderKey.KEY_MY_INFO_IN_ROOM)?.me?.userId) {
                        //自己状态改变了，同步下信息
                        getX<MyInfoInRoom?>(ProviderKey.KEY_MY_INFO_IN_ROOM)?.me?.microState = roomUser.microState
                        if (isVLayout) getUsersAdapter().refreshMicState(roomUser) else getUsersAdapterH().refreshMicState(roomUser)
                    } else {
                        //刷新其他人的状态
                        if (isVLayout) getUsersAdapter().refreshMicState(roomUser) else getUsersAdapterH().refreshMicState(roomUser)
                    }
                }
            }

            OnEvent.EVENT_ROOM_MEMBER_ROLE_CHANGED -> if (data is RoomUser) {
                runOnUIThread {
                    if (isVLayout) {
                        val ownerCpUser = getX<RoomUser?>(ProviderKey.KEY_OWNER_CP)
                        val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                        val ownerCpView: View? = userListTopLayout?.ownerCpView
                        // The owner-CP label is updated only when the changed user is the stored
                        // CP and its view is visible. The list adapter is refreshed regardless.
                        if (ownerCpUser != null && ownerCpUser.userId == data.userId && ownerCpView != null && ownerCpView.visibility == View.VISIBLE) {
                            ownerCpUser.role = data.role
                            updateOwnerCpLabel(ownerCpUser, TextUtils.equals(ownerCpUser.microSwitchState, "2"), ownerCpView)
                        }
                        getUsersAdapter().refreshUserRole(data)
                        // The adapter lists are re-sorted in place behind a switch before
                        // notifying, so a role change can move the user to a new position.
                        if (SwitchUtil.openRoomUserListLocalSort()) {
                            sortRoomUserList(blockContainer.dataBus, getUsersAdapter().lists)
                        }
                        getUsersAdapter().notifyDataSetChanged()
                    } else {
                        getUsersAdapterH().refreshUserRole(data)
                        if (SwitchUtil.openRoomUserListLocalSort()) {
                            sortRoomUserList(blockContainer.dataBus, getUsersAdapterH().lists)
                        }
                        getUsersAdapterH().notifyDataSetChanged()
                    }
                }
            }

            OnEvent.EVENT_ROOM_USER_UPDATE_SHOW_LEVEL_CARD_POP_V1 -> {
                runOnUIThread {
                    val list: HashMap<String?, Any?>? = data as? HashMap<String?, Any?>
                    if (list != null) {
                        // The "useUserInfo" entry is turned into a string and parsed back as JSON.
                        // A missing entry becomes the text "null", which is what Gson then parses.
                        val simpleUserInfo = Gson().fromJson(list["useUserInfo"].toString(), SimpleUserInfo::class.java)
                        // A missing "remindText" is passed on as the literal text "null", because
                        // toString() is called on the null value.
                        LevelSubCardFragment.newInstance(simpleUserInfo, list["remindText"].toString())
                            .show(this.getFragmentManager(), "LevelSubCardFragment")
                    }
                }
            }

            OnEvent.EVENT_OPEN_SEND_MEDAL_DIALOG -> {
                openSendMedalDialog()
            }

            OnEvent.EVENT_OPEN_SEND_LOVE_MEDAL_DIALOG -> {
                openSendPetMedalDialog()
            }
        }
    }

    private fun openSendMedalDialog() {
        runOnUIThread {
            // The dialog is not shown once the activity is finishing, because a fragment
            // transaction at that point could fail.
            if (!MateActivityUtil.isActivityFinished(activity)) {
                SendMedalDialog.createFragment(blockContainer.getRoomId())
                    .show(getFragmentManager(), "SendMedalDialog.createFragment")
            }
        }
    }

    private fun openSendPetMedalDialog() {
        // The subscription is registered with the block so it can be tied to the block's
        // lifecycle.
        register(
            RingHouseApi.getMedalReceivedList()
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<ReceiveMedalUserBean>() {
                    override fun onNext(bean: ReceiveMedalUserBean?) {
                        // A null response opens no dialog. The dialog is shown on the UI thread
                        // because the callback thread is not guaranteed to be the UI thread.
                        bean?.let { petMedalUserIdBean ->
                            runOnUIThread {
                                SendLoveMedalDialog.newInstance(blockContainer.getRoomId(), petMedalUserIdBean)
                                    .show(getFragmentManager())
                            }
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        // An error with no message shows an empty toast.
                        toast(message ?: "")
                    }
                }))
        )
    }

    /**
     * This runs only in the vertical layout. In the horizontal layout it does nothing and the
     * stream count is left unchanged.
     */
    private fun playHostSoundWave(ownerConsumeLevel: Int? = 0) {
        if (isVLayout) {
            val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            val hostView: View? = userListTopLayout?.hostView
            val hostSoundWave = hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)
            // An animation that is already running returns early, so the stream count below is
            // incremented once per wave start and not per call.
            if(hostSoundWave?.isAnimating == true){
                return
            }
            // The label is made invisible rather than gone, so its space stays reserved while the
            // wave takes its place.
            hostView?.findViewById<ConstraintLayout>(R.id.labelHostContainer)?.visibleOrInvisible(false)
            hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.visibleOrInvisible(true)
            CommonUtil.setSpeakingColor(hostSoundWave, ownerConsumeLevel)
            hostSoundWave?.playAnimation()
            // A missing count is treated as 0, so the first start sets it to 1. The driver's count
            // is read twice; if no driver exists, nothing is stored.
            getRingHouseDriver(blockContainer.dataBus)?.voiceStreamCount = (getRingHouseDriver(blockContainer.dataBus)?.voiceStreamCount ?: 0) + 1
        }
    }
}
