/*
 * Turns the remotely configured 3D avatar resource group into a RingAvatarData that lists each
 * customizable part with its bundles, parameters and colors. Both convertToRingAvatar overloads
 * fetch a background bundle and the part group from RingResourcesManager. They merge the male and
 * female part lists into one entry ordered by the signed-in user's gender, put that entry first,
 * and map every part into AspectData. The overloads differ only in how they pick which bundles to
 * keep. The id and key helpers give the fixed resource keys and gender ids that both overloads
 * depend on.
 */
package cn.syvefen.lib.sensetime.utils

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.sensetime.bean.Remote3DConfigResources
import cn.syvefen.lib.sensetime.bean.Remote3DFaceSubTypesResources
import cn.syvefen.lib.sensetime.bean.RingAvatarData
import com.quarolor.component.componentlib.service.user.cons.Gender
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless holder; every value is either a constant or read on each call from Avatar3DUtils,
 * DataCenter or MMKV.
 */
object ConvertUtils {

    val default3DAvatarComponetMap: Map<String, String> = mapOf(
        "203" to "default",
        "209" to "default",
        "206" to "default",
        "211" to "default",
        "210" to "clear",
        "216" to "clear",
        "207" to "clear",
        "213" to "clear",
        "204" to "clear",
        "212" to "clear",
        "217" to "clear",
        "208" to "clear",
        "214" to "clear",
        "215" to "clear"
    )

    /**
     * Keys are part ids written as decimal strings, matched against widgets.id.toString(); the
     * value becomes the bundleName of a synthetic bundle placed at the front of that part's list.
     */
    val release3DAvatarComponetMap: Map<String, String> = mapOf(
        "73" to "default",
        "79" to "default",
        "76" to "default",
        "81" to "default",
        "80" to "clear",
        "86" to "clear",
        "77" to "clear",
        "83" to "clear",
        "74" to "clear",
        "82" to "clear",
        "87" to "clear",
        "78" to "clear",
        "84" to "clear",
        "85" to "clear"
    )

    val testMaleId = 201
    val testFeMaleId = 202
    /**
     * These two ids mark the gender-specific part lists inside the config group; getGenderBundleId
     * returns them.
     */
    val releaseMaleId = 71
    val releaseFeMaleId = 72

    /**
     * 3D虚拟形象
     * 获取虚拟形象默认脸型key
     */
    @JvmStatic
    fun get3DAvatarDefaultHeadKey(): String {
        // The default head key follows the experiment flag, so the background bundle loaded by
        // convertToRingAvatar changes when Avatar3DUtils.isExperiment3D changes.
        return if (isExperiment3D()) "4239" else "2610"
    }

    /**
     * 3D虚拟形象
     * 获取虚拟形象默认脸型sub type
     */
    @JvmStatic
    fun get3DAvatarDefaultHeadSubType(): String {
        return "14"
    }

    /**
     * 3D虚拟形象 群组资源key
     */
    @JvmStatic
    fun get3DAvatarGroupResourceKey(): String {
        return "18"
    }


    /**
     * 3D虚拟形象 装扮的群组资源key
     */
    @JvmStatic
    fun get3DAvatarColorResourceKey(): String {
        return "2598"
    }

    /**
     * 3D虚拟形象 脸部组件（瞳孔） 资源key
     */
    @JvmStatic
    fun get3DAvatarFacePupBuilderForRingKey(): String {
        return "4240"
    }

    /** * 3D虚拟形象 眉毛patch资源key  */
    @JvmStatic
    fun get3DAvatarBrowPatchForRingKey(): String {
        return "4240"
    }

    /**
     * 3D虚拟形象 表情Builder资源Key
     */
    @JvmStatic
    fun get3DAvatarExpressionBuilderForRingKey(): String {
        return "4241"
    }

    /**
     * 是否是3D形象实验
     */
    private fun isExperiment3D(): Boolean {
        // Read on every call, so one conversion can see different values if the flag changes while
        // it runs.
        return Avatar3DUtils.isExperiment3D
    }

