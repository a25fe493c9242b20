/*
 * Shows the songs already queued in a KTV room, loaded from the server 30 at a time, and handles
 * the buttons on each row. A row button either pauses or resumes the current track, deletes a
 * song, moves a song to the top (free or paid), or opens a web page. Paid topping depends on an AB
 * switch and a price lookup. Each successful change, each resume and most KTV events reload the
 * list from page 1 through updateCurrentKtvSong. The MyKtvSongInfo held by the room driver is
 * shared state: this fragment writes its playing flag and added-song count, then sends
 * MSG_KTV_SONG_SIZE_CHANGE and tells ktvActionListener.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.SLMediaPlayerState
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.KtvNextSongBean
import cn.syvefen.cpnt_voiceparty.bean.KtvSimpleSongModel
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.RequestOperationResult
import cn.syvefen.cpnt_voiceparty.event.KtvSongEvent
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.lib.widget.toast.MateToast
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import org.greenrobot.eventbus.Subscribe

class KtvSongAddedFragment : KtvBaseSongFragment() {

    companion object {
        /**
         * Puts key_type MUSIC_ADDED into the arguments and stores dataBus on the instance before
         * it is attached, so every later getRingHouseDriver(dataBus) lookup in this class goes
         * through the bus passed here.
         */
        fun newInstance(dataBus: DataBus?) = KtvSongAddedFragment().apply {
            val bundle = Bundle()
            bundle.putString("key_type", "MUSIC_ADDED")
            this.arguments = bundle
            this.dataBus = dataBus
        }
    }

    /**
     * Receives the queue size after each page load (the server's totalNum) and after each local
     * delete; when null, nobody is told.
     */
    var ktvActionListener: KtvActionListener? = null

    /**
     * Scoped to this fragment, so the LiveData observed in initData is tied to this fragment
     * rather than shared with other fragments.
     */
    private val mViewModel: KtvViewModel? by lazy {
        ViewModelProvider(this)[KtvViewModel::class.java]
    }

    override fun initData() {
        super.initData()
        // toggleKtvSongState reports the toggled row in ext["position"], and only that row is
        // redrawn. The range check drops positions that no longer exist, for example position 5
        // after a reload left 3 rows.
        mViewModel?.songState?.observe(this) {
            if (it?.status == DataStatus.SUCCESS) {
                val position = it.ext?.get("position") as? Int

                position?.let {
                    if (it in 0..ktvSongAdapter.data.size - 1) {
                        ktvSongAdapter.notifyItemChanged(it)
                    }
                }
            }
        }

        // The ViewModel answers getPayToppingSong with a price in data and the song in
        // ext["song"]. A null or non-positive price, such as 0, opens the free topping dialog,
        // while a price such as 10 opens the paid dialog showing that amount.
        mViewModel?.getPayToppingResult?.observe(this) {
            if (it?.status == DataStatus.SUCCESS) {
                val song = it.ext?.get("song") as? KtvSongModel
                if (song != null) {
                    val price = it.data
                    if (price == null || price <= 0) {
                        show2TopDialog(song)
                    } else {
                        showPayTopDialog(song, price)
                    }
                }
            }
        }
    }

    override fun initViewsAndEvents(rootView: View) {
        super.initViewsAndEvents(rootView)

        // Only these child views fire the listener below; any other tap inside a row does not
        // reach it.
        ktvSongAdapter.addChildClickViewIds(
            R.id.btnDelete,
            R.id.btn2Top,
            R.id.tvMyStatus
        )
        ktvSongAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position]
            // Rows that are not KtvSongModel are ignored, so the code below can rely on songId,
            // pickId and the singer.
            val model = if (item is KtvSongModel) item else null
            if (model == null) {
                return@setOnItemChildClickListener
            }

            // 当前演唱的歌曲：歌曲与演唱者都一致
            val curSong = getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.curSong
            // The same song can be queued by several singers, so a row counts as current only when
            // both the songId and the singer's userId match the song being sung.
            val isCurrentSong =
                (model.songId == curSong?.songId
                        && model.playerUserBaseModel?.userId == curSong?.playerUserBaseModel?.userId)

            when (view.id) {
                R.id.btnDelete -> {
                    // 当前演唱的歌曲切换暂停/播放，否则删除
                    if (isCurrentSong) {
                        // On the current song this button toggles playback instead of deleting.
                        // The toggle runs when audio is playing or paused, when the user is the
                        // owner, or when the user is a manager and playback has advanced past 0.
                        // In any other case the tap does nothing.
                        if (RoomChatEngineManager.getInstance()
                                .isAudioPlaying() || RoomChatEngineManager.getInstance()
                                .audioPlayerState == SLMediaPlayerState.PLAYER_STATE_PAUSED
                            || isOwner() || (isManager()
                                    && RoomChatEngineManager.getInstance().audioCurrentPosition > 0)
                        ) {
                            // The shared flag and the audio engine are flipped together so they
                            // stay in step. The new flag and the row position then go to
                            // toggleKtvSongState, whose songState result redraws that row.
                            val myKtvSongInfo = getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(
                                ProviderKey.KEY_MY_KTV_SONG_INFO
                            ) ?: MyKtvSongInfo()
                            if (myKtvSongInfo.playing) {
                                myKtvSongInfo.playing = false
                                RoomChatEngineManager.getInstance().pauseAudio()
                            } else {
                                myKtvSongInfo.playing = true
                                RoomChatEngineManager.getInstance().resumeAudio()
                            }
                            // 更新歌曲的播放和暂停状态
                            mViewModel?.toggleKtvSongState(dataBus, myKtvSongInfo.playing, position)
                        }
                    } else {
                        showDeleteDialog(model, position)
                    }
                }
                R.id.btn2Top -> {
                    if (isCurrentSong) {
                        // On the current song this button skips it rather than topping it. The
                        // wording depends on whether the song was paid to the top. The payer is
                        // told the coins are not refunded, others are told the payer must agree or
                        // the skip happens after 30 seconds, and an unpaid song simply disappears.
                        RingDialog.build(RingDialog.AttributeConfig().apply {
                            dialogType = RingDialogType.P12
                            title = (model.ktvPayTopModel != null).select("切歌提示", "确定要切歌吗")
                            content = (model.ktvPayTopModel != null).select(
                                (model.ktvPayTopModel?.payUserId == DataCenter.getUserId()).select(
                                    "切歌后，Ring币不退还 确认切歌吗？",
                                    "切歌需置顶用户同意，若对方30秒内无回应将自动切歌"
                                ),
                                "切歌后，该歌曲将消失"
                            )
                            confirmText = "确定"
                            cancelText = "取消"
                            // Confirming only sends MSG_NEXT_SONG with songId, pickId and 2 to the
                            // room container; the list is not reloaded here, so any refresh
                            // depends on a later event or resume.
                            confirmListener = {
                                // 点击切歌
                                getRingHouseDriver(dataBus)?.container?.sendMessage(
                                    BlockMessage.MSG_NEXT_SONG, KtvNextSongBean(
                                        model.songId,
                                        model.pickId,
                                        2
                                    )
                                )
                            }
                        }).showDialog(childFragmentManager)
                    } else {
                        // With the AB switch on, the price is fetched first and the dialog opens
                        // later from the getPayToppingResult observer in initData; with it off,
                        // the free dialog opens at once.
                        if (ChatRoomABTestUtil.isKtvToppingPay()) {
                            mViewModel?.getPayToppingSong(dataBus, model, position)
                        } else {
                            show2TopDialog(model)
                        }
                    }
                }
                // Opens the web page through the router with sharing turned off; nothing in the
                // list changes.
                R.id.tvMyStatus -> {
                    //跳转到H5
                    RingRouter.instance()
                        .route("/H5/H5Activity")
                        .withString("url",
                            "https://app.example/feeling/#/?disableShare=true&activityIdEcpt=dGkvSzB3L2pPam89&pageIdEcpt=ZmMwWHFuOWlRR0U9&pageType=1")
                        .withBoolean("isShare", false).navigate()
                }
            }
        }
    }

    private fun isManager(): Boolean {
        // Returns false when there is no room driver or no record of the current user in the room;
        // isOwner below follows the same rule.
        getRingHouseDriver(dataBus)?.let {
            return getMyInfoInRoom(it)?.isManager ?: false
        }
        return false
    }

    private fun isOwner(): Boolean {
        getRingHouseDriver(dataBus)?.let {
            return getMyInfoInRoom(it)?.isOwner ?: false
        }
        return false
    }

    override fun loadData() {
        super.loadData()

        // A full load always restarts at page 1 and replaces the list; pageNum is a shared field
        // that loadMore advances before each request.
        pageNum = 1
        requestAddedSongs()
    }

    override fun loadMore() {
        pageNum += 1
        requestAddedSongs()
    }

    override fun onResume() {
        super.onResume()
        SLogApi.iOnlyPrint("ktv", "KtvSongAddedFragment onResume")
        // Each time the fragment resumes, the whole list is reloaded, so changes made while it was
        // hidden show up.
        updateCurrentKtvSong()
    }

    override fun requestData() {
        // The spinner shown here is hidden by both the success and error callbacks of
        // requestAddedSongs.
        showLoading()
        loadData()
    }

    /**
     * 请求已点列表
     */
    private fun requestAddedSongs() {
        // 请求已添加的歌曲
        RingHouseApi
            .getKtvAddedSongs(
                mutableMapOf(
                    "roomId" to getRingHouseDriver(dataBus)?.getRoomId(),
                    "pageNum" to pageNum,
                    "pageSize" to 30
                )
            )
            .`as`<ObservableSubscribeProxy<HttpResult<KtvSimpleSongModel?>>>(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(requireActivity())
                )
            )
            .subscribe(HttpSubscriber.create(object : RingNetCallback<KtvSimpleSongModel>() {
                // On failure every progress indicator is stopped and paging is ended, so no
                // further load-more requests fire until a full reload.
                override fun onError(errorCode: Int, errorMessage: String?) {
                    super.onError(errorCode, errorMessage)
                    hideLoading()
                    viewBinding?.refreshLayout?.isRefreshing = false
                    ktvSongAdapter.loadMoreModule.loadMoreComplete()
                    ktvSongAdapter.loadMoreModule.loadMoreEnd(true)
                }

                override fun onNext(t: KtvSimpleSongModel?) {
                    hideLoading()
                    viewBinding?.refreshLayout?.isRefreshing = false

                    // A null response or a null list is treated as an empty page.
                    val songs = t?.data ?: arrayListOf<KtvSongModel>()

                    if (songs.isNotEmpty()) {
                        ktvSongAdapter.isUseEmpty = false
                        ktvSongAdapter.removeEmptyView()
                    } else {
                        ktvSongAdapter.setEmptyView(commonEmptyView)
                    }

                    // The server's pageNum, not the local one, decides whether to replace or
                    // append. Page 1 replaces the list. A later page is appended only when
                    // totalPageNo is non-zero and the page has songs. A totalPageNo of 0 replaces
                    // the list with what came back.
                    if (t?.pageNum == 1) {
                        ktvSongAdapter.setNewInstance(songs)
                    } else {
                        if (t?.totalPageNo != 0) {
                            if (songs.isNotEmpty()) {
                                ktvSongAdapter.addData(songs)
                                ktvSongAdapter.loadMoreModule.loadMoreComplete()
                            }
                        } else {
                            ktvSongAdapter.setNewInstance(songs)
                        }
                    }
                    // Paging ends on the last page or on an empty page, for example pageNum 3 with
                    // totalPageNo 3. A null response also ends paging, because null equals null.
                    if (t?.pageNum == t?.totalPageNo || songs.isEmpty()) {
                        ktvSongAdapter.loadMoreModule.loadMoreComplete()
                        ktvSongAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                    val myKtvSongInfo = getRingHouseDriver(dataBus)?.container?.getX<MyKtvSongInfo>(
                        ProviderKey.KEY_MY_KTV_SONG_INFO
                    ) ?: MyKtvSongInfo()
                    // The count is the server's totalNum for the whole queue, not this page's
                    // size, so the block message and the listener below see the full total.
                    myKtvSongInfo.addedSongSize = t?.totalNum ?: 0

                    getRingHouseDriver(dataBus)?.container?.sendMessage(
                        BlockMessage.MSG_KTV_SONG_SIZE_CHANGE
                    )
                    ktvActionListener?.addedCountChanged(myKtvSongInfo.addedSongSize)
                }
            }))
    }

    // 显示单次支付
    private fun showPayTopDialog(
        simpleSongModel: KtvSongModel,
        price: Int?
    ) {
        // Formats the price into the string resource for the body text. Confirming sends a
        // pay-topping request for this pickId with the same amount that was shown.
        RingThemeDialog.build(RingThemeDialog.AttributeConfig().apply {
            title = "置顶歌曲？"
            content = String.format(
                getString(R.string.c_vp_ktv_pay_topping_dialog_title), price
            )
            confirmText = "立即置顶"
            cancelText = "取消"
            dismissWhenCancel = true
            dismissWhenConfirm = true
            confirmListener = {
                RingHouseApi
                    .payToppingKtvSong(
                        mutableMapOf(
                            "roomId" to getRingHouseDriver(dataBus)?.getRoomId(),
                            "pickId" to simpleSongModel.pickId,
                            "payAmount" to price
                        )
                    )
                    .`as`<ObservableSubscribeProxy<HttpResult<RequestOperationResult<Any>?>>>(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(requireActivity())
                        )
                    )
                    .subscribe(HttpSubscriber.create(object :
                        RingNetCallback<RequestOperationResult<Any>>() {
                        override fun onError(errorCode: Int, errorMessage: String?) {
                            super.onError(errorCode, errorMessage)
                        }

                        // A null result is ignored. Success reloads the list and confirms the song
                        // plays next. Any failure shows failedDesc, and failedCode 45 first opens
                        // the payment page with the user's payment mode.
                        override fun onNext(result: RequestOperationResult<Any>?) {
                            if (result != null) {
                                if (result.result) {
                                    updateCurrentKtvSong()
                                    MateToast.showToast("置顶成功，歌曲将在下一首播放")
                                } else {
                                    // 失败码45时打开支付页
                                    if (result.failedCode.toInt() == 45) {
                                        ChatRoomRouter.openH5WithPayStatus(
                                            H5Helper.buildUrl(
                                                Const.H5URL.NEW_PAY,
                                                mapOf(
                                                    "sourceCode" to "1803",
                                                    "paymentMode" to DataCenter.getPaymentMode()
                                                        .toString()
                                                )
                                            ),
                                            3
                                        )
                                    }
                                    toast(result.failedDesc.toString())
                                }
                            }
                        }

                    }))
            }
            cancelListener = {

            }
        }).showDialog(childFragmentManager)
    }

    /**
     * 点击置顶
     */
    private fun show2TopDialog(model: KtvSongModel) {
        // Free topping identifies the song by songId together with the singer's user id passed
        // through genUserIdEcpt. Success reloads from page 1, and failure shows the server's
        // failedDesc.
        RingThemeDialog.build(RingThemeDialog.AttributeConfig().apply {
            title = "确定置顶吗？"
            content = "置顶后这首歌将被优先演唱哦~"
            confirmText = "置顶"
            cancelText = "取消"
            dismissWhenCancel = true
            dismissWhenConfirm = true
            confirmListener = {
                RingHouseApi
                    .ktvSong2Top(
                        mutableMapOf(
                            "roomId" to getRingHouseDriver(dataBus)?.getRoomId(),
                            "songId" to model.songId,
                            "targetUidEcpt" to DataCenter.genUserIdEcpt(model.playerUserBaseModel?.userId)
                        )
                    )
                    .`as`<ObservableSubscribeProxy<HttpResult<OperationResult>>>(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                requireActivity()
                            )
                        )
                    )
                    .subscribe(HttpSubscriber.create(object : RingNetCallback<OperationResult>() {
                        override fun onError(errorCode: Int, errorMessage: String?) {
                            super.onError(errorCode, errorMessage)
                        }

                        override fun onNext(result: OperationResult?) {
                            if (result != null) {
                                if (result.result) {
                                    updateCurrentKtvSong()
                                } else {
                                    toast(result.failedDesc.toString())
                                }
                            }
                        }

                    }))
            }

            cancelListener = {

            }
        }).showDialog(childFragmentManager)
    }

    /**
     * The title depends only on whether the song was paid to the top. The body text depends on
     * whether the current user is the payer, and it is hidden through onlyShowTitle when the song
     * was not paid to the top.
     */
    private fun showDeleteDialog(model: KtvSongModel, position: Int) {
        //点击删除
        var title = (model.ktvPayTopModel != null).select(
            "删除歌曲提示",
            "确认删除歌曲？"
        )
        var content = (model.ktvPayTopModel?.payUserId == DataCenter.getUserId()).select(
            "删除歌曲后，Ring币不退还 确认删除歌曲吗？",
            "删除歌曲需置顶用户同意，若对方30秒内无回应将自动删除"
        )

        RingThemeDialog.build(RingThemeDialog.AttributeConfig().apply {
            this.title = title
            this.content = content
            confirmText = "删除"
            cancelText = "取消"
            onlyShowTitle = model.ktvPayTopModel == null // 显示普通弹框，单独的标题
            dismissWhenCancel = true
            dismissWhenConfirm = true
            confirmListener = {
                RingHouseApi
                    .deleteAddedKtvSong(
                        mutableMapOf(
                            "roomId" to getRingHouseDriver(dataBus)?.getRoomId(),
                            "songId" to model.songId,
                            "pickId" to model.pickId,
                            "targetUidEcpt" to DataCenter.genUserIdEcpt(model.playerUserBaseModel?.userId)
                        )
                    )
                    .`as`<ObservableSubscribeProxy<HttpResult<OperationResult>>>(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                requireActivity()
                            )
                        )
                    )
                    .subscribe(HttpSubscriber.create(object : RingNetCallback<OperationResult>() {
                        override fun onError(errorCode: Int, errorMessage: String?) {
                            super.onError(errorCode, errorMessage)
                            viewBinding?.refreshLayout?.isRefreshing = false
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        override fun onNext(result: OperationResult?) {
                            viewBinding?.refreshLayout?.isRefreshing = false
                            if (result != null) {
                                if (result.result) {
                                    // The row is removed by model equality and the whole list is
                                    // redrawn, with no reload, so pageNum and the server list are
                                    // left unchanged.
                                    ktvSongAdapter.data.remove(model)
                                    ktvSongAdapter.notifyDataSetChanged()

                                    val myKtvSongInfo = getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(
                                        ProviderKey.KEY_MY_KTV_SONG_INFO) ?: MyKtvSongInfo()

                                    // The shared count is decremented locally rather than
                                    // refetched. For example, 1 becomes 0, which brings back the
                                    // empty view below.
                                    myKtvSongInfo.addedSongSize--
                                    getRingHouseDriver(dataBus)?.container?.sendMessage(
                                        BlockMessage.MSG_KTV_SONG_SIZE_CHANGE
                                    )
                                    if (myKtvSongInfo.addedSongSize <= 0) {
                                        ktvSongAdapter.setEmptyView(commonEmptyView)
                                    }
                                    // 通知监听者当前已点歌曲数量
                                    ktvActionListener?.addedCountChanged(myKtvSongInfo.addedSongSize)
                                } else {
                                    // A failure with failedCode 38 is not shown to the user; every
                                    // other failure shows failedDesc.
                                    if (result.failedCode.toInt() != 38) {
                                        toast(result.failedDesc.toString())
                                    }
                                }
                            }
                        }
                    }))
            }
            cancelListener = {

            }
        }).showDialog(childFragmentManager)
    }

    /**
     * 更新当前的K歌歌曲供外部调用
     */
    internal fun updateCurrentKtvSong() {
        // Called after topping, on resume and from song events; it reloads from page 1 and so
        // discards any pages already loaded.
        loadData()
    }

    /*============================================= K歌block内部事件状态传递 ==============================================*/
    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun handleKtvSongEvent(event: KtvSongEvent?) {
        // Play-state changes only redraw rows from the adapter's current data, because the queue
        // itself is unchanged. The other listed types reload from the server, and a null event or
        // an unlisted type does nothing.
        when (event?.type) {
            "play_ktv_song",
            "update_play_state_ktv_song",
            "add_ktv_song",
            "delete_ktv_song",
            "update_ktv_song",
            "top_ktv_song",
            "update_current_ktv_song",
            -> {
                when (event?.type) {
                    // 当前演唱状态更新只涉及adapter自己刷新
                    "update_play_state_ktv_song" -> {
                        ktvSongAdapter.notifyDataSetChanged()
                    }
                    else -> {
                        updateCurrentKtvSong()
                    }
                }
            }
            else -> {

            }
        }
    }
}
