/*
 * Thin top-level wrappers that each forward to one property, extension or lookup on their
 * argument. They keep no state and add no logic. Calls reach the receiver, or DataBus driver
 * lookup, directly, so every value, null case and failure comes from the wrapped call. Two groups
 * are covered, Container and RingHouseDriver, each with a static-argument form and a receiver
 * form. The group medal model and the on-seat user list are offered on the driver only.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import android.content.Context

import androidx.fragment.app.FragmentManager

import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.bean.FieldLevelConfigs
import cn.syvefen.cpnt_voiceparty.bean.LevelRealModel
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.RoomMoodConfig
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.BaseSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MicState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomUsers

import com.quarolor.component.componentlib.service.voiceparty.GroupMedalListModel
import com.syvefen.ringgift.bean.GiftShowInfo

/*
 * Kotlin call forms of the room extensions in RingHouseExtension.kt.
 *
 * The room code calls those extension properties and functions both by their getter name on the
 * receiver (container.getRoomId(), driver.getMyInfoInRoom()) and in the static form that Java sees
 * (getRoomId(container), getLevelRealModel(container, level)). Each form here reads the same value
 * as the extension in RingHouseExtension.kt, so both files stay one source of truth. The @JvmName of
 * the receiver forms only keeps them apart from the static forms on the JVM.
 */

// ---- DataBus / driver lookup ----

fun DataBus?.getRingHouseDriver(): RingHouseDriver? = getRingHouseDriver(this)

/**
 * Returns the receiver unchanged, null included, so code already holding a driver can make the
 * same call it would make on a DataBus.
 */
@JvmName("getRingHouseDriverOf")
fun RingHouseDriver?.getRingHouseDriver(): RingHouseDriver? = this

/**
 * Runs the same lookup as the DataBus getRingHouseDriver call, read as a property. A null DataBus
 * is handed to that lookup as is.
 */
val DataBus?.ringHouseDriver: RingHouseDriver?
    @JvmName("ringHouseDriverOf")
    get() = getRingHouseDriver(this)

// The current room's driver, read as a property where no DataBus is at hand.
val ringHouseDriver: RingHouseDriver?
    get() = getRingHouseDriver()

/**
 * The container read here is nullable, so callers must check it before reaching room state through
 * it.
 */
@JvmName("getContainerOf")
fun RingHouseDriver.getContainer(): RingHouseContainer? = container

// ---- logging, as called with the object first ----

fun vpLogI(any: Any?, tag: String?, message: String?) = any.vpLogI(tag, message)

/**
 * The object is passed as the receiver of the vpLogE extension, which accepts null, so a null
 * object is allowed here too.
 */
fun vpLogE(any: Any?, tag: String?, message: String?) = any.vpLogE(tag, message)

// ---- Block ----

fun getFragmentManager(block: Block): FragmentManager = block.fragmentManager

/**
 * Without the rename, this would compile to the same static method taking one Block as
 * getFragmentManager(block) above, which is a JVM signature clash.
 */
@JvmName("getFragmentManagerOf")
fun Block.getFragmentManager(): FragmentManager = fragmentManager

@JvmName("getContextOfBlock")
fun Block.getContext(): Context = context

@JvmName("getContextOfContainer")
fun Container.getContext(): Context = context

// ---- Container, static form ----

fun getRoomId(container: Container): String = container.roomId

fun getMyInfoInRoom(container: Container): MyInfoInRoom = container.myInfoInRoom

fun getChatRoomModel(container: Container): ChatRoomModel? = container.chatRoomModel

fun getJoinRoomBean(container: Container): JoinRoomBean = container.joinRoomBean

fun getRoomOwner(container: Container): RoomOwner = container.roomOwner

fun getMySeatState(container: Container): Int = container.mySeatState

fun getMyMicState(container: Container): MicState = container.myMicState

fun getRoomUsers(container: Container): RoomUsers = container.roomUsers

fun getRoomManager(container: Container): RoomManagers = container.roomManager

fun getRoomMoodConfig(container: Container): RoomMoodConfig = container.roomMoodConfig

fun getRoomLimitConfig(container: Container): RoomLimitConfig = container.roomLimitConfig

