package cn.syvefen.lib.sensetime.utils

import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import com.quarolor.pta.shape.FacePupParamConvert

/**
 * Lookups and updates on an avatar's data for the make and dress-up screens: where the avatar's
 * bundle, colour or face parameters of a component type sit in a tab's lists, the bundle entries
 * of a component type (found or made), and the face-shape (facepup) key tables.
 */
object AvatarFaceHelper {

    private const val EYE_BROW_TYPE = "eyeBrowType"

    /** The face point groups of the point editor, in the order of its tabs. */
    private val pointTypeList = listOf(3, 5, 6, 9, 11)

    /** The body tabs in their order (AvatarDressUpHelper.initBodyTypeList). */
    private val bodyTypeList = listOf(70, 34, 30, 31, 32, 33, 35)

    /** Parameter keys that come in a left and a right value (FacePupParamConvert's "_L"/"_R" keys). */
    @JvmField
    val lpointList: List<String> = listOf("29", "31", "32", "33", "34", "35", "51", "52", "53", "54")

    /** The facepup index of the right value of each key of lpointList; the left one sits just before it. */
    @JvmField
    val realLpoint: IntArray = lpointList.map { FacePupParamConvert.getRingFacePupKey(it + "_R").toInt() }.toIntArray()

    /** Parameter key of the avatar data (as "12", "29_L") to its facepup index. */
    @JvmField
    val jsonIndex: Map<String, String> = LinkedHashMap<String, String>().apply {
        for (i in 1..140) {
            for (key in arrayOf("$i", "${i}_L", "${i}_R")) {
                val index = FacePupParamConvert.getRingFacePupKey(key)
                if (index.isNotEmpty()) {
                    put(key, index)
                }
            }
        }
    }

    /** Tab position of a component type without the preset head tab (the face tabs 2..17, then the body tabs). */
    @JvmStatic
    fun findBundleTypeIndex(bundleType: Int): Int {
        if (bundleType in 2..17) {
            return bundleType - 2
        }
        return bodyTypeList.indexOf(bundleType).coerceAtLeast(0)
    }

    /** Tab position of a face point group; an unknown group gives the first tab. */
    @JvmStatic
    fun findPointTypeIndex(pointType: Int): Int {
        return pointTypeList.indexOf(pointType).coerceAtLeast(0)
    }

    /** A garment of the given type, id and url, as the default top and bottom are worn. */
    @JvmStatic
    fun getDefaultBodyMo(type: Int, bundleID: String?, bundleUrl: String?): AspectBodyMo {
        val mo = AspectBodyMo()
        mo.componentType = type
        mo.bundleID = bundleID
        mo.bundleUrl = bundleUrl
        return mo
    }

    /** The model's prop entry of the type, or a new one (not yet added) where it has none. */
    @JvmStatic
    fun findCutomAspectPropBundle(model: RingCustomAvatarData?, componentType: Int): AvatarBundleMo {
        model?.data?.firstOrNull { it.componentType == componentType }?.let { return it }
        val bundle = AvatarBundleMo()
        bundle.componentType = componentType
        bundle.dataType = 0
        return bundle
    }

    /**
     * The model's face parameter entry of the type; where it has none, or one without
     * parameters, a custom one is made and kept in the model so the edits are saved with it.
     */
    @JvmStatic
    fun findCutomAspectParamBundle(model: RingCustomAvatarData?, componentType: Int): AvatarBundleMo {
        val bundle = model?.data?.firstOrNull { it.componentType == componentType } ?: AvatarBundleMo().also {
            it.componentType = componentType
            it.dataType = 1
            model?.let { m -> addIfMissing(m, it) }
        }
        if (bundle.facepupInfo == null) {
            val param = AspectParamMo()
            param.componentType = componentType
            param.bundleID = "-1"
            param.isCustom = true
            bundle.facepupInfo = param
        }
        if (bundle.facepupInfo?.data == null) {
            bundle.facepupInfo?.data = HashMap()
        }
        return bundle
    }

    /** Position in the tab's list of the bundle the model wears for the type; 0 where none matches. */
    @JvmStatic
    fun findBundleIndex(bundleMo: MakeBundleMo?, model: RingCustomAvatarData?, componentType: Int): Int {
        val bundle = findBundle(model, componentType) ?: return 0
        val index = if (bundleMo?.dataType == 1) {
            bundleMo.facepupInfos?.indexOfFirst { it.bundleID == bundle.facepupInfo?.bundleID }
        } else {
            bundleMo?.bundleInfos?.indexOfFirst { it.bundleID == bundle.bundleInfo?.bundleID }
        }
        return (index ?: 0).coerceAtLeast(0)
    }

    /** Position in the tab's garments of the one the model wears for the type; 0 where none matches. */
    @JvmStatic
    fun findDressUpBundleIndex(bundleMo: MakeBundleMo?, model: RingCustomAvatarData?, componentType: Int): Int {
        val id = findBundle(model, componentType)?.bundleInfo?.bundleID ?: return 0
        val list: List<AspectMo>? = if (componentType < 30) bundleMo?.bundleInfos else bundleMo?.dressUpInfos
        return (list?.indexOfFirst { it.bundleID == id } ?: 0).coerceAtLeast(0)
    }

