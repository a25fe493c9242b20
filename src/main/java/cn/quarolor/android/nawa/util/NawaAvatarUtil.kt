/*
 * Turns face-customisation data into the set of files the render engine loads. getAvatarPTA copies
 * part paths into an AvatarPTA, applies per-component colours and picks a head bundle.
 * genRingHeadBundle builds that head: it fills a 140-slot blend-shape array from component values,
 * using a name-to-index map loaded lazily from an asset, then has RingRenderFacade write a bundle
 * under the head save path. An existing bundle file is reused rather than rebuilt, and a map-load
 * or build failure falls back to the base head path. The index map and a RingCustomAvatarData are
 * held as singleton state behind public getters and setters.
 */
package cn.quarolor.android.nawa.util

import android.text.TextUtils
import android.util.Log
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.media.EngineDataCenter
import com.google.gson.Gson
import com.quarolor.pta.entity.AvatarPTA
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import project.android.fastimage.filter.ring.RingRenderFacade

object NawaAvatarUtil {

    /**
     * 捏脸参数名到引擎参数下标的映射，从 assets 中的 bean2IndexMappingIndex.json 读取
     */
    private var bean2IndexMap: HashMap<String, String>? = null

    /**
     * Only stored and returned through its getter and setter; no other method here reads it.
     */
    private var ringCustomAvatarData: RingCustomAvatarData? = null

    private fun logHeadParams(bsParams: FloatArray, bundlePath: String) {
        val buffer = StringBuffer()
        for (i in bsParams.indices) {
            buffer.append(i)
            buffer.append(":")
            buffer.append(bsParams[i])
            buffer.append("\n")
        }
        buffer.append("bundlePath = $bundlePath")
    }


    fun genDefaultAvatarData(avatarData: NawaAvatarMo) {
        try {
            if (avatarData.userOwnAvatarInfo == null) {
            } else {
                val type = avatarData.type
            }
        } catch (e: Exception) {
            // Any exception is logged under the Avatar3DUtils tag instead of being thrown.
            SLogApi.e("Avatar3DUtils", Log.getStackTraceString(e))
        }
    }

