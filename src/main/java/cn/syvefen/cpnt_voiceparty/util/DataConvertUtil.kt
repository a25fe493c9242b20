/*
 * Converts the voice party room's data between model types and derives level, auction and user
 * values from them. It builds RoomUser, RoomModel, SendInfo and similar objects from video party,
 * IM, auction and gift models. Level effects come from getFieldLevelConfigs, which reads a level
 * configuration from a file or a bundled asset. judgeDefaultCustomForHouse then writes the chosen
 * mount, animation and bubble keys into its customizations, and getLevelRealModel resolves one
 * level's effects through getLevelDataFromLevelConfigX. That helper parses each effect's
 * parameters once into object-wide caches, which hold until clearLevelConfigCache empties them.
 * groupList splits auction tiers into groups that share a boundary element, and getCurrentLevel
 * relies on that layout.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.text.TextUtils
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.bean.RoomerModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.bean.AuctionBidderModel
import cn.syvefen.cpnt_voiceparty.bean.AuctionPaiModel
import cn.syvefen.cpnt_voiceparty.bean.BottomMoreFunction
import cn.syvefen.cpnt_voiceparty.bean.ConfigLabelModel
import cn.syvefen.cpnt_voiceparty.bean.FieldLevelConfigs
import cn.syvefen.cpnt_voiceparty.bean.GameInfo
import cn.syvefen.cpnt_voiceparty.bean.HotChallengeInfo
import cn.syvefen.cpnt_voiceparty.bean.LabelModel
import cn.syvefen.cpnt_voiceparty.bean.LevelRealModel
import cn.syvefen.cpnt_voiceparty.bean.MedalModel
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionModel
import cn.syvefen.cpnt_voiceparty.bean.RoomCloseInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomModeInfo
import cn.syvefen.cpnt_voiceparty.helper.JsonMapHelper
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PkModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFieldLevelConfigs
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getOnSeatUsers
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoSendReceiveModel
import cn.syvefen.imlib.msg.room.RoomOrderMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.immid.bean.RoomMountInfo
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.cast2Long
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.SendInfo
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.jvm.JvmStatic

/**
 * Singleton holder whose only state is the nine effect caches below, shared by every caller for
 * the life of the process.
 */
object DataConvertUtil {

    /**
     * Caches of parsed specialEffectParams, one per privilege key, created on first access.
     * getLevelDataFromLevelConfigX fills a cache only while it is empty, and only
     * clearLevelConfigCache empties it. These first five hold per-effect URL maps that are looked
     * up by the selected effect key.
     */
    private val enterPopAnimationMap: MutableMap<String, Any?> by lazy { mutableMapOf() }
    private val levelUpNoticeMap: MutableMap<String, Any?> by lazy { mutableMapOf() }
    private val sendMessageMedalMap: MutableMap<String, Any?> by lazy { mutableMapOf() }
    private val userCardMedalMap: MutableMap<String, Any?> by lazy { mutableMapOf() }
    private val userListMedalMap: MutableMap<String, Any?> by lazy { mutableMapOf() }
    /**
     * These four are copied whole into the LevelRealModel rather than looked up, so the model
     * carries every option while the selected one is stored separately as its key.
     */
    private val cardMap: MutableMap<String, Any?> by lazy { mutableMapOf() }
    private val mountMap: MutableMap<String, Any?> by lazy { mutableMapOf() }
    private val animationMap: MutableMap<String, Any?> by lazy { mutableMapOf() }
    private val chatBubbleMap: MutableMap<String, Any?> by lazy { mutableMapOf() }

    /**
     * Empties all nine caches so the next getLevelRealModel call parses specialEffectParams again.
     * Without this the helper keeps serving values parsed from an earlier configuration, because
     * it parses only when a cache is empty.
     */
    @JvmStatic
    fun clearLevelConfigCache() {
        vpLogI(this, "level", "clearLevelConfigCache")
        enterPopAnimationMap.clear()
        levelUpNoticeMap.clear()
        sendMessageMedalMap.clear()
        userCardMedalMap.clear()
        userListMedalMap.clear()
        cardMap.clear()
        mountMap.clear()
        animationMap.clear()
        chatBubbleMap.clear()
    }

    /**
     * Returns null, not an empty list, for null or empty input, so RoomModel.roomerList is then
     * null. Each RoomerModel takes the given roomId rather than any value from the user.
     */
    private fun convertToRoomerModel(roomUserList: List<RoomUser>?, roomId: String): List<RoomerModel>? {
        if (roomUserList.isNullOrEmpty()) return null
        return roomUserList.map {
            RoomerModel().apply {
                avatarName = it.avatarName
                avatarColor = it.avatarColor
                userId = it.userId
                this.roomId = roomId
                role = it.role
                signature = it.signature
            }
        }.toMutableList()
    }

    /**
     * Copies identity fields from a video party user and maps its presence and role onto
     * RoomUser's conventions; null input gives null.
     */
    @JvmStatic
    fun convertVideoPartyUserToRoomUser(videoPartyUserInfoModel: RingVideoPartyUserInfoModel?): RoomUser? {
        if (videoPartyUserInfoModel == null) return null
        return RoomUser().apply {
            userId = videoPartyUserInfoModel.userId
            signature = videoPartyUserInfoModel.signature
            avatarName = videoPartyUserInfoModel.avatarName
            avatarColor = videoPartyUserInfoModel.avatarColor
            // onlineType 0 gives microState "0" and any other value gives "1"; the raw microState
            // goes to microSwitchState instead.
            microState = if (videoPartyUserInfoModel.onlineType == 0) "0" else "1"
            microSwitchState = videoPartyUserInfoModel.microState
            // Only role 1 is kept; every other value, such as 0 or 3, becomes 2.
            role = if (videoPartyUserInfoModel.role == 1) 1 else 2
        }
    }

    /**
     * Always returns a new list, empty for null or empty input and never null. The elements are
     * non-null, so each one converts and the input order is kept.
     */
    @JvmStatic
    fun convertVideoPartyUsersToRoomUsers(videoPartyUserInfoModels: MutableList<RingVideoPartyUserInfoModel>?): MutableList<RoomUser> {
        val videoPartyUsers: MutableList<RoomUser> = ArrayList()

        if (videoPartyUserInfoModels.isNullOrEmpty()) return videoPartyUsers

        videoPartyUserInfoModels.forEach {
            convertVideoPartyUserToRoomUser(it)?.apply { videoPartyUsers.add(this) }
        }

        return videoPartyUsers
    }

