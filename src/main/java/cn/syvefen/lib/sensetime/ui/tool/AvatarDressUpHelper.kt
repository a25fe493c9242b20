/*
 * Keeps the avatar dress-up editor's component tabs, clear placeholders and default clothing rules
 * in one place, and applies avatar data to an AvatarSceneEditor. The init methods build the tab
 * lists and store them in shared state, which the index and lookup methods then search, so they
 * must run first. The replace, remove and config methods turn a selection or a saved MetaHumanMo
 * into setAvatarComponent calls, and fall back to the default top (type 30) and bottom (type 31)
 * whenever a slot would otherwise be left empty. Other methods edit the saved model, count unowned
 * priced items and navigate away.
 */
package cn.syvefen.lib.sensetime.ui.tool

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.ui.avatar.AvatarSceneEditor
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import com.quarolor.utils.MediaLog
import java.io.IOException

object AvatarDressUpHelper {
    const val CLEAR = "clear"
    const val DEFAULT = "default"
    /**
     * Set only by initTypeList; reading it before that call throws
     * UninitializedPropertyAccessException, and the same holds for the face and body lists below.
     */
    private lateinit var typeList: List<MakeBundleMo>
    private lateinit var faceTypeList: List<MakeBundleMo>
    private lateinit var bodyTypeList: List<MakeBundleMo>
    /**
     * Shared placeholders created by mockClearBundle; the gen methods reuse and mutate these
     * single instances rather than making new ones.
     */
    private var clearAvatarBundle: AspectPropMo? = null
    private var clearBodyBundle: AspectBodyMo? = null
    /**
     * Allowed component types; getTypeArray drops any parsed value not in this list.
     */
    private val bundleTypeList = listOf(
        2,
        3,
        4,
        5,
        6,
        7,
        8,
        9,
        10,
        11,
        12,
        13,
        14,
        15,
        16,
        17,
        30,
        31,
        32,
        33,
        34,
        35,
        70,
    )
    const val DEFAULT_BOTTOM_URL = "https://img.assets.example/app-source-prod/app-1/69/FBTM_01(04).zip"
    const val DEFAULT_TOP_URL = "https://img.assets.example/app-source-prod/app-1/69/FTOP_01_09(01).zip"
    /**
     * Chosen once, when the object is first loaded, from the test or production environment; the
     * top and bottom IDs are used with the default top and bottom URLs everywhere defaults are
     * restored.
     */
    var DEFAULT_TOP_ID = if (ApiEnv.isTest()) "10139" else "11026"
    var DEFAULT_BOTTOM_ID = if (ApiEnv.isTest()) "10232" else "9931"

    /**
     * Linear search over typeList; an unknown type returns 0, the same as a match at the first
     * tab.
     */
    fun getAvatarTypeIndex(type: Int): Int {
        val typeList1 = typeList
        for (i in typeList1.indices) {
            if (typeList1[i].componentType == type) {
                return i
            }
        }
        return 0
    }

    // Position of a component type within its tab list
    fun findBundleTypeIndex(bundleType: Int): Int {
        // Face types 2 to 16 shift up by one because index 0 is the preset or whole-suit slot;
        // body types follow initBodyTypeList's order 70, 34, 30, 31, 32, 33, 35, so 34 gives 1 and
        // 35 gives 6.
        when (bundleType) {
            18, 70 -> return 0
            2 -> return 1
            3 -> return 2
            4 -> return 3
            5 -> return 4
            6 -> return 5
            7 -> return 6
            8 -> return 7
            9 -> return 8
            10 -> return 9
            11 -> return 10
            12 -> return 11
            13 -> return 12
            14 -> return 13
            15 -> return 14
            16 -> return 15
            30 -> return 2
            31 -> return 3
            32 -> return 4
            33 -> return 5
            34 -> return 1
            35 -> return 6
        }
        return 0
    }


    /**
     * Remote config flag; when true the face tabs start with a preset-head entry of type 18.
     */
    fun preHeadSwitch(): Boolean {
        return SConfiger.getBoolean("meta_dressup_preset_avatar_switch")
    }

    fun getDefaultBundleType(): Int {
        return if (preHeadSwitch()) {
            18
        } else {
            2
        }
    }

