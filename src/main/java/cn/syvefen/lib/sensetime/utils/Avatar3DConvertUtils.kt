/*
 * Builds avatar data for the 3D avatar feature from remote resource configs, picking resource
 * keys, bundle ids and component maps by an environment type read from MMKV. convertToRingAvatar
 * reads a default head resource and a config group, then turns each subtype into an AspectData
 * with its remote bundles, an optional leading placeholder bundle, and optional colors from a JSON
 * string keyed by subtype id. findMatchRemoteAvatar3D looks up one source by id in a fixed
 * resource group. All environment-dependent getters treat value 3 as one set, and 1 or any other
 * value as the other set.
 */
package cn.syvefen.lib.sensetime.utils

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.bean.MediaResourceAvatar3DMo
import cn.syvefen.lib.sensetime.bean.Remote3DConfigResources
import cn.syvefen.lib.sensetime.bean.RingAvatarData
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean

import com.quarolor.component.componentlib.service.user.cons.Gender

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

object Avatar3DConvertUtils {

    @JvmStatic
    fun get3DAvatarGroupResourceKey():String{
        // Env type 3 returns one key, while 1 and every other value share the same key, so a
        // missing setting (default 0) behaves like 1.
        return when (getEnvType()) {
            1 -> {
                "18"
            }
            3 -> {
                "16"
            }
            else -> {
                "18"
            }
        }
    }

    @JvmStatic
    fun get3DAvatarDefaultHeadKey():String{
        return when (getEnvType()) {
            1 -> {
                "2610"
            }
            3 -> {
                "2501"
            }
            else -> {
                "2610"
            }
        }
    }

    @JvmStatic
    fun get3DAvatarDefaultHeadSubType():String{
        return when (getEnvType()) {
            1 -> {
                "14"
            }
            3 -> {
                "15"
            }
            else -> {
                "14"
            }
        }
    }

    @JvmStatic
    fun get3DAvatarColorResourceKey():String{
        return when (getEnvType()) {
            1 -> {
                "2598"
            }
            3 -> {
                "2452"
            }
            else -> {
                "2598"
            }
        }
    }

    var ringAvatarData: RingAvatarData? = null
    var ringCustomAvatarData:RingCustomAvatarData? = null

    var faceUAvatarData:RingAvatarData? = null
    var faceUCustomAvatarData:RingCustomAvatarData? = null

    /**
     * Maps a subtype id to the name of the placeholder bundle inserted first in that subtype's
     * bundle list; this map is used when env type is 3.
     */
    val default3DAvatarComponetMap: Map<String, String> = mapOf(
            Pair("203", "default"),
            Pair("209", "default"),
            Pair("206", "default"),
            Pair("211", "default"),
            Pair("210", "clear"),
            Pair("216", "clear"),
            Pair("207", "clear"),
            Pair("213", "clear"),
            Pair("204", "clear"),
            Pair("212", "clear"),
            Pair("217", "clear"),
            Pair("208", "clear"),
            Pair("214", "clear"),
            Pair("215", "clear"))

    /**
     * Plays the same role as the map above with different subtype ids; it is used for env type 1
     * and for any other value except 3.
     */
    val release3DAvatarComponetMap: Map<String, String> = mapOf(
            Pair("73", "default"),
            Pair("79", "default"),
            Pair("76", "default"),
            Pair("81", "default"),
            Pair("80", "clear"),
            Pair("86", "clear"),
            Pair("77", "clear"),
            Pair("83", "clear"),
            Pair("74", "clear"),
            Pair("82", "clear"),
            Pair("87", "clear"),
            Pair("78", "clear"),
            Pair("84", "clear"),
            Pair("85", "clear"))

    val testMaleId = 201

    val testFeMaleId = 202

    val releaseMaleId = 71

    val releaseFeMaleId = 72


