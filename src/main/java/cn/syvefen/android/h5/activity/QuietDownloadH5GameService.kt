/*
 * Runs one background install for each start command. The package named by the GameProperty is
 * downloaded through H5GameHelper, and its version is saved in MMKV under the game id. The old
 * unpacked files are then deleted and the new package is unzipped on a worker thread. Only after
 * that, and only if the caller asked for it, is the start page routed to. Each command stops the
 * service by its own startId, so a later command keeps the service alive until its own work ends.
 */
package cn.syvefen.android.h5.activity

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import cn.melvono.lib.ring_entity.GameProperty
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.h5.utils.H5GameHelper
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.android.lib.common.utils.RingProgressUIListener
import com.tencent.mmkv.MMKV
import com.uber.autodispose.ScopeProvider
import java.io.File

/**
 * Downloads a game's package in the background ("gameProperty"), unpacks it, and, unless
 * "isQuiet", opens the game with its launch parameters ("params") once it is ready.
 */
class QuietDownloadH5GameService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val gameProperty = intent?.getSerializableExtra("gameProperty") as? GameProperty
        // Without an id or a resource url there is nothing to fetch, so the command ends at once.
        if (gameProperty == null || gameProperty.id.isNullOrBlank() || gameProperty.resUrl.isNullOrBlank()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val params = intent?.getStringExtra("params")
        // isQuiet defaults to true, so without the extra the game is installed but not opened.
        val isQuiet = intent?.getBooleanExtra("isQuiet", true) ?: true
        // The same empty game name is passed to every H5GameHelper call, so the download, the
        // unpacking and the start path all agree on it.
        val gameName = ""
        H5GameHelper.downloadRes(gameProperty.id, gameProperty.resUrl, gameName, ScopeProvider.UNBOUND,
            object : RingProgressUIListener() {
                override fun onSuccess() {
                    // The version is written only when the GameProperty carries one, and it is
                    // saved before unpacking has finished.
                    gameProperty.version?.let { MMKV.defaultMMKV().putString(gameProperty.id, it) }
                    // Deleting and unzipping run on their own thread, and stopSelf comes after
                    // them so the service lives until unpacking ends.
                    Thread {
                        H5GameHelper.deleteOldData(gameProperty.id, gameName)
                        H5GameHelper.unZipFile(gameProperty.id, gameName)
                        if (!isQuiet) {
                            openGame(gameProperty, params, gameName)
                        }
                        stopSelf(startId)
                    }.start()
                }

                override fun onFail(msg: String) {
                    stopSelf(startId)
                }

                override fun onProgress(progress: Int) {
                }
            })
        return START_NOT_STICKY
    }

    private fun openGame(gameProperty: GameProperty, params: String?, gameName: String) {
        val startPagePath = H5GameHelper.gameStartFilePath(gameProperty.id, gameProperty.startUrl, gameName)
        // If the start page does not exist on disk after unpacking, nothing is opened.
        if (startPagePath.isNullOrBlank() || !File(startPagePath).exists()) return
        // A missing params string or the literal "null" gives an empty query, and a null result
        // from GsonUtils.stringToMap also falls back to an empty map.
        val query = if (TextUtils.isEmpty(params) || "null" == params) LinkedHashMap<String, String>()
        else GsonUtils.stringToMap(params) ?: LinkedHashMap()
        RingRouter.instance().route(H5GameHelper.getGameRouterPath(gameProperty.id))
            .withString("url", H5GameHelper.createFilePathWithQuery(startPagePath, null, query))
            .navigate()
    }
}
