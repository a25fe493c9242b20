/*
 * Shows a bottom sheet with a microphone slider and a backing-music slider for the current KTV
 * song. It reads the song's volume state from the ring house driver found through the DataBus. It
 * applies the stored levels to the audio straight away. After that, each slider change is written
 * back into that state object and passed to KTVAdjustSoundHelper.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.os.Bundle
import android.view.View
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.widget.VolumeControlView

class AdjustKtvVolumeDialog : BottomTouchSlideDialogFragment() {
    /**
     * Set only by newInstance and not kept in the arguments Bundle; a null bus is passed as is to
     * the driver lookup and the sound helper.
     */
    private var dataBus: DataBus? = null

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_adjust_ktv_volume

    override fun initViews(rootView: View?) {
        val ringHouseDriver = dataBus.getRingHouseDriver()
        // With no driver or no stored info, a default MyKtvSongInfo is used, and changes made to
        // it stay local to this dialog.
        val ktvSongInfo = ringHouseDriver?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
            ?: MyKtvSongInfo()

        rootView?.findViewById<VolumeControlView>(R.id.volControllerMic)?.apply {
            this.setVolume(ktvSongInfo.curMicVolume)
            // Applies the saved level as the view opens, so the sound matches the slider before
            // any drag; both arguments get the same value.
            KTVAdjustSoundHelper.setLocalVolume(
                dataBus,
                ktvSongInfo.curMicVolume,
                ktvSongInfo.curMicVolume
            )
            addOnVolumeChangedListener { v ->
                ktvSongInfo.curMicVolume = v
                KTVAdjustSoundHelper.setLocalVolume(dataBus, v, v)
            }
        }

        rootView?.findViewById<VolumeControlView>(R.id.volControllerBGM)?.apply {
            this.setVolume(ktvSongInfo.curBGMVolume)
            KTVAdjustSoundHelper.setVideoVolume(
                dataBus,
                ktvSongInfo.curBGMVolume,
                ktvSongInfo.curBGMVolume
            )
            addOnVolumeChangedListener { v ->
                ktvSongInfo.curBGMVolume = v
                KTVAdjustSoundHelper.setVideoVolume(dataBus, v, v)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(dataBus: DataBus?): AdjustKtvVolumeDialog {
            val args = Bundle()
            val fragment = AdjustKtvVolumeDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }
}
