/*
 * Builds the AvatarPTA render description of an avatar from a MetaHumanMo's head and body models.
 * getAvatarPTA copies outfit paths and colours, resolves the head bundle and falls back to shared
 * default data for hair, cloth and pants. When no saved head exists, genRingHeadBundle turns face
 * parameters into a 140-weight array and writes a head bundle under EngineDataCenter's head save
 * directory. The shared state is metaHumanMo, which holds the defaults and must be assigned before
 * the default data is read, and bean2IndexMap, which is loaded lazily from an asset.
 */
package cn.quarolor.android.nawa.util

import android.text.TextUtils
import android.util.Log
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.media.EngineDataCenter
import com.google.gson.Gson
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.quarolor.pta.entity.AvatarPTA
import com.quarolor.utils.MediaLog
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import project.android.fastimage.filter.ring.RingRenderFacade

/**
 * Singleton, so metaHumanMo and bean2IndexMap are shared by every caller in the process.
 */
object MetaHumanUtil {
    /**
     * Default avatar data served by customAvatarHairData; that getter returns a value only when
     * this field is non-null, so it has to be assigned first.
     */
    var metaHumanMo: MetaHumanMo? = null
    /**
     * Maps face-parameter names to headParams indices stored as integer strings; it stays null
     * until the first successful beanToIndex read.
     */
    var bean2IndexMap: HashMap<String, String>? = null
    private fun logHeadParams(headParams: FloatArray, bundlePath: String) {
        val stringBuffer = StringBuffer()
        for (i in headParams.indices) {
            stringBuffer.append(i)
            stringBuffer.append(":")
            stringBuffer.append(headParams[i])
            stringBuffer.append("\n")
        }
        stringBuffer.append("bundlePath = $bundlePath")
    }

    /**
     * Fills only a missing head or body model from the default data and leaves present ones
     * untouched; any exception, including one from reading customAvatarHairData, is logged instead
     * of thrown.
     */
    fun genDefaultAvatarData(avatarData: MetaHumanMo) {
        try {
            val defaultAvatarData = customAvatarHairData
            if (avatarData.headAvatarModel == null) {
                avatarData.headAvatarModel = defaultAvatarData.headAvatarModel
            }
            if (avatarData.bodyAvatarModel == null) {
                avatarData.bodyAvatarModel = defaultAvatarData.bodyAvatarModel
            }
        } catch (e: Exception) {
            SLogApi.e(
                "MetaHumanUtil",
                Log.getStackTraceString(e)
            )
        }
    }

