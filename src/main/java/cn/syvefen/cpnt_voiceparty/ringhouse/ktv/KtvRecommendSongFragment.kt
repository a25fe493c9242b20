/*
 * Shows a list of recommended KTV songs passed in through newInstance and lets the user add one or
 * open a naming link. Tapping add checks the seat state: when off seat, it asks to apply for the
 * mic, checks audio permission, then calls applyMicro; when on seat, it calls handleAddSong.
 * Results come back through the view model's addSongResult and applySeatResult LiveData. On a
 * successful add, the observer marks the song added, refreshes its row, raises the stored
 * added-song count and notifies other blocks. initViewsAndEvents attaches the adapter, registers
 * the observers and only then submits the list.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.miniprogram.core.config.AppConfig
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpKtvRecommendSongFragmentBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMySeatState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.RecordAudioCallback

class KtvRecommendSongFragment : BaseBindingFragment<CVpKtvRecommendSongFragmentBinding>() {

    companion object {
        private const val PARAMS_SONG_LIST = "songList"
        /**
         * The song list goes into the arguments bundle, while dataBus is set straight on the
         * fragment field.
         */
        fun newInstance(dataBus: DataBus?, data: ArrayList<KtvSongModel>): KtvRecommendSongFragment {
            val fragment = KtvRecommendSongFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS_SONG_LIST, data)
            fragment.dataBus = dataBus
            fragment.arguments = bundle
            return fragment
        }
    }
    private var dataBus: DataBus? = null
    private var ktvSongList: ArrayList<KtvSongModel>? = null
    /**
     * Stays null until initViewModel runs, so the click handlers' safe calls do nothing before
     * then.
     */
    var mViewModel: KtvViewModel? = null
    private val ktvSongAdapter: KtvRecommendSongAdapter by lazy {
        KtvRecommendSongAdapter(dataBus)
    }
    /**
     * Records the row of the latest add request; the result observer reads its position from the
     * result's ext map instead.
     */
    private var mTargetPosition = 0
    private var mTargetSong: KtvSongModel? = null
    /**
     * Shows the mic permission dialog on the child fragment manager and reports the outcome to
     * callback.
     */
    private fun checkAudioPermission(callback: RecordAudioCallback) {
        PermissionDialog.Builder.instance()
            .activity(requireActivity())
            .fragmentManager(childFragmentManager)
            .title("聊有伴想访问你的麦克风")
            .content("请点击“允许”以允许聊有伴访问你的麦克风权限，若点击“以后再说”，你将无法使用聊有伴的录制语音、语音通话、发送语音消息功能")
            .addPermCallback(callback)
            .build()
            .show()
    }

    private fun initRecyclerView() {
        binding.rvRecommendSongList.layoutManager = LinearLayoutManager(rootView?.context)
        binding.rvRecommendSongList.adapter = ktvSongAdapter
        // Only these three views are routed to the child click listener below.
        ktvSongAdapter.addChildClickViewIds(R.id.tvAdd, R.id.ivAvatar, R.id.ivIconPendant)
        ktvSongAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position in 0 until ktvSongAdapter.data.size) {
                val song = ktvSongAdapter.data[position] ?: return@setOnItemChildClickListener
                // State 0 blocks both the naming link and adding, with a toast.
                if (song.state == 0) {
                    toast("该资源暂时无法播放")
                    return@setOnItemChildClickListener
                }
                when (view.id) {
                    R.id.ivIconPendant, R.id.ivAvatar -> {
                        // A song without naming info or jumpUrl makes the pendant tap do nothing.
                        song.namingInfo?.jumpUrl?.let {
                            RingRouter.instance()
                                .build(it)
                                .withString("appVersion", AppConfig.getHostVersion(context))
                                .navigate()
                        }
                    }
                    R.id.tvAdd -> {
                        ChatRoomEventUtil.trackClickSongListChooseButton()
                        // status is null when there is no driver; null is not 0, so that case
                        // takes the add path.
                        val status = getRingHouseDriver(dataBus)?.let { getMySeatState(it) }
                        if (status == 0) {
                            // 不在麦上，申请上麦
                            openApplyMicDialog(song.songId)
                        } else {
                            mTargetSong = song
                            mTargetPosition = position
                            mViewModel?.handleAddSong(dataBus, song, position)
                        }
                    }
                }
            }
        }
    }

    private fun initViewModel() {
        if (mViewModel == null) {
            mViewModel = ViewModelProvider(this)[KtvViewModel::class.java]

            // Observers use the fragment as lifecycle owner; the null check above keeps them from
            // being registered twice.
            mViewModel?.addSongResult?.observe(this) {
                // Non-success statuses are ignored silently.
                if (it == null || it.status != DataStatus.SUCCESS) {
                    return@observe
                }
                val data = it.data
                if (data != null && data.result) {
                    // The song and its list position travel in the result's ext map; a missing
                    // position falls back to 0.
                    val song = it.ext?.get("song") as? KtvSongModel
                    val position = (it.ext?.get("position") as? Int) ?: 0
                    if (song != null) {
                        song.hasAdd = true
                        // 更新列表状态
                        if (position in 0 until ktvSongAdapter.data.size) {
                            // Adapter positions include header rows, e.g. data index 2 with one
                            // header refreshes item 3.
                            ktvSongAdapter.notifyItemChanged(position + ktvSongAdapter.headerLayoutCount)
                        }
                        // 更新已点歌曲数量
                        val ktvInfo =
                            getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
                                ?: MyKtvSongInfo()
                        // The count is raised on the stored info object when one exists; the
                        // message then lets other blocks react to the new size.
                        ktvInfo.addedSongSize = ktvInfo.addedSongSize + 1
                        getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_KTV_SONG_SIZE_CHANGE)
                    }
                } else {
                    toast(data?.failedDesc.toString())
                }
            }

            // 申请上麦返回
            mViewModel?.applySeatResult?.observe(this) {
                // Only success is handled; other statuses leave the seat state untouched.
                if (it.status == DataStatus.SUCCESS) {
                    val myInfo = getRingHouseDriver(dataBus)?.container?.let { container ->
                        getMyInfoInRoom(
                            container
                        )
                    }
                    // Marks the user as unable to apply for the seat again, then confirms with a
                    // toast.
                    myInfo?.canApplySeat = false
                    toast("上麦申请发送成功")
                }
            }
        }
    }

    /**
     * Cancel just dismisses; confirm leads to the permission check, and songId is passed through
     * to applyMicro.
     */
    private fun openApplyMicDialog(songId: String?) {
        val config = RingThemeDialog.AttributeConfig()
        config.title = "申请上麦演唱"
        config.content = "上麦后才能点歌，确定申请上麦吗"
        config.cancelText = "取消"
        config.confirmText = "申请上麦"
        config.dismissWhenCancel = true
        config.dismissWhenConfirm = true
        config.confirmListener = {
            checkAudioPermission(object : RecordAudioCallback() {
                override fun onGranted(result: PermResult) {
                    // Only onGranted is overridden, so a denied permission sends no mic request.
                    mViewModel?.applyMicro(dataBus, songId)
                }
            })
        }
        config.dismissWhenCancel = true
        config.dismissWhenConfirm = true
        val dialog = RingThemeDialog.build(config)
        dialog.showDialog(childFragmentManager)
    }

    /**
     * setNewInstance with a null list leaves the adapter with an empty list.
     */
    override fun initViewsAndEvents(view: View?) {
        ktvSongList = arguments?.getSerializable(PARAMS_SONG_LIST) as? ArrayList<KtvSongModel>
        initRecyclerView()
        initViewModel()
        ktvSongAdapter.setNewInstance(ktvSongList)
    }

}
