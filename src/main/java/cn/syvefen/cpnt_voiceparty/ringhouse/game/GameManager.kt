/*
 * Keeps game resources on disk at sSoDir/game/<id>/v<version>, with every path helper built on
 * getGameResRoot so checks, downloads, pruning and launch URLs share one layout. getGameInfo
 * drives the flow: fetched info either starts a download or yields a local file URL. downloadJob
 * is shared state; cancelGameDownloadJob stops it, while clearData only drops the reference.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.game

import android.text.TextUtils
import cn.melvono.lib.ring_entity.GameProperty
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RoomGameApi
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import com.talnodor.rxretrofit.HttpSubscriber
import java.io.File
import java.security.MessageDigest

object GameManager {
    /**
     * Holds only the most recent job; a second downloadGameRes call overwrites it, so cancelling
     * reaches only the latest.
     */
    private var downloadJob: SingleDownloadJob? = null
    // 本地md5值
    private var localGameResMd5: String = ""

    /**
     * 校验下载文件
     */
    fun checkResFile(file: File, md5: String? = ""): Boolean {
        if (!file.exists()) {
            return false
        }
        // With no checksum to compare, any existing path passes, directories included.
        if (md5.isNullOrEmpty()) {
            return true
        }
        if (!file.isFile) {
            return false
        }
        // Trimming the expected value and ignoring case let an upper-case or space-padded digest
        // match the lower-case computed one.
        return fileMd5(file).equals(md5.trim(), ignoreCase = true)
    }

    private fun fileMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        // use closes the stream even if a read throws.
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        // Each of the 16 digest bytes becomes two lower-case hex digits, negative bytes included
        // (-1 gives "ff"), for 32 characters.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * 下载游戏资源
     */
    internal fun downloadGameRes(gameInfo: GameProperty, listener: DownloadListener? = null) {
        downloadJob = MateDownload.builder()
            .url(gameInfo.resUrl ?: "")
            .listener(listener)
            .config(
                DownloadOption().apply {
                    saveDir(getGameResPath(gameInfo.id, gameInfo.version))
                    callbackOnUIThread = true
                    checkLocalSameFile = true
                }
            )
            .build()?.apply { start() }
    }

    private fun getGameResDir(): String {
        return SoGuardUtils.sSoDir + "/game"
    }

    private fun getGameResRoot(gameId: String?): String {
        return getGameResDir() + "/" + gameId
    }

    /**
     * 判断是否需要下载最新版资源
     * 1、格式为这个路径 gameResPath_profix/version   gameResPath为null,version的version和从接口要的对应不上
     * 2、格式为这个路径 gameResPath_profix/vversion  version和从接口要的一样能对上，但是目录为空
     */
    internal fun needUpdateRes(gameId: String?, version: String?): Boolean {
        // Example: id "7" and version "2" check sSoDir/game/7/v2; if that directory is missing, a
        // download is needed.
        val file = File(getGameResPath(gameId, version))
        if (!file.exists()) {
            return true
        } else {
            if (!TextUtils.isEmpty(version) && !file.absolutePath.contains("v${version}")) {
                return true
            } else {
                // Only an existing directory with at least one entry counts as installed; a plain
                // file or an empty directory falls through to true.
                if (file.isDirectory && file.list().isNotEmpty()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 取消下载中的任务
     */
    fun cancelGameDownloadJob() {
        downloadJob?.let {
            MateDownload.cancel(it)
        }
    }

    /**
     * 清空数据
     */
    fun clearData() {
        downloadJob = null
    }

    /**
     * 删除旧资源
     */
    fun delOldRes(gameInfo: GameProperty?) {
        val oldGameResPath = File(getGameResRoot(gameInfo?.id))
        // Every version directory under the game root except the current version's is removed.
        val currentResDir = File(getGameResPath(gameInfo?.id, gameInfo?.version)).name
        // For version "3", the entry v3 survives and siblings such as v2 are removed; a missing
        // root makes listFiles null, so nothing happens.
        oldGameResPath.listFiles()?.forEach {
            if (it.name != currentResDir) {
                it.deleteRecursively()
            }
        }
    }

    interface GameCallback {
        fun onInfoLoaded(gameInfo: GameProperty?)

        fun onPrepareDone(url: String)
    }

    fun getGameInfo(dataBus: DataBus?, gameId: String?, callback: GameCallback, listener: DownloadListener? = null) {
        RoomGameApi.getGameInfo(gameId).subscribe(HttpSubscriber.create(object: RingNetCallback<GameProperty>(true) {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }

            override fun onNext(data: GameProperty?) {
                // Called before any resource work and even when data is null, so the receiver must
                // handle null.
                callback.onInfoLoaded(data)
                data?.let {
                    // When localLoad is false, only onInfoLoaded runs; the download path never
                    // calls onPrepareDone and leaves completion to the supplied listener.
                    if (it.localLoad()) {
                        if (needUpdateRes(it.id, it.version)) {
                            downloadGameRes(it, listener)
                        } else {
                            // gameRoomId comes from the room info held by the driver and may be
                            // null, which the URL template then writes as the text null.
                            val gameRoomId = dataBus.getRingHouseDriver()?.getX<RoomInfo>(ProviderKey.KEY_ROOM_INFO)?.gameRoomId
                            callback.onPrepareDone(getGameUrl(dataBus, it, gameRoomId))
                        }
                    }
                }
            }

        }))
    }

    fun getGameResPath(gameId: String?, version: String?): String {
        return getGameResRoot(gameId).plus("/v${version}")
    }

    fun getGameUrl(dataBus: DataBus?, gameInfo: GameProperty, gameRoomId: String?): String {
        // startUrl is appended straight after the version directory with no separator; the query
        // carries getUserIdEcpt, the app version name, the driver's room id and gameRoomId.
        return "file://${getGameResPath(gameInfo.id, gameInfo.version)}${gameInfo.startUrl}?userIdEcpt=${DataCenter.getUserIdEcpt()}&version=${AppBuildConfig.VERSION_NAME}&chatRoomId=${dataBus.getRingHouseDriver()?.getRoomId()}&gameRoomId=$gameRoomId"
    }

}