    /**
     * 对可变部件按照性别进行排序，当前用户性别的可变部件排在前面
     */
    private fun sortBygender(
        best: Remote3DFaceSubTypesResources,
        faceSubTypesResources: Remote3DFaceSubTypesResources,
        faceSubTypesResources1: Remote3DFaceSubTypesResources
    ) {
        // Appends the sources of both lists into faceSubTypesResources, with the list whose id
        // matches the user's gender first. If there is no user or no gender, nothing is appended
        // and the merged entry ends up with no sources. Example: a male user with best.id = 72 and
        // faceSubTypesResources1.id = 71 gets faceSubTypesResources1's sources, then best's. If
        // neither id matches, nothing is added. If both ids match, both branches run and every
        // source is added twice.
        if (DataCenter.getUser() == null) {
            return
        }
        DataCenter.getUser().gender ?: return
        val gender = DataCenter.getUser().gender
        // Every gender other than MALE, not just FEMALE, falls into the female branch.
        if (gender == Gender.MALE) {
            if (best.id == getGenderBundleId(Gender.MALE)) {
                faceSubTypesResources.sources.addAll(best.sources)
                faceSubTypesResources.sources.addAll(faceSubTypesResources1.sources)
            }
            if (faceSubTypesResources1.id == getGenderBundleId(Gender.MALE)) {
                faceSubTypesResources.sources.addAll(faceSubTypesResources1.sources)
                faceSubTypesResources.sources.addAll(best.sources)
            }
        } else {
            if (best.id == getGenderBundleId(Gender.FEMALE)) {
                faceSubTypesResources.sources.addAll(best.sources)
                faceSubTypesResources.sources.addAll(faceSubTypesResources1.sources)
            }
            if (faceSubTypesResources1.id == getGenderBundleId(Gender.FEMALE)) {
                faceSubTypesResources.sources.addAll(faceSubTypesResources1.sources)
                faceSubTypesResources.sources.addAll(best.sources)
            }
        }
    }

