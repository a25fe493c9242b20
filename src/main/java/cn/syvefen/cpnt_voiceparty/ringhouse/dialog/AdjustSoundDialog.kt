/*
 * Builds a bottom-sheet panel that adjusts the local KTV singer's sound: the voice effect preset,
 * in-ear monitoring, the original-track switch, the chorus switch, the mic and accompaniment
 * volumes, and playback controls. Each control writes to the audio engine singleton and mirrors
 * its value into the MyKtvSongInfo held by the ring-house driver, which is found through the
 * injected DataBus. Some controls also persist the value through KTVAdjustSoundHelper. initView
 * wires the listeners first and then calls initState, which pushes the stored values back into the
 * widgets and the engine. Server-side changes go through KtvViewModel.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.SwitchView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.SLMediaPlayerState
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvNextSongBean
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.data.KtvEffectModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.KTVAdjustSoundHelper
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.KtvEffectAdapter
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.KtvViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.KtvPlugin
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

class AdjustSoundDialog constructor() : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * The bus is only assigned to the field here, and every getRingHouseDriver(dataBus) lookup
         * in the dialog depends on it; with a null bus those lookups fall back or do nothing.
         */
        fun newInstance(dataBus: DataBus): AdjustSoundDialog {
            val dialog = AdjustSoundDialog()
            dialog.dataBus = dataBus
            return dialog
        }
    }

    private var mAdapter: KtvEffectAdapter? = null
    private var mOnDismissListener: OnDismissListener? = null

    /**
     * Scoped to this fragment, so songState lives as long as the dialog and is observed with the
     * dialog as owner.
     */
    internal val mViewModel by lazy { ViewModelProvider(this)[KtvViewModel::class.java] }

    var mOnSwitchChangedListener: OnSwitchChangedListener? = null

    var dataBus: DataBus? = null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_adjust_sound
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rvEffect)?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvEffect).setHasFixedSize(true)
        mAdapter = KtvEffectAdapter()
        mAdapter?.setNewInstance(getEffectData())
        // A tap on an already selected effect is ignored. Otherwise every flag is cleared and only
        // the tapped item is marked. Its preset id is applied to the engine, stored on the shared
        // song info and persisted. The item is then redrawn. If the id is null, only the selection
        // flags change.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? KtvEffectModel
            // 如果当前是选中的，不用再处理
            if (item?.isSelected == true) return@setOnItemClickListener

            (adapter.data as? MutableList<KtvEffectModel>)?.forEach { model ->
                model.isSelected = false
            }
            item?.isSelected = true
            item?.id?.let {
                // 播放该效果
                RoomChatEngineManager.getInstance().setAudioEffectPreset(it)
                getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.apply {
                    effectId = it
                }

                // 保存选择
                KTVAdjustSoundHelper.saveKtvEffectId(it)
            }
            adapter.notifyDataSetChanged()
        }
        requireView().findViewById<RecyclerView>(R.id.rvEffect).adapter = mAdapter
        requireView().findViewById<SwitchView>(R.id.switchTogether)?.switchListener = object : SwitchView.SwitchListener {
            override fun switchChanged(on: Boolean, isSwitchManuallyClicked: Boolean) {
                if (isSwitchManuallyClicked) {
                    // When the driver has no shared info, a throwaway MyKtvSongInfo is used, so a
                    // successful toggle is not recorded anywhere shared.
                    val myKtvSongInfo = getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
                            ?: MyKtvSongInfo()
                    // The state is sent as the string "true" or "false". Only after a true result
                    // is the new state stored and reported to the listener.
                    mViewModel.ktvSwitchUpdate(on.toString(), getRingHouseDriver(dataBus)?.getRoomId()) {
                        if (it?.result == true) {
                            myKtvSongInfo.chorusSwitchState = on
                            mOnSwitchChangedListener?.onSwitchTogetherChanged(on)
                        } else {
                            val failedMsg = it?.failedMsg
                            if (failedMsg?.isNotEmpty() == true) {
                                failedMsg.toast()
                            }
                            // On failure the stored chorus state was never changed, so this puts
                            // the switch back to the value it had before the tap.
                            requireView().findViewById<SwitchView>(R.id.switchTogether).setSwitch(myKtvSongInfo.isChorusSwitchOn())
                        }

                    }
                }
            }

        }

        // 耳返
        requireView().findViewById<SwitchView>(R.id.switchView)?.switchListener = object : SwitchView.SwitchListener {
            override fun switchChanged(on: Boolean, isSwitchManuallyClicked: Boolean) {
                // Only user taps reach the engine, which keeps the programmatic setSwitch calls in
                // initState from re-applying and re-saving the value.
                if (isSwitchManuallyClicked) {
                    RoomChatEngineManager.getInstance().enableInEarMonitoring(on)
                    getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.apply {
                        inEarMonitoring = on
                    }

                    // 保存选择
                    KTVAdjustSoundHelper.saveKtvInEarMonitoring(on)
                }
            }

        }

        // 原唱
        requireView().findViewById<SwitchView>(R.id.switchOriginalView)?.switchListener = object : SwitchView.SwitchListener {
            override fun switchChanged(on: Boolean, isSwitchManuallyClicked: Boolean) {
                if (isSwitchManuallyClicked) {
                    // Maps the switch to track index 1 when on and 0 when off. The same boolean is
                    // stored as isAccompaniment and sent to the view model with the current song
                    // id, which may be null.
                    RoomChatEngineManager.getInstance().selectAudioTrack(if (on) 1 else 0)
                    val myKtvSongInfo = getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
                            ?: MyKtvSongInfo()
                    myKtvSongInfo.isAccompaniment = on
                    mViewModel?.toggleKtvSongOriginalSwitch(dataBus, on, myKtvSongInfo.curSong?.songId)
                }
            }

        }
        requireView().findViewById<SeekBar>(R.id.sbVoice)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This also fires for programmatic progress changes such as the one in initState,
            // because fromUser is not checked. The same progress value is passed as both volume
            // arguments.
            override fun onProgressChanged(vSeekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                requireView().findViewById<TextView>(R.id.tvVoiceValue)?.text = "$progress"
                getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.apply {
                    curMicVolume = progress
                }

                KTVAdjustSoundHelper.setLocalVolume(dataBus, progress, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Persists only when the drag ends, so intermediate values and programmatic changes
            // are applied but not saved.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.progress?.let { KTVAdjustSoundHelper.saveKtvCurMicVolume(it) }
            }

        })

        requireView().findViewById<SeekBar>(R.id.sbAccompany)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(vSeekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                requireView().findViewById<TextView>(R.id.tvAccompanyValue)?.text = "$progress"
                getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.apply {
                    curBGMVolume = progress
                }

                // Same pattern as the voice bar: the value goes to the shared info and the engine
                // on every change, and is saved on release.
                KTVAdjustSoundHelper.setVideoVolume(dataBus, progress, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.progress?.let { KTVAdjustSoundHelper.saveKtvCurBGMVolume(it) }
            }
        })

        requireView().findViewById<TextView>(R.id.tvChooseSong)?.setOnClickListener {
            val curTime = System.currentTimeMillis()
            // Taps closer than 500 ms to the previous tap are ignored. The last-click time is
            // updated even for ignored taps, so taps at 0, 300 and 600 ms act only on the first:
            // 600 − 300 < 500.
            if (curTime - it.getLastClickTime() >= 500L) {
                dismiss()
                // The dialog closes before asking the container to open the song chooser.
                getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_CHOOSE_KTV_SONG_DIALOG)
            }
            it.setLastClickTime(curTime)
        }

        requireView().findViewById<ImageView>(R.id.ivPlayControl)?.setOnClickListener {
            val curTime = System.currentTimeMillis()
            // Acts only when the engine is playing or paused. In any other player state the tap
            // does nothing but still resets the debounce time.
            if (curTime - it.getLastClickTime() >= 500L
                    && (RoomChatEngineManager.getInstance().isAudioPlaying || RoomChatEngineManager.getInstance().audioPlayerState ==
                    SLMediaPlayerState.PLAYER_STATE_PAUSED)) {
                // The target state is computed before pause or resume flips isAudioPlaying, so the
                // view model receives the state the tap is moving to.
                mViewModel?.toggleKtvSongState(dataBus, !RoomChatEngineManager.getInstance().isAudioPlaying, 0)
                RoomChatEngineManager.getInstance().run { if (isAudioPlaying) pauseAudio() else resumeAudio() }
            }
            it.setLastClickTime(curTime)
        }

        requireView().findViewById<ImageView>(R.id.ivNext)?.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - it.getLastClickTime() >= 500L) {
                val myKtvSongInfo = getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
                val mCurrentSong = myKtvSongInfo?.curSong
                // With no current song the tap does nothing. Otherwise a confirm dialog is built
                // first and the skip is sent only on confirm.
                if (mCurrentSong != null) {
                    val config = RingDialog.AttributeConfig()
                    config.dialogType = RingDialogType.P12
                    // The title and body depend on whether the song carries a ktvPayTopModel and,
                    // for the body, on whether its payer is the current user.
                    config.title = (mCurrentSong.ktvPayTopModel != null).select("切歌提示", "确定要切歌吗")
                    config.content = (mCurrentSong.ktvPayTopModel != null).select(
                            (mCurrentSong.ktvPayTopModel?.payUserId == DataCenter.getUserId()).select(
                                    "切歌后，Lumo币不退还 确认切歌吗？",
                                    "切歌需置顶用户同意，若对方30秒内无回应将自动切歌"),
                            "切歌后，该歌曲将消失")
                    config.confirmText = "确定"
                    config.cancelText = "取消"
                    config.confirmListener = {
                        getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_NEXT_SONG, KtvNextSongBean(mCurrentSong.songId, mCurrentSong.pickId, 2))
                        dismiss()
                    }
                    // Shown through childFragmentManager, so the confirm prompt is tied to this
                    // dialog's lifecycle.
                    RingDialog.build(config).showDialog(childFragmentManager)
                }
            }
            it.setLastClickTime(curTime)
        }

        // Clears earlier observers from this owner before initState and the new observe, so
        // calling initView again does not stack duplicate observers.
        mViewModel?.songState?.removeObservers(this)
        initState()

        // 监听歌曲操作变化
        mViewModel?.songState?.observe(this, Observer {
            val myKtvSongInfo = getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
                    ?: MyKtvSongInfo()
            // Only SUCCESS results update the playing flag. A missing or non-Boolean "isPlaying"
            // entry in ext is stored as false.
            if (it?.status == DataStatus.SUCCESS) {
                val isPlaying = it.ext?.get("isPlaying") as? Boolean
                myKtvSongInfo.playing = isPlaying ?: false
            }
        })
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        mOnDismissListener = onDismissListener
    }

    fun setOnSwitchChangedListener(onSwitchChangedListener: OnSwitchChangedListener?) {
        this.mOnSwitchChangedListener = onSwitchChangedListener
    }

    override fun dismiss() {

        // Logs a client error when called off the main thread, but still goes on to dismiss.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogApi.writeClientError(100709001, AdjustSoundDialog::class.java.simpleName + " dismiss on wrong thread ${Thread.currentThread().name}")
        }
        // Allows state loss, so dismissing after the host state is saved does not throw. The
        // dismiss listener runs on every call, including the internal ones from the choose-song
        // and next-song actions.
        dismissAllowingStateLoss()
        mOnDismissListener?.onDismiss()
    }

    fun updatePlayControlStatus() {
        // Picks the play-control drawable from the engine's current playing flag. Nothing in
        // initView calls this after a tap, only initState.
        if (RoomChatEngineManager.getInstance().isAudioPlaying) {
            requireView().findViewById<ImageView>(R.id.ivPlayControl)?.setImageResource(R.drawable.c_vp_icon_ktv_play)
        } else {
            requireView().findViewById<ImageView>(R.id.ivPlayControl)?.setImageResource(R.drawable.c_vp_icon_ktv_pause)
        }
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    interface OnSwitchChangedListener {
        fun onSwitchTogetherChanged(isOn: Boolean)
    }

    override fun getBackgroundColorResId(): Int {
        return R.color.c_vp_color_E5000000
    }

    override fun getTopLineColorResId(): Int {
        return R.color.c_vp_color_33FFFFFF
    }

    /**
     * Falls back to a default MyKtvSongInfo when none is shared, so the widgets always receive
     * some value. Setting the seek bars here triggers their change listeners, which write the same
     * values back.
     */
    fun initState() {
        val myKtvSongInfo = getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
                ?: MyKtvSongInfo()
        // 人声大小
        requireView().findViewById<SeekBar>(R.id.sbVoice)?.progress = myKtvSongInfo.curMicVolume
        // Pushes the stored volumes to the engine as well as to the seek bars, so the engine
        // matches the panel even if the listener does not fire because progress is unchanged.
        KTVAdjustSoundHelper.setLocalVolume(dataBus, myKtvSongInfo.curMicVolume, myKtvSongInfo.curMicVolume)
        // 伴奏大小
        requireView().findViewById<SeekBar>(R.id.sbAccompany)?.progress = myKtvSongInfo.curBGMVolume
        KTVAdjustSoundHelper.setVideoVolume(dataBus, myKtvSongInfo.curBGMVolume, myKtvSongInfo.curBGMVolume)
        // 耳返
        requireView().findViewById<SwitchView>(R.id.switchView).setSwitch(myKtvSongInfo.inEarMonitoring)
        requireView().findViewById<SwitchView>(R.id.switchOriginalView).setSwitch(myKtvSongInfo.isAccompaniment)
        requireView().findViewById<SwitchView>(R.id.switchTogether).setSwitch(myKtvSongInfo.isChorusSwitchOn())
        // Selects only the effect whose id equals the stored effectId. If no id matches, every
        // effect ends up unselected.
        mAdapter?.data?.forEachIndexed { _, data ->
            val effectModel = data
            effectModel.isSelected = effectModel.id == myKtvSongInfo.effectId
        }
        mAdapter?.notifyDataSetChanged()

        updatePlayControlStatus()
        // The chorus row is shown only when the engine is not Agora and chorusButtonUiSwitch is
        // exactly true. A null flag hides it.
        if (!KtvPlugin.isAgora(getRingHouseDriver(dataBus)) && myKtvSongInfo.chorusButtonUiSwitch == true) {
            requireView().findViewById<RelativeLayout>(R.id.rlTogether).letVisible()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlTogether).letGone()
        }
    }

    /**
     * Builds the fixed preset list, ids 1 to 8 followed by id 0. The true flag given to id 1 is
     * overwritten by the loop below.
     */
    private fun getEffectData(): MutableList<KtvEffectModel> {
        val models = arrayListOf<KtvEffectModel>()

        models.add(KtvEffectModel(1, "KTV", R.drawable.c_vp_effect_ktv, true))

        models.add(KtvEffectModel(2, "演唱会", R.drawable.c_vp_effect_vocal_concer))

        models.add(KtvEffectModel(3, "录音棚", R.drawable.c_vp_effect_studio))

        models.add(KtvEffectModel(4, "留声机", R.drawable.c_vp_effect_phonograph))

        models.add(KtvEffectModel(5, "虚拟立体声", R.drawable.c_vp_effect_virtual_stereo))

        models.add(KtvEffectModel(6, "空旷", R.drawable.c_vp_effect_spatial))

        models.add(KtvEffectModel(7, "空灵", R.drawable.c_vp_effect_ethereal))

        models.add(KtvEffectModel(8, "3D人声", R.drawable.c_vp_effect_3dvoice))

        models.add(KtvEffectModel(0, "无音效", R.drawable.c_vp_effect_off))

        var effectId: Int? = null

        getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.run {
            effectId = this.effectId
        }
        // With stored effectId 3, only the id-3 model is selected. With no shared info, effectId
        // stays null and no model is selected, including id 1.
        models.forEach { model ->
            model.isSelected = effectId != null && effectId == model.id
        }
        return models
    }

}
