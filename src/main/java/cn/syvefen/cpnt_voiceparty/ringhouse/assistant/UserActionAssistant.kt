/*
 * Turns incoming room events into UI updates for a voice party room; most of the work is in
 * handleUserEnterMsg. It reads an enter message's string map into a RoomUser, then decides between
 * a new-style list item, a banner, a chat entry, a queued merged entry, a local text line and a
 * mount animation. The mount animation is built by sendEnterFullAnim. Other methods resume remote
 * streams after a ticket purchase, post a custom text config, clear the friendly flag on my own
 * room info, and forward a user's mic state. No fields are kept; every step works off the driver
 * and arguments passed in, and results leave through updateUI, MessagePool, EnterMessageManager,
 * IMUtil or the driver's provider.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.assistant

import cn.melvono.lib.ring_entity.chat.RoomEnterAnimInfo
import cn.melvono.lib.ring_entity.chat.RoomEnterMountInfo
import cn.melvono.lib.ring_entity.chat.RoomEnterPopAnimInfo
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.rtc.RingRtcEngine
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomEnterConfigInfo
import cn.syvefen.cpnt_voiceparty.event.PlayEnterMountAnimEvent
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.heIsOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.isMe
import cn.syvefen.cpnt_voiceparty.ringhouse.left.MessagePool
import cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter.EnterMessageManager
import cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter.RoomMsgEntity
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.utils.ext.cast2Int
import com.talnodor.rxretrofit.HttpSubscriber
import com.syvefen.live.message.LiveMessage

class UserActionAssistant : BaseAssistant() {

    /**
     * Builds a PlayEnterMountAnimEvent and sends it under MSG_ENTER_ANIM_MYSELF, whoever the
     * entering user is. With parseNew the data comes from user.enterAnimationInfo and a null
     * fullScreen becomes false. Otherwise the user's consumeLevel selects a level model, and that
     * model must have roomAnimation set and an entry keyed by chatroom_animation that holds a
     * "url"; each failing case logs an error tagged oneself or other.
     */
    private fun sendEnterFullAnim(
        driver: RingHouseDriver?,
        user: RoomUser,
        parseNew: Boolean,
        fullScreen: Boolean? = null
    ) {
        val key = "EnterRoomAnimation"
        if (parseNew) {
            vpLogI(this, "UserEnterMsg", "sendEnterFullAnim,准备播放入场动画,url = ${user.enterAnimationInfo?.animationUrl}")
            val message = BlockMessage.MSG_ENTER_ANIM_MYSELF
            val enterAnimEvent = PlayEnterMountAnimEvent()
            // The !! throws if the info is null; handleUserEnterMsg only reaches this branch after
            // checking that entryAnimModel, the same object stored here, is non-null.
            enterAnimEvent.url = user.enterAnimationInfo!!.animationUrl
            enterAnimEvent.fullScreen = fullScreen ?: false
            enterAnimEvent.ext = user.enterAnimationInfo.ext
            enterAnimEvent.type = user.enterAnimationInfo.type
            enterAnimEvent.userId = user.userId
            // 区分礼物来源（进场|礼物）
            enterAnimEvent.giftSource = "enter"
            enterAnimEvent.consumeLevel = user.consumeLevel
            updateUI(driver, message, enterAnimEvent)
        } else {
            // An unresolvable driver or a level with no model returns quietly, without the error
            // log the other misses get.
            val rDriver = getRingHouseDriver(driver) ?: return
            val levelRealModel = getLevelRealModel(rDriver, user.consumeLevel) ?: return
            if (levelRealModel.roomAnimation) {
                // containsKey only proves the key exists; a value that is not a HashMap makes the
                // cast below throw.
                if (levelRealModel.roomMountAnimationMap?.containsKey(user.chatroom_animation) == true) {
                    val map = levelRealModel.roomMountAnimationMap?.get(user.chatroom_animation) as HashMap<*, *>?
                    if (map == null || map.isEmpty()) {
                        vpLogE(
                            this,
                            key,
                            (if (user.userId == DataCenter.getUserId()) "oneself" else "other") + ",roomAnimation = ${levelRealModel.roomAnimation},chatroom_animation = ${user.chatroom_animation}," +
                                    "roomMountAnimationMap=${levelRealModel.roomMountAnimationMap}"
                        )
                    }
                    if (map != null) {
                        if (map.containsKey("url")) {
                            val enterAnimEvent = PlayEnterMountAnimEvent()
                            // A null or non-String url value makes this cast throw.
                            enterAnimEvent.url = map["url"] as String
                            if (map.containsKey("fullScreen")) {
                                // Both an absent key and a null value give false; a value of any
                                // other type makes the cast throw.
                                enterAnimEvent.fullScreen = (map["fullScreen"] as Boolean?) ?: false
                            } else {
                                enterAnimEvent.fullScreen = false
                            }
                            enterAnimEvent.userId = user.userId
                            // 区分礼物来源（进场|礼物）
                            enterAnimEvent.giftSource = "enter"
                            enterAnimEvent.consumeLevel = user.consumeLevel
                            updateUI(driver, BlockMessage.MSG_ENTER_ANIM_MYSELF, enterAnimEvent)
                        } else {
                            vpLogE(
                                this, key, (if (user.userId == DataCenter.getUserId()) "oneself" else "other") +
                                        ",roomAnimation = ${levelRealModel.roomAnimation},chatroom_animation = ${user.chatroom_animation}," +
                                        "roomMountAnimationMap=${levelRealModel.roomMountAnimationMap}"
                            )
                        }
                    }
                } else {
                    vpLogE(this, key, message = (if (user.userId == DataCenter.getUserId()) "oneself" else "other") +
                            ",roomAnimation = ${levelRealModel.roomAnimation},chatroom_animation = ${user.chatroom_animation} ," +
                            "roomMountAnimationMap=${levelRealModel.roomMountAnimationMap}")
                }
            } else {
                vpLogE(this, key, message = (if (user.userId == DataCenter.getUserId()) "oneself" else "other") +
                        ",roomAnimation = ${levelRealModel.roomAnimation},chatroom_animation = ${user.chatroom_animation} ," +
                        "roomMountAnimationMap=${levelRealModel.roomMountAnimationMap}")
            }
        }
    }

    /**
     * Resumes pulling remote streams once a ticket is bought, then asks the UI to hide the
     * purchase pop.
     */
    fun handleBuyTicketSuccessForLiveHouse(driver: RingHouseDriver?) {
        RingRtcEngine.getInstance().subscribeRemoteStream(true)
        vpLogI(this, "RingLiveHouse", "subscribeRemoteStream true ,购票成功 恢复拉流")
        updateUI(driver, BlockMessage.RING_LIVE_HOUSE_HIDE_POP)
    }

    /**
     * Everything comes from extMap, so absent keys are tolerated unevenly. The display choice is
     * made in this order: newStyle config first, then level above zero, then another user versus
     * me. The user-list refresh at the end runs whichever branch was taken.
     */
    fun handleUserEnterMsg(driver: RingHouseDriver?, message: LiveMessage, extMap: Map<String, String>) {
        //等级
        val level = DataConvertUtil.stringToInt(extMap["consumeLevel"])
        //id
        val userId = extMap["userId"].toString()
        // 用户昵称
        val nickName = extMap["nickName"].toString()
        //id
        val roomId = cast2Int(extMap["sourceId"] ?: "0")
        //房主id
        val roomOwnerId = extMap["ownerId"].orEmpty()

        val roomType = extMap["type"]

        val user = RoomUser()
        user.userId = userId
        user.consumeLevel = level
        user.signature = nickName
        user.avatarName = extMap["avatar"].toString()
        user.avatarColor = extMap["bgColor"].toString()
        val chatroom_double_star_buff_open = extMap["chatroom_double_star_buff_open"]
        // Only the exact string "1" turns the buff on; a missing key or any other value leaves it
        // false.
        user.individualBuff = "1" == (chatroom_double_star_buff_open)

        val version = extMap["version"]
        // For example, version "2" becomes 2, which is at least 1 and selects the JSON fields;
        // version "0" selects the old chatroom_mount and chatroom_animation keys.
        val versionCode = cast2Int(version)
        //版本大于等于1表示是新版本
        val needParseNew = versionCode >= 1
        var entryAnimModel: RoomEnterAnimInfo? = null
        var entryPopAnimModel: RoomEnterPopAnimInfo? = null
        var entryConfigModel: RoomEnterConfigInfo? = null
        if (needParseNew) {//新版本要解析新的字段
            vpLogI(this, "UserEnterMsg", "新版本发来的消息，从新key中解析")

            val entryAnimModelStr = extMap["entryAnimation"]
            // Each of the four JSON fields is parsed on its own. The entry message config stays
            // local to drive the chat list, while the other three are put on the user, so they
            // travel inside the serialized UserBean.
            entryAnimModel = JsonUtils.fromJson(entryAnimModelStr ?: "", RoomEnterAnimInfo::class.java)

            val entryMountModelStr = extMap["entryMount"]
            val entryMountModel = JsonUtils.fromJson(entryMountModelStr ?: "", RoomEnterMountInfo::class.java)

            val entryPopAnimModelStr = extMap["entryPopanimation"]
            entryPopAnimModel = JsonUtils.fromJson(entryPopAnimModelStr ?: "", RoomEnterPopAnimInfo::class.java)

            val entryMsgModelStr = extMap["entryMsg"]
            entryConfigModel = JsonUtils.fromJson(entryMsgModelStr ?: "", RoomEnterConfigInfo::class.java)

            user.enterAnimationInfo = entryAnimModel
            user.enterMountInfo = entryMountModel
            user.enterPopAnimInfo = entryPopAnimModel
        } else {
            vpLogI(this, "UserEnterMsg", "旧版本发来的消息")
            // Missing old-format keys become empty strings; sendEnterFullAnim later uses
            // chatroom_animation as the lookup key in roomMountAnimationMap.
            val chatroomMount = extMap["chatroom_mount"]
            user.chatroom_mount = chatroomMount ?: ""
            val chatroomAnimation = extMap["chatroom_animation"]
            user.chatroom_animation = (chatroomAnimation ?: "")
        }
        // The switch is read once, so every branch below sees the same value.
        val mergeEnterMsgSwitch = SwitchUtil.mergeEnterMsgSwitch(driver)

        //新类型整体显示的入场
        val newShow = entryConfigModel?.newStyle == true
        // entryConfigModel is only set on the new-version path, so old messages never show this
        // way. A new-style entry adds a type 37 item and skips the banner, animation and level
        // checks, but the user-list refresh still runs.
        if (newShow) {
            MessagePool.addMessage(
                driver,
                RoomMsgEntity(37,
                    CommonMessage.get(message)?.apply { //传递解析好的user对象
                        this.extMap?.put("UserBean", JsonUtils.toJson(user))
                    })
            )
        } else {
            // For the new version, banner, chat entry and animation are each gated by their own
            // needShow flag. The old version always does all three.
            if (level > 0) {
                if (needParseNew) {//新版本
                    vpLogI(
                        this, "UserEnterMsg",
                        "大于0级用户进场需要播放横幅和动画," + "isMe = ${isMe(user)}" + " needShow = ${entryPopAnimModel?.needShow}"
                    )
                    if (entryPopAnimModel?.needShow == true) {
                        //出横幅也需要加动效控制
                        updateUI(driver, BlockMessage.MSG_USER_ENTER, user)
                    }
                    if (entryConfigModel?.needShow == true) {
                        // With merging on, my own entry goes straight into MessagePool while other
                        // users' entries wait in EnterMessageManager's queue.
                        if (mergeEnterMsgSwitch) {
                            // 如果是我自己，直接加入消息列表，其它人加入待处理队列
                            if (isMe(user)) {
                                MessagePool.addMessage(
                                    driver,
                                    RoomMsgEntity(3, CommonMessage.get(message)?.apply { //传递解析好的user对象
                                        this.extMap?.put("UserBean", JsonUtils.toJson(user))
                                    })
                                )
                            } else {
                                vpLogI(this, "EnterMerge", "有人进入房间，加入队列")
                                EnterMessageManager.addMessage(
                                    driver,
                                    RoomMsgEntity(3, CommonMessage.get(message)?.apply { //传递解析好的user对象
                                        this.extMap?.put("UserBean", JsonUtils.toJson(user))
                                    })
                                )
                            }
                        } else {
                            MessagePool.addMessage(
                                driver,
                                RoomMsgEntity(3, CommonMessage.get(message)?.apply { //传递解析好的user对象
                                    this.extMap?.put("UserBean", JsonUtils.toJson(user))
                                })
                            )
                        }
                    }
                    // The model's fullScreen is passed through; a null there ends up as false
                    // inside sendEnterFullAnim.
                    if (entryAnimModel != null && entryAnimModel.needShow == true) {
                        sendEnterFullAnim(driver, user, needParseNew, entryAnimModel.fullScreen)
                    } else {
                        vpLogI(this, "UserEnterMsg", "needShow is false，不显示动画")
                    }

                } else {//旧版本
                    vpLogI(this, "UserEnterMsg", "大于0级用户进场需要播放横幅和动画,needParseNew = $needParseNew")
                    updateUI(driver, BlockMessage.MSG_USER_ENTER, user)
                    // The old path adds the raw LiveMessage, not a RoomMsgEntity carrying a
                    // UserBean.
                    MessagePool.addMessage(driver, message)
                    //播放动画
                    sendEnterFullAnim(driver, user, needParseNew, null)
                }

            } else if (!isMe(user)) {
                // 别人加入房间
                if (mergeEnterMsgSwitch) {
                    vpLogI(this, "EnterMerge", "有0级用户进入房间，加入队列")
                    EnterMessageManager.addMessage(
                        driver,
                        RoomMsgEntity(3, CommonMessage.get(message)?.apply { //传递解析好的user对象
                            this.extMap?.put("UserBean", JsonUtils.toJson(user))
                        })
                    )
                } else {
                    // The local type 310 line carries the nickname text plus the room and owner
                    // ids; my own entry at the else branch passes a plain string instead.
                    val map = hashMapOf(
                        "content" to "$nickName：进来陪你聊天",
                        "sourceId" to roomId.toString(),
                        "ownerId" to roomOwnerId
                    )
                    IMUtil.appendLocalMsg(driver, 310, map)
                }
            } else {
                // 我 加入房间
                IMUtil.appendLocalMsg(driver, 310, "我进来陪你聊天啦")
            }
        }
        // Uses CommonUtil.isMyself on the raw id, not isMe on the built user, so the list refresh
        // is skipped only for my own entry.
        if (!CommonUtil.isMyself(userId)) {
            //更新麦序列表
            updateUI(driver, BlockMessage.MSG_UPDATE_USER_LIST, user)
        }
    }

    /**
     * Calls the optional callback only when the server returns result true; a false or null result
     * toasts failedMsg, or an empty string when there is none. onError just delegates to the base
     * callback.
     */
    fun updateCustomConfig(switch: String?, customText: String?, function: (() -> Unit)? = null) {
        RingHouseApi.updateCustomConfig(switch, customText).subscribe(
            HttpSubscriber.create(
                object : RingNetCallback<RequestResult<Boolean?>>(true) {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                    }
                    override fun onNext(result: RequestResult<Boolean?>?) {
                        if (result?.result == true) {
                            function?.invoke()
                        } else {
                            toast(result?.failedMsg ?: "")
                        }
                    }
                })
        )
    }

    /**
     * Only a false value changes anything; true is logged and ignored.
     */
    fun updateFriendlyStatus(driver: RingHouseDriver?, friendly: Boolean) {
        vpLogI(this, "friendly", "UserActionAssistant updateFriendlyStatus : $friendly")
        if (!friendly) {
            // The flag is set on my info object, and that object is provided again under
            // KEY_MY_INFO_IN_ROOM. If no info is found, null is what gets provided.
            val myInfoInRoom = getRingHouseDriver(driver)?.let { getMyInfoInRoom(it) }
            myInfoInRoom?.let { it.isFriendlyStatus = friendly }
            getRingHouseDriver(driver)?.let {
                it.provideX(ProviderKey.KEY_MY_INFO_IN_ROOM, myInfoInRoom)
            }
        }
    }

    /**
     * The RoomUser carries only userId and microSwitchState; every other field stays at its
     * default when sent with MSG_UPDATE_USER_MIC_STATE.
     */
    fun updateUsersMicState(driver: RingHouseDriver?, userId: String, micState: String) {
        val user = RoomUser()
        user.userId = userId
        user.microSwitchState = micState
        user.heIsOwner(driver)
        isMe(user)
        updateUI(driver, BlockMessage.MSG_UPDATE_USER_MIC_STATE, user)
    }
}
