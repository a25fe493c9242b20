/*
 * Shows the song machine's current track (cover, title and singer), a play/pause toggle, a
 * next-song button and a volume slider. refreshSongInfo stores the MusicMachineInfo and DataBus.
 * The click handlers then read both to reach the ring house driver, call SongMachinePlayUtil and
 * post BlockMessages. mIsTurn2Play and the info's state are kept in step by showPlayView,
 * showPauseView and changeUI2Default, and they decide what the play button does. Until
 * refreshSongInfo or bindDataBus has run, the handlers pass a null DataBus to getRingHouseDriver.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.util.TextUtils
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpSongMachineLogicBarBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.quarolor.ringglide.extension.GlideApp

class SongMachineLogicBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var binding: CVpSongMachineLogicBarBinding? = null
    private var listener: BtnClickListener? = null
    private var dataBus: DataBus? = null
    private var curMusicMachineInfo: MusicMachineInfo? = null
    /**
     * True means the next press of the play button resumes or plays, and false means it pauses. It
     * starts false, but with no info stored the button only shows a toast.
     */
    private var mIsTurn2Play = false

    init {
        binding = CVpSongMachineLogicBarBinding.inflate(LayoutInflater.from(context), this, true)

        binding?.let { binding ->
            binding.songMachineVolume.singleClick {
                // Toggle the volume slider
                if (binding.seekBarContainer.visibility == View.VISIBLE) {
                    binding.seekBarContainer.letGone()
                } else {
                    binding.seekBarContainer.letVisible()
                }
            }
            binding.musicNextBtn.singleClick {
                // The listener is told before the owner check, so it hears every next press,
                // including presses that only open the change dialog.
                listener?.nextSongBtnClick()
                // Someone else's song: ask through the change dialog instead of switching directly
                if (!TextUtils.isEmpty(curMusicMachineInfo?.userId) && curMusicMachineInfo?.userId != DataCenter.getUserId()) {
                    getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.SHOW_SONG_MACHINE_CHANGE_DIALOG)
                    return@singleClick
                }
                // Passes the current song and pick ids, which are null when no song is stored.
                SongMachinePlayUtil.changeSong(
                    getRingHouseDriver(dataBus),
                    getRingHouseDriver(dataBus)?.let { getRoomId(it) },
                    curMusicMachineInfo?.songId,
                    curMusicMachineInfo?.pickId,
                    1
                )
            }
            binding.musicPlayBtn.singleClick {
                // Either no stored info or a blank songId stops all play and pause handling here.
                if (curMusicMachineInfo == null || curMusicMachineInfo?.songId.isNullOrEmpty()) {
                    ToastUtils.show("暂无歌曲")
                    return@singleClick
                }
                if (mIsTurn2Play) {
                    // The listener gets true only when this press resumes a paused song. From any
                    // other state the view flips to playing without calling resumeMusic.
                    listener?.playBtnClick(curMusicMachineInfo?.state == MUSIC_PAUSE)
                    if (curMusicMachineInfo?.state == MUSIC_PAUSE) {
                        SongMachinePlayUtil.resumeMusic(getRingHouseDriver(dataBus), getRingHouseDriver(dataBus)?.let { getRoomId(it) }, 0)
                        getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.SONG_MACHINE_RESUME)
                    }
                    showPlayView()
                } else {
                    listener?.pauseBtnClick()
                    // This is the same resumeMusic call as the resume branch, with 1 in place of
                    // 0.
                    SongMachinePlayUtil.resumeMusic(getRingHouseDriver(dataBus), getRingHouseDriver(dataBus)?.let { getRoomId(it) }, 1)
                    getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.SONG_MACHINE_PAUSE)
                    showPauseView()
                }
            }
            // The volume is on a 0–100 scale, which matches the 50 fallback used elsewhere.
            binding.mSeekBar.max = 100
            binding.mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // fromUser is not checked, so setting progress from code in refreshSongInfo
                    // also reaches the listener and the engine.
                    listener?.onVolumeChange(progress)
                    curMusicMachineInfo?.currentVolume = progress

                    // The 50 fallback applies only when no info is stored. For example, dragging
                    // to 30 with info stored writes 30, but with none it writes 50 while the
                    // engine still gets 30.
                    getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_MACHINE)?.currentVolume = curMusicMachineInfo?.currentVolume ?: 50
                    RoomChatEngineManager.getInstance().setVolume(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }
    }

    /**
     * With no song, the thumbnail and title are reset and the play button is armed to play. The
     * state write does nothing when the info was just cleared.
     */
    private fun changeUI2Default() {
        binding?.musicThumb?.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
        binding?.songName?.text = "暂无歌曲播放"
        curMusicMachineInfo?.state = MUSIC_STOP
        mIsTurn2Play = true
    }

    /**
     * Shows the play icon, because the next press should resume.
     */
    private fun showPauseView() {
        binding?.musicPlayBtn?.setImageResource(R.drawable.c_vp_btn_music_play)
        curMusicMachineInfo?.state = MUSIC_PAUSE
        mIsTurn2Play = true
    }

    /**
     * Shows the pause icon and marks the song as playing.
     */
    private fun showPlayView() {
        binding?.musicPlayBtn?.setImageResource(R.drawable.c_vp_btn_music_pause)
        curMusicMachineInfo?.state = MUSIC_PLAYING
        // After 500 ms the title is selected and focused; a TextView runs a marquee only while
        // selected or focused.
        binding?.songName?.postDelayed({
            binding?.songName?.isSelected = true
            binding?.songName?.requestFocus()
        }, 500L)
        mIsTurn2Play = false
    }

    /**
     * This only stores the DataBus, and refreshSongInfo overwrites it.
     */
    fun bindDataBus(dataBus: DataBus?) {
        this.dataBus = dataBus
    }

    fun refreshSongInfo(curMusicMachineInfo: MusicMachineInfo?, dataBus: DataBus?) {
        this.dataBus = dataBus
        // With no song, the previous curMusicMachineInfo is cleared and the thumbnail and title
        // are reset.
        if (curMusicMachineInfo?.songId.isNullOrEmpty() || curMusicMachineInfo == null) {
            this.curMusicMachineInfo = null
            changeUI2Default()
            return
        }
        this.curMusicMachineInfo = curMusicMachineInfo
        binding?.let {
            GlideApp.with(it.musicThumb).load(curMusicMachineInfo.coverImageUrl).into(it.musicThumb)
            // The title uses 14dp for the song and 12dp for "-singer", converted with system
            // display metrics. A null singer shows as "-null".
            it.songName.text = SpanUtils.with(it.songName)
                .append(this.curMusicMachineInfo?.songName.toString())
                .setFontSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).toInt())
                .append("-${this.curMusicMachineInfo?.singerName}")
                .setFontSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt())
                .create()
        }
        binding?.mSeekBar?.let {
            // The slider takes the volume held by the driver's music machine provider, defaulting
            // to 50. Setting it also fires onProgressChanged.
            val volume = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_MACHINE)?.currentVolume ?: 50
            it.progress = volume
        }
        // Any state other than playing or paused, such as MUSIC_STOP, leaves the button icon and
        // mIsTurn2Play as they were.
        if (this.curMusicMachineInfo?.state == MUSIC_PLAYING) {
            showPlayView()
        } else if (this.curMusicMachineInfo?.state == MUSIC_PAUSE) {
            showPauseView()
        }

    }

    fun setOnBtnClickListener(listener: BtnClickListener) {
        this.listener = listener
    }

    companion object {
        //歌曲播放状态：0、播放完毕 2、播放 3、暂停
        const val MUSIC_STOP = 0
        const val MUSIC_PLAYING = 2
        const val MUSIC_PAUSE = 3

    }


}