    /**
     * 生成捏脸头部bundle
     */
    fun genRingHeadBundle(dataBean: RingCustomAvatarData): String? {
        var saveHeadFile: String
        // The save directory is set lazily on the first call, so every later bundle path is built
        // from the same directory.
        if (TextUtils.isEmpty(EngineDataCenter.getRingHeadSavePath())) {
            EngineDataCenter.setRingHeadSavePath(NawaResourceUtil.getAvatarGenHead())
        }
        // The mapping asset is parsed only while bean2IndexMap is null; a failed parse sends the
        // method to the base head.
        val success = if (bean2IndexMap == null) beanToIndex else true
        if (success && !ListUtils.isEmpty(dataBean.data)) {
            // Holds 140 blend-shape weights at indices 0 to 139; slots no key sets stay 0, and a
            // later bundle overwrites values set by an earlier one.
            val headParams = FloatArray(140)
            val avatarBundleModels = dataBean.data!!
            for (avatarBundle in avatarBundleModels) {
                //生成面捕的bundle文件
                if (avatarBundle.dataType != 1 || avatarBundle.facepupInfo == null || avatarBundle.facepupInfo!!.data == null) {
                    continue
                }
                val paramMap =
                    avatarBundle.facepupInfo!!.data
                for (key in paramMap!!.keys) {
                    if ("eyeBrowType" == key) {
                        // 眉形按类型区间映射到不同的参数下标
                        if ((paramMap[key]!!).toFloat() > 0) {
                            if (paramMap[key]!!.toInt() <= 14) {
                                headParams[41 + paramMap[key]!!
                                    .toInt()] = 1f
                            } else if (paramMap[key]!!.toInt() <= 28) {
                                headParams[75 + paramMap[key]!!
                                    .toInt()] = 1f
                            } else {
                                headParams[83 + paramMap[key]!!
                                    .toInt()] = 1f
                            }
                        }
                        continue
                    }
                    // Keys missing from the mapping are ignored.
                    if (bean2IndexMap!!.containsKey(key)) {
                        //兼容web那边使用Right开头的表情修型数据
                        if (key.startsWith("Left") && paramMap[key] != null && paramMap[key]!! > 0) {
                            headParams[bean2IndexMap!![key]!!
                                .toInt()] = paramMap[key] ?: 0f
                            headParams[bean2IndexMap!![key]!!
                                .toInt() + 1] = paramMap[key] ?: 0f
                            continue
                        } else if (key.startsWith("Right") && paramMap[key] != null && paramMap[key]!! > 0) {
                            headParams[(bean2IndexMap!![key])!!.toInt()] =
                                paramMap[key] ?: 0f
                            headParams[bean2IndexMap!![key]!!
                                .toInt() + 1] = paramMap[key] ?: 0f
                            continue
                        }
                        headParams[bean2IndexMap!![key]!!
                            .toInt()] = paramMap[key] ?: 0f
                    }
                }
            }
            var success2 = true
            // The directory and bundle name are joined by plain concatenation, so the directory
            // string must supply any separator.
            saveHeadFile =
                EngineDataCenter.getRingHeadSavePath() + dataBean.bundleName
            if (!File(EngineDataCenter.getRingHeadSavePath()).exists()) {
                File(EngineDataCenter.getRingHeadSavePath()).mkdirs()
            }
            logHeadParams(headParams, saveHeadFile)
            // An existing file with this name is reused without regenerating it, and success2
            // stays true.
            if (!File(saveHeadFile).exists()) {
                try {
                    // Builds the head bundle from the base face-pup, the base head's expression
                    // bundle, the weights and the patch file; a false return or any exception
                    // makes the method return the base head path instead.
                    success2 = RingRenderFacade.createFaceUpBundleWithBlendShape2(
                        EngineDataCenter.getRingBaseHeadFacePupPath(),
                        RingRenderFacade.getExpressionBundlePath2(EngineDataCenter.getRingBaseHeadPath()),
                        saveHeadFile,
                        headParams,
                        EngineDataCenter.getRingBaseHeadPatchPath()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    success2 = false
                }
            }
            MediaLog.d("AvatarScene", "saveBundleSuccess = $success2")
            if (!success2) {
                saveHeadFile = EngineDataCenter.getRingBaseHeadPath()
            }
        } else {
            MediaLog.d("AvatarScene", "do not saveBundle")
            // Without the mapping or face data, the base head is used unchanged.
            saveHeadFile = EngineDataCenter.getRingBaseHeadPath()
        }
        return saveHeadFile
    }

    /**
     * 获取要加载的资源文件
     */
    fun getAvatarPTA(humanMo: MetaHumanMo?): AvatarPTA? {
        MediaLog.d("AvatarScene", "humanMo = $humanMo")
        // Returns null unless both head and body models exist and each has non-empty data.
        if (humanMo != null && humanMo.headAvatarModel != null && humanMo.bodyAvatarModel != null && humanMo.headAvatarModel!!.data != null && humanMo.headAvatarModel!!.data!!.isNotEmpty() && humanMo.bodyAvatarModel!!.data != null && humanMo.bodyAvatarModel!!.data!!.isNotEmpty()) {
            val avatarPTA = AvatarPTA()
            // Both models run setMetaBundleFiles before their path properties are copied into
            // avatarPTA below.
            humanMo.headAvatarModel!!.setMetaBundleFiles()
            humanMo.bodyAvatarModel!!.setMetaBundleFiles()

            //装扮的bundle相关
            getHeadBundleFiles(avatarPTA, humanMo.headAvatarModel!!)
            getBodyBundleFiles(avatarPTA, humanMo.bodyAvatarModel!!)

            //各种颜色读取
            for (mAvatarBundle in humanMo.headAvatarModel!!.data!!) {
                val componentType: Int = mAvatarBundle.componentType
                val mColor: AspectColorMo? = mAvatarBundle.color
                if (mColor != null) {
                    val rgb = mColor.getRGB()
                    when (componentType) {
                        2 -> {
                            avatarPTA.setHairColorValue(rgb)
                            if (mColor.intensity > 0) {
                                avatarPTA.setHairColorIntensityValue(mColor.intensity)
                            }
                        }
                        3 -> avatarPTA.setSkinColorValue(rgb)
                        5 -> avatarPTA.setEyebrowColorValue(rgb)
                        6 -> avatarPTA.setIrisColorValue(rgb)
                        9 -> avatarPTA.setLipColorValue(rgb)
                    }
                }
            }
            // The default body model runs setMetaBundleFiles before its cloth and pants paths are
            // read below.
            val defaultAvatarData = customAvatarHairData
            defaultAvatarData.bodyAvatarModel!!.setMetaBundleFiles()
            if (!StringUtils.isEmpty(humanMo.headAvatarModel!!.bundleName)) {
                // A head bundle already generated under the save directory is reused; otherwise
                // genRingHeadBundle builds one, or returns the base head path on failure.
                if (File(EngineDataCenter.getRingHeadSavePath() + humanMo.headAvatarModel!!.bundleName).exists()) {
                    avatarPTA.setHeadFile(
                        EngineDataCenter.getRingHeadSavePath() + humanMo.headAvatarModel!!.bundleName
                    )
                } else {
                    avatarPTA.setHeadFile(genRingHeadBundle(humanMo.headAvatarModel!!))
                }
                if (TextUtils.isEmpty(avatarPTA.getHairFile())) {
                    avatarPTA.setHairFile(defaultAvatarData.headAvatarModel!!.hairBundleName)
                } else {
                    val path: String = avatarPTA.getHairFile()
                    // For a path ending in .bundle, the seven-character suffix is dropped and the
                    // remaining path is checked, so x/hair.bundle is kept only if x/hair exists,
                    // and the default hair replaces it otherwise; paths without that suffix are
                    // kept unchecked.
                    if (path.endsWith(".bundle")) {
                        val key = path.subSequence(0, path.length - 7).toString()
                        if (!File(key).exists()) {
                            avatarPTA.setHairFile(defaultAvatarData.headAvatarModel!!.hairBundleName)
                        }
                    }
                }
            } else {
                // With no custom head bundle name, the base head and the default hair are used,
                // replacing any hair copied from the head model.
                avatarPTA.setHeadFile(EngineDataCenter.getRingBaseHeadPath())
                avatarPTA.setHairFile(defaultAvatarData.headAvatarModel!!.hairBundleName)
            }
            // Default cloth and pants are filled only when no dress is set, and each only if its
            // own path is empty, so a dress suppresses both defaults.
            if (TextUtils.isEmpty(humanMo.bodyAvatarModel!!.dressPath)) {
                if (TextUtils.isEmpty(humanMo.bodyAvatarModel!!.clothPath)) {
                    avatarPTA.setClothFile(defaultAvatarData.bodyAvatarModel!!.clothPath)
                }
                if (TextUtils.isEmpty(humanMo.bodyAvatarModel!!.pansPath)) {
                    avatarPTA.setPansFile(defaultAvatarData.bodyAvatarModel!!.pansPath)
                }
            }
            MediaLog.d("AvatarScene", "avatarPTA = $avatarPTA")
            return avatarPTA
        }
        return null
    }

    /**
     * Each read reopens and reparses the asset and replaces bean2IndexMap; any exception leaves
     * the map as it was and returns false.
     */
    val beanToIndex: Boolean
        get() {
            var success = true
            val stringBuilder = StringBuilder()
            try {
                val am = MartianApp.getInstance().getAssets()
                val inputStream = am.open("bean2IndexMappingIndex.json")
                val isr = InputStreamReader(inputStream)
                val br = BufferedReader(isr)
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                br.close()
                isr.close()
                inputStream.close()
                // Gson parses into a raw HashMap, so values arrive as strings only when the JSON
                // writes them as strings, and genRingHeadBundle parses each value with toInt.
                @Suppress("UNCHECKED_CAST")
                bean2IndexMap = Gson().fromJson(stringBuilder.toString(), HashMap::class.java) as HashMap<String, String>?
            } catch (e: Exception) {
                success = false
                MediaLog.d("AvatarScene", "getBeanToIndex failed")
                e.printStackTrace()
            }
            return success
        }

    /**
     * Copies six outfit paths from the body model onto avatarPTA and returns the same instance.
     */
    fun getBodyBundleFiles(
        avatarPTA: AvatarPTA,
        bodyData: RingCustomAvatarData
    ): AvatarPTA {
        avatarPTA.setClothFile(bodyData.clothPath)
        avatarPTA.setPansFile(bodyData.pansPath)
        avatarPTA.setShoesFile(bodyData.shoesPath)
        avatarPTA.setSocksFile(bodyData.socksPath)
        avatarPTA.setDressFile(bodyData.dressPath)
        avatarPTA.setWingFile(bodyData.wingPath)
        return avatarPTA
    }

    /**
     * Returns metaHumanMo while holding a lock on this object.
     */
    val customAvatarHairData: MetaHumanMo
        get() {
            synchronized(this) {
                //本地默认捏脸数据
                if (metaHumanMo != null) return metaHumanMo!!
                val metaHumanMoData = metaHumanMo!!.headAvatarModel
                if (metaHumanMoData != null && metaHumanMoData.data != null) {
                    for (avatarBundle in metaHumanMoData.data!!) {
                        if (!ApiEnv.isTest() || avatarBundle.componentType != 2) continue
                        val bundleInfo = avatarBundle.bundleInfo ?: continue
                        bundleInfo.bundleID = if (DataCenter.getUser()
                                .gender === Gender.MALE
                        ) "9934" else "9804"
                    }
                }
                val bodyAvatarModel = metaHumanMo!!.bodyAvatarModel
                if (bodyAvatarModel != null && bodyAvatarModel.data != null) {
                    for (avatarBundle in bodyAvatarModel.data!!) {
                        if (ApiEnv.isTest()) {
                            if (avatarBundle.componentType == 30) {
                                val bundleInfo = avatarBundle.bundleInfo
                                bundleInfo?.bundleID = "10139"
                            }
                            if (avatarBundle.componentType == 31) {
                                val bundleInfo = avatarBundle.bundleInfo ?: continue
                                bundleInfo.bundleID = "10232"
                            }
                        }
                    }
                }
                return metaHumanMo!!
            }
        }

    /**
     * 设置头部的各种装扮的bundle资源
     */
    fun getHeadBundleFiles(
        avatarPTA: AvatarPTA,
        headData: RingCustomAvatarData
    ): AvatarPTA {
        // Copies twelve head accessory and makeup paths onto avatarPTA and returns the same
        // instance; getAvatarPTA later replaces the hair path with the default where needed.
        avatarPTA.setHairFile(headData.hairPath)
        avatarPTA.setHatFile(headData.hatPath)
        avatarPTA.setOtherFiles(headData.otherPath)
        avatarPTA.setHairHoopFile(headData.faguPath)
        avatarPTA.setGlassesFile(headData.glassPath)
        avatarPTA.setBlushFile(headData.saihongPath)
        avatarPTA.setFaceMakeupFile(headData.lianzhuangPath)
        avatarPTA.setBeardFile(headData.huziPath)
        avatarPTA.setDecorationsFile(headData.ershiPath)
        avatarPTA.setEyeLinerFile(headData.yanxianPath)
        avatarPTA.setEyeShadowFile(headData.yanyingPath)
        avatarPTA.setLipMakeupFile(headData.kouhongPaht)
        return avatarPTA
    }
}