    /**
     * Only the whole string is trimmed, so entries must be bare integers split by commas; for
     * "2,18,30", 18 is not in bundleTypeList and the result is [2, 30]. A non-numeric entry throws
     * NumberFormatException.
     */
    fun getTypeArray(str: String): IntArray {
        val types = str.trim().split(",").toTypedArray()
        val arrays = mutableListOf<Int>()
        for (s in types) {
            val temp = s.toInt()
            if (bundleTypeList.contains(temp)) {
                arrays.add(temp)
            }
        }
        return arrays.toIntArray()
    }

    /**
     * Unlike getTypeArray, keeps every value without filtering; an empty or non-numeric entry
     * throws NumberFormatException.
     */
    fun string2Array(str: String): IntArray {
        val temp = str.trim().split(",").toTypedArray()

        val types = IntArray(temp.size)

        for (i in temp.indices) {
            types[i] = temp[i].toInt()
        }
        return types
    }

    /**
     * Types 3, 5, 6, 9 and 11 get dataType 1, which setAvatarConfig routes to
     * setAvatarFacepupParam instead of setAvatarComponent. The list replaces typeList, so later
     * index lookups use it.
     */
    fun initTypeList(array: IntArray): List<MakeBundleMo> {
        val list = mutableListOf<MakeBundleMo>()
        for (typeId in array) {
            val mo = MakeBundleMo()
            mo.componentType = typeId
            if (typeId == 3 || typeId == 9
                || typeId == 11 || typeId == 5
                || typeId == 6
            ) {
                mo.dataType = 1
            }
            list.add(mo)
        }
        typeList = list
        return list
    }

    /**
     * Appends to the caller's list and keeps that same list, so calling twice on one list
     * duplicates every entry. With the preset switch on, the order is 18, then 2 through 17.
     */
    fun initFaceTypeList(faceTypeList: MutableList<MakeBundleMo>) {
        if (preHeadSwitch()) {
            val mo = MakeBundleMo()
            mo.componentType = 18
            faceTypeList.add(mo)
        }
        for (i in 2 until 18) {
            val mo = MakeBundleMo()
            if (i == 3 || i == 9
                || i == 11 || i == 5
                || i == 6
            ) {
                mo.dataType = 1
            }
            mo.componentType = i
            faceTypeList.add(mo)
        }
        this.faceTypeList = faceTypeList
    }

    /**
     * The order here fixes the body tab indices that findBundleTypeIndex and
     * getBodyAvatarTypeIndex return.
     */
    fun initBodyTypeList(bodyTypeList: MutableList<MakeBundleMo>) {
        val all = MakeBundleMo()
        all.componentType = 70
        val shangyi = MakeBundleMo()
        shangyi.componentType = 34
        val dress = MakeBundleMo()
        dress.componentType = 30
        val bottom = MakeBundleMo()
        bottom.componentType = 31
        val shoub = MakeBundleMo()
        shoub.componentType = 32
        val tuib = MakeBundleMo()
        tuib.componentType = 33
        val tuib1 = MakeBundleMo()
        tuib1.componentType = 35
        bodyTypeList.add(all)
        bodyTypeList.add(shangyi)
        bodyTypeList.add(dress)
        bodyTypeList.add(bottom)
        bodyTypeList.add(shoub)
        bodyTypeList.add(tuib)
        bodyTypeList.add(tuib1)
        this.bodyTypeList = bodyTypeList
    }


    /**
     * Returns null when the type is not in typeList, unlike the index lookups which fall back to
     * 0.
     */
    fun getAvatarType(type: Int): MakeBundleMo? {
        for (mo in typeList) {
            if (mo.componentType == type) {
                return mo
            }
        }
        return null
    }

