/*
 * Records performance and media telemetry as serialized protobuf-style models written through
 * SLogApi, with each recording method gated by a boolean flag in SACommonKitSP. The flags come
 * from the parse*Ab methods: each reads one key from an ABResult config and stores true only when
 * the value's first character is 'a'. Until such a result is stored, most flags default to false
 * and their recorders return without writing anything; the ad-track flag defaults to true. init
 * runs at most once and may set up Patrons and a Matrix builder whose plugin listener turns
 * reported issues into method-trace records. cameraOpenStart and cameraOpenEnd share the builder
 * and startCost fields, so they must be called in that order.
 */
package cn.quarolor.sa.common.kit.subkit

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Environment
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.upload.RingUploadHelper
import cn.quarolor.android.upload.UploadListener
import cn.quarolor.android.upload.model.UploadRequest
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.sa.common.kit.isCollectLagData
import cn.quarolor.sa.common.kit.iApp
import cn.quarolor.sa.common.kit.iMock
import cn.quarolor.sa.common.kit.utils.KitABTestIds
import cn.quarolor.sa.common.kit.utils.SACommonKitSP
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.net.ab.ABResult
import com.alibaba.android.patronus.Patrons
import com.google.gson.JsonObject
import com.tencent.matrix.Matrix
import com.tencent.matrix.plugin.DefaultPluginListener
import com.tencent.matrix.report.Issue
import methodtrace.SMethodTraceModel
import java.io.File
import java.util.HashMap
import slog.SCommonTrackModel
import slog.SMediaTraceModel

/**
 * The singleton's private fields near the end (hasInit, needMonitorLaunch, startCost, builder) are
 * shared by every caller of these methods.
 */
object SAApmKit {

    /**
     * hook方法相关
     * @param noEnterIntervalBoolean Boolean
     */
    fun isHookMemoryAlloc(noEnterIntervalBoolean: Boolean) {
    }

