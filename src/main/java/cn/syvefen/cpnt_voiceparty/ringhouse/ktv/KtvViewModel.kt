/*
 * Sends the KTV song-room requests (seat application, adding, collecting, pinning and searching
 * songs, switching tracks and play state) through RingHouseApi and reports their outcomes to the
 * UI. Each method reads the room id from the DataBus through its ring house driver. Several
 * methods send nothing when no room id is found, while others send the request with a null room
 * id. Outcomes go into private StateLiveData fields that are exposed as read-only LiveData.
 * Success posts often carry an extras map with the list position or song, so an observer can
 * update the matching row.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.annotation.SuppressLint
import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.DataState
import cn.syvefen.android.client.component.middle.platform.base.vm.StateLiveData
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.KtvSearchAssociativeModel
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.RequestOperationResult
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.basic.utils.ToastUtils
import com.talnodor.rxretrofit.HttpSubscriber

class KtvViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Each private state holder is written only by the request callbacks in this class, and each
     * is read through the LiveData property of the same name below it.
     */
    private val _addSongResult = StateLiveData<OperationResult>()
    private val _applySeatResult = StateLiveData<Any>()
    private val _songState = StateLiveData<OperationResult>()
    private val _collectSongResult = StateLiveData<OperationResult>()
    private val _searchAssociationResult = StateLiveData<List<String>>()
    /**
     * The value is nullable Int, but it is posted only when the response data is non-null.
     */
    private val _getPayToppingResult = StateLiveData<Int?>()
    /**
     * Each getter returns the same instance typed as LiveData, so observers can read it but cannot
     * post to it.
     */
    val addSongResult: LiveData<DataState<OperationResult>>
        get() = _addSongResult
    val applySeatResult: LiveData<DataState<Any>>
        get() = _applySeatResult
    val songState: LiveData<DataState<OperationResult>>
        get() = _songState
    val collectSong: LiveData<DataState<OperationResult>>
        get() = _collectSongResult
    val searchAssociationResult: LiveData<DataState<List<String>>>
        get() = _searchAssociationResult
    val getPayToppingResult: LiveData<DataState<Int?>>
        get() = _getPayToppingResult

    /**
     * Holds the time in milliseconds of the last add-song request that was sent. It starts at 0,
     * so the first call to handleAddSong always passes the 500 ms gate.
     */
    private var lastAddTime = 0L
    /**
     * The request is sent only when a room id can be resolved from the bus, and its subscription
     * is passed to register. The null passed to applyUpSeatById is left unset here; micId picks
     * the seat.
     */
    fun applyMicro(bus: DataBus?, micId: String?) {
        val driver = bus.getRingHouseDriver()
        val roomId = driver?.getRoomId()
        if (roomId != null) {
            register(
                RingHouseApi.applyUpSeatById(roomId, null, micId).subscribeWith(
                    HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>() {
                        // A failed request shows the message, or an empty toast when the message
                        // is null, and posts an error state with the code.
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            toast(message ?: "")
                            _applySeatResult.postError(code, message)
                        }

                        override fun onNext(result: RequestResult<Any>?) {
                            // A null result or a false result flag only shows failedMsg, and no
                            // state is posted, so observers of applySeatResult see only successes
                            // and network errors.
                            if (result?.result != true) {
                                toast(result?.failedMsg ?: "")
                            } else {
                                _applySeatResult.postSuccess(result)
                            }
                        }
                    })
                )
            )
        }
    }

    /**
     *  收藏歌曲
     */
    @SuppressLint("CheckResult")
    fun collectSong(dataBus: DataBus?, songId: String?, isCollect: Boolean?, position: Int) {
        val roomId = dataBus.getRingHouseDriver()?.getRoomId()
        if (roomId != null) {
            // isCollect is sent as 1 only when it is true; false and null both map to 0.
            RingHouseApi.collectSong(songId, if (isCollect == true) 1 else 0, roomId)
                .subscribe(object : HttpSubscriber<OperationResult>() {
                    override fun error(code: Int, msg: String?) {
                        msg?.apply {
                            ToastUtils.show(this)
                        }
                    }

                    override fun success(result: OperationResult?) {
                        result?.let {
                            if (result.result) {
                                // The extras carry the list position and the requested collect
                                // flag, so the observer can redraw that row without a reload.
                                _collectSongResult.postSuccess(
                                    result,
                                    mapOf("position" to position, "isCollect" to isCollect)
                                )
                            } else {
                                // A rejected collect only shows failedDesc, and collectSong stays
                                // unchanged.
                                ToastUtils.show(result.failedDesc)
                            }
                        }
                    }

                })
        }
    }

    /**
     *  置顶卡片
     */
    @SuppressLint("CheckResult")
    fun getPayToppingSong(bus: DataBus?, simpleSongModel: KtvSongModel?, position: Int) {
        val driver = bus.getRingHouseDriver()
        val roomId = driver?.getRoomId()
        if (roomId != null) {
            // This pin request sends the song's pickId, while payToppingSong below sends a songId
            // with the same API call.
            RingHouseApi.getPayToppingKtvSongTop(mapOf("roomId" to roomId, "pickId" to simpleSongModel?.pickId))
                .subscribe(object : HttpSubscriber<RequestOperationResult<Int?>>() {
                    override fun error(code: Int, msg: String?) {
                        msg?.apply {
                            ToastUtils.show(this)
                        }
                    }

                    override fun success(result: RequestOperationResult<Int?>?) {
                        result?.apply {
                            if (result.result) {
                                // The state is posted only for a successful result with non-null
                                // data; a null data value produces no post at all.
                                result.data?.apply {
                                    _getPayToppingResult.postSuccess(this, mapOf("song" to simpleSongModel, "position" to position))
                                }
                            } else {
                                ToastUtils.show(result.failedDesc)
                            }
                        }
                    }

                })
        }
    }

    fun handleAddSong(bus: DataBus?, simpleSongModel: KtvSongModel?, position: Int) {
        if (simpleSongModel == null) {
            return
        }
        // Clicks are throttled to one request per 500 ms. For example, with lastAddTime at 1000, a
        // call at 1300 gives a gap of 300 and only shows the toast, while a call at 1600 gives 600
        // and is sent. The timestamp is updated before the request returns, so a request that
        // later fails still blocks the next 500 ms.
        val nowTime = System.currentTimeMillis()
        val duration = nowTime - lastAddTime
        if (duration > 500) {
            lastAddTime = nowTime
            // Unlike the methods above, the room id here is not checked and may be sent as null.
            RingHouseApi.addKtvSong(bus.getRingHouseDriver()?.getRoomId(), simpleSongModel.songId)
                .subscribe(
                    HttpSubscriber.create(object : RingNetCallback<OperationResult>() {
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            // A failure is only logged with this client error code, and
                            // _addSongResult gets no error state.
                            SLogApi.writeClientError(100705006, "添加歌曲失败 code=$code,message=$message")
                        }
                        override fun onNext(result: OperationResult?) {
                            result?.apply {
                                // The post is made whenever the body is non-null, without checking
                                // its result flag, so observers must check it themselves.
                                _addSongResult.postSuccess(
                                    this,
                                    mapOf("song" to simpleSongModel, "position" to position)
                                )
                            } ?: SLogApi.writeClientError(100705006, "添加歌曲失败 data is null")
                        }
                    }))
        } else {
            toast("哎呀~慢点再试试")
        }
    }


    fun ktvSwitchUpdate(songId: String?, type: String?, block: (OperationResult?) -> Unit) {
        // The first argument is always "1". The block receives null on a network error and the
        // parsed body on success, so a caller cannot tell an error apart from an empty body.
        RingHouseApi.ktvSwitchUpdate("1", songId, type).subscribe(HttpSubscriber.create(
            object : RingNetCallback<OperationResult>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    block.invoke(null)
                }

                override fun onNext(data: OperationResult?) {
                        block.invoke(data)
                }
            }
        ))
    }

    /**
     * 付费置顶
     */
    @SuppressLint("CheckResult")
    fun payToppingSong(bus: DataBus?, songId: String?, position: Int) {
        val roomId = bus.getRingHouseDriver()?.getRoomId()
        if (roomId != null) {
            // The body uses the key "songId" instead of the "pickId" used in getPayToppingSong.
            // Only error messages reach the user here.
            RingHouseApi.getPayToppingKtvSongTop(mapOf("roomId" to roomId, "songId" to songId))
                .subscribe(object : HttpSubscriber<RequestOperationResult<Int?>>() {
                    override fun error(code: Int, msg: String?) {
                        msg?.apply {
                            ToastUtils.show(this)
                        }
                    }

                    override fun success(result: RequestOperationResult<Int?>?) {
                    }

                })
        }
    }

    /**
     * 搜索联想
     */
    @SuppressLint("CheckResult")
    fun searchAssociation(keyword: String?) {
        // A null or empty keyword is logged and no request is made.
        if (keyword.isNullOrEmpty()) {
            vpLogE("ktv", "searchAssociation failed ,keyword is null")
            return
        }
        RingHouseApi.searchAssociation(keyword)
            .subscribe(object : HttpSubscriber<KtvSearchAssociativeModel?>() {
                override fun success(result: KtvSearchAssociativeModel?) {
                    // Suggestions are posted only when the flag is true and the list is non-empty.
                    // An empty list posts nothing, so the last posted suggestions stay visible.
                    if (result?.result == true) {
                        result.data?.let { list ->
                            if (list.isNotEmpty()) {
                                _searchAssociationResult.postSuccess(list)
                            }
                        }
                    }
                }

                override fun error(code: Int, msg: String?) {
                     // Network errors are posted as error states so the view can clear or hide its
                     // suggestions.
                     _searchAssociationResult.postError(code, msg)
                }

            })
    }

    // 展示上麦提示 弹窗
    fun showUpSeatRemind(bus: DataBus?, songId: String?, fragmentManager: FragmentManager) {
        // Builds a confirm dialog that closes on either button. Only the confirm button does
        // anything else.
        val config = RingThemeDialog.AttributeConfig()
        config.title = "申请上麦演唱"
        config.content = "上麦后才能点歌，确定申请上麦吗"
        config.cancelText = "取消"
        config.confirmText = "申请上麦"
        config.dismissWhenCancel = true
        config.dismissWhenConfirm = true
        // On confirm, it asks the room container to apply for a seat and passes the songId along.
        // If the driver or the container is null, nothing is sent.
        config.confirmListener = {
            bus.getRingHouseDriver()?.container?.sendMessage(BlockMessage.MSG_APPLY_UP_SEAT, songId)
        }
        RingThemeDialog.build(config).showDialog(fragmentManager)
    }

    fun   toggleKtvSongOriginalSwitch(bus: DataBus?,isOriginal: Boolean,songId: String?) {
        // type is sent as the Int 1 for the original track and 0 otherwise. The room id may be
        // null here.
        RingHouseApi.toggleKtvSongOriginalSwitch(mapOf(
            "roomId" to bus.getRingHouseDriver()?.getRoomId(),
            "type" to isOriginal.select(1, 0),
            "songId" to songId
        )).subscribe(HttpSubscriber.create(object : RingNetCallback<OperationResult?>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
            }

            // Success is ignored, so the caller gets no state change from this toggle.
            override fun onNext(`object`: OperationResult?) {}
        }))
    }

    @SuppressLint("CheckResult")
    fun toggleKtvSongState(bus: DataBus?, isPlaying: Boolean, position: Int) {
        // Here type is sent as the String "1" or "0", unlike the Int used by
        // toggleKtvSongOriginalSwitch.
        RingHouseApi.toggleKtvSongState(mapOf(
            "roomId" to bus.getRingHouseDriver()?.getRoomId(),
            "type" to isPlaying.select("1", "0")
        )).subscribe(HttpSubscriber.create(object :
            RingNetCallback<OperationResult?>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
            }

            override fun onNext(`object`: OperationResult?) {
                `object`?.apply {
                    // The requested isPlaying value and the position are posted with the body.
                    // They are not read back from the server, so observers see what was asked for.
                    _songState.postSuccess(this, mapOf("isPlaying" to isPlaying, "position" to position))
                }
            }
        }))
    }


}
