/*
 * Launches H5 games and manages their local resources: a game's config is fetched, and then either
 * a remote URL is opened, a download screen or background download service is started, or a local
 * start file is opened with a built query. handleTarget guards each game name with an in-flight
 * flag and start time held in two shared maps, while handleTargetQuiet only reports through its
 * Boolean whether the caller may go on. Archives are fetched by downloadRes/downloadZip into
 * filesDir/ring/game/<gameName>/<resName>.zip; unZipFile then expects <appId>.zip at that same
 * place, so resName and appId must match. Version strings stored in default MMKV under the game id
 * decide whether resources must be refreshed, and deleteOldData removes a game's folders.
 */
package cn.syvefen.android.h5.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import cn.melvono.lib.ring_entity.GameProperty
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.h5.R
import cn.syvefen.android.h5.activity.QuietDownloadH5GameService
import cn.syvefen.android.h5.api.game.GameConfigAPi
import cn.syvefen.android.h5.bean.H5GameBaseConfig
import cn.syvefen.android.h5.bean.OtherGameConfig
import cn.syvefen.android.lib.common.api.game.api.GameApiService
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.RingProgressUIListener
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.net.RingNetStorages
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.callback.StorageCallback
import cn.syvefen.lib.widget.toast.MateToast
import com.tencent.mmkv.MMKV
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.github.lizhangqu.coreprogress.ProgressHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipFile
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.Okio

/**
 * Stateless apart from the two per-game maps, the OkHttp client and the lifecycle listener, all
 * shared by every caller through this singleton.
 */
object H5GameHelper {
    /**
     * Uptime in milliseconds of the last accepted handleTarget request, one entry per game name
     * (null is a valid key).
     */
    private val startTimeMap: MutableMap<String?, AtomicLong?> = ConcurrentHashMap()
    /**
     * True while a handleTarget request for that game name has not yet been reset; cleared 500 ms
     * after the request errors or completes.
     */
    private val requestingMap: MutableMap<String?, AtomicBoolean?> = ConcurrentHashMap()
    const val WERE_WOLF_PATH = "/H5/WerewolfGameActivity"
    const val HIT_PEAK_PATH = "/H5/HitPeakGameActivity"
    const val HIT_PEAK_TEN_PLUS_PATH = "/H5/HitPeakTenPlusGameActivity"
    const val VIRTUAL_PET_PATH = "/H5/VirtualPetGameActivity"
    const val ELECTRONIC_PET_PATH = "/H5/ElectronicPetGameActivity"
    const val OTHER_PATH = "/H5/OtherGameActivity"


    const val WERE_WOLF_PRE_CACHE = "/wpk/DownloadWPKActivity"

    const val VIRTUAL_PET_PRE_CACHE = "/vp/VirtualPet"

    const val ELECT_PET_PRE_CACHE = "/ep/ElectronicPet"

    /**
     * Re-registers the lifecycle listener (remove first, so repeated calls never add it twice)
     * and, if the stored flag says the user was in the wolf game, asks the server for the room and
     * reopens the mini program when a positive room id comes back.
     */
    @JvmStatic
    fun handleIsInWolfGame(context: Context?) {
        val listener = activityLifeListener
        AppListenerHelper.removeActivityLifeListener(listener)
        AppListenerHelper.addActivityLifeListener(listener)
        if (SPUtils.getBoolean("key_is_inWolfGame")) {
            GameApiService.checkEnterWolfRoom(object : SimpleHttpCallback<String?>() {
                override fun onNext(s: String?) {
                    if (s == null) return
                    val roomId = NumberUtils.string2Long(s)
                    if (roomId > 0) {
                        val params = HashMap<String, String>()
                        params["fullScreen"] = "true"
                        params["source"] = "3"
                        params["loveshield"] = "1"
                        // The timestamp is local time corrected by the stored server time
                        // difference, so the mini program gets server-aligned time.
                        val currTimeStamp = System.currentTimeMillis() - RingNetStorages.getTimeDiff()
                        params["ts"] = currTimeStamp.toString()
                        // the mini program id depends on the build environment type
                        val miniProgramId = if (RingMMKV.getMmkv().getInt("BuildConfig_ENV_TYPE", 0) == 1) 23 else 13
                        SMPManager.getInstance().loadMiniProgram(
                            DataCenter.getUserId(), miniProgramId, null, params
                        )
                    }
                }
            })
        }
    }

