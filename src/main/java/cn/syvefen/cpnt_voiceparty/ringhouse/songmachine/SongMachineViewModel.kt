/*
 * Sends the song machine's network requests for a voice room and publishes each outcome into its
 * own StateLiveData, which the UI reads through a read-only LiveData of DataState. The requests
 * cover the free-count lookup, play/pause, adding a song, keyword suggestions and collecting a
 * song. Methods that act on a room read the room id from the DataBus through getRingHouseDriver.
 * Each method builds its parameters and subscribes with an HttpSubscriber, and the callback posts
 * success or error. Toggle and collect results carry the caller's position and flags as an extra
 * map, so observers can update one row. Besides the live data, the only mutable state is
 * lastAddTime, which throttles song adds.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.app.Application

import androidx.lifecycle.LiveData

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.DataState
import cn.syvefen.android.client.component.middle.platform.base.vm.StateLiveData
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongMachineFreeCountDataBean
import cn.syvefen.lib.basic.utils.ToastUtils

import com.talnodor.rxretrofit.HttpSubscriber

class SongMachineViewModel(app: Application) : BaseViewModel(app) {

    /**
     * These are private backing stores; _songState gets its public getter further down, next to
     * the toggle method.
     */
    private val _addSongResult: StateLiveData<RequestResult<Any>> = StateLiveData()
    private val _songState: StateLiveData<OperationResult> = StateLiveData()
    private val _collectSongResult: StateLiveData<RequestResult<Any>> = StateLiveData()
    private val _searchAssociationResult: StateLiveData<List<String>> = StateLiveData()
    private val _getSongMachineFreeCountResult: StateLiveData<SongMachineFreeCountDataBean> = StateLiveData()
    val addSongResult: LiveData<DataState<RequestResult<Any>>> get() = _addSongResult
    val collectSong: LiveData<DataState<RequestResult<Any>>> get() = _collectSongResult
    val getSongMachineFreeCountResult: LiveData<DataState<SongMachineFreeCountDataBean>> get() = _getSongMachineFreeCountResult
    val searchAssociationResult: LiveData<DataState<List<String>>> get() = _searchAssociationResult

    /**
     * 获取点歌机免费次数
     */
    fun getSongMachineFreeCount(userId: String?) {
        // A null userId sends no request and posts nothing, so observers see no new state.
        if (userId == null) {
            return
        }
        RingHouseApi.getSongMachineFreeCount(userId).subscribe(object : HttpSubscriber<SongMachineFreeCountDataBean>() {
            override fun error(code: Int, msg: String?) {
                // A failure is posted to observers and also shown as a toast with the server
                // message.
                _getSongMachineFreeCountResult.postError(code, msg)
                ToastUtils.show(msg)
            }

            override fun success(bean: SongMachineFreeCountDataBean?) {
                // A success with a null body is posted as an error with code 0 and an empty
                // message, so observers still receive a final state.
                bean?.let { _getSongMachineFreeCountResult.postSuccess(it) } ?: _getSongMachineFreeCountResult.postError(0, "")
            }
        })
    }

    val songState: LiveData<DataState<OperationResult>> get() = _songState
    /**
     * 暂停/播放
     */
    fun toggleKtvSongState(bus: DataBus?, playing: Boolean, position: Int) {
        // The type is "1" when playing is true and "0" otherwise; roomId is null in the map when
        // the bus or driver yields no room.
        RingHouseApi.toggleKtvSongState(
            mapOf(
                "roomId" to bus.getRingHouseDriver()?.getRoomId(),
                "type" to playing.select("1", "0"),
            )
        ).subscribe(HttpSubscriber.create(object : RingNetCallback<OperationResult>() {
            // Failures go only to the base callback; _songState receives nothing on error.
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
            }

            override fun onNext(t: OperationResult?) {
                // The extras map lets observers know which play state and list position this
                // result belongs to.
                t?.let { _songState.postSuccess(it, mapOf("isPlaying" to playing, "position" to position)) }
            }
        }))
    }

    //点歌
    private var lastAddTime = 0L
    /**
     * Calls are throttled by lastAddTime, which is set before the request completes, so failed
     * adds also count. With a last add at 1000 ms, a call at 1400 ms gets the toast, a call at
     * exactly 1500 ms is also rejected because the check is strictly greater than 500, and a call
     * at 1501 ms is sent. A null info does nothing and leaves the timer untouched.
     */
    fun handleAddSong(bus: DataBus?, info: MusicMachineInfo?) {
        info?.let {
            if ((System.currentTimeMillis() - lastAddTime) > 500) {
                lastAddTime = System.currentTimeMillis()
                RingHouseApi.songMachineChooseSong(
                    hashMapOf(
                        "roomId" to bus.getRingHouseDriver()?.getRoomId(),
                        "songId" to it.songId
                    )
                )
                    .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>() {
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            // Nothing is posted to _addSongResult on failure; the error is only
                            // logged along with the base handling.
                            SLogApi.writeClientError(100705006, "添加歌曲失败 code=$code,message=$message")
                        }

                        override fun onNext(t: RequestResult<Any>?) {
                            t?.let {
                                _addSongResult.postSuccess(it)
                            } ?: run {
                                SLogApi.writeClientError(100705006, "添加歌曲失败 data is null")
                            }
                        }
                    }))
            } else {
                "哎呀~慢点再试试".toast()
            }
        }
    }

    fun searchAssociation(wards: String?, songId: String?) {
        // A null songId returns silently, while an empty or null keyword is only logged.
        if (songId == null) return
        if (wards.isNullOrEmpty()) {
            vpLogE("ktv", "searchAssociation failed ,keyword is null")
        } else {
            RingHouseApi.searchSongMachineAssociation(wards, songId).subscribe(object : HttpSubscriber<ArrayList<String>>() {
                override fun error(code: Int, msg: String?) {
                    _searchAssociationResult.postError(code, msg)
                }

                override fun success(bean: ArrayList<String>?) {
                    bean?.let {
                        // A null or empty list posts nothing, so observers keep the previous
                        // suggestions.
                        if (it.isNotEmpty()) {
                            _searchAssociationResult.postSuccess(it)
                        }
                    }

                }
            })

        }
    }

    fun collectSong(dataBus: DataBus?, songId: String?, isCollect: Boolean?, position: Int) {
        // When no room id can be found, no request is sent.
        dataBus.getRingHouseDriver()?.getRoomId()?.let {
            // A null isCollect is sent as type 0.
            val type = if (isCollect == true) 1 else 0
            RingHouseApi.songMachineCollectSong(hashMapOf("songId" to songId, "roomId" to it, "type" to type)).subscribe(object : HttpSubscriber<RequestResult<Any>>() {
                override fun error(code: Int, msg: String?) {
                    msg?.let { ToastUtils.show(it) }
                }

                override fun success(t: RequestResult<Any>?) {
                    t?.let {
                        // When result is false, the server's failedMsg is shown and nothing is
                        // posted.
                        if (it.result) {
                            _collectSongResult.postSuccess(
                                it,
                                mapOf(
                                    "position" to position,

                                    "isCollect" to isCollect
                                )
                            )
                        } else {
                            ToastUtils.show(it.failedMsg)
                        }
                    }
                }
            })
        }
    }
}