    /**
     * An unknown type returns 0, so callers cannot tell it apart from the first tab.
     */
    fun getBodyAvatarTypeIndex(type: Int): Int {
        // Types below 30 are face parts, the rest are body parts
        if (type < 30) {
            for (i in faceTypeList.indices) {
                if (faceTypeList[i].componentType == type) {
                    return i
                }
            }
        } else {
            for (i in bodyTypeList.indices) {
                if (bodyTypeList[i].componentType == type) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Reads the first three RGB entries, truncates each to Int and uses full alpha to fill an oval
     * swatch; the array needs at least three entries.
     */
    fun getRoundColorDrawable(col: AspectColorMo): Drawable {
        val colorArray = col.getRGB()
        val roundDrawable = GradientDrawable()
        roundDrawable.shape = GradientDrawable.OVAL
        roundDrawable.setColor(
            Color.argb(
                255,
                colorArray[0].toInt(),
                colorArray[1].toInt(),
                colorArray[2].toInt()
            )
        )
        return roundDrawable
    }


    /**
     * Must run before genClearAvatarBundle or genClearBodyBundle, which dereference these fields
     * with !! and throw otherwise.
     */
    fun mockClearBundle() {
        clearBodyBundle = AspectBodyMo()
        clearBodyBundle?.bundleName = CLEAR
        clearAvatarBundle = AspectPropMo()
        clearAvatarBundle?.bundleName = CLEAR
        clearAvatarBundle?.bundleID = "-1"
    }

    /**
     * Returns the same shared instance each time, so an earlier returned reference sees the new
     * type and selection too.
     */
    fun genClearAvatarBundle(type: Int, selected: Boolean): AspectPropMo {
        clearAvatarBundle!!.componentType = type
        clearAvatarBundle!!.selected = selected
        return clearAvatarBundle!!
    }

    /**
     * Also returns the shared instance; types 30 and 31 point at the default top and bottom, while
     * other types get ID "-1" and no URL.
     */
    fun genClearBodyBundle(type: Int, selected: Boolean): AspectBodyMo {
        clearBodyBundle!!.componentType = type
        clearBodyBundle!!.selected = selected
        when (type) {
            30 -> {
                clearBodyBundle!!.bundleID = DEFAULT_TOP_ID
                clearBodyBundle!!.bundleUrl = DEFAULT_TOP_URL
            }
            31 -> {
                clearBodyBundle!!.bundleID = DEFAULT_BOTTOM_ID
                clearBodyBundle!!.bundleUrl = DEFAULT_BOTTOM_URL
            }
            70 -> {
                // Clearing the suit falls back to the default top and bottom
                val list = mutableListOf<AspectBodyMo>()
                list.add(AvatarFaceHelper.getDefaultBodyMo(30, DEFAULT_TOP_ID, DEFAULT_TOP_URL))
                list.add(AvatarFaceHelper.getDefaultBodyMo(31, DEFAULT_BOTTOM_ID, DEFAULT_BOTTOM_URL))
                clearBodyBundle!!.suitInfo = list
                clearBodyBundle!!.bundleID = "-1"
                clearBodyBundle!!.bundleUrl = null
            }
            else -> {
                clearBodyBundle!!.bundleID = "-1"
                clearBodyBundle!!.bundleUrl = null
            }
        }
        return clearBodyBundle!!
    }

    /**
     * Same face/body split as getBodyAvatarTypeIndex, but returns null instead of 0 when nothing
     * matches.
     */
    fun getBodyAvatarType(type: Int): MakeBundleMo? {
        if (type < 30) {
            for (mo in faceTypeList) {
                if (mo.componentType == type) {
                    return mo
                }
            }
        } else {
            for (mo in bodyTypeList) {
                if (mo.componentType == type) {
                    return mo
                }
            }
        }
        return null
    }


    /**
     * Needs facepupInfos filled for that tab, or !! throws; an unknown type falls back to tab 0.
     */
    fun getDefaultAspectParam(type: Int, pos: Int): AspectParamMo {
        return faceTypeList[getBodyAvatarTypeIndex(type)].facepupInfos!![pos]
    }

    /**
     * Finds the parameter entry of the given type in the default head and returns where its
     * bundleID sits in that tab's facepupInfos, or -1 when no match is found.
     */
    fun getDefaultAspectPos(type: Int, defaultHead: RingCustomAvatarData): Int {
        val list = defaultHead.data
        if (list != null) {
            for (bundle in list) {
                if (bundle.dataType == 1 && bundle.componentType == type) {
                    val id = bundle.facepupInfo?.bundleID
                    val index = getBodyAvatarTypeIndex(type)
                    val dataList = faceTypeList[index].facepupInfos!!
                    for (i in dataList.indices) {
                        if (id == dataList[i].bundleID) {
                            return i
                        }
                    }
                }
            }
        }
        return -1
    }

    /**
     * Only the first entry of the default head's data is compared, by bundleID; an empty data list
     * makes get(0) throw, and no match returns -1.
     */
    fun getDefaultHairPos(
        defaultHead: RingCustomAvatarData,
        bundleInfos: List<AspectPropMo>
    ): Int {
        val dataList = defaultHead.data
        val id = dataList?.get(0)?.bundleInfo?.bundleID
        for (i in bundleInfos.indices) {
            if (id == bundleInfos[i].bundleID) {
                return i
            }
        }
        return -1
    }


    /**
     * With type 0 and a clear item, the item is applied as is and type 34 also restores the
     * default top and bottom. Any other item applies each suit part by its own type, or, with no
     * suit, empties slots 30 and 31 before applying a type 34 item.
     */
    fun doBrandPropReplace(
        avatarController: AvatarSceneEditor, type: Int,
        item: AspectBodyMo
    ) {
        MediaLog.d("NAWA", "doBodyPropReplace item = $item")
        val bundleName = item.componentType
        if (type == 0) {
            if (item.bundleName?.startsWith(CLEAR) == true) {
                avatarController.setAvatarComponent(bundleName, item)
                if (bundleName == 34) {
                    avatarController.setAvatarComponent(
                        30,
                        AvatarFaceHelper.getDefaultBodyMo(30, DEFAULT_TOP_ID, DEFAULT_TOP_URL)
                    )
                    avatarController.setAvatarComponent(
                        31,
                        AvatarFaceHelper.getDefaultBodyMo(
                            31,
                            DEFAULT_BOTTOM_ID,
                            DEFAULT_BOTTOM_URL
                        )
                    )

                }
                return
            }
        }
        if (!ListUtils.isEmpty(item.suitInfo)) {
            for (mo in item.suitInfo!!) {
                avatarController.setAvatarComponent(mo.componentType, mo)
            }
        } else {
            if (bundleName == 34) {
                avatarController.setAvatarComponent(30, null as AspectPropMo?)
                avatarController.setAvatarComponent(31, null as AspectPropMo?)
            }
            avatarController.setAvatarComponent(bundleName, item)
        }
    }

    /**
     * Only acts when type is 70: each saved entry other than 30 and 31 whose type also appears in
     * the suit loses its bundleInfo. For a suit with parts 32 and 33, saved entries 32 and 33 are
     * emptied while 30 and 31 keep theirs.
     */
    fun unSelectSuitUpdate(type: Int, customData: RingCustomAvatarData, item: AspectBodyMo) {
        if (type == 70) {
            customData.data?.forEach { dress ->
                if (dress.componentType != 30 &&
                    dress.componentType != 31 &&
                    !ListUtils.isEmpty(item.suitInfo)
                ) {
                    val suitInfo = item.suitInfo
                    for (itemMo in suitInfo!!) {
                        if (itemMo.componentType == dress.componentType) {
                            dress.bundleInfo = null
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * The previous item is needed only when clearing a suit: its parts are removed from the scene
     * first, then the new item's suit parts, which genClearBodyBundle sets to the default top and
     * bottom, are applied.
     */
    fun doBodyPropReplace(
        avatarController: AvatarSceneEditor, newItem: AspectBodyMo, item: AspectBodyMo
    ) {
        MediaLog.d("NAWA", "doBodyPropReplace item = $newItem")
        val bundleName = newItem.componentType
        val name = newItem.bundleName
        if (name?.startsWith(CLEAR) == true) {
            if (bundleName == 70) {
                item.suitInfo?.forEach { avatarController.setAvatarComponent(it.componentType, null as AspectPropMo?) }
                newItem.suitInfo?.forEach { avatarController.setAvatarComponent(it.componentType, it) }
            } else {
                avatarController.setAvatarComponent(bundleName, newItem)
                if (bundleName == 34) {
                    avatarController.setAvatarComponent(
                        30,
                        AvatarFaceHelper.getDefaultBodyMo(30, DEFAULT_TOP_ID, DEFAULT_TOP_URL)
                    )
                    avatarController.setAvatarComponent(
                        31,
                        AvatarFaceHelper.getDefaultBodyMo(
                            31,
                            DEFAULT_BOTTOM_ID,
                            DEFAULT_BOTTOM_URL
                        )
                    )
                }
            }
        } else {
            if (!ListUtils.isEmpty(newItem.suitInfo)) {
                for (mo in newItem.suitInfo!!) {
                    avatarController.setAvatarComponent(mo.componentType, mo)
                }
            } else {
                if (bundleName == 34) {
                    avatarController.setAvatarComponent(30, null as AspectPropMo?)
                    avatarController.setAvatarComponent(31, null as AspectPropMo?)
                }
                avatarController.setAvatarComponent(bundleName, newItem)
            }
        }
    }

    /**
     * Builds a dataType 0 entry holding an empty prop of the same type, used as a blank slot.
     */
    private fun genAvatarBundle(type: Int): AvatarBundleMo {
        val bundle = AvatarBundleMo()
        bundle.componentType = type
        bundle.dataType = 0
        val propBundle = AspectPropMo()
        propBundle.componentType = type
        bundle.bundleInfo = propBundle
        return bundle
    }

    /**
     * Empties the passed entry and puts the defaults into the model's existing 30 and 31 entries;
     * if either entry is missing, nothing is added for it.
     */
    fun wearDefaultClothes(metaHumanMo: MetaHumanMo, bundleInfo: AvatarBundleMo) {
        bundleInfo.bundleInfo = null
        val body = metaHumanMo.bodyAvatarModel
        val topBundle = body?.getAvatarBundle(30)
        val bottomBundle = metaHumanMo.bodyAvatarModel?.getAvatarBundle(31)
        topBundle?.bundleInfo =
            AvatarFaceHelper.getDefaultBodyMo(30, DEFAULT_TOP_ID, DEFAULT_TOP_URL)
        bottomBundle?.bundleInfo = AvatarFaceHelper.getDefaultBodyMo(
            31,
            DEFAULT_BOTTOM_ID,
            DEFAULT_BOTTOM_URL
        )
    }

    /**
     * Appends blank 30 and 31 entries only when absent, so the model has slots for top and bottom;
     * nothing is added if the body model or its data list is null.
     */
    fun fillInTopAndBottom(metaHumanMo: MetaHumanMo) {
        val topBundle = metaHumanMo.bodyAvatarModel?.getAvatarBundle(30)
        if (topBundle == null) {
            val topDress = genAvatarBundle(30)
            metaHumanMo.bodyAvatarModel?.data?.add(topDress)
        }
        val bottomDress = metaHumanMo.bodyAvatarModel?.getAvatarBundle(31)
        if (bottomDress == null) {
            val bottomDressBundle = genAvatarBundle(31)
            metaHumanMo.bodyAvatarModel?.data?.add(bottomDressBundle)
        }
    }

    /**
     * Removing the top clears slot 34 and restores the default bottom, and removing the bottom
     * does the same with the default top; other types change nothing.
     */
    fun removeDress(avatarController: AvatarSceneEditor, type: Int) {
        if (type == 30) {
            avatarController.setAvatarComponent(34, null as AspectPropMo?)
            avatarController.setAvatarComponent(
                31,
                AvatarFaceHelper.getDefaultBodyMo(
                    31,
                    DEFAULT_BOTTOM_ID,
                    DEFAULT_BOTTOM_URL
                )
            )
        }
        if (type == 31) {
            avatarController.setAvatarComponent(34, null as AspectPropMo?)
            avatarController.setAvatarComponent(
                30,
                AvatarFaceHelper.getDefaultBodyMo(30, DEFAULT_TOP_ID, DEFAULT_TOP_URL)
            )
        }
    }

    /**
     * Head types 0 to 17 are applied only when head data is non-empty; a missing type gets an
     * empty AspectPropMo so the scene clears that slot.
     */
    fun setAvatarConfig(avatarController: AvatarSceneEditor, metaHumanMo: MetaHumanMo) {
        val humanMo = metaHumanMo.headAvatarModel
        if (!ListUtils.isEmpty(humanMo?.data)) {
            for (type in 0..17) {
                val bundle = metaHumanMo.headAvatarModel!!.getAvatarBundle(type)
                if (bundle == null) {
                    val propMo = AspectPropMo()
                    avatarController.setAvatarComponent(type, propMo)
                    continue
                }
                val type1 = bundle.componentType
                val color = bundle.color
                // dataType 0 entries are props, dataType 1 entries are face parameters; any other
                // value only applies the color.
                if (bundle.dataType == 0) {
                    avatarController.setAvatarComponent(type1, bundle.bundleInfo)
                } else if (bundle.dataType == 1) {
                    avatarController.setAvatarFacepupParam(bundle.facepupInfo)
                }
                if (color != null) {
                    avatarController.setAvatarComponentColor(type1, color)
                }
            }
        }
        val dress = metaHumanMo.bodyAvatarModel
        if (!ListUtils.isEmpty(dress?.data)) {
            // Walks 30 to 70 but only acts on 30 to 35 and 70, using the same missing-slot and
            // dataType rules as the head loop.
            for (i in 30..70) {
                if (i == 70 || (i in 30..35)) {
                    val data = metaHumanMo.bodyAvatarModel!!.getAvatarBundle(i)
                    if (data == null) {
                        avatarController.setAvatarComponent(i, AspectPropMo())
                        continue
                    }
                    val type = data.componentType
                    val color = data.color
                    if (data.dataType == 0) {
                        avatarController.setAvatarComponent(type, data.bundleInfo)
                    } else if (data.dataType == 1) {
                        avatarController.setAvatarFacepupParam(data.facepupInfo)
                    }
                    if (color != null) {
                        avatarController.setAvatarComponentColor(type, color)
                    }
                }
            }
        }
    }


    /**
     * currentHuman must be non-null, and a null defaultHead makes the cast throw. Resetting
     * componentType to 0 and bundleID to null means updateBuyInfoNew no longer treats the head as
     * a preset.
     */
    @Throws(ClassNotFoundException::class, IOException::class)
    fun setDefaultHead(currentHuman: MetaHumanMo?, defaultHead: RingCustomAvatarData?) {
        currentHuman!!.preHead = null
        currentHuman.headAvatarModel = defaultHead?.deepClone() as RingCustomAvatarData
        currentHuman.headAvatarModel?.componentType = 0
        currentHuman.headAvatarModel?.bundleID = null

    }

    /**
     * Counts entries in head and body with a prop whose hasOwned is exactly false and that has a
     * positive cash price or point currency type 4; a null hasOwned is not counted. Both data
     * lists must be non-null or the !! throws.
     */
    fun updateBuyInfo(metaHumanMo: MetaHumanMo?): Int {
        var count = 0
        metaHumanMo?.headAvatarModel?.data!!.forEach { data ->
            val ban = data.bundleInfo
            if (data.dataType == 0 && ban != null) {
                val bundleInfo = data.bundleInfo
                if (bundleInfo != null && bundleInfo.hasOwned == false) {
                    val price = bundleInfo.commodityInfo?.price
                    val pointType = bundleInfo.pointCommodityInfo?.currencyType
                    if ((price ?: 0) > 0 || pointType == 4) {
                        ++count
                    }
                }
            }
        }
        metaHumanMo?.bodyAvatarModel?.data!!.forEach { data ->
            val ban = data.bundleInfo
            if (data.dataType == 0 && ban != null) {
                val bundleInfo = data.bundleInfo
                if (bundleInfo != null && bundleInfo.hasOwned == false) {
                    val price = bundleInfo.commodityInfo?.price
                    val pointType = bundleInfo.pointCommodityInfo?.currencyType
                    if ((price ?: 0) > 0 || pointType == 4) {
                        ++count
                    }
                }
            }
        }
        return count
    }

    /**
     * With no existing entry or no face parameter in it, aspectParamData is appended to the head
     * data. Otherwise a newItem carrying data replaces the parameter whole, and one without data
     * only copies its bundleID.
     */
    fun updateParam(data: AvatarBundleMo?, newItem: AspectParamMo, aspectParamData: AvatarBundleMo, currentHuman: MetaHumanMo?) {
        if (data == null || data.facepupInfo == null) {
            MediaLog.d("NAWA", "add data $newItem")
            currentHuman!!.headAvatarModel?.data?.add(aspectParamData)
        } else {
            MediaLog.d("NAWA", "replace data $newItem")
            if (newItem.data != null) {
                data.facepupInfo = newItem
            } else {
                data.facepupInfo?.bundleID = newItem.bundleID
            }
        }
    }

    /**
     * Replaces the existing entry's prop, or fills aspectParamData and appends it to the head
     * data; the append needs a non-null currentHuman.
     */
    fun updateProp(data: AvatarBundleMo?, newItem: AspectPropMo, aspectParamData: AvatarBundleMo, currentHuman: MetaHumanMo?) {
        if (data != null) {
            MediaLog.d("NAWA", "replace data $newItem")
            data.bundleInfo = newItem
        } else {
            MediaLog.d("NAWA", "add data $newItem")
            aspectParamData.bundleInfo = newItem
            currentHuman!!.headAvatarModel?.data?.add(aspectParamData)
        }
    }

    /**
     * A head with no bundle name gets a timestamped file name before the model is passed to the
     * share page, so the shared model always carries one when a head exists.
     */
    fun jumpToShare(metaHumanMo: MetaHumanMo?) {
        val bundleName = metaHumanMo?.headAvatarModel?.bundleName
        if (bundleName == null) {
            val fileName = "SLRE_Avatar_2_1_" + System.currentTimeMillis() + ".bundle"
            metaHumanMo?.headAvatarModel?.bundleName = fileName
        }
        RingRouter.instance().build("/meta/humanShare")
            .withBoolean("show_moment", true)
            .withSerializable("key_human", metaHumanMo)
            .navigate()
    }

    /**
     * Meant to run inside a loop over the body data: 30 and 31 fall back to the defaults, 32, 33
     * and 35 are removed through the iterator, which must have just returned this entry, and 34
     * switches to the default top and bottom. Other types are left as they are.
     */
    fun dealAfterBuyClothes(metaHumanMo: MetaHumanMo, bundleInfo: AvatarBundleMo, bodyIterator: MutableIterator<AvatarBundleMo>) {
        when (bundleInfo.componentType) {
            30 -> {
                bundleInfo.bundleInfo = AvatarFaceHelper.getDefaultBodyMo(
                    30,
                    DEFAULT_TOP_ID,
                    DEFAULT_TOP_URL
                )

            }
            31 -> {
                bundleInfo.bundleInfo = AvatarFaceHelper.getDefaultBodyMo(
                    31,
                    DEFAULT_BOTTOM_ID,
                    DEFAULT_BOTTOM_URL
                )
            }
            32, 33, 35 -> {
                bodyIterator.remove()
            }
            34 -> {
                wearDefaultClothes(metaHumanMo, bundleInfo)
            }

        }
    }

    /**
     * A preset head (type 18 with a bundleID) counts as one item at most, judged by preHead's
     * ownership and a positive cash or point price. Otherwise head entries are counted per item as
     * in updateBuyInfo, and body entries are always added the same way.
     */
    fun updateBuyInfoNew(metaHumanMo: MetaHumanMo?): Int {
        var count = 0
        if (metaHumanMo!!.headAvatarModel?.componentType == 18 && metaHumanMo.headAvatarModel?.bundleID != null) {
            val pre = metaHumanMo.preHead
            count = if (pre != null && pre.hasOwned == false &&
                ((pre.commodityInfo != null && pre.commodityInfo?.price!! > 0) ||
                        (pre.pointCommodityInfo != null && pre.pointCommodityInfo?.price!! > 0))
            ) {
                1
            } else {
                0
            }
        } else {
            metaHumanMo.headAvatarModel?.data!!.forEach { data ->
                val ban = data.bundleInfo
                if (data.dataType == 0 && ban != null) {
                    val bundleInfo = data.bundleInfo
                    if (bundleInfo != null && bundleInfo.hasOwned == false) {
                        val price = bundleInfo.commodityInfo?.price
                        val pointType = bundleInfo.pointCommodityInfo?.currencyType
                        if ((price ?: 0) > 0 || pointType == 4) {
                            ++count
                        }
                    }
                }
            }
        }

        metaHumanMo.bodyAvatarModel?.data!!.forEach { data ->
            val ban = data.bundleInfo
            if (data.dataType == 0 && ban != null) {
                val bundleInfo = data.bundleInfo
                if (bundleInfo != null && bundleInfo.hasOwned == false) {
                    val price = bundleInfo.commodityInfo?.price
                    val pointType = bundleInfo.pointCommodityInfo?.currencyType
                    if ((price ?: 0) > 0 || pointType == 4) {
                        ++count
                    }
                }
            }
        }
        return count
    }

    /**
     * Only URLs starting with the mission route open that Flutter page, without arguments, and
     * finish the activity; any other URL, or null, does nothing.
     */
    fun openFlutterPage(url: String?, activity: Activity) {
        if (url?.startsWith("scout_star_mission_main") == true) {
            SAFlutterKit.openFlutterPage("scout_star_mission_main", null)
            activity.finish()
        }
    }
}