    /**
     * Lazily creates the per-game flag; check and insert are separate steps, so two threads
     * arriving together may each create and store their own instance.
     */
    @JvmStatic
    private fun getRequesting(gameName: String?): AtomicBoolean {
        var requesting = requestingMap[gameName]
        if (requesting != null) return requesting
        requesting = AtomicBoolean(false)
        requestingMap[gameName] = requesting
        return requesting
    }

    /**
     * Lazily creates the per-game start time starting at 0, so the first request for a game is
     * never seen as a duplicate.
     */
    @JvmStatic
    private fun getStartTime(gameName: String?): AtomicLong {
        var startTime = startTimeMap[gameName]
        if (startTime != null) return startTime
        startTime = AtomicLong(0L)
        startTimeMap[gameName] = startTime
        return startTime
    }

    /**
     * Fetches the game config for gameId and opens the game; params is a JSON object string passed
     * on to the target screen or service.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun handleTarget(context: Context?, params: String? = null, h5GameBaseConfig: H5GameBaseConfig) {
        if (context == null) {
            MateToast.showToast(R.string.c_h5_jump_ehp_error)
            return
        }
        // Both objects are shared by all calls for the same game name; a repeated call within 5 s
        // of an unfinished one is rejected, e.g. calls at 0 ms and 3000 ms with the first still
        // pending give the toast, but a call at 6000 ms goes ahead and resets the start time.
        val requesting = getRequesting(h5GameBaseConfig.gameName())
        val startTime = getStartTime(h5GameBaseConfig.gameName())
        if (requesting.getAndSet(true) && SystemClock.uptimeMillis() - startTime
            .get() < 5000
        ) {
            MateToast.showToast(R.string.c_h5_ehp_json_duplicated)
            return
        }
        startTime.set(SystemClock.uptimeMillis())
        GameConfigAPi.reqGameJson(h5GameBaseConfig.gameId().toString())
            .`as`(AutoDispose.autoDisposable<GameProperty>(ScopeProvider.UNBOUND))
            .subscribe(object : Consumer<GameProperty?> {
                override fun accept(gp: GameProperty?) {
                    // A type other than "stream" means the game is served from a remote h5Url;
                    // "stream" means a downloaded package opened from local files.
                    val isStream = "stream" == gp!!.type
                    if (!isStream) {
                        val url = gp.h5Url
                        if (url.isNullOrBlank()) {
                            MateToast.showToast(R.string.c_h5_invalid_given_url)
                            return
                        }
                        var runParams: HashMap<String, String>? = null
                        // Blank params give a null map; unparsable JSON is swallowed and also
                        // leaves it null.
                        if (!params.isNullOrBlank()) {
                            try {
                                runParams = GsonUtils.stringToMap(params)
                            } catch (e: Exception) {
                                // params that are not a JSON map are ignored
                            }
                        }
                        quickJumpH5Game(
                            h5GameBaseConfig.gameId(),
                            H5GameBaseConfig.getUrl(url), runParams
                        )
                    } else {
                        // A stream game needs a download when no version is stored, its folder is
                        // missing, or the remote version does not contain the stored one.
                        val needUpdate =
                            needUpdateRes(gp.id, gp.version!!, h5GameBaseConfig.gameName())
                        if (needUpdate) {
                            // OtherGameConfig games download through the background service with
                            // isQuiet false; the rest route to their own download screen with the
                            // config, query and game id.
                            if (h5GameBaseConfig is OtherGameConfig) {
                                val intent = Intent(context, QuietDownloadH5GameService::class.java)
                                intent.putExtra("gameProperty", gp)
                                intent.putExtra("params", params)
                                intent.putExtra("isQuiet", false)
                                context.startService(intent)
                            } else {
                                // The route is built on the subscriber's thread, but navigation is
                                // posted to the UI thread.
                                val navigator = RingRouter.instance()
                                    .route(h5GameBaseConfig.routerPath())

                                AsyncHelper.runOnUiThread(Runnable {
                                    navigator.withString("params", params)
                                        .withString("query", h5GameBaseConfig.createQuery())
                                        .withSerializable("MODEL_DATA", gp)
                                        .withInt("gameId", h5GameBaseConfig.gameId())
                                        .navigate(context)
                                })
                            }
                            return
                        }
                        // Null if filesDir or startUrl is unavailable; otherwise
                        // filesDir/ring/game/<gameName>/<id>/<startUrl>.
                        val gameBaseFilePath =
                            gameBaseFilePath(gp, h5GameBaseConfig.gameName())
                        if (gameBaseFilePath == null) {
                            MateToast.showToast(R.string.c_h5_game_file_create_fail)
                            return
                        }
                        val gameFile = File(gameBaseFilePath)
                        // The version check passed but the start file is gone, so the same
                        // download path is taken again.
                        if (!gameFile.exists()) {
                            if (h5GameBaseConfig is OtherGameConfig) {
                                val intent = Intent(context, QuietDownloadH5GameService::class.java)
                                intent.putExtra("gameProperty", gp)
                                intent.putExtra("params", params)
                                intent.putExtra("isQuiet", false)
                                context.startService(intent)
                            } else {
                                AsyncHelper.runOnUiThread(Runnable {
                                    RingRouter.instance().route(
                                        h5GameBaseConfig.routerPath()
                                    )
                                        .withString("params", params)
                                        .withString("query", h5GameBaseConfig.createQuery())
                                        .withSerializable("MODEL_DATA", gp)
                                        .navigate(context)
                                })
                            }
                            return
                        }
                        val map: HashMap<String, String>
                        // Without window settings the map is just the parsed params; with them,
                        // params go in first and window fields, converted to JSON and back to a
                        // map, overwrite keys that clash.
                        if (gp.window == null) {
                            map = GsonUtils.stringToMap(params)
                        } else {
                            map = LinkedHashMap()
                            // A JSON empty string literal ("") counts as no params.
                            if (!TextUtils.isEmpty(params) && "\"\"" != params) {
                                map.putAll(GsonUtils.stringToMap(params))
                            }
                            map.putAll(GsonUtils.stringToMap(GsonTool.entityToJson(gp.window)))
                        }
                        AsyncHelper.runOnUiThread(Runnable {
                            // The destination is picked from the numeric game id, and the url
                            // extra is the local start file with the merged map appended by the
                            // config.
                            RingRouter.instance().route(getGameRouterPath(h5GameBaseConfig.gameId()))
                                .withString(
                                    "url",
                                    h5GameBaseConfig.createFilePathWithQuery(gameBaseFilePath, map)
                                ).navigate()
                        })
                    }
                }
            }, object : Consumer<Throwable?> {
                // Errors reset the flag after 500 ms, so a quick re-tap within that window is
                // still seen as in flight if under 5 s.
                override fun accept(throwable: Throwable?) {
                    AsyncHelper.runOnUiThreadDelay(
                        500L,
                        Runnable { requesting.set(false) }
                    )
                    MateToast.showToast(R.string.c_h5_res_load_fail)
                }
            }, object : Action {
                override fun run() {
                    AsyncHelper.runOnUiThreadDelay(
                        500L,
                        Runnable { requesting.set(false) }
                    )
                }
            })
    }

    /**
     * 静默更新处理
     */
    @AnyThread
    @JvmStatic
    fun handleTargetQuiet(context: Context?, params: String? = null, h5GameBaseConfig: H5GameBaseConfig): Observable<Boolean> {
        // Unlike handleTarget, this does not check the per-game in-flight flag and does not
        // navigate; the returned Observable does nothing until the caller subscribes.
        if (context == null) {
            MateToast.showToast(R.string.c_h5_jump_ehp_error)
            return Observable.just(false)
        }
        // Emits false when the URL is blank, the file path cannot be built, or a quiet download
        // service was started for an OtherGameConfig; otherwise true, including when a non-Other
        // game still needs an update.
        return GameConfigAPi.reqGameJson(h5GameBaseConfig.gameId().toString())
            .map(object : Function<GameProperty?, Boolean> {
                override fun apply(gp: GameProperty?): Boolean {
                    val gameProperty = gp!!
                    val isStream = "stream" == gameProperty.type
                    if (!isStream) {
                        val url = gameProperty.h5Url
                        if (url.isNullOrBlank()) {
                            MateToast.showToast(R.string.c_h5_invalid_given_url)
                            return false
                        }
                        return true
                    } else {
                        val needUpdate = needUpdateRes(
                            gameProperty.id,
                            gameProperty.version!!, h5GameBaseConfig.gameName()
                        )
                        if (needUpdate) {
                            if (h5GameBaseConfig is OtherGameConfig) {
                                val intent = Intent(context, QuietDownloadH5GameService::class.java)
                                intent.putExtra("gameProperty", gameProperty)
                                intent.putExtra("params", params)
                                intent.putExtra("isQuiet", true)
                                context.startService(intent)
                                return false
                            }
                            return true
                        }
                        val gameBaseFilePath = gameBaseFilePath(
                            gameProperty,
                            h5GameBaseConfig.gameName()
                        ) ?: return false
                        val gameFile = File(gameBaseFilePath)
                        if (!gameFile.exists()) {
                            if (h5GameBaseConfig is OtherGameConfig) {
                                val intent = Intent(context, QuietDownloadH5GameService::class.java)
                                intent.putExtra("gameProperty", gameProperty)
                                intent.putExtra("params", params)
                                intent.putExtra("isQuiet", true)
                                context.startService(intent)
                                return false
                            }
                            return true
                        }
                    }
                    return true
                }
            })
    }

