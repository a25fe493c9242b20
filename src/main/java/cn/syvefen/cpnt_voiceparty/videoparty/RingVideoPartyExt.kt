package cn.syvefen.cpnt_voiceparty.videoparty

import androidx.fragment.app.FragmentManager

import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.data.SeatUsers

/*
 * Kotlin call forms of the video party extensions in RingVideoPartyExtension.kt: the room code
 * calls those extension properties by their getter name (driver.getRoomId(),
 * blockContainer.getVideoRoomModel()) and in the static form (getRoomId(container)). Each form
 * reads the same value as the extension property.
 */

// ---- Block ----

fun getFragmentManager(block: Block): FragmentManager = block.fragmentManager

@JvmName("getFragmentManagerOf")
fun Block.getFragmentManager(): FragmentManager = fragmentManager

// ---- Container ----

fun getRoomId(container: Container): String = container.roomId

fun getVideoRoomModel(container: Container): RingVideoPartyRoomInfoModel = container.videoRoomModel

@JvmName("getRoomIdOf")
fun Container.getRoomId(): String = roomId

@JvmName("getVideoRoomModelOf")
fun Container.getVideoRoomModel(): RingVideoPartyRoomInfoModel = videoRoomModel

@JvmName("getRoomUserModelOf")
fun Container.getRoomUserModel(): RingVideoPartyUserInfoModel = roomUserModel

// ---- RingVideoPartyDriver ----

@JvmName("getRoomIdOf")
fun RingVideoPartyDriver.getRoomId(): String = roomId

@JvmName("getVideoRoomModelOf")
fun RingVideoPartyDriver.getVideoRoomModel(): RingVideoPartyRoomInfoModel = videoRoomModel

@JvmName("getRoomUserModelOf")
fun RingVideoPartyDriver.getRoomUserModel(): RingVideoPartyUserInfoModel = roomUserModel

@JvmName("getSeatUsersOf")
fun RingVideoPartyDriver.getSeatUsers(): SeatUsers = seatUsers

@JvmName("getAudioAuthInfoOf")
fun RingVideoPartyDriver.getAudioAuthInfo(): AudioAuthInfo = audioAuthInfo

val RingVideoPartyDriver?.onSeatUsersWithoutMe: ArrayList<RingVideoPartyUserInfoModel>
    @JvmName("onSeatUsersWithoutMeOf")
    get() = getOnSeatUsersWithoutMe()