    /** Position in a brand tab (props for the face, garments for the body) of what the model wears. */
    @JvmStatic
    fun findBrandBundleIndex(bundleMo: MakeBundleMo?, model: RingCustomAvatarData?, componentType: Int): Int {
        return findDressUpBundleIndex(bundleMo, model, componentType)
    }

    /** Position in a brand tab of the recommended bundle just put on the model. */
    @JvmStatic
    fun findRecommendIndex(bundleMo: MakeBundleMo?, model: RingCustomAvatarData?, componentType: Int): Int {
        return findBrandBundleIndex(bundleMo, model, componentType)
    }

    /** Position in the tab's colours of the model's colour for the type; -1 where it has none listed. */
    @JvmStatic
    fun findColorIndex(bundleMo: MakeBundleMo?, model: RingCustomAvatarData?, componentType: Int): Int {
        val color = findBundle(model, componentType)?.color ?: return -1
        return bundleMo?.colors?.indexOf(color) ?: -1
    }

    /** The tab's bundle (prop or garment) of the given id, or null where the tab doesn't hold it. */
    @JvmStatic
    fun getRecommendBundleInfo(bundleMo: MakeBundleMo?, bundleID: String?, componentType: Int): AspectPropMo? {
        if (bundleMo == null || bundleID == null) {
            return null
        }
        val list: List<AspectPropMo>? = if (componentType < 30) bundleMo.bundleInfos else bundleMo.dressUpInfos
        return list?.firstOrNull { it.bundleID == bundleID }
    }

    /** Puts the colour on the avatar's entry of the type (head below 30, body from 30). */
    @JvmStatic
    fun saveColor(human: MetaHumanMo?, componentType: Int, color: AspectColorMo?) {
        val model = if (componentType < 30) human?.headAvatarModel else human?.bodyAvatarModel
        saveColor(model, componentType, color)
    }

    @JvmStatic
    fun saveColor(avatar: NawaAvatarMo?, componentType: Int, color: AspectColorMo?) {
        saveColor(avatar?.userOwnAvatarInfo, componentType, color)
    }

    private fun saveColor(model: RingCustomAvatarData?, componentType: Int, color: AspectColorMo?) {
        if (model == null) {
            return
        }
        val bundle = findCutomAspectPropBundle(model, componentType)
        bundle.color = color
        addIfMissing(model, bundle)
    }

    /** Puts a prop (dataType 0) or face parameters (dataType 1) on the avatar's entry of the type. */
    @JvmStatic
    fun saveBundle(avatar: NawaAvatarMo?, item: AspectMo, componentType: Int, dataType: Int) {
        val model = avatar?.userOwnAvatarInfo ?: return
        val bundle = findCutomAspectPropBundle(model, componentType)
        if (dataType == 0 && item is AspectPropMo) {
            bundle.bundleInfo = item
        } else if (dataType == 1 && item is AspectParamMo) {
            bundle.dataType = 1
            bundle.facepupInfo = item
        }
        addIfMissing(model, bundle)
    }

    /**
     * Keeps the eyebrow type chosen before the points were edited: the upload data's face
     * parameters of the group take the current model's eyebrow type value.
     */
    @JvmStatic
    fun findLastEyeBrowTypeValue(pointType: Int, current: MetaHumanMo?, upload: MetaHumanMo?) {
        val value = current?.headAvatarModel?.data
            ?.firstOrNull { it.componentType == pointType }?.facepupInfo?.data?.get(EYE_BROW_TYPE) ?: return
        val data = findCutomAspectParamBundle(upload?.headAvatarModel ?: return, pointType).facepupInfo?.data ?: return
        (data as? MutableMap<String, Float>)?.put(EYE_BROW_TYPE, value)
    }

    /** The facepup indices that the face parameters of a component type drive. */
    @JvmStatic
    fun getFaceNamesByType(componentType: Int): Set<String>? {
        val keys = paramKeysOf(componentType) ?: return null
        val names = LinkedHashSet<String>()
        for (key in keys) {
            val index = jsonIndex[key] ?: continue
            names.add(index)
            names.add(FacePupParamConvert.getEyePupKey(index))
        }
        return names
    }

    /** Every parameter key of a component type at 0, for an entry that holds only some of them. */
    @JvmStatic
    fun genParamBundleMapByComponentType(componentType: Int): Map<String, Float> {
        val map = LinkedHashMap<String, Float>()
        paramKeysOf(componentType)?.forEach { map[it] = 0f }
        return map
    }

    private fun paramKeysOf(componentType: Int): Set<String>? {
        val mo = try {
            AvatarDressUpHelper.getBodyAvatarType(componentType)
        } catch (e: UninitializedPropertyAccessException) {
            null
        } ?: return null
        val keys = LinkedHashSet<String>()
        mo.facepupInfos?.forEach { param -> param.data?.keys?.filter { it != EYE_BROW_TYPE }?.let { keys.addAll(it) } }
        return keys
    }

    private fun findBundle(model: RingCustomAvatarData?, componentType: Int): AvatarBundleMo? {
        return model?.data?.firstOrNull { it.componentType == componentType }
    }

    private fun addIfMissing(model: RingCustomAvatarData, bundle: AvatarBundleMo) {
        if (model.data == null) {
            model.data = ArrayList()
        }
        if (!model.data!!.contains(bundle)) {
            model.data!!.add(bundle)
        }
    }
}