    /**
     * Builds the absolute start file path, adding a separator only when startUrl lacks one, e.g.
     * id "7", startUrl "index.html" gives <filesDir>/ring/game/<gameName>/7/index.html.
     */
    @JvmStatic
    private fun gameBaseFilePath(gameProperty: GameProperty?, gameName: String?): String? {
        val filesDir = CornerStone.getContext().filesDir ?: return null
        val url = filesDir.absolutePath ?: return null
        if (gameProperty == null) return null
        val startUrl = gameProperty.startUrl ?: return null
        val gameBaseFilePath = (url + File.separator + "ring/game/" + gameName + "/"
                + gameProperty.id + (if (startUrl.startsWith(File.separator)) "" else File.separator)
                + gameProperty.startUrl)
        return gameBaseFilePath
    }

    @JvmStatic
    fun gameStartFilePath(id: String?, startFile: String?, gameName: String): String? {
        if (id == null) {
            return null
        }
        if (startFile == null) {
            return null
        }
        val baseInnerPriDir = baseInnerPriDir ?: return null
        val fileAbsolutePath = (baseInnerPriDir + "/ring/game/" + gameName + "/"
                + id + (if (startFile.startsWith(File.separator)) "" else File.separator)
                + startFile)
        return fileAbsolutePath
    }