    /**
     * 根据捏脸参数生成头部 bundle，失败时返回基础头部路径
     *
     * @return 头部 bundle 路径
     */
    fun genRingHeadBundle(dataBean: RingCustomAvatarData): String? {
        // Starts true so an already loaded map counts as success; it later also carries the result
        // of building the bundle.
        var res = true
        var ringHeadBundlePath: String? = null
        // A save path is set only when none exists yet, so a path configured elsewhere is kept.
        if (TextUtils.isEmpty(EngineDataCenter.getRingHeadSavePath())) {
            EngineDataCenter.setRingHeadSavePath(NawaResourceUtil.getAvatarGenHead())
        }
        // The map is loaded lazily on first use; a failed load leaves res false and sends this
        // call to the base head.
        if (bean2IndexMap == null) {
            res = getBeanToIndex()
        }
        if (res && !ListUtils.isEmpty(dataBean.data)) {
            // Slots that no component value writes stay 0.
            val bsParams = FloatArray(140)
            for (componentVo in dataBean.data!!) {
                // Only components with dataType 1 carry blend-shape values; other components
                // contribute nothing to the array.
                if (componentVo.dataType != 1) {
                    continue
                }
                if (null == componentVo.facepupInfo || componentVo.facepupInfo!!.data == null) {
                    continue
                }
                val data = componentVo.facepupInfo!!
                    .data
                for (key in data!!.keys) {
                    // Brow type is written as a one-hot slot offset from 41, e.g. value 2 sets
                    // bsParams[43] = 1.0; values of 0 or less set nothing.
                    if ("eyeBrowType" == key) {
                        if (data!![key]!!.toFloat() > 0) {
                            bsParams[41 + data!![key]!!
                                .toInt()] = 1.0f
                        }
                    } else if (bean2IndexMap!!.containsKey(key)) {
                        // A positive Left or Right value fills its mapped slot and the next one,
                        // e.g. index "12" with 0.5 sets slots 12 and 13 to 0.5. A value of 0 or
                        // less falls through to the single-slot write below.
                        if (key.contains("Left")) {
                            if ((data[key] ?: 0f) > 0) {
                                bsParams[bean2IndexMap!![key]!!.toInt()] =
                                    data[key] ?: 0f
                                bsParams[bean2IndexMap!![key]!!.toInt() + 1] =
                                    data[key] ?: 0f
                                continue
                            }
                        }
                        if (key.contains("Right")) {
                            if ((data[key] ?: 0f) > 0) {
                                bsParams[bean2IndexMap!![key]!!.toInt()] =
                                    data[key] ?: 0f
                                bsParams[bean2IndexMap!![key]!!.toInt() + 1] =
                                    data[key] ?: 0f
                                continue
                            }
                        }
                        // Keys missing from the map are skipped, and a null value is written as 0.
                        bsParams[bean2IndexMap!![key]!!.toInt()] =
                            data[key] ?: 0f
                    }
                }
            }
            // The save path and bundle name are joined by plain concatenation, with no separator
            // added.
            ringHeadBundlePath = EngineDataCenter.getRingHeadSavePath() + dataBean.bundleName
            if (!File(EngineDataCenter.getRingHeadSavePath()).exists()) {
                File(EngineDataCenter.getRingHeadSavePath()).mkdirs()
            }
            logHeadParams(bsParams, ringHeadBundlePath)
            // A bundle already on disk is reused as is, so changed parameters with the same
            // bundleName do not rebuild it.
            if (!File(ringHeadBundlePath).exists()) {
                res = try {
                    RingRenderFacade.createFaceUpBundleWithBlendShape2(
                        EngineDataCenter.getRingBaseHeadFacePupPath(),
                        RingRenderFacade.getExpressionBundlePath2(EngineDataCenter.getRingBaseHeadPath()),
                        ringHeadBundlePath,
                        bsParams,
                        EngineDataCenter.getRingBaseHeadPatchPath()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            // An unsuccessful or throwing build returns the base head instead of the target path.
            if (!res) {
                ringHeadBundlePath = EngineDataCenter.getRingBaseHeadPath()
            }
        } else {
            ringHeadBundlePath = EngineDataCenter.getRingBaseHeadPath()
        }
        return ringHeadBundlePath
    }

    fun getAvatarPTA(avatarData: RingCustomAvatarData?): AvatarPTA? {
        return getAvatarPTA(avatarData, false)
    }

    fun getBean2IndexMap() : HashMap<String, String>? {
        return bean2IndexMap
    }

    /**
     * Reads the mapping asset, stores it in bean2IndexMap and reports whether that worked.
     */
    fun getBeanToIndex(): Boolean {
        val sb = StringBuilder()
        return try {
            val input =
                MartianApp.getInstance().assets.open("bean2IndexMappingIndex.json")
            val isr = InputStreamReader(input)
            val br = BufferedReader(isr)
            var line: String? = ""
            // Lines are joined without newlines, which leaves the JSON text parseable.
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
            br.close()
            isr.close()
            input.close()
            bean2IndexMap =
                Gson().fromJson(sb.toString(), HashMap::class.java) as HashMap<String, String>?
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 获取捏脸页面的数据给引擎
     */
    fun getBundleFiles(data: RingCustomAvatarData): AvatarPTA {
        // Copies each part path from the data into a new AvatarPTA without any checks; colours and
        // the head file are set by getAvatarPTA.
        val handBundle = AvatarPTA()
        handBundle.setHairFile(data.hairPath)
        handBundle.setHatFile(data.hatPath)
        handBundle.setOtherFiles(data.otherPath)
        handBundle.setHairHoopFile(data.faguPath)
        handBundle.setGlassesFile(data.glassPath)
        handBundle.setBlushFile(data.saihongPath)
        handBundle.setFaceMakeupFile(data.lianzhuangPath)
        handBundle.setBeardFile(data.huziPath)
        handBundle.setDecorationsFile(data.ershiPath)
        handBundle.setEyeLinerFile(data.yanxianPath)
        handBundle.setEyeShadowFile(data.yanyingPath)
        handBundle.setLipMakeupFile(data.kouhongPaht)
        return handBundle
    }

    fun getRingCustomAvatarData() : RingCustomAvatarData? {
        return ringCustomAvatarData
    }

    fun setBean2IndexMap(hashMap: HashMap<String, String>?) {
        bean2IndexMap = hashMap
    }

    fun setRingCustomAvatarData(avatarData: RingCustomAvatarData?) {
        ringCustomAvatarData = avatarData
    }

    fun getAvatarPTA(avatarData: RingCustomAvatarData?, isMeta: Boolean): AvatarPTA? {
        // Null, missing or empty component data yields no AvatarPTA.
        if (null == avatarData || avatarData.data == null || avatarData.data!!.isEmpty()) {
            return null
        }
        // This runs before getBundleFiles copies the path fields of avatarData into the AvatarPTA.
        if (isMeta) {
            avatarData.setMetaBundleFiles()
        } else {
            avatarData.setBundleFiles()
        }
        val bundle = getBundleFiles(avatarData)
        // Colour is chosen by componentType, not the dataType used for blend shapes. Components
        // without a colour or with an unlisted type are ignored.
        for (componentVo in avatarData.data!!) {
            val dataType = componentVo.componentType
            val color = componentVo.color
            if (null != color) {
                val rgbValue = color.getRGB()
                when (dataType) {
                    // Hair intensity is applied only when it is positive, so 0 leaves the
                    // AvatarPTA's own value.
                    2 -> {
                        bundle.setHairColorValue(rgbValue)
                        if (color.intensity > 0) {
                            bundle.setHairColorIntensityValue(color.intensity)
                        }
                    }
                    9 -> bundle.setLipColorValue(rgbValue)
                    6 -> bundle.setIrisColorValue(rgbValue)
                    5 -> bundle.setEyebrowColorValue(rgbValue)
                    3 -> bundle.setSkinColorValue(rgbValue)
                    else -> {
                    }
                }
            }
        }
        // Without a bundleName no custom head can exist, so the base head is used. Otherwise a
        // cached head file is preferred over generating a new one.
        if (!StringUtils.isEmpty(avatarData.bundleName)) {
            val ringHeadBundle = File(EngineDataCenter.getRingHeadSavePath() + avatarData.bundleName)
            if (ringHeadBundle.exists()) {
                bundle.setHeadFile(EngineDataCenter.getRingHeadSavePath() + avatarData.bundleName)
            } else {
                bundle.setHeadFile(genRingHeadBundle(avatarData))
            }
            if (!TextUtils.isEmpty(bundle.getHairFile())) {
                val path = bundle.getHairFile()
                if (path.endsWith(".bundle")) {
                    File(path.subSequence(0, path.length - 7).toString()).exists()
                }
            }
        } else {
            bundle.setHeadFile(EngineDataCenter.getRingBaseHeadPath())
        }
        return bundle
    }




}