fun getFieldLevelConfigs(container: Container): FieldLevelConfigs = container.fieldLevelConfigs

fun getRoomInfo(container: Container): RoomInfo = container.roomInfo

/**
 * The level is passed on unchanged with no range check here, so any bound on it is the container's
 * to enforce.
 */
fun getLevelRealModel(container: Container, level: Int): LevelRealModel = container.getLevelRealModel(level)

fun canManageRoom(container: Container): Boolean = container.canManageRoom()

/**
 * A null userId is forwarded as is, and the result is nullable, so callers must handle a user that
 * is not found.
 */
fun getRoomUserById(container: Container, userId: String?): RoomUser? = container.getRoomUserById(userId)

/**
 * Both the argument and the extension's receiver are nullable, so a null container reaches
 * getPlayModeManager directly and the result may be null.
 */
fun getPlayModeManager(container: Container?): PlayModeManager? = container.getPlayModeManager()

/**
 * The key's type parameter fixes T, so a SliceKey<X> yields X? with no cast at the call site, and
 * a null container is passed on unchanged.
 */
fun <T : BaseSlice> getSlice(container: Container?, key: SliceManager.SliceKey<T>): T? = container.getSlice(key)

// ---- Container, receiver form ----

@JvmName("getRoomIdOf")
fun Container.getRoomId(): String = roomId

/**
 * This JVM name repeats the one on the driver form below. The two stay apart because their
 * parameter types differ, Container versus RingHouseDriver.
 */
@JvmName("getMyInfoInRoomOf")
fun Container.getMyInfoInRoom(): MyInfoInRoom = myInfoInRoom

@JvmName("getChatRoomModelOf")
fun Container.getChatRoomModel(): ChatRoomModel? = chatRoomModel

@JvmName("getJoinRoomBeanOf")
fun Container.getJoinRoomBean(): JoinRoomBean = joinRoomBean

@JvmName("getRoomOwnerOf")
fun Container.getRoomOwner(): RoomOwner = roomOwner

@JvmName("getMySeatStateOf")
fun Container.getMySeatState(): Int = mySeatState

@JvmName("getMyMicStateOf")
fun Container.getMyMicState(): MicState = myMicState

@JvmName("getRoomUsersOf")
fun Container.getRoomUsers(): RoomUsers = roomUsers

@JvmName("getRoomManagerOf")
fun Container.getRoomManager(): RoomManagers = roomManager

@JvmName("getRoomMoodConfigOf")
fun Container.getRoomMoodConfig(): RoomMoodConfig = roomMoodConfig

@JvmName("getRoomLimitConfigOf")
fun Container.getRoomLimitConfig(): RoomLimitConfig = roomLimitConfig

@JvmName("getFieldLevelConfigsOf")
fun Container.getFieldLevelConfigs(): FieldLevelConfigs = fieldLevelConfigs

@JvmName("getRoomInfoOf")
fun Container.getRoomInfo(): RoomInfo = roomInfo

/**
 * The getter calls getGuestsWithoutMe on every read and keeps nothing between reads.
 */
val Container.guestsWithoutMe: ArrayList<RoomUser>
    get() = getGuestsWithoutMe()

// ---- RingHouseDriver, static form ----

fun getRoomId(driver: RingHouseDriver): String = driver.roomId

fun getMyInfoInRoom(driver: RingHouseDriver): MyInfoInRoom = driver.myInfoInRoom

fun getChatRoomModel(driver: RingHouseDriver): ChatRoomModel? = driver.chatRoomModel

fun getJoinRoomBean(driver: RingHouseDriver): JoinRoomBean = driver.joinRoomBean

fun getRoomOwner(driver: RingHouseDriver): RoomOwner = driver.roomOwner

fun getMySeatState(driver: RingHouseDriver): Int = driver.mySeatState

fun getMyMicState(driver: RingHouseDriver): MicState = driver.myMicState

fun getRoomUsers(driver: RingHouseDriver): RoomUsers = driver.roomUsers

fun getRoomManager(driver: RingHouseDriver): RoomManagers = driver.roomManager

fun getRoomMoodConfig(driver: RingHouseDriver): RoomMoodConfig = driver.roomMoodConfig