    @JvmStatic
    fun createFilePathWithQuery(uriPath: String, query: String?, map: Map<String, String>): String {
        // With no query the URL is uriPath?time=<t>; otherwise uriPath?<query>&time=<t>. The first
        // branch calls H5Helper.buildUrl directly, the second this object's buildUrl with its Uri
        // fallback.
        if (query.isNullOrBlank()) {
            val _query =
                "file://" + uriPath + "?time=" + (System.currentTimeMillis() - RingNetStorages.getTimeDiff())
            return urlFixed(H5Helper.buildUrl(_query, map))
        } else {
            val _query =
                ("file://" + uriPath + "?" + query + "&time=" + (System.currentTimeMillis()
                        - RingNetStorages.getTimeDiff()))
            return urlFixed(buildUrl(_query, map))
        }
    }

    @JvmStatic
    fun buildUrl(url: String, map: Map<String, String>): String {
        try {
            return H5Helper.createLinkStringByGet(url, map)
        } catch (e: Exception) {
            val builder = Uri.parse(url).buildUpon()
            for (key in map.keys) {
                builder.appendQueryParameter(key, map[key])
            }
            return builder.toString()
        }
    }

    /**
     * Resources need updating when no version is stored, the game directory is missing,
     * or the remote version does not contain the stored one.
     */
    @JvmStatic
    private fun needUpdateRes(id: String?, remoteVer: String, gameName: String?): Boolean {
        // Example: stored "1.0.3" with remote "1.0.3" and the folder present returns false; remote
        // "1.0.4" returns true. The check is a substring test, not an ordered version compare.
        val verInMMKV = MMKV.defaultMMKV().getString(id, null) ?: return true
        val filesDir = CornerStone.getContext().filesDir ?: return true
        val url = filesDir.absolutePath ?: return true
        // Only the folder <filesDir>/ring/game/<gameName>/<id>/ is tested, not any file inside it.
        val gameFile = url + File.separator + "ring/game/" + gameName + File.separator + id + File.separator
        val isExist = File(gameFile).exists()
        if (!isExist) {
            return true
        }
        return !remoteVer.contains(verInMMKV)
    }

