/*
 * Shows a floating back button over the current activity when the app was opened through a deep
 * link with bussiness=1 and a non-empty source parameter. handAppUri records the link.
 * thirdAppsInfo downloads the JSON config, or reads the cached copy, and appBackJson parses it
 * into thirdAppInfos. searchAppInfo matches the link against that config and arms needAddBack,
 * appBackInfo and thirdAppUri. addBackView then inserts an ImageView into the decor view. Clicking
 * the button opens thirdAppUri, logs an event, resets the shared state and removes the view.
 */
package cn.syvefen.android.client.component.middle.platform.utils.application

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView

import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvefen.android.client.component.middle.platform.R

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object ThirdAppBackUtils {
    const val BUSSINESS_ID = "bussiness"
    const val SOURCE_STRING = "source"

    const val THIRD_APP_JSON_NAME = "thirdAppJsonName"

    const val THIRD_APP_JSON_URL = "thirdAppJsonUrl"

    // 第三方的应用配置信息集合
    private var thirdAppInfos: Map<String, ThirdAppBack> =
        emptyMap()
    //第三方广告的uri
    private var appUri = Uri.EMPTY
    // 第三方的需要返回的uri
    private var thirdAppUri = Uri.EMPTY
    // 第三方返回的详情
    private var appBackInfo: AppBackInf? = null

    /**
     * Set to true only by searchAppInfo after a full config match, and cleared by reset;
     * handBackView and the delayed task in addBackView both read it.
     */
    private var needAddBack = false

    // 第三方的返回配置信息是否下载成功
    var thirdInfoSuccess = false
    /**
     * Holds every URI passed to handAppUri, whether or not it qualifies as appUri; deepLinkEmpty
     * and sameUri compare against it.
     */
    @JvmField
    var deepLinkUrl: Uri = Uri.EMPTY

    /**
     * Runs on first access to the object, after the fields above are set, so appUri is still empty
     * and the cached config is only parsed, not matched.
     */
    init {
        readCache()
    }

    /**
     * Finds the button by its fixed id only; any view with that id counts.
     */
    private fun activityHasBackIcon(activity: Activity): Boolean {
        val decorView = activity.window.decorView as FrameLayout
        val findViewById = decorView.findViewById<ImageView>(R.id.third_app_back)
        if(findViewById != null) return true
        return false
    }

    /**
     * 给对应的activity添加第三方的返回icon
     */
    @JvmStatic
    fun addBackView(activity: Activity) {
        // The entry is captured here, so a later reset cannot null it inside the delayed task; the
        // task checks needAddBack instead.
        val appBackInfo = appBackInfo?:return
        val decorView = activity.window.decorView as FrameLayout
        // The body runs 200 ms later on the decor view, and needAddBack is read again then, so a
        // reset in between skips the insertion.
        decorView.postDelayed({
            if (!needAddBack) return@postDelayed
            var findViewById = decorView.findViewById<ImageView>(R.id.third_app_back)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.width = ScreenUtils.dpToPx(appBackInfo.img_width.toFloat()).toInt()
            params.height = ScreenUtils.dpToPx(appBackInfo.img_height.toFloat()).toInt()
            // The top margin is a fraction of screen height; for example, pos_y_ratio 0.3 on a
            // 2000 px screen gives 600 px.
            params.topMargin = (ScreenUtils.getScreenHeight() * appBackInfo.pos_y_ratio.toFloat()).toInt()
            // An existing button is reused and only given new layout params, so repeated calls do
            // not stack buttons.
            if (findViewById == null) {
                findViewById = createBackView(activity)
                decorView.addView(findViewById, params)
                findViewById.bringToFront()
            }
            val backImg = findViewById

            backImg.layoutParams = params
            val imgId = appBackInfo.img_id

            // img_id needs at least three underscore-separated parts, passed in reverse order:
            // "a_b_c" becomes getDynamic("c", "b", "a").
            val split = imgId.split("_")
            val dynamic = RingResourcesManager.getDynamic(split[2], split[1], split[0])?: return@postDelayed
            if (!activity.isDestroyed) {
                if (!TextUtils.isEmpty(dynamic.sourceUrl)) {
                    // A non-empty resource URL is cached under the back URI's scheme; otherwise
                    // the last cached URL for that scheme is used, and with neither the logo
                    // placeholder stays.
                    RingMMKV.getMmkv().putString(thirdAppUri.scheme, dynamic.sourceUrl)
                    Glide.with(activity).load(dynamic.sourceUrl).into(backImg)
                } else {
                    val string = RingMMKV.getMmkv().getString(thirdAppUri.scheme, "")
                    if (!TextUtils.isEmpty(string)) {
                        Glide.with(activity).load(string).into(backImg)
                    }
                }
            }

        }, 200)
    }

    /**
     * 解析第三方返回配置json
     */
    fun appBackJson(file: File) {
        // Reads the file into a buffer sized by its length, decodes it with the default charset,
        // and parses a map from source key to config; a null result or any exception keeps the
        // previous map.
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(file)
            var buffer = ByteArray(file.length().toInt())

            inputStream.read(buffer)
            val jsonString = String(buffer)
            val gson = Gson()
            val thirdAppBack = object : TypeToken<Map<String, ThirdAppBack>>() {}.type
            val newThirdAppInfos = gson.fromJson<Map<String, ThirdAppBack>>(jsonString, thirdAppBack)
            if (newThirdAppInfos != null) {
                thirdAppInfos = newThirdAppInfos
                "thirdAppInfos ${thirdAppInfos}"
                // Matches a pending link again against the top activity, so a link that arrived
                // before the config loaded still gets its button.
                if (appUri != null && appUri != Uri.EMPTY) {
                    searchAppInfo(AppListenerHelper.getTopActivity(), appUri)
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The fixed id lets addBackView and removeBackView find this view; the click starts
     * thirdAppUri in a new task only when some activity resolves it.
     */
    private fun createBackView(activity: Activity): ImageView {
        val backImg = ImageView(activity)
        backImg.id = R.id.third_app_back
        backImg.setImageResource(R.drawable.logo)
        backImg.setOnClickListener {
            val intent = Intent()
            intent.data = thirdAppUri
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
            // appUri is read before reset() clears it.
            if(appUri != null){
                trackClickApp_Ad_Deeplink_ButtonClick(appUri.toString())
            }
            reset()
            removeBackView(activity)
        }
        return backImg
    }

    @JvmStatic
    fun deepLinkEmpty():Boolean{
        // True while no link with a scheme has been recorded, including the initial Uri.EMPTY.
        if(deepLinkUrl.scheme.isNullOrBlank()) return true
        return false
    }

    @JvmStatic
    fun handAppUri(uri: Uri) {
        // appUri changes only when bussiness is exactly "1" and source is non-empty; otherwise the
        // previous appUri stays. No config matching happens here.
        deepLinkUrl = uri
        val bussiness = uri.getQueryParameter(BUSSINESS_ID)
        val source = uri.getQueryParameter(SOURCE_STRING)
        if("1" == bussiness && !TextUtils.isEmpty(source)){
            appUri = uri
        }
    }

    @JvmStatic
    fun handBackView(activity: Activity){
        if(needAddBack){
            addBackView(activity)
        }else{
            removeBackView(activity)
        }
    }

    @JvmStatic
    fun hasThirdUri(): Boolean {
        // True after a qualifying link is recorded and until reset empties appUri.
        return !appUri.scheme.isNullOrBlank()
    }

    @JvmStatic
    fun linkQueryMap(uri: Uri):String? {
        // Builds a JSON object with the whole URI under "deepLink" plus each query name mapped to
        // its first value; a parameter named deepLink replaces it.
        val map = HashMap<String,String?>()
        map["deepLink"] = uri.toString()
        val noubleQueryParameterNames = uri.queryParameterNames
        if(!noubleQueryParameterNames.isNullOrEmpty()){
            noubleQueryParameterNames.forEach {
                val queryParameter = uri.getQueryParameter(it)
                map[it] = queryParameter
            }
        }
        return JSON.toJSONString(map)
    }

    fun readCache() {
        // Only the file name is cached, and it is resolved inside the app cache dir; a missing
        // name or file leaves thirdAppInfos unchanged.
        val cacheJsonName = RingMMKV.getMmkv().getString(THIRD_APP_JSON_NAME, "")
        if(!TextUtils.isEmpty(cacheJsonName)){
            val jsonFile = File(CornerStone.getApplication().cacheDir.path + File.separator + cacheJsonName)
            if(jsonFile.exists()){
                appBackJson(jsonFile)
            }
        }
    }

    @JvmStatic
    fun removeBackView(activity: Activity) {
        // Does nothing when no view carries the button id.
        val decorView = activity.window.decorView as FrameLayout
        val findViewById = decorView.findViewById<ImageView>(R.id.third_app_back)
        findViewById?.let { decorView.removeView(findViewById) }
    }


    @JvmStatic
    fun sameUri(activityDeepLink: Uri?): Boolean {
        // A null argument compares as the string "null" in the final check, so it matches only a
        // deepLinkUrl with that exact text.
        return deepLinkUrl.scheme == activityDeepLink?.scheme &&
                deepLinkUrl.host == activityDeepLink?.host &&
                deepLinkUrl.path == activityDeepLink?.path &&
                deepLinkUrl.toString() == activityDeepLink.toString()
    }

    /**
     * 搜索当前的跳转信息，是否是需要这样处理的
     */
    @JvmStatic
    fun searchAppInfo(activity: Activity, appUri: Uri? = null) {
        // A null URI changes nothing; otherwise appUri is overwritten even when no config entry
        // matches.
        if (null == appUri) {
            return
        }
        this@ThirdAppBackUtils.appUri = appUri
        val sourceString = this@ThirdAppBackUtils.appUri.getQueryParameter(SOURCE_STRING)
        // 第三方配置
        thirdAppInfos[sourceString]?.let {
            val backUrlKey = appUri.getQueryParameter(it.back_url_key)
            if(!backUrlKey.isNullOrBlank()){
                val backUri = Uri.parse(backUrlKey)
                val scheme = backUri.scheme
                val schemeMap = it.android.scheme_map?.get(scheme)?:return@let
                // 拉起的的另一个app的信息
                appBackInfo = schemeMap
                // 需要返回的第三方uri
                thirdAppUri = backUri
                // 刷新展示的状态
                needAddBack = true
                // 立即触发一次
                addBackView(activity)
            }
        }
    }

    /**
     * 从云端拉取第三方返回配置json并解析，地址未变或下载失败时读取本地缓存
     */
    @JvmStatic
    fun thirdAppsInfo() {
        // Stops once a download has succeeded in this process, or while the dynamic resources
        // library is not initialised; the resource lookup runs on the IO executor.
        if(thirdInfoSuccess) return
        if(!RingResourcesInitialization.doesInitialized()) return
        LightExecutor.executeIO(object : MateRunnable("ThirdAppBack") {
            override fun execute() {
                val dynamic = RingResourcesManager.getDynamic("257", "48", "22")
                if (dynamic == null) return
                if(!TextUtils.isEmpty(dynamic.sourceUrl)){
                    val localThirdJsonUrl = SKV.multi().getString(THIRD_APP_JSON_URL,"")
                    // A new remote URL triggers a download into the cache dir; the same URL only
                    // re-reads the cached file on the main looper, so the success flag stays false
                    // on that path.
                    if(dynamic.sourceUrl != localThirdJsonUrl){
                        val option = DownloadOption()
                        option.callbackOnUIThread = true
                        option.checkLocalSameFile = false
                        option.saveDir(CornerStone.getApplication().cacheDir.path)
                        val listener = object : SimpleDownloadListener() {
                            override fun onDownloadSuccess(file: File) {
                                RingMMKV.getMmkv().putString(THIRD_APP_JSON_NAME, file.name)
                                // The URL is stored only after success, so a failed download is
                                // tried again on the next call.
                                SKV.multi().putString(THIRD_APP_JSON_URL, dynamic.sourceUrl)
                                appBackJson(file)
                                thirdInfoSuccess = true
                            }

                            override fun onDownloadFailed(
                                code: Int, message: String) {
                                readCache()
                            }

                        }
                        MateDownload.builder()
                            .url(dynamic.sourceUrl!!)
                            .listener(listener)
                            .config(option)
                            .build()
                            .start()

                    }else{
                        Handler(Looper.getMainLooper()).post { readCache() }
                    }
                }
            }
        })
    }

    /**
     * Sends the launch URL as "param" with the click event.
     */
    private fun trackClickApp_Ad_Deeplink_ButtonClick(url:String) {
        val arrayMap = HashMap<String, Any>()
        arrayMap["param"] = url
        RingAnalyticsV2.getInstance().onEvent("clk", "App_Ad_Deeplink_ButtonClick", arrayMap)
    }

    fun getFileName(srcUrl: String): String {
        // Returns the text after the last slash: "a/b/c.json" gives "c.json", a string with no
        // slash comes back whole, and a trailing slash gives "".
        val fileName = srcUrl.substring(srcUrl.lastIndexOf("/") + 1)
        return fileName
    }

    /**
     * thirdAppUri, deepLinkUrl and any shown button are left as they are; callers remove the view
     * themselves.
     */
    fun reset(){
        appUri = Uri.EMPTY
        needAddBack = false
        appBackInfo = null
    }

}
