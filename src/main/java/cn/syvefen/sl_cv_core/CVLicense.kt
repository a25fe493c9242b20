/*
 * Finds the effect SDK license file and fetches three effect resource packs from the dynamic
 * resource service, saving each verified MD5 in SKV. The path fields are shared state that licUri,
 * hasLic, checkRes and downloadRes overwrite on every call, so their values depend on which method
 * ran last. Resource downloads run on an IO executor task. Each pack's URL and expected MD5 come
 * from a RingResourcesManager lookup. doDown then saves the zip under the resource path, checks
 * its MD5 again, stores the MD5 under the pack's key and unzips the file into the directory
 * EffectResourceHelper gives for that pack.
 */
package cn.syvefen.sl_cv_core

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.utils.util.MD5Util
import cn.syvefen.sl_cv_core.util.CVFileUtils

import com.effectsar.labcv.core.effect.EffectResourceHelper

import java.io.File

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object CVLicense {

    /*--------------------license--------------------*/
    //bundle name
    const val CVSDK_LIC_ASSETS_NAME  = "cvconfig"
    //licsence 名称
    const val CVSDK_LIC  = "lybkj_test_20231214_20231231_cn.brarilio.android_4.6.0_1013.licbag"

    //md5 值
    const val CVSDK_LIC_MD5  = "cvsdk_MD5"
    /*--------------------license--------------------*/

    /*--------------------resource--------------------*/
    const val CVSDK_LICQUALITY_MD5  = "CVSDK_LICQUALITY_MD5"
    /**
     * These and the quality key above are SKV keys, not MD5 values: doDown writes a pack's
     * verified MD5 under its key after a download.
     */
    const val CVSDK_MODEL_MD5 = "CVSDK_MODEL_MD5"
    const val CVSDK_BEAUTY_MD5 = "CVSDK_BEAUTY_MD5"
    /**
     * checkRes and downloadRes set this to cacheDir/cvresource/, and doDown reads it as the
     * download directory, so downloadRes must set it before its task runs.
     */
    private var CVSDK_RESOURCE_PATH = ""
    /*--------------------resource--------------------*/
    private var CVSDK_LIC_PATH = ""
    /**
     * licUri rebuilds this under filesDir and hasLic rebuilds it under cacheDir, so the two
     * methods look for the license in different places.
     */
    private var CVSDK_LIC_FULL_PATH = ""

    /**
     * Returns a file Uri for the license under filesDir/LicenseBag.bundle, or Uri.EMPTY when no
     * file exists there, so callers must test for EMPTY rather than null.
     */
    @JvmStatic
    fun licUri (context: Context) : Uri{
        CVSDK_LIC_PATH = context.filesDir.path+"/LicenseBag.bundle/"
        CVSDK_LIC_FULL_PATH = CVSDK_LIC_PATH+ File.separator+CVSDK_LIC
        val licFile = File(CVSDK_LIC_FULL_PATH)
        if (!licFile.exists()){
            return Uri.EMPTY
        }else{
            return Uri.fromFile(licFile)
        }
    }

    /**
     * 验证文件是否存在 以及md5值是否正确
     */
    @JvmStatic
    fun hasLic(context: Context) : Boolean{
        CVSDK_LIC_PATH = context.cacheDir.path+"/cvsdk/"
        CVSDK_LIC_FULL_PATH = CVSDK_LIC_PATH+ CVSDK_LIC
        val licFile = File(CVSDK_LIC_FULL_PATH)
        // The stored value must equal the file's current MD5 exactly, so a missing file or changed
        // contents make the result false.
        val cvsdkMD5 = SKV.single().getString(CVSDK_LIC_MD5,"")
        // With no stored MD5, no license has been verified, so the file is not checked at all.
        return if (TextUtils.isEmpty(cvsdkMD5)){
            false
        }else licFile.exists() && cvsdkMD5 == MD5Util.getFileMD5(licFile)
    }

    /**
     * Only the directory's existence is checked, not its contents, so a present but partly filled
     * cvresource folder still counts as ready.
     */
    @JvmStatic
    fun checkRes(context: Context): Boolean {
        CVSDK_RESOURCE_PATH = context.cacheDir.path+"/cvresource/"
        val file = File(CVSDK_RESOURCE_PATH)
        return file.exists()
    }
    /**
     * 用来下载资源文件
     */
    @JvmStatic
    fun downloadRes(context: Context){
        CVSDK_RESOURCE_PATH = context.cacheDir.path+"/cvresource/"
        // All three lookups and download starts run in one IO task named cvsdkres-down, off the
        // caller's thread.
        LightExecutor.executeIO(object : MateRunnable("cvsdkres-down") {
            override fun execute() {
                // Supplies the unzip targets: resourcePath for quality, modelPath for model and
                // composePath for beauty.
                val helper = EffectResourceHelper(context)
                val qAlgo =
                    RingResourcesManager.dynamic().setGroupId("98").setSubTypeId("331")
                        .setSourceId("12642")
                        .get()
                val qualityUrl: String? = qAlgo?.sourceUrl ?: ""
                // The md5 is read from the ext JSON. Malformed JSON or a missing key gives null,
                // which falls back to an empty string. The value keeps its JSON type as Any, so
                // only a numeric -1 matches the check below.
                val qmd5 = qAlgo?.ext?.let { runCatching { JSONObject(it).get("md5") }.getOrNull() } ?: ""
                // A md5 of -1 or an empty URL skips the download.
                if (qmd5 != -1 && !qualityUrl.isNullOrEmpty()) {
                    doDown(
                        "quality.zip",
                        qualityUrl!!,
                        qmd5,
                        CVSDK_LICQUALITY_MD5,
                        helper.resourcePath
                    )

                }

                // Each pack is looked up and started on its own, so a skipped quality pack does
                // not stop the model or beauty packs.
                val modelAlgo =
                    RingResourcesManager.dynamic().setGroupId("98").setSubTypeId("331")
                        .setSourceId("12641")
                        .get()
                val modelUrl: String? = modelAlgo?.sourceUrl ?: ""
                val modelmd5 = modelAlgo?.ext?.let { runCatching { JSONObject(it).get("md5") }.getOrNull() } ?: ""
                if (modelmd5 != -1 && !modelUrl.isNullOrEmpty()) {
                    doDown(
                        "model.zip",
                        modelUrl!!,
                        modelmd5,
                        CVSDK_MODEL_MD5,
                        helper.modelPath
                    )

                }


                val beautyAlgo =
                    RingResourcesManager.dynamic().setGroupId("98").setSubTypeId("331")
                        .setSourceId("12640")
                        .get()
                val beautyUrl: String? = beautyAlgo?.sourceUrl ?: ""
                val beautymd5 = beautyAlgo?.ext?.let { runCatching { JSONObject(it).get("md5") }.getOrNull() } ?: ""
                if (beautymd5 != -1 && !beautyUrl.isNullOrEmpty()) {
                    doDown(
                        "beauty.zip",
                        beautyUrl!!,
                        beautymd5,
                        CVSDK_BEAUTY_MD5,
                        helper.composePath
                    )

                }

            }

            // Passes the expected MD5 to the download option as a string and acts only on the
            // success callback; the start, progress, failure and URL callbacks do nothing.
            private fun doDown(
                name: String,
                url: String,
                md5: Any,
                md5Name: String,
                unzipPath: String
            ) {
                MateDownload.builder().url(url).config(DownloadOption().apply {
                    saveDir(CVSDK_RESOURCE_PATH)
                    fileName = name
                    this.md5 = md5.toString()
                }).listener(object : DownloadListener {
                    override fun onDownloadStart(totlaLength: Long) {

                    }

                    override fun onDownloading(progress: Float, totalLength: Long) {

                    }

                    override fun onDownloadSuccess(file: File) {
                        // The comparison ignores case, so an upper-case hex MD5 from the ext JSON
                        // still matches. A null hash counts as a mismatch, and then the file is
                        // not unzipped and no key is written.
                        val matches = MD5Util.getFileMD5(file)
                            ?.equals(md5.toString(), ignoreCase = true) == true
                        if (!matches) {
                            return
                        }
                        // The key is written before unzipping and the exception below is only
                        // printed, so the key stays set even when unzipFile throws.
                        SKV.single().putString(md5Name, md5.toString())
                        try {
                            CVFileUtils.unzipFile(file.path, File(unzipPath))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onDownloadFailed(code: Int, msg: String) {

                    }

                    override fun downloadUrl(downloadUrl: String) {

                    }
                }).build().start()
            }
        })
    }

    @JvmStatic
    fun downLoadLic(context: Context) {
        // 许可证下载尚未实现
        if (CVSDK_LIC_PATH.length> 0){
            return
        }

    }
}