    @JvmStatic
    fun downloadRes(
        resName: String?,
        url: String?,
        gameName: String,
        scopeProvider: ScopeProvider,
        updateListener: RingProgressUIListener
    ) {
        if (resName == null || resName.isBlank() || url == null || url.isBlank()) {
            MateToast.showToast(R.string.c_h5_game_error_params)
            return
        }
        val realZipFile = "$resName.zip"
        val unCompressDir = "game/$gameName"
        downloadZip(CornerStone.getContext(), realZipFile, url, unCompressDir, scopeProvider, updateListener)
    }

    @JvmStatic
    fun downloadZip(context: Context, fileName: String, url: String, dirName: String,
        scopeProvider: ScopeProvider, progressUIListener: RingProgressUIListener
    ) {
        val innerFile = createInnerFile(context, fileName, dirName)
        // The directory could not be made, so the listener fails at once and nothing is requested.
        if (innerFile == null) {
            progressUIListener.onFail("Fail to create file.")
            return
        }

        innerFile.exists()
        // The Call is made up front so the error handler can cancel it.
        val rb = Request.Builder().url(url).build()
        val downloadCall = okHttpClient.newCall(rb)

        Observable.just(downloadCall)
            .subscribeOn(Schedulers.io())
            .map(
                object : Function<Call, Response> {
                    override fun apply(call: Call): Response {
                        // Blocking execute on the io thread; network errors go to the error
                        // consumer.
                        return call.execute()
                    }
                })
            .map(object : Function<Response, Pair<Boolean?, String?>> {
                override fun apply(response: Response): Pair<Boolean?, String?> {
                    // Each failure is returned as a (false, message) pair rather than thrown, so
                    // the subscriber deletes the partial file and reports the message.
                    if (!response.isSuccessful()) {
                        response.close()
                        return Pair<Boolean?, String?>(false, "Request is fail.")
                    }
                    val body = response.body()
                        ?: return Pair<Boolean?, String?>(false, "Invalid body.")
                    val wrappedBody = ProgressHelper.withProgress(body, progressUIListener)
                    val bufferedSource = wrappedBody.source()
                    // Any earlier file of the same name is removed so createNewFile starts from
                    // empty.
                    if (innerFile.exists()) innerFile.delete()
                    if (!innerFile.createNewFile()) {
                        try {
                            bufferedSource.close()
                        } catch (e: IOException) {
                        }
                        return Pair<Boolean?, String?>(false, "Invalid body.")
                    }
                    // readAll copies the whole body; the use block closes the sink again after the
                    // explicit close.
                    Okio.buffer(Okio.sink(innerFile)).use { sink ->
                        bufferedSource.readAll(sink)
                        sink.flush()
                        sink.close()
                        bufferedSource.close()
                    }
                    return Pair<Boolean?, String?>(true, "")
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<Pair<Boolean?, String?>>(scopeProvider))
            .subscribe(object : Consumer<Pair<Boolean?, String?>> {
                override fun accept(pair: Pair<Boolean?, String?>) {
                    // A true pair does nothing here; only failures are forwarded to the listener.
                    if (!pair.first!!) {
                        if (innerFile.exists()) innerFile.delete()
                        progressUIListener.onFail(pair.second!!)
                    }
                }
            }, object : Consumer<Throwable?> {
                override fun accept(throwable: Throwable?) {
                    // Cancels the HTTP call and deletes the partial file before reporting the
                    // error's class name.
                    downloadCall.cancel()
                    if (innerFile.exists()) innerFile.delete()
                    progressUIListener.onFail(
                        throwable!!.javaClass.simpleName
                    )
                }
            }, object : Action {
                override fun run() {
                }
            })
    }

    /**
     * Rebuilds the query without blank values; for the h5Game 6400001 with a gameId,
     * the h5Game and gameId parameters are dropped.
     */
    @JvmStatic
    private fun urlFixed(target: String): String {
        val uri = Uri.parse(target)
        // Opaque URIs and URIs without query parameters are returned unchanged.
        if (uri.isOpaque) return target
        val names = uri.queryParameterNames
        if (names == null || names.isEmpty()) return target
        // Dropping applies only when h5Game equals 6400001 and gameId is also present; otherwise
        // every name is kept.
        val isDipPerfecture =
            names.contains("h5Game") && uri.getQueryParameter("h5Game") == "6400001" && names.contains("gameId")
        val filterNames = ArrayList<String>()
        for (n in names) {
            if (!(isDipPerfecture && ("h5Game" == n && uri.getQueryParameter("h5Game") == "6400001" || "gameId" == n))) {
                filterNames.add(n)
            }
        }

        // Keeps the first value of each name and skips null or blank ones, e.g. ?a=1&b=&a=2
        // becomes ?a=1; since a HashMap is used, the rebuilt parameter order is not kept.
        val params = HashMap<String, String>()
        for (n in filterNames) {
            if (!params.containsKey(n)) {
                val v = uri.getQueryParameter(n)
                if (v != null && !v.isBlank()) {
                    params[n] = v
                }
            }
        }
        // The query is cleared and rebuilt from the filtered map; path and scheme are kept.
        val builder = uri.buildUpon().clearQuery()
        for (entry in params.entries) {
            builder.appendQueryParameter(entry.key, entry.value)
        }
        return builder.toString()
    }

    @JvmStatic
    @WorkerThread
    fun unZipFile(appId: String?, gameName: String): Boolean {
        if (appId == null) {
            return false
        }
        val baseInnerPriDir = baseInnerPriDir ?: return false
        val rootFilePath = "$baseInnerPriDir/ring/game/$gameName/"
        val relPath = rootFilePath + appId + File.separator
        val zipFilePath = rootFilePath + appId + ".zip"
        val zipFile = File(zipFilePath)
        val result = upZipFile(zipFile, relPath)
        // The zip is deleted whether or not extraction succeeded; false is returned if extraction failed.
        zipFile.delete()
        return result == 0
    }

    @JvmStatic
    fun gameFileInnerPriDir(): String? {
        val baseInnerPriDir = baseInnerPriDir ?: return null
        return "file://$baseInnerPriDir"
    }

    @JvmStatic
    @WorkerThread
    fun upZipFile(zipFile: File?, folderPath: String): Int {
        try {
            val zf = ZipFile(zipFile)
            try {
                val entries = zf.entries()
                // One 1 KB buffer is reused for every entry.
                val buf = ByteArray(1024)
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    if (entry.isDirectory) {
                        // Directory names are re-decoded by taking their ISO-8859-1 bytes as
                        // GB2312; file entries skip this step.
                        val outPath =
                            String(("$folderPath${entry.name}").toByteArray(charset("8859_1")), charset("GB2312"))
                        // Entries whose canonical path leaves folderPath are skipped, both for
                        // directories and for files.
                        if (!isInsideDir(folderPath, File(outPath))) continue
                        File(outPath).mkdir()
                        continue
                    }
                    if (!isInsideDir(folderPath, File(folderPath, entry.name))) continue
                    // Parent folders are created by getRealFileName before the output stream
                    // opens.
                    val file = getRealFileName(folderPath, entry.name)
                    BufferedOutputStream(FileOutputStream(file)).use { out ->
                        BufferedInputStream(zf.getInputStream(entry)).use { `in` ->
                            var len: Int
                            while (`in`.read(buf, 0, 1024).also { len = it } != -1) {
                                out.write(buf, 0, len)
                            }
                        }
                    }
                }
            } finally {
                zf.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return -1
        }
        return 0
    }

    @JvmStatic
    private fun isInsideDir(baseDir: String, target: File): Boolean {
        val basePath = File(baseDir).canonicalPath
        val targetPath = target.canonicalPath
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    /**
     * Creates the parent directories of a zip entry under [baseDir] and returns its target file.
     */
    @JvmStatic
    private fun getRealFileName(baseDir: String, absFileName: String): File {
        var baseDir = baseDir
        // baseDir must end with a separator, e.g. ".../7/" with "img/ui/a.png" creates
        // ".../7/img/" and ".../7/img/ui/" and returns ".../7/img/ui/a.png".
        val dirs = absFileName.split("/").toTypedArray()
        var ret = File(baseDir, absFileName)
        if (dirs.size > 1) {
            for (i in 0..<dirs.size - 1) {
                baseDir = baseDir + dirs[i] + "/"
                val dir = File(baseDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
            }
            ret = File(baseDir, dirs[dirs.size - 1])
        }
        return ret
    }

    @JvmStatic
    fun targetUidEcptFix(url: String): String {
        val uri = Uri.parse(url)
        return if (uri == null) url
        else if (uri.isOpaque) url
        else if (uri.queryParameterNames.contains("targetUidEcpt")) url
        else if (uri.queryParameterNames.contains("targetId")) url
        else uri.buildUpon()
            .appendQueryParameter("targetUidEcpt", DataCenter.getUserIdEcpt()).build().toString()
    }

    @JvmStatic
    fun deleteOldData(gameId: String?, gameName: String): Boolean {
        if (gameId == null) {
            return false
        }

        val baseInnerPriDir = baseInnerPriDir ?: return false
        val r = deleteFile(File("$baseInnerPriDir/ring/game/$gameName/$gameId"))
        val baseExtPriDir = baseExtPriDir
        if (baseExtPriDir != null) {
            deleteFile(File("$baseExtPriDir/ring/game/$gameName/$gameId"))
        }
        val hasPermission = Permissions.hasAllPermissions(
            CornerStone.getContext(),
            StorageCallback.PERMISSIONS
        )
        val baseExtDir: String? = Environment.getExternalStorageDirectory().absolutePath
        if (hasPermission && baseExtDir != null) {
            // The shared-storage copy lives in a folder named with a leading dot before the game
            // id and is touched only when storage permissions are granted.
            deleteFile(File("$baseExtDir/ring/game/.$gameId/$gameId"))
        }
        return r
    }

    /**
     * Dedicated client for game downloads: HTTP/1.1 only, 10 s timeouts and a pool of up to 4 idle
     * connections kept for 3 minutes.
     */
    private var okHttpClient: OkHttpClient =
        OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(4, 3, TimeUnit.MINUTES))
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .build()

    @JvmStatic
    private fun createInnerFile(context: Context, fileName: String, dirName: String): File? {
        val innerDir = context.filesDir ?: return null
        val dir = File(innerDir.absolutePath + File.separator + "ring" + File.separator + dirName + File.separator)
        if (!dir.exists()) {
            if (!dir.mkdirs()) return null
        }

        return File(dir, fileName)
    }

    @JvmStatic
    private val baseInnerPriDir: String?
        get() {
            val dir = CornerStone.getContext().filesDir
            return if (dir == null) null else dir.absolutePath
        }

    @JvmStatic
    private val baseExtPriDir: String?
        get() {
            val dir = CornerStone.getContext().getExternalFilesDir(null)
            return if (dir == null) null else dir.absolutePath
        }

    @JvmStatic
    private fun deleteFile(file: File): Boolean {
        if (!file.exists()) {
            return false
        }

        if (file.isFile) {
            return file.delete()
        }

        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                // every child is attempted before the failure is reported
                val results = files.map { deleteFile(it) }
                if (results.any { !it }) return false
            }
        }
        return file.delete()
    }

    @JvmStatic
    internal fun getGameRouterPath(gameId: Int): String {
        when (gameId) {
            1000001 -> return WERE_WOLF_PATH
            1000002 -> return ELECTRONIC_PET_PATH
            1000003 -> return VIRTUAL_PET_PATH
            1000004 -> return HIT_PEAK_PATH
            1000005 -> return HIT_PEAK_TEN_PLUS_PATH
            else -> return OTHER_PATH
        }
    }

    @JvmStatic
    internal fun getGameRouterPath(gameId: String?): String {
        when (gameId) {
            "1000001" -> return WERE_WOLF_PATH
            "1000002" -> return ELECTRONIC_PET_PATH
            "1000003" -> return VIRTUAL_PET_PATH
            "1000004" -> return HIT_PEAK_PATH
            "1000005" -> return HIT_PEAK_TEN_PLUS_PATH
            else -> return OTHER_PATH
        }
    }

    /**
     * Saves whether the wolf game web view is alive each time the app is left, which
     * handleIsInWolfGame reads on the next start.
     */
    private val activityLifeListener: AppListenerHelper.ActivityLifeListener =
        object : AppListenerHelper.ActivityLifeListener {
            override fun leaveApp(activity: Activity) {
                SPUtils.put("key_is_inWolfGame", H5Helper.isWPKAlive)
            }

            override fun back2App(activity: Activity) {
            }

            override fun onAllActivityDestory(activity: Activity) {
            }
        }
}