    /**
     * Builds the privilege effects for one level. The level is clamped first: with maxLevel 10,
     * level 12 becomes 10 and -3 becomes 0. If levelConfigs has no entry for the clamped level, an
     * error is logged and a model with default fields is returned. Otherwise the score bounds are
     * copied, and each privilege key present in that level's map is handed to
     * getLevelDataFromLevelConfigX, which sets the matching flag, key and URLs.
     */
    fun getLevelRealModel(level: Int, fieldLevelConfigs: FieldLevelConfigs): LevelRealModel {
        // 如果等级超出最大等级，使用最大等级
        val validLevel = when {
            level >= fieldLevelConfigs.maxLevel -> fieldLevelConfigs.maxLevel
            level < 0 -> 0 // 等级小于0时，使用0级
            else -> level
        }

        val levelRealModel = LevelRealModel()
        val privilegeSpecialEffectMap: HashMap<String, String>?

        if (fieldLevelConfigs.levelConfigs?.containsKey(validLevel) == true) {
            // 设置基本属性
            levelRealModel.apply {
                // 从配置中获取经验值范围
                minScore = fieldLevelConfigs.levelConfigs?.get(validLevel)?.minScore ?: 0
                // Missing score bounds default to 0.
                maxScore = fieldLevelConfigs.levelConfigs?.get(validLevel)?.maxScore ?: 0
                // 获取当前等级的特权配置
                privilegeSpecialEffectMap = fieldLevelConfigs.levelConfigs
                    ?.get(validLevel)
                    ?.privilegeSpecialEffectMap
            }

            // 处理特权效果
            privilegeSpecialEffectMap?.apply {
                // 1. 进场酷炫动画
                if (containsKey("chatroom_enter_popanimation")) {
                    // The key passed as defaultValue comes from select. It receives a flag that is
                    // true only when customizations holds a non-empty chatroom_enter_popanimation,
                    // then that customization, then the level's own entry. Bubble, card, mount and
                    // animation use the same three arguments.
                    getLevelDataFromLevelConfigX(
                        map = privilegeSpecialEffectMap!!,
                        levelRealModel = levelRealModel,
                        defaultValue = select(
                                fieldLevelConfigs.customizations?.let {
                                    !TextUtils.isEmpty(it.chatroom_enter_popanimation)
                                } ?: false,
                                fieldLevelConfigs.customizations?.chatroom_enter_popanimation,
                                get("chatroom_enter_popanimation")),
                        jsonKey = "chatroom_enter_popanimation",
                        fieldLevelConfigs = fieldLevelConfigs
                    )
                }

                // 2. 升级全站公告
                if (containsKey("chatroom_levelup_notice")) {
                    // The level-up notice and the three medal keys use the level's own entry as
                    // the key, with no customization override.
                    getLevelDataFromLevelConfigX(
                        map = privilegeSpecialEffectMap!!,
                        levelRealModel = levelRealModel,
                        defaultValue = get("chatroom_levelup_notice"),
                        jsonKey = "chatroom_levelup_notice",
                        fieldLevelConfigs = fieldLevelConfigs
                    )
                }

                // 3. 气泡样式
                if (containsKey("chatroom_chat_bubble")) {
                    getLevelDataFromLevelConfigX(
                        map = privilegeSpecialEffectMap!!,
                        levelRealModel = levelRealModel,
                        defaultValue = select(
                            fieldLevelConfigs.customizations?.let {
                                !TextUtils.isEmpty(it.chatroom_chat_bubble)
                            } ?: false,
                            fieldLevelConfigs.customizations?.chatroom_chat_bubble,
                            get("chatroom_chat_bubble")),
                        jsonKey = "chatroom_chat_bubble",
                        fieldLevelConfigs = fieldLevelConfigs
                    )
                }

                // 4. 发言专属勋章
                if (containsKey("chatroom_sendmessage_medal")) {
                    getLevelDataFromLevelConfigX(
                        map = privilegeSpecialEffectMap!!,
                        levelRealModel = levelRealModel,
                        defaultValue = get("chatroom_sendmessage_medal"),
                        jsonKey = "chatroom_sendmessage_medal",
                        fieldLevelConfigs = fieldLevelConfigs
                    )
                }

                // 5. 用户卡片勋章
                if (containsKey("chatroom_usercard_medal")) {
                    getLevelDataFromLevelConfigX(
                        map = privilegeSpecialEffectMap!!,
                        levelRealModel = levelRealModel,
                        defaultValue = get("chatroom_usercard_medal"),
                        jsonKey = "chatroom_usercard_medal",
                        fieldLevelConfigs = fieldLevelConfigs
                    )
                }

                // 6. 用户列表勋章
                if (containsKey("chatroom_userlist_medal")) {
                    getLevelDataFromLevelConfigX(
                        map = privilegeSpecialEffectMap!!,
                        levelRealModel = levelRealModel,
                        defaultValue = get("chatroom_userlist_medal"),
                        jsonKey = "chatroom_userlist_medal",
                        fieldLevelConfigs = fieldLevelConfigs
                    )
                }

                // 7. 开麦波纹
                if (containsKey("chatroom_openmic_wave")) {
                    // getLevelDataFromLevelConfigX has no branch for chatroom_openmic_wave, so
                    // this call sets nothing on the model.
                    getLevelDataFromLevelConfigX(
                        map = privilegeSpecialEffectMap!!,
                        levelRealModel = levelRealModel,
                        defaultValue = get("chatroom_openmic_wave"),
                        jsonKey = "chatroom_openmic_wave",
                        fieldLevelConfigs = fieldLevelConfigs
                    )
                }

                // 8. 卡片
                if (containsKey("chatroom_card")) {
                    getLevelDataFromLevelConfigX(
                        map = privilegeSpecialEffectMap!!,
                        levelRealModel = levelRealModel,
                        defaultValue = select(
                            fieldLevelConfigs.customizations?.let {
                                !TextUtils.isEmpty(it.chatroom_card)
                            } ?: false,
                            fieldLevelConfigs.customizations?.chatroom_card,
                            get("chatroom_card")),
                        jsonKey = "chatroom_card",
                        fieldLevelConfigs = fieldLevelConfigs
                    )
                }

                // 9. 坐骑
                if (containsKey("chatroom_mount")) {
                    getLevelDataFromLevelConfigX(
                        map = privilegeSpecialEffectMap!!,
                        levelRealModel = levelRealModel,
                        defaultValue = select(
                            fieldLevelConfigs.customizations?.let {
                                !TextUtils.isEmpty(it.chatroom_mount)
                            } ?: false,
                            fieldLevelConfigs.customizations?.chatroom_mount,
                            get("chatroom_mount")),
                        jsonKey = "chatroom_mount",
                        fieldLevelConfigs = fieldLevelConfigs
                    )
                }

                // 10. 动画
                if (containsKey("chatroom_animation")) {
                    getLevelDataFromLevelConfigX(
                        map = privilegeSpecialEffectMap!!,
                        levelRealModel = levelRealModel,
                        defaultValue = select(
                            fieldLevelConfigs.customizations?.let {
                                !TextUtils.isEmpty(it.chatroom_animation)
                            } ?: false,
                            fieldLevelConfigs.customizations?.chatroom_animation,
                            get("chatroom_animation")),
                        jsonKey = "chatroom_animation",
                        fieldLevelConfigs = fieldLevelConfigs
                    )
                }
            }
        } else {
            // Reached when levelConfigs is null or lacks the clamped level; the message tells the
            // two cases apart by checking levelConfigs for null.
            vpLogE(this, "level", "getLevelRealModel exception,level = $level, validLevel = $validLevel,${if (fieldLevelConfigs.levelConfigs == null) "levelConfigs is null" else "levelConfigs is normal"}")
        }

        return levelRealModel
    }
    /**
     * Fills one effect on levelRealModel. It returns without setting anything when map lacks
     * jsonKey or when privilegeConfigs has no non-empty specialEffectParams for it, so a key
     * without parameters never turns its flag on. Each branch first consults that key's cache.
     * Only when the cache is empty does it parse specialEffectParams with JsonMapHelper and store
     * the whole result, so later calls reuse it until clearLevelConfigCache.
     */
    private fun getLevelDataFromLevelConfigX(
        map: MutableMap<String, String>,
        levelRealModel: LevelRealModel,
        defaultValue: String?,
        jsonKey: String,
        fieldLevelConfigs: FieldLevelConfigs
    ) {
        if (!map.containsKey(jsonKey)) return

        val specialEffectParams = fieldLevelConfigs.privilegeConfigs?.get(jsonKey)?.specialEffectParams

        if (TextUtils.isEmpty(specialEffectParams)) return

        when (jsonKey) {
            "chatroom_enter_popanimation" -> {
                levelRealModel.apply {
                    roomEnterPopAnimation = true
                    roomEnterPopAnimationKey = defaultValue
                    // defaultValue selects one entry of the parsed map. A missing entry, or one
                    // that is not a HashMap, leaves all three URLs null while
                    // roomEnterPopAnimation stays true.
                    if (enterPopAnimationMap.isNotEmpty()) {
                        val hashMap = enterPopAnimationMap[defaultValue] as? HashMap<String, String>
                        roomEnterPopAnimationMedalUrl = hashMap?.get("roomEnterPopAnimationMedalUrl")
                        roomEnterPopAnimationBgUrl = hashMap?.get("roomEnterPopAnimationBgUrl")
                        buffRoomEnterPopAnimationBgUrl = hashMap?.get("buffRoomEnterPopAnimationBgUrl")
                    } else {
                        val newHashMap = JsonMapHelper.parseJSONString(specialEffectParams)
                        val hash = newHashMap[defaultValue] as? HashMap<String, String>
                        roomEnterPopAnimationMedalUrl = hash?.get("roomEnterPopAnimationMedalUrl")
                        roomEnterPopAnimationBgUrl = hash?.get("roomEnterPopAnimationBgUrl")
                        buffRoomEnterPopAnimationBgUrl = hash?.get("buffRoomEnterPopAnimationBgUrl")
                        // If parsing yields an empty map the cache stays empty, so the next call
                        // parses again.
                        enterPopAnimationMap.putAll(newHashMap)
                    }
                }
            }

            "chatroom_levelup_notice" -> {
                levelRealModel.apply {
                    levelUpAnimation = true
                    if (levelUpNoticeMap.isNotEmpty()) {
                        val hash = levelUpNoticeMap[defaultValue] as? HashMap<String, String>
                        roomLevelUpBgUrl = hash?.get("levelUpBgUrl")
                        roomLevelUpIconUrl = hash?.get("levelUpIconUrl")
                        // Logged only on the cached path; the first, parsing call writes no log.
                        vpLogI(this@DataConvertUtil, "level", "升级全站公告，取缓存 $roomLevelUpBgUrl")
                    } else {
                        val newHashMap = JsonMapHelper.parseJSONString(specialEffectParams)
                        val hash = newHashMap[defaultValue] as? HashMap<String, String>
                        roomLevelUpBgUrl = hash?.get("levelUpBgUrl")
                        roomLevelUpIconUrl = hash?.get("levelUpIconUrl")
                        levelUpNoticeMap.putAll(newHashMap)
                    }
                }
            }

            "chatroom_sendmessage_medal" -> {
                levelRealModel.apply {
                    roomSendMessageMedal = true
                    if (sendMessageMedalMap.isNotEmpty()) {
                        val hash = sendMessageMedalMap[defaultValue] as? HashMap<String, String>
                        roomSendMessageMedalUrl = hash?.get("roomSendMessageMedalUrl")
                    } else {
                        val newHashMap = JsonMapHelper.parseJSONString(specialEffectParams)
                        val hash = newHashMap[defaultValue] as? HashMap<String, String>
                        roomSendMessageMedalUrl = hash?.get("roomSendMessageMedalUrl")
                        sendMessageMedalMap.putAll(newHashMap)
                    }
                }
            }

            "chatroom_usercard_medal" -> {
                levelRealModel.apply {
                    roomUserCardMedal = true
                    if (userCardMedalMap.isNotEmpty()) {
                        val hash = userCardMedalMap[defaultValue] as? HashMap<String, String>
                        roomUserCardMedalUrl = hash?.get("roomUserCardMedalUrl")
                    } else {
                        val newHashMap = JsonMapHelper.parseJSONString(specialEffectParams)
                        val hash = newHashMap[defaultValue] as? HashMap<String, String>
                        roomUserCardMedalUrl = hash?.get("roomUserCardMedalUrl")
                        userCardMedalMap.putAll(newHashMap)
                    }
                }
            }

            "chatroom_userlist_medal" -> {
                levelRealModel.apply {
                    roomUserListMedal = true
                    if (userListMedalMap.isNotEmpty()) {
                        val hash = userListMedalMap[defaultValue] as? HashMap<String, String>
                        // The stored field is named roomUserListCenterMedalUrl and is read into
                        // roomUserListMedalUrl.
                        roomUserListMedalUrl = hash?.get("roomUserListCenterMedalUrl")
                    } else {
                        val newHashMap = JsonMapHelper.parseJSONString(specialEffectParams)
                        val hash = newHashMap[defaultValue] as? HashMap<String, String>
                        roomUserListMedalUrl = hash?.get("roomUserListCenterMedalUrl")
                        userListMedalMap.putAll(newHashMap)
                    }
                }
            }

            "chatroom_card" -> {
                levelRealModel.apply {
                    // roomCardKey records which entry applies. The model's map is cleared before
                    // copying so it holds exactly the cached entries and nothing left from
                    // earlier.
                    roomCardKey = defaultValue
                    chatRoomCard = true
                    if (cardMap.isNotEmpty()) {
                        roomChatCardMap.clear()
                        roomChatCardMap.putAll(cardMap)
                    } else {
                        val newHashMap = JsonMapHelper.parseJSONString(specialEffectParams)
                        roomChatCardMap.clear()
                        roomChatCardMap.putAll(newHashMap)
                        cardMap.putAll(newHashMap)
                    }
                }
            }

            "chatroom_mount" -> {
                // Same pattern as the card: the key records the selection and roomMountUrlMap
                // receives every parsed mount entry.
                levelRealModel.apply {
                    roomMountKey = defaultValue
                    roomMount = true
                    if (mountMap.isNotEmpty()) {
                        roomMountUrlMap.clear()
                        roomMountUrlMap.putAll(mountMap)
                    } else {
                        val newHashMap = JsonMapHelper.parseJSONString(specialEffectParams)
                        roomMountUrlMap.clear()
                        roomMountUrlMap.putAll(newHashMap)
                        mountMap.putAll(newHashMap)
                    }
                }
            }

            "chatroom_animation" -> {
                // The animation entries go into roomMountAnimationMap, and roomAnimationKey
                // records the selection.
                levelRealModel.apply {
                    roomAnimationKey = defaultValue
                    roomAnimation = true
                    if (animationMap.isNotEmpty()) {
                        roomMountAnimationMap.clear()
                        roomMountAnimationMap.putAll(animationMap)
                    } else {
                        val newHashMap = JsonMapHelper.parseJSONString(specialEffectParams)
                        roomMountAnimationMap.clear()
                        roomMountAnimationMap.putAll(newHashMap)
                        animationMap.putAll(newHashMap)
                    }
                }
            }

            "chatroom_chat_bubble" -> {
                // The bubble key comes from customizations when they hold a non-empty value; the
                // model's bubble map gets every parsed entry.
                levelRealModel.apply {
                    roomBubbleKey = defaultValue
                    roomChatBubble = true
                    if (chatBubbleMap.isNotEmpty()) {
                        roomChatBubbleMap.clear()
                        roomChatBubbleMap.putAll(chatBubbleMap)
                    } else {
                        val newHashMap = JsonMapHelper.parseJSONString(specialEffectParams)
                        roomChatBubbleMap.clear()
                        roomChatBubbleMap.putAll(newHashMap)
                        chatBubbleMap.putAll(newHashMap)
                    }
                }
            }
        }
    }