    /**
     * Loads the background bundle and the part config, then builds one AspectData per part that
     * has a nameDesc, keeping only bundles whose isRing flag equals isExperiment3D().
     * JSONException from malformed ext, params or colorMap is not caught here, and a nameDesc that
     * is not a number makes toInt() throw.
     */
    fun convertToRingAvatar(colorMap: String?): RingAvatarData {
        val bgModel = RingResourcesManager.getDynamic(
            get3DAvatarDefaultHeadKey(),
            get3DAvatarDefaultHeadSubType(),
            "5"
        )
        val remote3DConfigResources = RingResourcesManager.get(
            get3DAvatarGroupResourceKey(),
            Remote3DConfigResources::class.java
        )
        var collect: List<RingAvatarData.AspectData>? = null
        val url = bgModel ?.sourceUrl
        val ringAvatarData = RingAvatarData()
        // The ext string must be a JSON object. A missing md5 key stores an empty string, and
        // maleBundleUrl is set only when ext is present, so with no ext both fields keep their
        // defaults.
        bgModel?.ext?.let {
            val json = JSONObject(it)
            if (json.has("md5")) {
                ringAvatarData.bgBundleMd5 = json.getString("md5")
            } else {
                ringAvatarData.bgBundleMd5 = ""
            }
            ringAvatarData.maleBundleUrl = url
        }
        // 装扮集合
        val colorJson = if (colorMap != null) JSONObject(colorMap) else null
        /*至少有男女两个列表集合，男客户端看男服务端的配置，女客户端看女服务端的配置*/

        // 可变部件总表
        val best =
            remote3DConfigResources?.subTypes?.filter {
                // Keeps only the male and female lists. takeIf skips reduce on an empty list,
                // where reduce would throw. One match is returned as-is. Two matches become a new
                // entry with the first list's id, name and groupId and sources merged by
                // sortBygender. A third match would be folded against that merged entry, which
                // carries the first list's id.
                it.id == getGenderBundleId(Gender.FEMALE) || it.id == getGenderBundleId(
                    Gender.MALE
                )
            }?.takeIf { it.isNotEmpty() }
                ?.reduce { first, second ->
                    val faceSubTypesResources = Remote3DFaceSubTypesResources()
                    faceSubTypesResources.groupId = first.groupId
                    faceSubTypesResources.nameDesc = first.nameDesc
                    faceSubTypesResources.name = first.name
                    faceSubTypesResources.id = first.id
                    sortBygender(first, faceSubTypesResources, second)
                    faceSubTypesResources
                }

        // 可变部件二级列表(去除自身的可变部件)
        val removeAwesomeList = remote3DConfigResources?.subTypes?.filter {
            // The remaining parts, without the two gender lists; they replace subTypes on the
            // fetched config object itself.
            it.id != getGenderBundleId(Gender.FEMALE) && it.id != getGenderBundleId(
                Gender.MALE
            )
        }
        remote3DConfigResources?.subTypes = removeAwesomeList
        if (best != null) {
            // The merged gender entry goes to index 0 so it becomes the first AspectData in the
            // result.
            remote3DConfigResources?.subTypes?.add(0, best)
        }

        // Parts without nameDesc are skipped; nameDesc is parsed as an integer avatarType for the
        // part and each of its bundles.
        remote3DConfigResources?.subTypes?.let { subTypes ->
            collect = subTypes.filter { it.nameDesc != null }.map { widgets ->
                RingAvatarData.AspectData().apply {
                    widgets.nameDesc?.toInt()?.let { avatarType = it }
                    bundles = widgets.sources.map {
                        RingAvatarData.AspectBundle().apply {
                            bundleID = it.id.toString()
                            bundleUrl =
                                if (it.ext.sourceUrl.isEmpty()) it.ext.imageUrl else it.ext.sourceUrl
                            dynamicResourceUrl = it.ext.dynamicSourceUrl
                            it.ext.params?.let { ext ->
                                val parseJsonObject = JSONObject(it.ext.params)
                                if (parseJsonObject.has("values")) {
                                    val arrayToken =
                                        JsonUtils.fromJson(
                                            parseJsonObject.getString("values"),
                                            Array<RingAvatarData.AspectBundleParam>::class.java
                                        )
                                    params = arrayToken.map { param -> param }
                                }
                            }
                            md5 = it.ext.md5
                            bundleName = NetWorkUtils.getBundleName(bundleUrl)
                            iconUrl = it.ext.imageUrl
                            newLabel = it.ext.showUpdate == 1
                            // This flag is compared with isExperiment3D() right after mapping, and
                            // every bundle whose flag differs is dropped.
                            isRing = it.ext.isRing
                            avatarType = widgets.nameDesc.toInt()
                        }
                    }.filter { isExperiment3D() == it.isRing }
                        .run {
                            // 处理特殊的自定义可变部件
                            if (avatar3DComponetMap.containsKey(widgets.id.toString())) {
                                // For parts listed in avatar3DComponetMap, a synthetic bundle with
                                // no id or URL is put first, named from the map. Example: part id
                                // 80 gets a leading bundle named "clear".
                                toMutableList().apply {
                                    this.add(
                                        0,
                                        RingAvatarData.AspectBundle().apply {
                                            bundleName =
                                                avatar3DComponetMap.get(widgets.id.toString())
                                            avatarType = widgets.nameDesc.toInt()
                                            // The synthetic bundle copies the params of the part's
                                            // first source, read before the isRing filter, so that
                                            // source may itself have been dropped.
                                            if (widgets.sources.firstOrNull()?.ext?.params != null) {
                                                val parseJsonObject =
                                                    JSONObject(widgets.sources.get(0).ext.params)
                                                if (parseJsonObject.has("values")) {
                                                    val arrayToken =
                                                        JsonUtils.fromJson(
                                                            parseJsonObject.getString("values"),
                                                            Array<RingAvatarData.AspectBundleParam>::class.java
                                                        )
                                                    params = arrayToken.map { param -> param }
                                                }
                                            }
                                        }
                                    )
                                }
                            } else {
                                this
                            }
                        }
                    // Scans every color key for this part's id; parts with no matching key keep
                    // colors at its default.
                    colorJson?.keys()?.let {
                        while (it.hasNext()) {
                            val key = it.next()
                            if (widgets.id.toString() == key) {
                                colors =
                                    JsonUtils.fromJson(
                                        colorJson.getString(key),
                                        Array<RingAvatarData.AspectColor>::class.java
                                    ).map { color -> color }
                            }
                        }
                    }
                    widgets.nameDesc?.toInt()?.let { avatarType = it }
                }
            }
        }
        // data stays null when the config group could not be loaded.
        ringAvatarData.data = collect
        return ringAvatarData
    }