    /**
     * 获取文件的路径
     * 优先放内存卡, 如果没有放应用卡
     * @param context Context
     * @return String
     */
    private fun getFilesPath(context: Context): String {
        //获取外部存储
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            // The external app-specific directory is chosen when external storage is mounted, or
            // when primary external storage is not removable even if it is not mounted; otherwise
            // the internal filesDir path is used.
            context.getExternalFilesDir(null)!!.path
        } else context.filesDir.path
    }

    /**
     * native内存报告的目录
     * @return String
     */
    private fun getReportDir(): String {
        // Requires iApp to be set before the call; the "semenative" folder is created under the
        // chosen files path on first use and reused afterwards.
        val filesPath = getFilesPath(iApp!!.applicationContext)
        val file = File(filesPath, "semenative")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    /**
     * 上传分析文件
     * @param filePath String?
     */
    @SuppressLint("CheckResult")
    private fun uploadNativeLog(filePath: String?) {
        // A null path or a missing file only logs at debug level and returns, so no upload request
        // is made for it.
        if (filePath == null) {
            SLogApi.d("SAApmKit_uploadNativeLog", "seme native upload，filePath is null")
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            SLogApi.d("SAApmKit_uploadNativeLog", "seme native upload，not exists")
            return
        }
        // The upload is sent with type "LOG" and tag "uploadMemNativeLogAnd"; the returned stream
        // is subscribed here, and both the success and the error branches delete the local file,
        // so each file is sent at most once.
        RingUploadHelper.upload(
            UploadRequest(file.absolutePath, "LOG", "uploadMemNativeLogAnd"),
            object : UploadListener {
                @SuppressLint("CheckResult")
                override fun onProgress(progress: Float) {

                }
            }).subscribe({ uploadResultMo ->
                if (file.exists()) {
                    file.delete()
                }
                // On success the uploaded file URL is logged and sent as a "clk" analytics event
                // under the key "fileUrl".
                val fileUrl = uploadResultMo.token!!.fileUrl
                SLogApi.e("SAApmKit_uploadNativeLog", "uploadResultMo $fileUrl")
                val hashMap = HashMap<String, Any?>()
                hashMap["fileUrl"] = fileUrl
                RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    "uploadMemNativeLog_UploadResource2OSS",
                    hashMap
                )
            }) { throwable ->
                if (file.exists()) {
                    file.delete()
                }
                SLogApi.e("SAApmKit_uploadNativeLog", "uploadResultMo = $throwable")
            }
    }

    /**
     * Writes nothing unless "canCollectionApmMethodTraceData" is true; that flag defaults to false
     * and is set only by parseApmMethodTraceAb.
     */
    fun track(module: String, key: String, value: String, map: MutableMap<String, String>? = null) {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionApmMethodTraceData", false)
        ) {
            return
        }
        trackCommon(module, key, value, map)
    }

    private fun trackCommon(
        module: String,
        key: String,
        value: String,
        map: MutableMap<String, String>? = null
    ) {
        // The optional map is flattened into a JSON object and stored as a string in extra; for
        // example, a map {"page" to "home"} gives extra {"page":"home"}, and a null map gives an
        // empty JSON object.
        val builder = SCommonTrackModel.CommonTrack.newBuilder()
        builder.module = module
        builder.key = key
        builder.value = value
        val json = JsonObject()
        map?.let {
            map.forEach {
                json.addProperty(it.key, it.value)
            }
        }
        builder.extra = json.toString()

        // Every common track, whether from track or trackForAd, is written to the "SCommonTrack"
        // channel.
        SLogApi.writeBytes("SCommonTrack", builder.build().toByteArray())
    }

    fun trackForAd(
        module: String,
        key: String,
        value: String,
        map: MutableMap<String, String>? = null
    ) {
        // Unlike track, this gate defaults to true, so ad tracks are recorded until
        // parseCommonTrackAdAb stores a value that does not start with 'a'.
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionCommonTrackAd", true)
        ) {
            return
        }
        trackCommon(module, key, value, map)
    }

    fun startNativeMemoryMonitor(noHookMemoryAlloc: Boolean) {}

    @SuppressLint("ThreadUsage")
    fun init() {
        // hasInit is set before any other step, so later calls return at once even when an earlier
        // call took one of the early-return paths.
        if (hasInit) {
            return
        }
        hasInit = true
        val hookOnly =
            SConfiger.getBoolean("mem_native_hook_only_p", false)
        // On Android P (API 28), when "mem_native_hook_only_p" is on, only startNativeMemory(true)
        // runs; Patrons setup and the Matrix listener are skipped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && hookOnly) {
            startNativeMemory(true)
            return
        }
        // Patrons is set up only when the remote config key "config_key_enable_patrons_32" is
        // true, and this is independent of the trace flag checked next.
        if (SConfiger.getBoolean("config_key_enable_patrons_32", false)) {
            Patrons.init(iApp, null)
        }
        // needMonitorLaunch is assigned only at its declaration in this object, so in practice the
        // method-trace flag alone decides whether the Matrix part runs.
        if (!needMonitorLaunch && !SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionApmMethodTraceData", false)
        ) {
            return
        }

        // The shared isCollectLagData flag is raised before the Matrix listener is configured, and
        // only when method-trace collection is allowed.
        isCollectLagData = true
        Matrix.Builder(iApp).apply {
            pluginListener(object : DefaultPluginListener(iApp) {
                override fun onReportIssue(issue: Issue?) {
                    // The default listener handling runs first; null issues are then skipped by
                    // the safe call.
                    super.onReportIssue(issue)
                    issue?.run {
                        val builder = SMethodTraceModel.MethodTrace.newBuilder()
                        // Each field is read by name from the issue's JSON content; with org.json,
                        // getString or getLong throws if a key is absent, so an issue without all
                        // eight keys writes no record.
                        builder.machine = content.getString("machine")
                        builder.mem = content.getLong("mem")
                        builder.cost = content.getLong("cost")
                        builder.memFree = content.getLong("mem_free")
                        builder.usage = content.getString("usage")
                        builder.stackKey = content.getString("stackKey")
                        builder.stack = content.getString("stack")
                        builder.scene = content.getString("scene")
                        SLogApi.writeBytes("ApmMethodTraceMonitor", builder.build().toByteArray())
                    }
                }
            })
        }
    }

    /**
     * 埋点上报 media相关的
     * 一般记录视频播放，声音播放 相关埋点
     * @param scene 场景
     * @param url 链接
     * @param type 类型
     */
    fun moovAtTail(scene: String, url: String, type: String) {
        // Every media recorder below repeats this gate on "canCollectionMediaData" (default false,
        // set by parseMediaAb) and writes one MediaTrace to the "SMediaCanary" channel with only
        // its own fields filled.
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        val builder = SMediaTraceModel.MediaTrace.newBuilder()
        builder.scene = scene
        builder.url = url
        builder.type = type
        SLogApi.writeBytes("SMediaCanary", builder.build().toByteArray())
    }

    /**
     * 埋点上报 media相关的
     * 一般记录视频播放，声音播放 相关埋点
     * @param bufferingCount 缓冲次数
     * @param url 链接
     * @param scene 场景
     * @param urlType 类型
     */
    fun bufferCount(bufferingCount: Int, url: String, scene: String, urlType: String) {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        val builder = SMediaTraceModel.MediaTrace.newBuilder()
        // Only the buffering count, url, scene and type are set; all other MediaTrace fields stay
        // at their builder defaults.
        builder.bufferCount = bufferingCount
        builder.url = url
        builder.scene = scene
        builder.type = urlType
        SLogApi.writeBytes("SMediaCanary", builder.build().toByteArray())
    }

    /**
     *
     * 埋点上报 media相关的
     * 一般记录视频播放，声音播放 相关埋点
     * @param scene 场景
     * @param rate 缓冲结束的值
     * @param type 类型
     */
    fun bufferEnd(scene: String, rate: Float, type: String) {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        val builder = SMediaTraceModel.MediaTrace.newBuilder()
        // The end rate is stored as a float, and this record carries no url.
        builder.bufferEnd = rate
        builder.scene = scene
        builder.type = type
        SLogApi.writeBytes("SMediaCanary", builder.build().toByteArray())
    }

    /**
     *
     * 埋点上报 media相关的
     * 一般记录视频播放，声音播放 相关埋点
     * @param time 时间
     * @param url 链接
     * @param scene 场景
     * @param urlType 类型
     */
    fun bufferTime(time: Int, url: String, scene: String, urlType: String) {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        val builder = SMediaTraceModel.MediaTrace.newBuilder()
        // bufferTime and totalPlayTime fill the same four fields, so records from the two calls
        // can be told apart only by their values.
        builder.time = time
        builder.url = url
        builder.scene = scene
        builder.type = urlType
        SLogApi.writeBytes("SMediaCanary", builder.build().toByteArray())
    }

    /**
     * 埋点上报 media相关的
     * 一般记录视频播放，声音播放 相关埋点
     * @param scene 场景
     * @param cacheTime 缓存时间
     * @param type 类型
     **/
    fun cacheTime(scene: String, cacheTime: Long, type: String) {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        val builder = SMediaTraceModel.MediaTrace.newBuilder()
        builder.scene = scene
        builder.cacheTime = cacheTime
        builder.type = type
        SLogApi.writeBytes("SMediaCanary", builder.build().toByteArray())
    }

    /**
     * 埋点上报 media相关的
     * 一般记录视频播放，声音播放 相关埋点
     * @param scene 场景
     * @param errorcode 错误码
     * @param url 链接
     * @param type 类型
     **/
    fun playError(scene: String, errorcode: Int, url: String, type: String) {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        val builder = SMediaTraceModel.MediaTrace.newBuilder()
        // The numeric error code is stored as passed, with no mapping or range check.
        builder.errorCode = errorcode
        builder.scene = scene
        builder.url = url
        builder.type = type
        SLogApi.writeBytes("SMediaCanary", builder.build().toByteArray())
    }

    /**
     * 埋点上报 media相关的
     * 一般记录视频播放，声音播放 相关埋点
     * @param scene 场景
     * @param time 时间
     * @param type 类型
     **/
    fun firstVideoOrAudio(scene: String, time: Float, type: String) {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        val builder = SMediaTraceModel.MediaTrace.newBuilder()
        builder.firstVideoOrAudio = time
        builder.scene = scene
        builder.type = type
        SLogApi.writeBytes("SMediaCanary", builder.build().toByteArray())
    }

    /**
     * 埋点上报 media相关的
     * 一般记录视频播放，声音播放 相关埋点
     * @param url 链接
     * @param type 类型
     **/
    fun highBitRate(url: String, type: String) {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        val builder = SMediaTraceModel.MediaTrace.newBuilder()
        // Carries only url and type; scene is left at its default.
        builder.url = url
        builder.type = type
        SLogApi.writeBytes("SMediaCanary", builder.build().toByteArray())
    }

    /**
     * 埋点上报 media相关的
     * 一般记录视频播放，声音播放 相关埋点
     * @param scene 场景
     * @param time 时间
     * @param type 类型
     **/
    fun firstDisplay(scene: String, time: Float, type: String) {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        val builder = SMediaTraceModel.MediaTrace.newBuilder()
        builder.firstDisplay = time
        builder.scene = scene
        builder.type = type
        SLogApi.writeBytes("SMediaCanary", builder.build().toByteArray())
    }

    /**
     * 埋点上报 media相关的
     * 一般记录视频播放，声音播放 相关埋点
     * @param scene 场景
     * @param fps 帧率
     * @param type 类型
     **/
    fun displayFPS(scene: String, fps: Float, type: String) {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        val builder = SMediaTraceModel.MediaTrace.newBuilder()
        builder.displayFps = fps
        builder.scene = scene
        builder.type = type
        SLogApi.writeBytes("SMediaCanary", builder.build().toByteArray())
    }

    /**
     * 埋点上报 media相关的
     * 一般记录视频播放，声音播放 相关埋点
     * @param scene 场景
     * @param fps 帧率
     * @param type 类型
     **/
    fun decoderFPS(scene: String, fps: Float, type: String) {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        val builder = SMediaTraceModel.MediaTrace.newBuilder()
        builder.decoderFps = fps
        builder.scene = scene
        builder.type = type
        SLogApi.writeBytes("SMediaCanary", builder.build().toByteArray())
    }

    /**
     * 相机打开开始时创建埋点，在 cameraOpenEnd 中上报
     **/
    fun cameraOpenStart() {
        // Checked again in cameraOpenEnd, so if the flag flips between the two calls, the start
        // can be recorded without an end, or the end ignored.
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        // Stores the builder and start time in object fields so that cameraOpenEnd can compute the
        // elapsed time; calling this again restarts the timing.
        builder = SMediaTraceModel.MediaTrace.newBuilder()
        startCost = System.currentTimeMillis()
    }

    fun cameraOpenEnd() {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        // Writes nothing if cameraOpenStart never created a builder; the builder is not cleared
        // afterwards, so a second end call writes another record measured from the same start.
        builder?.run {
            // Elapsed milliseconds are narrowed to Int; for example, a start at 1000 and an end at
            // 1350 give time 350.
            time = (System.currentTimeMillis() - startCost).toInt()
            SLogApi.writeBytes("SMediaCanary", build().toByteArray())
        }
    }

    fun totalPlayTime(time: Int, url: String, scene: String, urlType: String) {
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canCollectionMediaData", false)
        ) {
            return
        }
        val builder = SMediaTraceModel.MediaTrace.newBuilder()
        builder.time = time
        builder.url = url
        builder.scene = scene
        builder.type = urlType
        SLogApi.writeBytes("SMediaCanary", builder.build().toByteArray())
    }

    fun writeClientError(errorCode: Int, errorDescription: String) {
        // Client errors are forwarded only when "canClientErrorData", set by parseClientErrorAb,
        // is true; it defaults to false.
        if (!SACommonKitSP.getDefault(
                iApp,
                iMock
            ).getBoolean("canClientErrorData", false)
        ) {
            return
        }
        SLogApi.writeClientError(errorCode, errorDescription)
    }

    fun startMemoryTrace() {
        iApp
    }

    fun initPageLaunch() {
    }

    fun parseClientErrorAb(result: ABResult) {
        try {
            // A missing config or a missing key returns early and leaves the stored flag as it
            // was.
            val cnf = result.cnf ?: return
            val value = cnf[KitABTestIds.CLIENT_ERROR_AB] ?: return
            SACommonKitSP.getDefault(
                iApp,
                iMock
            ).putBoolean("canClientErrorData", 'a' == value.`val`[0])
        } catch (ignore: Exception) {
        }
    }

    fun parseApmPageLaunchAb(result: ABResult) {
        try {
            val cnf = result.cnf ?: return
            val value = cnf[KitABTestIds.APM_PAGE_LAUNCH] ?: return
            SACommonKitSP.getDefault(
                iApp,
                iMock
            ).putBoolean("canCollectionApmPageLaunchData", 'a' == value.`val`[0])
        } catch (e: Exception) {
        }
    }

    fun parseApmMethodTraceAb(result: ABResult) {
        try {
            val cnf = result.cnf ?: return
            val value = cnf[KitABTestIds.APM_METHOD_TRACE] ?: return
            SACommonKitSP.getDefault(
                iApp,
                iMock
            ).putBoolean("canCollectionApmMethodTraceData", 'a' == value.`val`[0])
        } catch (ignore: Exception) {
        }
    }

    fun parseMediaAb(result: ABResult) {
        try {
            val cnf = result.cnf ?: return
            val value = cnf[KitABTestIds.MEDIA_AB] ?: return
            SACommonKitSP.getDefault(
                iApp,
                iMock
            ).putBoolean("canCollectionMediaData", 'a' == value.`val`[0])
        } catch (e: Exception) {
        }
    }

    fun parseCommonTrackAdAb(result: ABResult) {
        try {
            val cnf = result.cnf ?: return
            val value = cnf[KitABTestIds.COMMON_TRACK_AD_AB] ?: return
            SACommonKitSP.getDefault(
                iApp,
                iMock
            ).putBoolean("canCollectionCommonTrackAd", 'a' == value.`val`[0])
        } catch (e: Exception) {
        }
    }

    fun parseMemNotFullAb(result: ABResult) {
        try {
            val cnf = result.cnf ?: return
            val value = cnf[KitABTestIds.MEM_NOT_FULL] ?: return
            SACommonKitSP.getDefault(
                iApp,
                iMock
            ).putBoolean("canIntMemNotFull", 'a' == value.`val`[0])
        } catch (e: Exception) {
        }
    }

    private fun startNativeMemory(noHookMemoryAlloc: Boolean) {
    }

    fun initIOTracer() {
    }

    fun reportNativeMemory(report: Boolean) {
    }

    fun startMemoryMonitorLoop() {
    }

    fun stopNativeMemoryMonitor() {
    }

    /**
     * Guards init so that its body runs at most once per process.
     */
    private var hasInit = false
    private var needMonitorLaunch = false
    /**
     * Wall-clock milliseconds captured by cameraOpenStart and read by cameraOpenEnd.
     */
    private var startCost = 0L
    /**
     * Shared camera-timing builder; it is null until cameraOpenStart passes its gate, and it is
     * kept after cameraOpenEnd writes it.
     */
    private var builder: SMediaTraceModel.MediaTrace.Builder? = null
}