    @Throws(JSONException::class)
    fun convertToRingAvatar(avatarColorModelStr: String?): RingAvatarData {
        // The default head resource is fetched dynamically; its sourceUrl becomes maleBundleUrl
        // and the md5 in its ext JSON becomes bgBundleMd5.
        val resourceMo = RingResourcesManager.getDynamic(get3DAvatarDefaultHeadKey(),
                get3DAvatarDefaultHeadSubType(),
                "5")
        val configResources: Remote3DConfigResources? = RingResourcesManager.get(
                get3DAvatarGroupResourceKey(),
                Remote3DConfigResources::class.java)
        var defaultBackgroundUrl = resourceMo?.sourceUrl
        // getString throws JSONException when ext has no md5 key, and the @Throws declaration
        // passes that on to callers.
        val mdm5 = JSONObject(resourceMo?.ext).getString("md5")

        val ringAvatarData = RingAvatarData()
        ringAvatarData.bgBundleMd5 = mdm5
        ringAvatarData.maleBundleUrl = defaultBackgroundUrl

        var avatarColorModelJson:JSONObject? = null
        // A null color string means that no subtype gets colors.
        if (avatarColorModelStr != null) {
             avatarColorModelJson = JSONObject(avatarColorModelStr)
        }

        var avatarList: ArrayList<RingAvatarData.AspectData>? = null

        // Without a config group or its subtypes, avatarList stays null and setData receives null.
        val subTypeList = configResources?.subTypes
        if (subTypeList != null) {
            avatarList = ArrayList(10)
            var aspectData: RingAvatarData.AspectData
            for (subType in subTypeList) {
                aspectData = RingAvatarData.AspectData()
                // nameDesc must parse as an integer, or toInt throws NumberFormatException.
                aspectData.avatarType = subType.nameDesc.toInt()
                var aspectBundle: RingAvatarData.AspectBundle
                var aspectBundleList: MutableList<RingAvatarData.AspectBundle> = ArrayList(10)
                for (source in subType.sources) {
                    aspectBundle = RingAvatarData.AspectBundle()
                    aspectBundle.bundleUrl = source.ext.sourceUrl
                    aspectBundle.dynamicResourceUrl = source.ext.dynamicSourceUrl

                    // Params are set only when the params JSON has a values key holding an
                    // AspectBundleParam array; otherwise params keep their default.
                    source.ext.params?.let {
                        val bundleParamsJson = JSONObject(it)
                        if (bundleParamsJson.has("values")) {
                            val bundleParam = JsonUtils.fromJson(bundleParamsJson.getString("values"), Array<RingAvatarData.AspectBundleParam>::class.java);
                            val bundleParamList = bundleParam.toMutableList();
                            aspectBundle.params = bundleParamList
                        }
                    }
                    aspectBundle.md5 = source.ext.md5
                    // The bundle name is the bundle URL itself.
                    aspectBundle.bundleName = aspectBundle.bundleUrl
                    aspectBundle.iconUrl = source.ext.imageUrl
                    aspectBundle.avatarType = subType.nameDesc.toInt()
                    aspectBundleList.add(aspectBundle)
                }

                // Uses the map for the current environment type, so only subtype ids in that map
                // get the extra front bundle.
                val componentMap = getAvatar3DComponetMap()
                // For example, with env type 1, subtype 80 gets a leading bundle named clear with
                // no URL, and subtype 73 gets one named default.
                if (componentMap.containsKey(subType.id.toString())) {
                    val defaultBundle = RingAvatarData.AspectBundle()
                    defaultBundle.bundleName = componentMap[subType.id.toString()]
                    defaultBundle.avatarType = subType.nameDesc.toInt()
                    aspectBundleList = aspectBundleList.toMutableList()
                    // Index 0 puts the placeholder ahead of the remote bundles.
                    aspectBundleList.add(0, defaultBundle)
                }

                aspectData.bundles = aspectBundleList

                // Keys of the color JSON are subtype ids as strings; the value under the matching
                // key is parsed as an AspectColor array. A subtype with no matching key keeps its
                // default colors.
                avatarColorModelJson?.let {
                    val keys = it.keys()
                    var colorGson: Array<RingAvatarData.AspectColor>
                    if (keys != null) {
                        while (keys.hasNext()) {
                            val key = keys.next()
                            if (subType.id.toString() == key) {
                                val colorList: MutableList<RingAvatarData.AspectColor>
                                colorGson = JsonUtils.fromJson(it.getString(key),
                                    Array<RingAvatarData.AspectColor>::class.java);
                                colorList = colorGson.toMutableList()
                                aspectData.colors = colorList
                            }
                        }
                    }
                }

                aspectData.avatarType = subType.nameDesc.toInt()
                avatarList.add(aspectData)
            }
        }
        ringAvatarData.setData(avatarList)

        return ringAvatarData
    }

    /**
     * 查找后台设置的在线分片3D
     */
    fun findMatchRemoteAvatar3D(id: Long): VideoChatAvatarBean? {
        // Returns null before the resource manager is initialized instead of querying it.
        if (!RingResourcesInitialization.doesInitialized()) return null
        val mediaResource = RingResourcesManager
                .static(MediaResourceAvatar3DMo::class.java)
                .setGroupId("34")
                .get() as MediaResourceAvatar3DMo?
        if (mediaResource != null && !ListUtils.isEmpty(mediaResource.subTypes)) {
            for (subTypesMO in mediaResource.subTypes) {
                // Only subtype 195 is searched. Once one with sources is found, its sources are
                // scanned and null is returned if none matches, without looking at later subtypes.
                if (!ListUtils.isEmpty(subTypesMO.sources) && subTypesMO.id == 195L) {
                    for (sourcesMO in subTypesMO.sources) {
                        if (id == sourcesMO.id) {
                            val avatarBean = VideoChatAvatarBean()
                            avatarBean.vcAvatarModel = sourcesMO.ext
                            return avatarBean
                        }
                    }
                    return null
                }
            }
        }
        return null
    }

    /**
     * Env type 3 gives the test ids 201/202, and 1 or any other value gives 71/72; any gender
     * other than MALE gets the female id.
     */
    fun getGenderBundleId(gender: Gender): Int {
        return when (getEnvType()) {
            1 -> {
                if (gender == Gender.MALE) {
                    releaseMaleId
                } else {
                    releaseFeMaleId
                }
            }
            3 -> {
                if (gender == Gender.MALE) {
                    testMaleId
                } else {
                    testFeMaleId
                }
            }
            else -> {
                if (gender == Gender.MALE) {
                    releaseMaleId
                } else {
                    releaseFeMaleId
                }
            }
        }
    }

    /**
     * Called for every subtype during convertToRingAvatar.
     */
    fun getAvatar3DComponetMap():Map<String, String>{
        return when (getEnvType()) {
            1 -> {
                release3DAvatarComponetMap
            }
            3 -> {
                default3DAvatarComponetMap
            }
            else -> {
                release3DAvatarComponetMap
            }
        }
    }

    /**
     * Read from MMKV on each call with a default of 0, so a change to the stored value applies to
     * the next lookup.
     */
    fun getEnvType() = RingMMKV.getMmkv().getInt("BuildConfig_ENV_TYPE", 0)
}