    /**
     * Turns curValue into a progress figure over the tiers in list, whose levelNum values are read
     * in ascending order. A zero value gives 0 at once. Any exception, such as from an empty list,
     * ends in the catch and gives 0.
     */
    fun calRealProgress(curValue: Long, list: List<AuctionPaiModel>): Int {
        if (curValue == 0L) return 0
        try {
            var itemIndex = 0
            // itemIndex becomes the first tier whose levelNum is at least curValue.
            for (i in list.indices) {
                if (curValue <= list[i].levelNum) {
                    itemIndex = i
                    break
                }
            }

            // itemIndex is also 0 when no tier reaches curValue; in that case a value at or above
            // the last levelNum gives 100. For example, levelNums 0,100,200,300 with curValue 400
            // give 100.
            if (itemIndex == 0 && curValue >= list[list.size - 1].levelNum) {
                return 100
            }

            // Each completed step adds 31 and the current step adds its fraction of 31. With
            // levelNums 0,100,200,300 and curValue 250, itemIndex is 3 and the result is 2*31 +
            // 50/100*31 = 77.5, truncated to 77. For itemIndex 1, curValue 50 gives 50/100*31 =
            // 15.
            return if (itemIndex > 1) {
                ((itemIndex - 1) * 31 + (curValue - list[itemIndex - 1].levelNum).toDouble() / (list[itemIndex].levelNum - list[itemIndex - 1].levelNum) * 0.31 * 100).toInt()
            } else {
                ((curValue - list[itemIndex - itemIndex].levelNum).toDouble() / (list[itemIndex].levelNum - list[itemIndex - 1].levelNum) * 0.31 * 100).toInt()
            }
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * Each ConfigLabelModel's url becomes one MedalModel with groupMedalType 1; null or empty
     * input gives an empty list.
     */
    fun convertConfigLabelModelsToMedalModels(labelModels: List<ConfigLabelModel>?): MutableList<MedalModel> {
        val medalModels = mutableListOf<MedalModel>()
        if (labelModels.isNullOrEmpty()) return medalModels
        labelModels.forEach { labelModel ->
            medalModels += MedalModel(imgUrl = labelModel.url, groupMedalType = 1)
        }
        return medalModels
    }

    /**
     * isOpen comes from the RoomInfo the driver provides under KEY_ROOM_INFO, and is false when
     * the driver or room info is absent. The numeric game id is stored as a string.
     */
    fun convertGameToFunction(ringHouseDriver: RingHouseDriver?, gameInfo: GameInfo): BottomMoreFunction {
        val roomInfo: RoomInfo? = ringHouseDriver.getRingHouseDriver()?.getX(ProviderKey.KEY_ROOM_INFO)

        return BottomMoreFunction().apply {
            id = gameInfo.id.toString()
            name = gameInfo.gameName
            url = gameInfo.iconUrl
            closeIconUrl = gameInfo.closeIconUrl
            makeSource = gameInfo.makeSource
            isOpen = roomInfo?.curModeOpen ?: false
        }
    }

    /**
     * Like the ConfigLabelModel version, but takes iconUrl from each LabelModel.
     */
    fun convertLabelModelsToMedalModels(labelModels: List<LabelModel>?): MutableList<MedalModel> {
        val medalModels = mutableListOf<MedalModel>()
        if (labelModels.isNullOrEmpty()) return medalModels
        labelModels.forEach { labelModel ->
            medalModels += MedalModel(imgUrl = labelModel.iconUrl, groupMedalType = 1)
        }
        return medalModels
    }

    /**
     * Reads the hot challenge fields from roomMap as strings, defaulting ladder, currLadder and
     * nextLadder to "1" and the rest to "0" when the map or a key is missing. It overwrites those
     * eight fields on the HotChallengeInfo the driver provides under KEY_HOT_CHALLENGE_INFO, or on
     * a new one when there is none, and returns that object.
     */
    fun convertToHotChallengeInfo(ringHouseDriver: RingHouseDriver, roomMap: Map<String, String>?): HotChallengeInfo {
        // 热力挑战赛字段
        val hotChallengeMax = roomMap?.get("hotChallengeMax") ?: "0"
        val hotChallengeCurrent = roomMap?.get("hotChallengeCurrent") ?: "0"
        val ladder = roomMap?.get("ladder") ?: "1"
        val coldingTime = roomMap?.get("coldingTime") ?: "0"
        val recFlag = roomMap?.get("recFlag") ?: "0"
        val completeOnce = roomMap?.get("completeOnce") ?: "0"

        // 当前等级
        val currLadder = roomMap?.get("currLadder") ?: "1"
        //下一等级
        val nextLadder = roomMap?.get("nextLadder") ?: "1"

        // 更新HotChallengeInfo中的相关字段
        val hotChallengeInfo: HotChallengeInfo = ringHouseDriver.getRingHouseDriver()?.getX(ProviderKey.KEY_HOT_CHALLENGE_INFO) ?: HotChallengeInfo()
        hotChallengeInfo.apply {
            this.coldingTime = coldingTime
            this.recFlag = recFlag
            this.challengeCurrent = hotChallengeCurrent
            this.challengeMax = hotChallengeMax
            this.ladder = ladder
            this.currLadder = currLadder
            this.nextLadder = nextLadder
            this.completeOnce = completeOnce
        }

        return hotChallengeInfo
    }

    /**
     * Copies the mode fields from extMap; a null map gives nulls, with groupType converted by
     * cast2Int.
     */
    fun convertToRoomModeInfo(extMap: Map<String, String>?): RoomModeInfo {
        return RoomModeInfo().apply {
            this.playType = extMap?.get("playType")
            this.groupType = extMap?.get("groupType").cast2Int()
            this.gameId = extMap?.get("gameId")
            this.gameInfo = extMap?.get("gameInfo")
            // gameInfoStr is set only for playType "1", "4" or "5", while gameInfo is copied for
            // every type.
            if (this.playType == "4" || this.playType == "1" || this.playType == "5") {
                this.gameInfoStr = extMap?.get("gameInfo")
            }
        }
    }

    /**
     * Copies a ChatRoomModel into a RoomModel, converting owner and background with cast2Long and
     * roomerNum and concerned with cast2Int. Null input gives null.
     */
    fun convertToRoomModel(chatRoomModel: ChatRoomModel?): RoomModel? {
        if (chatRoomModel == null) return null
        return RoomModel().apply {
            this.id = chatRoomModel.id
            this.topic = chatRoomModel.topic
            this.preTopic = chatRoomModel.preTopic
            this.classifyCode = chatRoomModel.classifyCode
            this.classifyName = chatRoomModel.classifyName
            this.owner = chatRoomModel.owner.cast2Long()
            this.roomerNum = chatRoomModel.roomerNum.cast2Int()
            this.climateModel = chatRoomModel.climateModel
            this.cornerMarkModelList = chatRoomModel.cornerMarkModelList
            // Uses the id just assigned above, so each roomer carries this room's id.
            this.roomerList = convertToRoomerModel(chatRoomModel.roomerList, this.id)
            this.background = chatRoomModel.background.cast2Long()
            this.backgroundModel = chatRoomModel.backgroundModel
            this.concerned = chatRoomModel.concerned.cast2Int()
        }
    }

    /**
     * Copies only identity fields (user id, signature, avatar name and color); null input gives
     * null.
     */
    fun convertVideoPartySenderToRoomUser(sender: RingVideoSendReceiveModel?): RoomUser? {
        if (sender == null) return null
        return RoomUser().apply {
            userId = sender.userId
            signature = sender.signature
            avatarName = sender.avatarName
            avatarColor = sender.avatarColor
        }
    }

    /**
     * Copies the same four fields as convertVideoPartySenderToRoomUser; the list version below
     * uses this one.
     */
    fun convertVideoSendReceiveModelToRoomUser(videoSendReceiveModel: RingVideoSendReceiveModel?): RoomUser? {
        if (videoSendReceiveModel == null) return null
        return RoomUser().apply {
            userId = videoSendReceiveModel.userId
            avatarColor = videoSendReceiveModel.avatarColor
            avatarName = videoSendReceiveModel.avatarName
            signature = videoSendReceiveModel.signature
        }
    }

    /**
     * Always returns a list, empty for null or empty input, with one RoomUser per model in input
     * order.
     */
    fun convertVideoSendReceiveModelsToRoomUsers(videoSendReceiveModels: MutableList<RingVideoSendReceiveModel>?): MutableList<RoomUser> {
        val roomUsers = mutableListOf<RoomUser>( )
        if (videoSendReceiveModels.isNullOrEmpty()) return roomUsers
        videoSendReceiveModels.forEach { videoSendReceiveModel ->
            convertVideoSendReceiveModelToRoomUser(videoSendReceiveModel)?.apply {
                roomUsers += this
            }
        }
        return roomUsers
    }

    /**
     * Builds the current user's RoomUser. When DataCenter has no user, it logs an error and
     * returns a blank RoomUser. Otherwise identity comes from DataCenter, with the signature used
     * as nickName, and createTime is set to now. consumeLevel comes from the user's info in the
     * room, and the mount and animation keys come from that level's model.
     */
    fun createRoomUserForMe(ringHouseDriver: RingHouseDriver?): RoomUser {
        return if (DataCenter.getUser() == null) {
            SLogApi.e("VoiceParty_enter","createRoomUserForMe,DataCenter.getUser() is null")
            RoomUser()
        } else {
            RoomUser().apply {
                userId = DataCenter.getUserId()
                avatarName = DataCenter.getUser().avatarName
                avatarColor = DataCenter.getUser().avatarBgColor
                nickName = DataCenter.getUser().signature
                createTime = System.currentTimeMillis()
            }.apply user@{
                // Defaults to 0 when the driver or the user's room info is absent; the same value
                // is used for the level lookup below.
                val consumeLevel = ringHouseDriver.getRingHouseDriver()?.getMyInfoInRoom()?.consumeLevel ?: 0
                consumeLevel.also {
                    this.consumeLevel = it
                }
                // apply returns its non-null receiver, so the error log runs only when the driver
                // or its level model is null, leaving the mount and animation keys unset.
                ringHouseDriver.getRingHouseDriver()?.getLevelRealModel(consumeLevel)?.apply {
                    this@user.chatroom_mount = roomMountKey
                    this@user.chatroom_animation = roomAnimationKey
                    SLogApi.i("VoiceParty_enter","createRoomUserForMe,level = $consumeLevel ,roomMountKey = $roomMountKey,roomAnimationKey = $roomAnimationKey" +
                            " ,customizations = ${ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.customizations}")
                } ?:SLogApi.e("VoiceParty_enter","createRoomUserForMe getLevelRealModel is null,level =$consumeLevel")

            }
        }
    }

    /**
     * Builds a RoomUser for a user joining by message, always as role 2 with microState "0". The
     * join message supplies identity, and extMap supplies level and effect keys.
     */
    fun generateRoomUser(joinMsg: RoomOrderMsg?, extMap: Map<String, String>?): RoomUser {
        return RoomUser().apply {
            this.userId = joinMsg?.fromUid
            this.avatarName = joinMsg?.avatar
            this.avatarColor = joinMsg?.bgColor
            this.nickName = joinMsg?.nickName
            this.role = 2
            this.microState = "0"
            this.createTime = System.currentTimeMillis()
            extMap?.run {
                // stringToInt gives 0 for a missing or non-numeric consumeLevel; missing mount and
                // animation keys become "0" here.
                this@apply.consumeLevel = stringToInt(get("consumeLevel"))
                this@apply.chatroom_mount = get("chatroom_mount") ?: "0"
                this@apply.chatroom_animation = get("chatroom_animation") ?: "0"
                // Double buff is on only when the value is exactly "1".
                this@apply.setDoubleBuff(TextUtils.equals(extMap.get("chatroom_double_star_buff_open"), "1"))
            } ?: also {
                this@apply.consumeLevel = 0
                this@apply.chatroom_mount = ""
                this@apply.chatroom_animation = ""
                this@apply.setDoubleBuff(false)
            }
        }
    }

    /**
     * Builds the auctioned user as a RoomUser, always with microState "1". It returns null for a
     * null model or an empty auctionedUserId.
     */
    fun getAuctioneerForHouse(ringHouseDriver: RingHouseDriver?, model: RoomAuctionModel?): RoomUser? {
        if (model == null) return null
        if (TextUtils.isEmpty(model.auctionedUserId)) return null
        val user: RoomUser? = RoomUser().apply {
            userId = model.auctionedUserId
            nickName = model.signature
            avatarColor = model.background
            avatarName = model.avatarName
            commodityUrl = model.commodityUrl
            consumeLevel = model.consumeLevel
            microState = "1"
            levelMedalId = model.levelMedalId
            val ownerId = ringHouseDriver.getRingHouseDriver()?.getRoomOwner()?.owner?.userId
            // Role 1 if the user owns the room, 3 if the managers list contains this user, else 2.
            // contains compares the RoomUser being built, so the result depends on how RoomUser
            // compares and on the fields already set above.
            role = if (model.auctionedUserId == ownerId) 1 else
                if (ringHouseDriver.getRingHouseDriver()?.getRoomManager()?.managers?.contains(this) == true) 3 else 2
        }
        return user
    }

    /**
     * Joins each user's genUserIdEcpt value with commas and no trailing comma, so three users give
     * "a,b,c". Null or empty input gives an empty string.
     */
    fun getBatchUserIdEcpts(userIdList: ArrayList<RoomUser>?):String{
        return if (userIdList.isNullOrEmpty()){
            ""
        }else {
            StringBuilder().apply {
                userIdList.forEachIndexed { index, roomUser ->
                    append(DataCenter.genUserIdEcpt(roomUser.userId))
                    if(index < userIdList.size-1)  append(",")
                }
            }.toString()
        }
    }


    /**
     * Like getAuctioneerForHouse but for a bidder. It returns null for a null model or an empty
     * applicantUserId, and microState depends on whether the user is seated.
     */
    fun getBidderForHouse(ringHouseDriver: RingHouseDriver?, model: AuctionBidderModel?): RoomUser? {
        if (model == null) return null
        if (TextUtils.isEmpty(model.applicantUserId)) return null
        val user: RoomUser? = RoomUser().apply {
            userId = model.applicantUserId
            nickName = model.signature
            avatarColor = model.background
            avatarName = model.avatarName
            commodityUrl = model.commodityUrl
            consumeLevel = model.consumeLevel
            levelMedalId = model.levelMedalId
            val ownerId = ringHouseDriver.getRingHouseDriver()?.getRoomOwner()?.owner?.userId
            role = if (model.applicantUserId == ownerId) {
                1
            } else {
                if (ringHouseDriver.getRingHouseDriver()?.getRoomManager()?.managers?.contains(this) == true) 3 else 2
            }
            // "1" when the driver's on-seat users contain this user, otherwise "0", including when
            // the driver or list is absent.
            microState = select(ringHouseDriver.getRingHouseDriver()?.getOnSeatUsers()?.contains(this) == true, "1", "0")
        }
        return user
    }

    /**
     * Mutates and returns the same xdGift. The first multi_knock_animation entry whose comboCount
     * matches replaces the combo icon, animation URL, animation type and sound. With no ext, no
     * entries or no match, the gift is returned unchanged.
     */
    fun getComboAnimGiftInfo(comboCount: Int, xdGift: GiftInfo): GiftInfo {
        xdGift.ext?.let {
            val multiKnock = it.multi_knock_animation
            if (multiKnock.isNullOrEmpty()) {
                return xdGift
            }
            it.multi_knock_animation?.forEach { model ->
                if (comboCount == model.comboCount) {
                    xdGift.ext.comboIcon = model.comboIcon
                    xdGift.ext.animationUrl = model.animationUrl
                    xdGift.ext.animationType = model.animationType
                    xdGift.ext.comboSound = model.comboSound
                    return xdGift
                }
            }
        }
        return xdGift
    }

    /**
     * Finds the group index that currentValue falls in. Groups must be in ascending order with
     * each group's first levelNum equal to the previous group's last, as groupList produces.
     */
    fun getCurrentLevel(currentValue: Long, groupList: List<List<AuctionPaiModel>>): Int {
        try {
            // A value above the last group's last levelNum returns the last index. For groups
            // [0,100,200] and [200,300,400], 450 gives 1.
            if (groupList[groupList.size - 1].isNotEmpty() && currentValue > groupList[groupList.size - 1][groupList[groupList.size - 1].size - 1].levelNum) {
                return groupList.size-1
            }
            for (index in groupList.indices) {
                // The bounds are exclusive below and inclusive above, so with the groups above 200
                // gives 0 and 250 gives 1. A value at or below the first levelNum matches nothing
                // and falls through to 0, and an empty groupList ends in the catch with 0.
                if (currentValue > groupList[index][0].levelNum && currentValue <= groupList[index][groupList[index].size - 1].levelNum) {
                    return index
                }
            }
        } catch (e: Exception) {
            return 0
        }
        return 0
    }

    /**
     * Loads the level configuration from ROOM_DEFAULT_LEVEL_CONFIG_PATH and parses it with Gson.
     * If parsing yields null it tries the bundled default_level_config.json asset, and if that
     * also yields null it returns an empty FieldLevelConfigs.
     */
    fun getFieldLevelConfigs(): FieldLevelConfigs {
        var fieldLevelConfigs: FieldLevelConfigs? = null
        try {
            // 读文本
            val stringBuilder = StringBuilder()
            val path = ChatRoomConstant.ROOM_DEFAULT_LEVEL_CONFIG_PATH// 目标文件所在路径
            val inputStreamReader = InputStreamReader(FileInputStream(File(path)))
            val bufferedReader = BufferedReader(inputStreamReader)
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            bufferedReader.close()
            inputStreamReader.close()
            // Logged before parsing, so it appears even when the content does not parse.
            vpLogI(this,"level","resolver field level configs success")
            fieldLevelConfigs = GsonUtils.jsonToEntity(stringBuilder.toString(), FieldLevelConfigs::class.java)
            if (fieldLevelConfigs == null) {
                fieldLevelConfigs = GsonUtils.jsonToEntity(getConfigJsonFormLocal("default_level_config.json"), FieldLevelConfigs::class.java)
                if (fieldLevelConfigs == null) return FieldLevelConfigs()
            }
            return fieldLevelConfigs
        } catch (e: Throwable) {
            vpLogE(this,"level","resolver field level configs exception : ${e.message}")
            e.printStackTrace()
        }

        vpLogE(this,"level","resolver field level configs failed")
        return FieldLevelConfigs()
    }

    /**
     * Reads an asset by name and joins its lines without separators. On an exception it returns
     * whatever was read so far, which is empty if the open failed.
     */
    private fun getConfigJsonFormLocal(jsonDir: String): String {
        val stringBuilder = StringBuilder()
        try {
            val inputStream = CornerStone.getContext().resources.assets.open(jsonDir)
            val inputStreamReader = InputStreamReader(inputStream)
            val bf = BufferedReader(inputStreamReader)
            var line: String?
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            bf.close()
            inputStreamReader.close()
            inputStream.close()
        } catch (e: Exception) {
            return stringBuilder.toString()
        }
        return stringBuilder.toString()
    }

    /**
     * Builds the level-up message for the current user from their signature and the name of the
     * level. Levels 1 to 9 each have a name; any other level gives an empty name, but the message
     * is still built.
     */
    fun getLevelContent(level: Int): String {
        val levelContent = when (level) {
            1 -> {
                "蔚蓝星"
            }
            2 -> {
                "甜粉星"
            }
            3 -> {
                "御黄星"
            }
            4 -> {
                "钻石星"
            }
            5 -> {
                "璀璨星"
            }
            6 -> {
                "天极星"
            }
            7 -> {
                "幻彩星"
            }
            8 -> {
                "空灵星"
            }
            9 -> {
                "苍梧星"
            }
            else -> {
                ""
            }
        }

        return "@${DataCenter.getUser().signature} 升级啦！欢迎加入$levelContent，一起成长吧！"
    }

    /**
     * Returns the left user then the right user, skipping either side that is absent; a null model
     * gives an empty list.
     */
    fun getPkUsers(model: PkModel?): MutableList<RoomUser> {
        return mutableListOf<RoomUser>().apply {
            model?.leftUser?.also { add(it) }
            model?.rightUser?.also { add(it) }
        }
    }

    @Suppress("IfThenToSafeAccess")
    fun getRoomCloseInfo(): RoomCloseInfo {
        val roomCloseInfoStr = SKV.single().getString("room_close_info", "")
        return JsonUtils.fromJson(roomCloseInfoStr ?: "", RoomCloseInfo::class.java) ?: RoomCloseInfo()
    }

    /**
     * The sender fields come from the current DataCenter user and the receiver fields from
     * roomUser, with its nickName as receiverName.
     */
    fun getSendInfo(roomUser: RoomUser): SendInfo {
        return SendInfo().apply {
            avatarName = DataCenter.getUser().avatarName
            avatarBgColor = DataCenter.getUser().avatarBgColor
            signature = DataCenter.getUser().signature
            userId = DataCenter.getUserId()
            receiverUserId = roomUser.userId
            receiverName = roomUser.nickName
            receiverBgColor = roomUser.avatarColor
            receiverAvatarName = roomUser.avatarName
        }
    }

    /**
     * Unlike getSendInfo, both sides come from the given models and receiverName uses the
     * receiver's signature; a null model leaves its side's fields null.
     */
    fun getVideoPartySendInfo(send: RingVideoSendReceiveModel?, receiveInfo: RingVideoSendReceiveModel?): SendInfo {
        return SendInfo().apply {
            avatarName = send?.avatarName
            avatarBgColor = send?.avatarColor
            signature = send?.signature
            userId = send?.userId
            receiverUserId = receiveInfo?.userId
            receiverName = receiveInfo?.signature
            receiverBgColor = receiveInfo?.avatarColor
            receiverAvatarName = receiveInfo?.avatarName
        }
    }

    /**
     * Splits auctionPaiModels into windows of up to limit elements, where each window starts on
     * the previous window's last element. With 7 models and limit 4 the windows are indices 0–3
     * and 3–6. With 5 models the second window shrinks to indices 3–4.
     */
    fun groupList(auctionPaiModels: List<AuctionPaiModel>, limit: Int): List<List<AuctionPaiModel>> {
        val total = auctionPaiModels.size
        var num = limit // 每组最多limit个元素
        var windowStart = 0
        var curLimit = limit
        val models: MutableList<List<AuctionPaiModel>> = ArrayList()
        while (windowStart < total) {
            // Once the tail is shorter than a full window, both num and curLimit shrink to it and
            // stay that size.
            if (windowStart + num > total) {
                curLimit = total - windowStart
                num = curLimit
            }
            // Stops when the next window would hold at most one element, which is only the shared
            // boundary element. A limit of 0 or 1 therefore returns an empty list.
            if (num <= 1) break
            try {
                models.add(auctionPaiModels.subList(windowStart, windowStart + num))
            } catch (e: Exception) {
                break
            }
            // Advancing by curLimit - 1 makes neighbouring windows share one element, which
            // getCurrentLevel's lower and upper bounds depend on.
            windowStart += curLimit - 1
        }
        return models
    }

    /**
     * Resolves the mount, animation and bubble keys for the current user and replaces the config's
     * customizations with them. A non-empty customization wins; otherwise the value comes from the
     * user's consumeLevel entry in levelConfigs, and failing that it is "". Because the result is
     * written back, non-empty keys are kept on later calls, and getLevelRealModel sees them as
     * customizations.
     */
    fun judgeDefaultCustomForHouse(ringHouseDriver: RingHouseDriver) {
        val fieldLevelConfigs = ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()
        fieldLevelConfigs?.let {
            val roomMountInfo: RoomMountInfo = RoomMountInfo()
            // Defaults to 0 when the driver or the user's room info is absent. Unlike
            // getLevelRealModel, the level is not clamped, so a level missing from levelConfigs
            // gives empty keys.
            val consumeLevel = ringHouseDriver.getRingHouseDriver()?.getMyInfoInRoom()?.consumeLevel ?: 0
            val privilegeSpecialEffectMap = ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.customizations
            // With no customizations only mount and animation come from the level; the bubble
            // stays null here and becomes "" below.
            if (privilegeSpecialEffectMap == null) {
                val defaultLevelPrivilegeSpecialEffectMap = ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.levelConfigs?.get(consumeLevel)?.privilegeSpecialEffectMap
                if (defaultLevelPrivilegeSpecialEffectMap != null) {
                    roomMountInfo.chatroom_mount = defaultLevelPrivilegeSpecialEffectMap["chatroom_mount"]
                    roomMountInfo.chatroom_animation = defaultLevelPrivilegeSpecialEffectMap["chatroom_animation"]
                } else {
                    roomMountInfo.chatroom_mount = ""
                    roomMountInfo.chatroom_animation = ""
                }
            } else {
                if (TextUtils.isEmpty(ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.customizations?.chatroom_mount)) {
                    roomMountInfo.chatroom_mount = ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.levelConfigs?.get(consumeLevel)?.privilegeSpecialEffectMap?.get("chatroom_mount")
                        ?: ""
                } else {
                    roomMountInfo.chatroom_mount = ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.customizations?.chatroom_mount ?: ""
                }

                if (TextUtils.isEmpty(ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.customizations?.chatroom_animation)) {
                    roomMountInfo.chatroom_animation = ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.levelConfigs?.get(consumeLevel)?.privilegeSpecialEffectMap?.get("chatroom_animation")
                        ?: ""
                } else {
                    roomMountInfo.chatroom_animation = ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.customizations?.chatroom_animation ?: ""
                }

                if (TextUtils.isEmpty(ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.customizations?.chatroom_chat_bubble)) {
                    roomMountInfo.chatroom_chat_bubble = ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.levelConfigs?.get(consumeLevel)?.privilegeSpecialEffectMap?.get("chatroom_chat_bubble")
                        ?: ""
                } else {
                    roomMountInfo.chatroom_chat_bubble = ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.customizations?.chatroom_chat_bubble ?: ""
                }
            }
            // Turns every key that is still null into an empty string before storing, so later
            // reads find strings rather than null.
            if (roomMountInfo.chatroom_mount == null) roomMountInfo.chatroom_mount = ""
            if (roomMountInfo.chatroom_animation == null) roomMountInfo.chatroom_animation = ""
            if (roomMountInfo.chatroom_chat_bubble == null) roomMountInfo.chatroom_chat_bubble = ""
            ringHouseDriver.getRingHouseDriver()?.getFieldLevelConfigs()?.customizations = roomMountInfo
        }
    }

    /**
     * Stores the info as JSON under the key that getRoomCloseInfo reads, overwriting any earlier
     * value.
     */
    fun saveRoomCloseInfo(info: RoomCloseInfo) {
        SKV.single().putString("room_close_info", JsonUtils.toJson(info))
    }

    /**
     * Copies the sender side of a SendInfo; its signature fills both signature and nickName, and a
     * null model leaves every field null.
     */
    fun sendInfo2RoomUser(model: SendInfo?): RoomUser {
        val roomUser = RoomUser()
        roomUser.avatarName = model?.avatarName
        roomUser.avatarColor = model?.avatarBgColor
        roomUser.signature = model?.signature
        roomUser.nickName = model?.signature
        roomUser.userId = model?.userId
        return roomUser
    }

    /**
     * Parses a decimal integer, returning 0 for null or for text that parseInt rejects. For
     * example, "12" gives 12, while "1.5" and " 3" give 0.
     */
    fun stringToInt(data: String?): Int {
        data?.let {
            try {
                return Integer.parseInt(it)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return 0
    }
    /**
     * At currentLevel 0 it subtracts 7 from the progress, and at any other level it leaves the
     * value unchanged; the result never goes below 0. For example, 20 at level 0 gives 13, and 5
     * at level 0 gives 0.
     */
    fun getFixedProgress(curProgress: Int, currentLevel: Int, maxLevel: Int): Int {
        var fixedProgress = curProgress
        // 第一级时扣除固定偏移量
        if (currentLevel == 0) {
            fixedProgress -= (3 + 4)
        }
        if (fixedProgress < 0) {
            fixedProgress = 0
        }
        return fixedProgress
    }

}