fun getRoomLimitConfig(driver: RingHouseDriver): RoomLimitConfig = driver.roomLimitConfig

fun getFieldLevelConfigs(driver: RingHouseDriver): FieldLevelConfigs = driver.fieldLevelConfigs

fun getRoomInfo(driver: RingHouseDriver): RoomInfo = driver.roomInfo

/**
 * Only the driver forms expose the group medal model, and it is nullable, so callers need a null
 * check.
 */
fun getGroupMedalListModel(driver: RingHouseDriver): GroupMedalListModel? = driver.groupMedalListModel

fun getLevelRealModel(driver: RingHouseDriver, level: Int): LevelRealModel = driver.getLevelRealModel(level)

fun canManageRoom(driver: RingHouseDriver): Boolean = driver.canManageRoom()

/**
 * Kotlin callers may leave out microState, which defaults to null. With no JvmOverloads, Java sees
 * only the three-argument form and must pass it.
 */
fun getRoomUserById(driver: RingHouseDriver, userId: String?, microState: String? = null): RoomUser? =
    driver.getRoomUserById(userId, microState)

/**
 * Only the driver offers the on-seat user list; the Container group has no counterpart for it.
 */
fun getOnSeatUsers(driver: RingHouseDriver): ArrayList<RoomUser> = driver.getOnSeatUsers()

/**
 * Mirrors the Container getSlice: a null driver is forwarded to the nullable-receiver extension,
 * and the slice type follows the key.
 */
fun <T : BaseSlice> getSlice(driver: RingHouseDriver?, key: SliceManager.SliceKey<T>): T? = driver.getSlice(key)

// ---- RingHouseDriver, receiver form ----

@JvmName("getRoomIdOf")
fun RingHouseDriver.getRoomId(): String = roomId

/**
 * Shares its JVM name with the Container form; the parameter type tells the two overloads apart.
 */
@JvmName("getMyInfoInRoomOf")
fun RingHouseDriver.getMyInfoInRoom(): MyInfoInRoom = myInfoInRoom

@JvmName("getChatRoomModelOf")
fun RingHouseDriver.getChatRoomModel(): ChatRoomModel? = chatRoomModel

@JvmName("getJoinRoomBeanOf")
fun RingHouseDriver.getJoinRoomBean(): JoinRoomBean = joinRoomBean

@JvmName("getRoomOwnerOf")
fun RingHouseDriver.getRoomOwner(): RoomOwner = roomOwner

@JvmName("getMySeatStateOf")
fun RingHouseDriver.getMySeatState(): Int = mySeatState

@JvmName("getMyMicStateOf")
fun RingHouseDriver.getMyMicState(): MicState = myMicState

@JvmName("getRoomUsersOf")
fun RingHouseDriver.getRoomUsers(): RoomUsers = roomUsers

@JvmName("getRoomManagerOf")
fun RingHouseDriver.getRoomManager(): RoomManagers = roomManager

@JvmName("getRoomMoodConfigOf")
fun RingHouseDriver.getRoomMoodConfig(): RoomMoodConfig = roomMoodConfig

@JvmName("getRoomLimitConfigOf")
fun RingHouseDriver.getRoomLimitConfig(): RoomLimitConfig = roomLimitConfig

@JvmName("getFieldLevelConfigsOf")
fun RingHouseDriver.getFieldLevelConfigs(): FieldLevelConfigs = fieldLevelConfigs

@JvmName("getRoomInfoOf")
fun RingHouseDriver.getRoomInfo(): RoomInfo = roomInfo

/**
 * The medal model is nullable in this receiver form as well, matching the static
 * getGroupMedalListModel(driver).
 */
@JvmName("getGroupMedalListModelOf")
fun RingHouseDriver.getGroupMedalListModel(): GroupMedalListModel? = groupMedalListModel

// ---- other receivers, static form ----

fun isMe(user: RoomUser?): Boolean = user.isMe()

/**
 * A null info is passed straight to the getPurchaseTag extension, whose result type is a non-null
 * String.
 */
fun getPurchaseTag(info: GiftShowInfo?): String = info.getPurchaseTag()
