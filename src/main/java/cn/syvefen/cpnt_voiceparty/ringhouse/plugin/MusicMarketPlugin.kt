/*
 * Runs the music-market song flow as a chain of three dialogs: choose, confirm and leave-word.
 * Each dialog is shown through the parent block's fragment manager and gets the container's data
 * bus. Confirming opens the leave-word dialog, and its back action rebuilds the confirm dialog.
 * Back from the confirm dialog reopens the choose dialog. The plugin keeps references to the live
 * choose and confirm dialogs and drops them on dismiss or uninstall.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.MusicMarketChooseSongConfirmDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.MusicMarketChooseSongDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.MusicMarketChooseSongLeaveWordDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSongInfoBean

/**
 * @Desc 唱歌市场相关
 */
class MusicMarketPlugin(
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: RingHouseBlock,
) : HotPlugin() {
    /**
     * Song info from the latest openConfirmMusicMarketChooseSongDialog call. The leave-word
     * dialog's back action reads it later to rebuild the confirm dialog.
     */
    private var musicMarketSongInfoBean: MusicMarketSongInfoBean? = null
    private var musicMarketChooseSongConfirmDialog: MusicMarketChooseSongConfirmDialog? = null
    /**
     * Held so the confirm step can dismiss it. Set back to null when this dialog reports its own
     * dismissal.
     */
    private var musicMarketChooseSongDialog: MusicMarketChooseSongDialog? = null


    private fun clearChooseSongConfirmDialogData() {
        musicMarketChooseSongConfirmDialog = null
    }

    private fun clearChooseSongDialogData() {
        musicMarketChooseSongDialog = null
    }

    /**
     * The leave-word dialog is built fresh on each call and is not kept in a field, so uninstall
     * has no reference to clear for it.
     */
    private fun showOpenMusicMarketLeaveWordDialog(
        musicMarketSongInfoBean: MusicMarketSongInfoBean?,
        musicMarketChooseSongType: MusicMarketChooseSongTypeBean?
    ) {
        val musicMarketChooseSongLeaveWordDialog = MusicMarketChooseSongLeaveWordDialog()
        musicMarketChooseSongLeaveWordDialog.dataBus = container.dataBus
        musicMarketChooseSongLeaveWordDialog.musicMarketSongInfoBean = musicMarketSongInfoBean
        musicMarketChooseSongLeaveWordDialog.musicMarketChooseSongTypeBean = musicMarketChooseSongType
        musicMarketChooseSongLeaveWordDialog.onClickBackBack = {
            // reopens with the song info last passed to the confirm dialog
            openConfirmMusicMarketChooseSongDialog(musicMarketSongInfo = this.musicMarketSongInfoBean)
        }
        musicMarketChooseSongLeaveWordDialog.show(
            getFragmentManager(parentBlock), "music_market_choose_song_leave_word_dialog"
        )
    }

    fun openConfirmMusicMarketChooseSongDialog(musicMarketSongInfo: MusicMarketSongInfoBean?) {
        // Stored before anything else so a later back press from the leave-word dialog reopens
        // this same song.
        musicMarketSongInfoBean = musicMarketSongInfo
        // Closes any choose dialog still showing, so only the confirm dialog is left on screen.
        musicMarketChooseSongDialog?.dismiss()
        // Every call builds a new instance. The previous reference is overwritten without being
        // dismissed.
        musicMarketChooseSongConfirmDialog = MusicMarketChooseSongConfirmDialog()
        musicMarketChooseSongConfirmDialog?.musicMarketSongInfo = musicMarketSongInfo
        musicMarketChooseSongConfirmDialog?.dataBus = container.dataBus
        musicMarketChooseSongConfirmDialog?.onDismissCallback = { clearChooseSongConfirmDialogData() }
        musicMarketChooseSongConfirmDialog?.onConfirmChooseSongCallback = { _musicMarketSongInfo, musicMarketChooseSongTypeBean ->
            showOpenMusicMarketLeaveWordDialog(
                _musicMarketSongInfo,
                musicMarketChooseSongTypeBean
            )
        }
        musicMarketChooseSongConfirmDialog?.onClickBackBack = {
            openMusicMarketChooseSongDialog(null)
        }
        musicMarketChooseSongConfirmDialog?.show(
            getFragmentManager(parentBlock),
            "music_market_choose_song_confirm_dialog"
        )
    }

    fun openMusicMarketChooseSongDialog(songKey: String?) {
        // The data bus and song key go in through the constructor here, while the other two
        // dialogs get theirs as properties.
        musicMarketChooseSongDialog = MusicMarketChooseSongDialog(container.dataBus, songKey)
        musicMarketChooseSongDialog?.onDismissCallback = {
            clearChooseSongDialogData()
        }
        musicMarketChooseSongDialog?.show(
            getFragmentManager(parentBlock),
            "music_market_choose_song_dialog"
        )
    }

    /**
     * Clears both dialog references only. Any dialog still on screen is not dismissed here.
     */
    override fun uninstall() {
        super.uninstall()
        clearChooseSongDialogData()
        clearChooseSongConfirmDialogData()
    }

}
