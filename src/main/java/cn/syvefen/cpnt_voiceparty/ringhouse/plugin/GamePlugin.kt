/*
 * Loads an H5 game into the room's play-mode area and passes page visibility on to it. For type 2,
 * loadData shows a loading panel and asks GameManager for the game info. That info is kept in
 * gameInfo, and when GameManager reports it is ready, the panel is hidden and the game URL is
 * loaded into a web view. The download listener passed along shows progress and checks the file
 * against gameInfo's md5. It then unpacks the file into a folder for that id and version and
 * builds the URL itself. uninstall removes the game view, cancels the download and drops gameInfo.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import cn.melvono.lib.ring_entity.GameProperty
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.cpnt_voiceparty.ringhouse.game.GameManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getPlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.H5GameProxy
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayMode
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import java.io.File

class GamePlugin(
    private val dataBus: DataBus?,
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: RingHouseBlock,
) :
    HotPlugin() {
    /**
     * Set by loadData and loadGame from the play-mode manager; it is null when that manager or
     * view is missing, so each use goes through a safe call.
     */
    private var h5GameProxy: H5GameProxy? = null
    /**
     * Filled by GameManager's onInfoLoaded and read by the download listener for md5, id and
     * version.
     */
    private var gameInfo: GameProperty? = null // 游戏信息

    private val gameResDownloadListener =
        object : SimpleDownloadListener() {
            override fun onDownloading(progress: Float, size: Long) {
                super.onDownloading(progress, size)
                // Progress is truncated, so 42.7 shows as 42 on the bar and as 42% in the tip.
                h5GameProxy?.pbGameRes?.progress = progress.toInt()
                h5GameProxy?.tvLoadingTip?.text = "游戏下载中..." + progress.toInt().toString() + "%"
            }

            override fun onDownloadSuccess(file: File) {
                super.onDownloadSuccess(file)
                h5GameProxy?.resLoadingLayout?.letGone()
                GameManager.clearData()
                // Only a file that passes the md5 check replaces the old resources and is
                // unpacked; a failed check leaves the game unloaded and tells the user to leave
                // the room and retry.
                if (GameManager.checkResFile(file, gameInfo?.md5)) {
                    GameManager.delOldRes(gameInfo)

                    CommonUtil.unZipFileAndDelResFile(
                        file,
                        GameManager.getGameResPath(gameInfo?.id, gameInfo?.version)
                    )
                    // Skipped when gameInfo is null, for example after uninstall has cleared it.
                    gameInfo?.let {
                        loadGame(GameManager.getGameUrl(dataBus, it, getRoomInfo(container).gameRoomId))
                    }
                } else {
                    MateToast.showToast("资源校验失败，请退出房间重试")
                    SLogApi.e("download_game_res_success", "资源校验失败")
                }
            }

            // On failure it only clears GameManager data and logs the code and message; the
            // loading panel is left as it is.
            override fun onDownloadFailed(code: Int, msg: String) {
                super.onDownloadFailed(code, msg)
                GameManager.clearData()
                SLogApi.e("download_game_res_failed", "code:$code,msg:$msg")
            }
        }


    private fun loadGame(gameUrl: String?) {
        // Fetches the H5 view from the manager again instead of reusing h5GameProxy, then shows
        // the area, configures the web view and loads the URL.
        h5GameProxy = container.getPlayModeManager()?.loadModeView(PlayMode.H5Game) as H5GameProxy?
        h5GameProxy?.gameArea?.letVisible()
        h5GameProxy?.gameArea?.setUseX5(true)
        h5GameProxy?.gameArea?.createWebView()
        h5GameProxy?.gameArea?.setBackgroundColor(Color.TRANSPARENT)
        h5GameProxy?.gameArea?.loadUrl(gameUrl)
    }

    fun loadData(gameId: String?, type: Int) {
        // Only type 2 does anything; other types return with no change.
        if (type == 2) {
            h5GameProxy = container.getPlayModeManager()?.loadModeView(PlayMode.H5Game) as H5GameProxy?
            h5GameProxy?.gameArea?.letGone()
            h5GameProxy?.resLoadingLayout?.letVisible()
            GameManager.getGameInfo(dataBus, gameId, object: GameManager.GameCallback{
                override fun onInfoLoaded(info: GameProperty?) {
                    gameInfo = info
                }

                override fun onPrepareDone(gameUrl: String) {
                    h5GameProxy?.resLoadingLayout?.letGone()
                    loadGame(gameUrl)
                    // Three known ids set the analytics scene type to a matching label; any other
                    // id leaves it unchanged.
                    when (gameId) {
                        "400001" -> {
                            SALogKit.updateSceneType("海龟汤模式")
                        }
                        "400002" -> {
                            SALogKit.updateSceneType("谁是卧底")
                        }
                        "400003" -> {
                            SALogKit.updateSceneType("你说我猜")
                        }
                    }
                }

            }, gameResDownloadListener)
        }
    }

    override fun onPause() {
        // Page hide and show events reach the game only while its area is visible, so a hidden or
        // unloaded game gets none.
        if (h5GameProxy?.gameArea?.visibility == View.VISIBLE) {
            h5GameProxy?.gameArea?.dispatch("action_page_hide", "0", null)
        }
    }

    override fun onResume() {
        if (h5GameProxy?.gameArea?.visibility == View.VISIBLE) {
            h5GameProxy?.gameArea?.dispatch("action_page_show", "0", null)
        }
    }

    override fun uninstall() {
        super.uninstall()
        container.getPlayModeManager()?.removeModeView(PlayMode.H5Game)
        GameManager.cancelGameDownloadJob()
        // Once gameInfo is cleared, a download success that still arrives skips loadGame.
        gameInfo = null
    }
}