    /**
     * Same conversion as the single-argument overload, except that bundles are kept when their
     * isRing matches the caller's isRing argument instead of the experiment flag; JSON parse
     * failures are declared as JSONException.
     */
    @Throws(JSONException::class)
    fun convertToRingAvatar(isRing: Boolean, colorMap: String?): RingAvatarData {
        val bgModel = RingResourcesManager.getDynamic(
            get3DAvatarDefaultHeadKey(),
            get3DAvatarDefaultHeadSubType(),
            "5"
        )
        val remote3DConfigResources = RingResourcesManager.get(
            get3DAvatarGroupResourceKey(),
            Remote3DConfigResources::class.java
        )
        var collect: List<RingAvatarData.AspectData>? = null
        val url = bgModel ?.sourceUrl
        val ringAvatarData = RingAvatarData()
        // Same md5 handling as the other overload: an empty string when the key is missing, and
        // both fields untouched when ext is null.
        bgModel?.ext?.let {
            val json = JSONObject(it)
            if (json.has("md5")) {
                ringAvatarData.bgBundleMd5 = json.getString("md5")
            } else {
                ringAvatarData.bgBundleMd5 = ""
            }
            ringAvatarData.maleBundleUrl = url
        }
        // 装扮集合
        val colorJson = if (colorMap != null) JSONObject(colorMap) else null
        /*至少有男女两个列表集合，男客户端看男服务端的配置，女客户端看女服务端的配置*/

        // 可变部件总表
        val best =
            remote3DConfigResources?.subTypes?.filter {
                // Same merge as the other overload: with an empty filter result best is null, with
                // one match it is that list, with two it is a new entry ordered by sortBygender.
                it.id == getGenderBundleId(Gender.FEMALE) || it.id == getGenderBundleId(
                    Gender.MALE
                )
            }?.takeIf { it.isNotEmpty() }
                ?.reduce { first, second ->
                    val faceSubTypesResources = Remote3DFaceSubTypesResources()
                    faceSubTypesResources.groupId = first.groupId
                    faceSubTypesResources.nameDesc = first.nameDesc
                    faceSubTypesResources.name = first.name
                    faceSubTypesResources.id = first.id
                    sortBygender(first, faceSubTypesResources, second)
                    faceSubTypesResources
                }

        // 可变部件二级列表(去除自身的可变部件)
        val removeAwesomeList = remote3DConfigResources?.subTypes?.filter {
            it.id != getGenderBundleId(Gender.FEMALE) && it.id != getGenderBundleId(
                Gender.MALE
            )
        }
        // Replaces subTypes on the fetched object with the list that leaves out both gender
        // entries; the merged entry is then put back at index 0.
        remote3DConfigResources?.subTypes = removeAwesomeList
        if (best != null) {
            remote3DConfigResources?.subTypes?.add(0, best)
        }

        remote3DConfigResources?.subTypes?.let { subTypes ->
            collect = subTypes.filter { it.nameDesc != null }.map { widgets ->
                RingAvatarData.AspectData().apply {
                    widgets.nameDesc?.toInt()?.let { avatarType = it }
                    bundles = widgets.sources.map {
                        RingAvatarData.AspectBundle().apply {
                            bundleID = it.id.toString()
                            bundleUrl =
                                if (it.ext.sourceUrl.isEmpty()) it.ext.imageUrl else it.ext.sourceUrl
                            dynamicResourceUrl = it.ext.dynamicSourceUrl
                            // The same "values" parsing as the other overload; a params string
                            // that is not a JSON object throws.
                            it.ext.params?.let { ext ->
                                val parseJsonObject = JSONObject(it.ext.params)
                                if (parseJsonObject.has("values")) {
                                    val arrayToken =
                                        JsonUtils.fromJson(
                                            parseJsonObject.getString("values"),
                                            Array<RingAvatarData.AspectBundleParam>::class.java
                                        )
                                    params = arrayToken.map { param -> param }
                                }
                            }
                            md5 = it.ext.md5
                            bundleName = NetWorkUtils.getBundleName(bundleUrl)
                            iconUrl = it.ext.imageUrl
                            newLabel = it.ext.showUpdate == 1
                            // this. is needed because the parameter isRing shadows the bundle's
                            // property; the filter below compares the parameter with each bundle's
                            // own flag.
                            this.isRing = it.ext.isRing
                            avatarType = widgets.nameDesc.toInt()
                        }
                    }.filter { isRing == it.isRing }
                        .run {
                            // 处理特殊的自定义可变部件
                            if (avatar3DComponetMap.containsKey(widgets.id.toString())) {
                                // Builds the same leading synthetic bundle as the other overload,
                                // with params taken from the part's first source.
                                toMutableList().apply {
                                    this.add(
                                        0,
                                        RingAvatarData.AspectBundle().apply {
                                            bundleName =
                                                avatar3DComponetMap.get(widgets.id.toString())
                                            avatarType = widgets.nameDesc.toInt()
                                            if (widgets.sources.firstOrNull()?.ext?.params != null) {
                                                val parseJsonObject =
                                                    JSONObject(widgets.sources.get(0).ext.params)
                                                if (parseJsonObject.has("values")) {
                                                    val arrayToken =
                                                        JsonUtils.fromJson(
                                                            parseJsonObject.getString("values"),
                                                            Array<RingAvatarData.AspectBundleParam>::class.java
                                                        )
                                                    params = arrayToken.map { param -> param }
                                                }
                                            }
                                        }
                                    )
                                }
                            } else {
                                this
                            }
                        }
                    // Same color lookup: a part whose id is not a key in colorMap keeps its
                    // default colors.
                    colorJson?.keys()?.let {
                        while (it.hasNext()) {
                            val key = it.next()
                            if (widgets.id.toString() == key) {
                                colors =
                                    JsonUtils.fromJson(
                                        colorJson.getString(key),
                                        Array<RingAvatarData.AspectColor>::class.java
                                    ).map { color -> color }
                            }
                        }
                    }
                    widgets.nameDesc?.toInt()?.let { avatarType = it }
                }
            }
        }
        ringAvatarData.data = collect
        return ringAvatarData
    }

    /**
     * Every value other than MALE maps to the female id, so only MALE returns releaseMaleId.
     * Example: Gender.FEMALE gives 72 and Gender.MALE gives 71.
     */
    fun getGenderBundleId(gender: Gender): Int {
        if (gender == Gender.MALE) {
            return releaseMaleId
        }
        return releaseFeMaleId
    }

    /**
     * Always returns the release map, whatever envType holds.
     */
    val avatar3DComponetMap: Map<String, String>
        get() = release3DAvatarComponetMap

    /**
     * Read from MMKV on every access; returns 0 when the key was never written.
     */
    val envType: Int
        get() = RingMMKV.getMmkv().getInt("BuildConfig_ENV_TYPE", 0)
}
