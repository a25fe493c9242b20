/*
 * Turns medal ids into display models for a voice-party room, using medal, video-party medal and
 * icon configurations that are saved as JSON in MMKV under fixed keys. Each configuration also has
 * an in-memory map keyed by id, which is filled lazily when a lookup misses. requestMedalData
 * fetches the user's own medal list and stores it in the RingHouseDriver. addMedalInfoToIm,
 * getMyMedalIdList and getMyTwinkleMedalList read that stored list back. Config lookups only
 * succeed after the matching save method has stored data; when nothing is stored, lookups return
 * null and callers skip those ids.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.text.TextUtils
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.mediaedit.utils.GsonUtils
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomSwitches
import cn.syvefen.cpnt_voiceparty.bean.ConfigLabelModel
import cn.syvefen.cpnt_voiceparty.bean.GroupMedalConfig
import cn.syvefen.cpnt_voiceparty.bean.IconModel
import cn.syvefen.cpnt_voiceparty.bean.LabelModel
import cn.syvefen.cpnt_voiceparty.bean.LevelRealModel
import cn.syvefen.cpnt_voiceparty.bean.MedalModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getGroupMedalListModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyMedalConfig
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyMedalModel
import com.quarolor.component.componentlib.service.voiceparty.GroupMedalListModel
import com.quarolor.component.componentlib.service.voiceparty.GroupMedalModel
import com.talnodor.rxretrofit.HttpSubscriber

object MedalHelper {
    const val TAG = "MedalHelper"

    private const val KEY_MEDAL = "medal_config"
    /**
     * MMKV key shared by saveMedalConfigForHouse (write) and getMedalConfigFromCache (read) for
     * the GroupMedalConfig JSON.
     */
    private const val KEY_MEDAL_HOUSE = "medal_config_house"
    private const val KEY_MEDAL_VIDEO_PARTY = "video_party_medal_config"

    const val PETTING = "petting"

    /**
     * Maps groupMedalType to the config MedalModel. It stays null until the first lookup that hits
     * MMKV, and release resets it. Callers receive the instances held here, so changes to them
     * persist in the cache.
     */
    @Volatile
    private var medalConfigCacheMap: MutableMap<Int, MedalModel>? = null

    /**
     * Maps medalId to VideoPartyMedalModel. It is filled only by
     * syncVideoPartyMedalConfigToMemory, and release leaves it unchanged.
     */
    private var videoPartyMedalConfigCacheMap: MutableMap<Int, VideoPartyMedalModel>? = null


    /**
     * MMKV key under which saveIconMetaForHouse writes and getIconConfigFromCache reads the
     * IconModel JSON.
     */
    private const val KEY_ICON_META = "icon_meta"

    /**
     * 内存：icon meta缓存
     */
    @Volatile
    private var iconConfigCacheMap: MutableMap<String, ConfigLabelModel>? = null


    /**
     * 清空内存缓存
     */
    @JvmStatic
    fun release() {
        // Only the group medal map is reset; the video-party and icon maps keep their entries.
        medalConfigCacheMap?.clear()
        medalConfigCacheMap = null
    }

    /**
     * 处理IM消息，填充勋章信息
     */
    @JvmStatic
    fun addMedalInfoToIm(
        ringHouseDriver: RingHouseDriver?, hashMap: MutableMap<String, in String>?
    ) {
        // Whenever the map is non-null, "medalInfo" is written, even as an empty JSON array when
        // the user has no medals.
        val myMedalIdList =
            getMyMedalIdList(ringHouseDriver)
        SLogApi.i(TAG, "addMedalInfoToIm 准备添加勋章到IM消息：$myMedalIdList")
        hashMap?.put("medalInfo", GsonUtils.entityArrayToJson(myMedalIdList))

        // "customMedal" is added only when at least one of the user's medals has the petting
        // bizType in config.
        val customMedalList = getCustomMedalX(ringHouseDriver, myMedalIdList)
        if (customMedalList.isNotEmpty()) {
            hashMap?.put("customMedal", GsonUtils.entityArrayToJson(customMedalList))
        }
    }

    /**
     * IM消息自定义勋章（宠粉专属勋章）
     */
    private fun getCustomMedalX(
        ringHouseDriver: RingHouseDriver?, medalList: List<Int>?
    ): MutableList<CustomMedal> {
        // Scans the user's stored medal list once for every petting id. Each stored entry of that
        // type adds one CustomMedal, so two stored entries of type 7 give two CustomMedal items.
        // Ids without a config entry, or with another bizType, add nothing.
        val customMedalList = mutableListOf<CustomMedal>()
        medalList?.forEach {
            val medal = findMedalModelFromConfig(it)
            if (medal?.bizType == PETTING) {
                val localGroupMedalListModel = getLocalGroupMedalListModel(ringHouseDriver)
                localGroupMedalListModel?.groupMedalModelList?.forEach { groupMedal ->
                    if (groupMedal.type == it) {
                        customMedalList.add(
                            CustomMedal(
                                groupMedal.type, groupMedal.medalUrl, "${groupMedal.sendUserId}"
                            )
                        )
                    }
                }
            }
        }
        return customMedalList
    }

    /**
     * 卡片勋章，使用等级兜底（本地构造）
     */
    private fun createLocalLevelMedal(levelRealModel: LevelRealModel?): MedalModel? {
        // Builds a level medal with id -1 and a jump URL to the room-level H5 page. sortType 2
        // matches the rank that createSortIndex gives level medals. Returns null when there is no
        // card medal URL.
        return if (levelRealModel != null && !TextUtils.isEmpty(levelRealModel.roomUserCardMedalUrl)) {
            MedalModel(
                -1,
                levelRealModel.roomUserCardMedalUrl,
                H5Helper.buildUrl(Const.H5URL.ROOM_LEVEL, null),
                null,
                levelMedalFlag = true,
                sendUserId = null,
                sortType = 2
            )
        } else {
            null
        }
    }


    /**
     * 从内存拿用户配置的所有勋章Id
     */
    @JvmStatic
    fun getMyMedalIdList(ringHouseDriver: RingHouseDriver?): List<Int> {
        // Removes duplicates and keeps first-seen order, so stored types [5, 1, 5] give [5, 1].
        // Returns an empty list when the driver or its stored list is absent.
        val myMedalIdList = mutableListOf<Int>()
        val localGroupMedalListModel = getLocalGroupMedalListModel(ringHouseDriver)
        localGroupMedalListModel?.groupMedalModelList?.forEach {
            if (!myMedalIdList.contains(it.type)) {
                myMedalIdList.add(it.type)
            }
        }
        return myMedalIdList
    }

    /**
     * 从内存里拿用户的所有勋章数据
     * type: 0 全部，1 点亮，2 未点亮
     */
    @JvmStatic
    fun getMyTwinkleMedalList(
        ringHouseDriver: RingHouseDriver?, type: Int
    ): MutableList<GroupMedalModel> {
        val groupMedalListModel = getLocalGroupMedalListModel(ringHouseDriver)
        // Each branch copies the stored list, so callers may modify the result without touching
        // the model in the driver. An unknown type, or a missing list, gives an empty list.
        when (type) {
            0 -> {
                return groupMedalListModel?.groupMedalModelList?.toMutableList() ?: mutableListOf()
            }

            1 -> {
                return groupMedalListModel?.lightUp?.toMutableList() ?: mutableListOf()

            }

            2 -> {
                return groupMedalListModel?.noLightUp?.toMutableList() ?: mutableListOf()
            }

            else -> return mutableListOf()
        }
    }

    /**
     * 简单查找内存缓存里获取的勋章数据，生成 MedalModel,注意查找失败后会遍历
     */
    fun findMedalModelFromConfig(type: Int): MedalModel? {
        // A memory hit returns at once. On a miss, the whole config is parsed from MMKV and
        // scanned, and if several entries share the type the last one wins. The memory map is
        // rebuilt only when the type is found, so an unknown type re-reads MMKV on every call.
        var medalModel: MedalModel? = medalConfigCacheMap?.get(type)
        // 查找成功后会存进内存
        if (medalModel == null) {
            val configFromMKV = getMedalConfigFromCache()
            configFromMKV?.groupMedalConfigModels?.forEach {
                if (type == it.groupMedalType) {
                    medalModel = it
                }
            }
            if (medalModel != null) {
                syncMedalConfigToMemory(configFromMKV)
            }
        }
        return medalModel
    }

    /**
     * 把勋章配置按 groupMedalType 同步到内存缓存
     */
    private fun syncMedalConfigToMemory(config: GroupMedalConfig?) {
        // A null config leaves the map untouched.
        if (config == null) return
        if (medalConfigCacheMap == null) {
            medalConfigCacheMap = mutableMapOf()
        } else {
            // Clearing before refilling makes the map mirror the latest stored config, so entries
            // removed from MMKV disappear from memory too.
            medalConfigCacheMap?.clear()
        }
        config.groupMedalConfigModels?.forEach { model ->
            model.groupMedalType?.let { groupMedalType ->
                medalConfigCacheMap!![groupMedalType] = model
            }
        }
    }

    /**
     * 列表中是否含有等级勋章
     */
    private fun isContainLevelMedal(models: List<MedalModel>?): Boolean {
        // Returns true as soon as any element has levelMedalFlag true; null or empty input gives
        // false.
        if (!models.isNullOrEmpty()) {
            models.forEach {
                if (it.levelMedalFlag == true) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * 从IM消息的勋章类型创建出 MedalModel
     */
    fun getMedalModelsForImX(
        medalTypes: List<Int>?, extraCustomMedal: List<CustomMedal>? = null, iconIds: List<Int>? = null
    ): MutableList<MedalModel> {
        val medalModelList = mutableListOf<MedalModel>()
        // medal is a captured var and not a local val, which is why the code below reads it
        // through ?. and !!.
        var medal: MedalModel?
        var hasLampOrStarLampIcon = false

        // Ids missing from config are skipped.
        medalTypes?.forEach { medalId ->
            medal = findMedalModelFromConfig(medalId)
            if (medal != null) {
                // A petting medal is added only when extraCustomMedal has an entry for that id.
                // The entry supplies the icon and sender, and the config supplies jump URL, big
                // image and sortType. This branch skips createSortIndex and does not set the lamp
                // flag.
                if (medal?.bizType == PETTING) {
                    extraCustomMedal?.forEach { customMedal ->
                        if (customMedal.type == medalId) {
                            medalModelList.add(
                                MedalModel(
                                    customMedal.type,
                                    customMedal.iconUrl,
                                    medal?.jumpUrl,
                                    medal?.bigImg,
                                    levelMedalFlag = false,
                                    sendUserId = customMedal.sendUserId,
                                    sortType = medal?.sortType,
                                    clickUserId = medal?.clickUserId,
                                    periodId = medal?.periodId,
                                    bizType = medal?.bizType
                                )
                            )
                        }
                    }
                } else {
                    // Config types 1 and 2 are the lamp and star-lamp medals; seeing either one
                    // suppresses the icon fallback further down.
                    if (medal?.groupMedalType == 1 || medal?.groupMedalType == 2) {
                        hasLampOrStarLampIcon = true
                    }
                    // Sets sortType on the cached config instance itself, so the value persists in
                    // medalConfigCacheMap.
                    createSortIndex(medal)
                    medalModelList.add(medal!!)
                }
            }
        }

        // 没有灯/星星灯等级时，使用Icon元数据
        if (!iconIds.isNullOrEmpty() && !hasLampOrStarLampIcon) {
            val iconModel: List<ConfigLabelModel> = getIconModelFromConfiguration(iconIds)
            medalModelList.addAll(DataConvertUtil.convertConfigLabelModelsToMedalModels(iconModel))
        }

        if (medalModelList.size > 1) {
            // sortBy is stable, so medals with equal sortType keep their input order.
            medalModelList.sortBy { medalModel -> medalModel.sortType }
        }

        return medalModelList
    }


    /**
     * 从 请求接口 里 创建出 MedalModel
     */
    fun getMedalModelsFromConfigurationX(
        groupMedalModels: List<GroupMedalModel>? = null, iconModels: List<LabelModel>? = null
    ): MutableList<MedalModel> {
        val medalModelList = mutableListOf<MedalModel>()
        var medal: MedalModel?
        var hasStarLampOrLampIcon = false

        // Ids not found in config are skipped, the same as in getMedalModelsForImX.
        groupMedalModels?.forEach { groupMedalModel ->
            medal = findMedalModelFromConfig(groupMedalModel.type)
            if (medal != null) {
                // Unlike the IM path, the jump URL here comes from the request result and not from
                // config.
                if (medal?.bizType == PETTING) { //若为宠粉勋章，更新为接口返回的带发放者userId的图标
                    medal = MedalModel(
                        groupMedalModel.type,
                        groupMedalModel.medalUrl,
                        groupMedalModel.jumpUrl,
                        medal?.bigImg,
                        levelMedalFlag = false,
                        sendUserId = groupMedalModel.sendUserId.toString(),
                        sortType = medal?.sortType,
                        clickUserId = medal?.clickUserId,
                        periodId = medal?.periodId,
                        bizType = medal?.bizType
                    )
                }
                if (medal?.groupMedalType == 1 || medal?.groupMedalType == 2) {
                    hasStarLampOrLampIcon = true
                }

                // The rank is set before the model is added. For non-petting medals this writes
                // into the cached config instance.
                createSortIndex(medal)
                medalModelList.add(medal!!)

            }
        }
        // 没有灯/星星灯等级时，使用Icon元数据
        if (!iconModels.isNullOrEmpty() && !hasStarLampOrLampIcon) {
            // Unlike the IM path, label models from the request are converted directly, with no
            // icon config lookup.
            medalModelList.addAll(DataConvertUtil.convertLabelModelsToMedalModels(iconModels))

        }

        if (medalModelList.size > 1) {
            medalModelList.sortBy { medalModel -> medalModel.sortType }
        }

        return medalModelList
    }

    /**
     * 根据勋章类型设置排序值
     */
    private fun createSortIndex(model: MedalModel?) {
        if (model == null) return
        // Ranks in order: type 1 or 2 → 1, then level → 2, then type 0 → 3. Any other type uses
        // its own value, so type 59 gets 59 and sorts after all three.
        model.sortType = when {
            model.groupMedalType == 1 || model.groupMedalType == 2 -> 1
            model.levelMedalFlag == true -> 2
            model.groupMedalType == 0 -> 3
            else -> model.groupMedalType
        }
    }


    private fun getSwitch(): Boolean {
        // Returns false when the driver or the switches object is missing, or when showMedalWall
        // is not true.
        val chatRoomSwitches =
            getRingHouseDriver()?.getX<ChatRoomSwitches>(ProviderKey.KEY_CHAT_ROOM_SWITCHES)
        chatRoomSwitches?.let {
            return chatRoomSwitches.showMedalWall == true
        }
        return false
    }


    @JvmStatic
    fun requestMedalData(
        ringHouseDriver: RingHouseDriver?, roomId: String?, callBack: (() -> Unit)? = null
    ) {
        // With a null roomId no request is made and the callback is never called.
        roomId?.let {
            RingHouseApi.getGroupMedalList(roomId).subscribeWith(HttpSubscriber.create(
                object : RingNetCallback<GroupMedalListModel>() {
                    override fun onNext(t: GroupMedalListModel?) {
                        // 勋章排序
                        t?.let {
                            // The list is sorted by sortType before it is stored, so readers of
                            // the driver get it already ordered.
                            val newList = t.groupMedalModelList?.sortedBy { groupMedalModel ->
                                groupMedalModel.sortType
                            }?.toMutableList()
                            t.groupMedalModelList = newList
                        }

                        val ringHouseDriver = getRingHouseDriver(ringHouseDriver)
                        // The result is stored even when t is null, which replaces any earlier
                        // list.
                        ringHouseDriver?.provideX(ProviderKey.KEY_GROUP_MEDAL_LIST_MODEL, t)
                        // The callback runs after storing, so callers can read the fresh list
                        // straight away through getLocalGroupMedalListModel.
                        callBack?.invoke()
                        val emptyList = t?.groupMedalModelList?.isEmpty() == true
                        if (emptyList) {
                            SLogApi.w(TAG, "个人勋章列表接口返回结果无勋章")
                        }
                    }

                    // On error the previously stored list is kept, and the callback still runs so
                    // callers do not wait forever.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        SLogApi.e(TAG, "个人勋章列表接口异常：code = $code message = $message")
                        callBack?.invoke()

                    }
                }))
        }

    }

    /**
     * 从 RingHouseDriver 里取用户的勋章列表
     */
    private fun getLocalGroupMedalListModel(ringHouseDriver: RingHouseDriver?): GroupMedalListModel? {
        // Returns null when no driver can be resolved.
        return getRingHouseDriver(ringHouseDriver)?.let { getGroupMedalListModel(it) }
    }

    /**
     * 从 MKV 读取配置化的勋章数据为 GroupMedalConfig
     */
    @JvmStatic
    fun getMedalConfigFromCache(): GroupMedalConfig? {
        // Reads with "" as the default and parses the JSON again on every call; only
        // findMedalModelFromConfig limits how often this runs.
        var config =
            GsonTool.jsonToEntity(
                ChatMKVUtil.mmkv.getString(
                    KEY_MEDAL_HOUSE, ""
                ), GroupMedalConfig::class.java
            )
        return config
    }

    /**
     * 持久化存储GroupMedalConfig
     */
    @JvmStatic
    fun saveMedalConfigForHouse(groupMedalConfig: GroupMedalConfig?) {
        // A null config is ignored, and the earlier stored value stays. The memory map is not
        // refreshed here, so entries already cached are still served until release or a lookup
        // miss triggers a resync.
        if (groupMedalConfig != null) {
            ChatMKVUtil.putModelObject(
                KEY_MEDAL_HOUSE, groupMedalConfig
            )
        }

    }

    /**
     * 持久化存储视频派对徽章配置
     */
    @JvmStatic
    fun saveMedalConfigForVideoParty(videoPartyMedalConfig: VideoPartyMedalConfig?) {
        if (videoPartyMedalConfig != null) {
            // As with the house config, saving does not update videoPartyMedalConfigCacheMap.
            ChatMKVUtil.putModelObject(KEY_MEDAL_VIDEO_PARTY, videoPartyMedalConfig)
        }

    }

    /**
     * 从缓存读取视频派对徽章配置的所有徽章
     */
    @JvmStatic
    fun getVideoPartyMedalConfigFromCache(): VideoPartyMedalConfig? {
        var config = GsonTool.jsonToEntity(
            ChatMKVUtil.mmkv.getString(KEY_MEDAL_VIDEO_PARTY, ""),
            VideoPartyMedalConfig::class.java
        )
        return config
    }


    /**
     * 从配置的列表里查找一个 VideoPartyMedalModel
     */
    @JvmStatic
    fun getVideoPartyMedalModelById(medalId: Int?): VideoPartyMedalModel? {
        // A null id returns null without reading any cache.
        if (medalId == null) {
            return null
        }
        return findVideoPartyMedalModelFromConfig(medalId)
    }


    /**
     * 简单查找内存缓存里获取的视频派对徽章数据，生成 VideoPartyMedalModel,注意查找失败后会遍历
     */

    private fun findVideoPartyMedalModelFromConfig(medalId: Int): VideoPartyMedalModel? {
        // Follows the same rules as findMedalModelFromConfig, keyed by medalId: the last matching
        // entry wins, and the map is rebuilt only when the id is found.
        var medalModel: VideoPartyMedalModel? = videoPartyMedalConfigCacheMap?.get(medalId)
        // 查找成功后会存进内存
        if (medalModel == null) {
            val configFromCache = getVideoPartyMedalConfigFromCache()
            configFromCache?.medalMetaList?.forEach {
                if (medalId == it.medalId) {
                    medalModel = it
                }
            }
            if (medalModel != null) {
                syncVideoPartyMedalConfigToMemory(configFromCache)
            }
        }
        return medalModel
    }

    /**
     * 把视频派对徽章配置按 medalId 同步到内存缓存
     */
    private fun syncVideoPartyMedalConfigToMemory(config: VideoPartyMedalConfig?) {
        // Clears the map before refilling it, and drops entries whose medalId is null.
        if (config == null) return
        if (videoPartyMedalConfigCacheMap == null) {
            videoPartyMedalConfigCacheMap = mutableMapOf()
        } else {
            videoPartyMedalConfigCacheMap?.clear()
        }
        config.medalMetaList?.forEach { model ->
            model.medalId?.let { medalId ->
                videoPartyMedalConfigCacheMap!![medalId] = model
            }
        }
    }

    /**
     * 从 videoPartyMedalIds 里查找出 VideoPartyMedalModel
     */
    fun getVideoPartyMedalModelsFromIds(videoPartyMedalIds: List<Int>?): MutableList<VideoPartyMedalModel> {
        val medalModels = mutableListOf<VideoPartyMedalModel>()
        videoPartyMedalIds?.forEach {
            // Ids without a config entry are left out silently, so the result can be shorter than
            // the input.
            val model = findVideoPartyMedalModelFromConfig(it)
            if (model != null) {
                medalModels.add(model)
            }
        }
        // 对徽章进行排序
        if (medalModels.size > 1) {
            // A stable sort on each model's own sort field.
            medalModels.sortBy { medalModel -> medalModel.sort }
        }

        return medalModels

    }


    const val STANDARD = "standard"
    const val ROLE = "role"
    const val HONOR = "honor"

    const val LUCKY_STAR = "lucky_star"

    const val CONSTELLATIONS = "constellations"
    const val LEVEL = "level"


    const val TYPE_OWNER = 1
    const val TYPE_MANAGER = 2
    const val TYPE_LOTTERY = 3


    const val TYPE_HALL_FAME_LIFE_LONG = 58
    const val TYPE_HALL_FAME = 59
    const val TYPE_FAVOUR = 100

    const val TYPE_CONSUMER = -1


    fun getIconConfigFromCache(): IconModel? {
        // Parsed from MMKV on each call; label acts as a map keyed by the icon id string.
        return GsonTool.jsonToEntity(
            ChatMKVUtil.mmkv.getString(KEY_ICON_META, ""), IconModel::class.java
        )

    }


    fun getIconModelFromConfiguration(iconIdList: List<Int>?): MutableList<ConfigLabelModel> {
        val labelModelList = mutableListOf<ConfigLabelModel>()
        // 不会创建默认
        var model: ConfigLabelModel?
        iconIdList?.forEach {
            // Ids are turned into strings because the icon config is keyed by string.
            model = findIconModelFromConfig(it.toString())
            model?.let {
                labelModelList.add(model!!)
            }
        }
        return labelModelList
    }

    private fun findIconModelFromConfig(
        iconId: String
    ): ConfigLabelModel? {
        // On a miss only the single entry found is added to memory, and the map is never cleared.
        // A missing id re-reads MMKV each time.
        var configLabelModel = iconConfigCacheMap?.get(iconId)
        if (configLabelModel == null) {
            val configFromMKV = getIconConfigFromCache()
            configFromMKV?.label?.get(iconId)?.let {
                configLabelModel = it
            }
            if (configLabelModel != null) {
                if (iconConfigCacheMap == null) {
                    iconConfigCacheMap = mutableMapOf()
                }
                iconConfigCacheMap?.put(iconId, configLabelModel!!)
            }
        }
        return configLabelModel
    }

    /**
     * 持久化存储IconModel
     */
    @JvmStatic
    fun saveIconMetaForHouse(iconModel: IconModel?) {
        // A null model is ignored; icon entries already in memory are not refreshed.
        iconModel?.let {
            ChatMKVUtil.putModelObject(
                KEY_ICON_META, it
            )
        }

    }


}
