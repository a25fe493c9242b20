/*
 * A ViewModel that requests music-market data through RingHouseApi and publishes each response
 * into its own MutableLiveData for the screen to observe. Most request methods return without
 * sending anything when their party or song id is null, and most pass the fixed room type
 * "chat_live". Each one subscribes with an HttpSubscriber callback and passes the disposable to
 * register. Success writes the response into the matching LiveData, while failure, depending on
 * the method, posts null, shows a toast, or both. The methods share no state apart from these
 * fields, so they can be called in any order, and results arrive asynchronously.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketAddedSongListBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSingerBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSongListBean
import cn.syvefen.lib.basic.utils.ToastUtils
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.util.ArrayList

class MusicMarketChooseSongViewModel(app: Application) : BaseViewModel(app) {
    // 获取在麦用户
    var musicMarketSingerListLiveData: MutableLiveData<ArrayList<MusicMarketSingerBean>>? = MutableLiveData()

    // 获取歌手的歌曲列表
    var musicMarketSongListLiveData: MutableLiveData<MusicMarketSongListBean>? = MutableLiveData()

    // 获取已点列表
    var musicMarketAddedListLiveData: MutableLiveData<MusicMarketAddedSongListBean>? = MutableLiveData()

    // 获取点歌类型
    var musicMarketTypeLiveData: MutableLiveData<ArrayList<MusicMarketChooseSongTypeBean>>? = MutableLiveData()

    // 切歌
    var musicMarketFinishPlayingSong: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    // 个人身份
    var musicMarketUserRoleListLiveData: MutableLiveData<ArrayList<String>>? = MutableLiveData()

    // 点歌
    var musicMarketPickSong: MutableLiveData<RequestResult<Any>>? = MutableLiveData()

    fun finishMusicMarketPlayingSong(playingSongId: String?, failedType: String?) {
        // A null id ends the call before any request is sent, so the observer gets no update at
        // all.
        val playingSongId: String? = playingSongId ?: return
        val params = mapOf<String, Any?>(
                "outerRoomId" to playingSongId,
                "outerRoomType" to "chat_live",
                "pickId" to failedType
        )

        val disposable = RingHouseApi.finishMusicMarketPlayingSong(params)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<Any>>() {
                    override fun onError(errCode: Int, message: String?) {
                        super.onError(errCode, message)
                        ToastUtils.show(message)
                    }

                    override fun onNext(result: RequestResult<Any>?) {
                        // Only success writes here; on failure the user sees a toast, but
                        // observers of this LiveData get nothing.
                        musicMarketFinishPlayingSong.value = result
                    }
                }))
        register(disposable)
    }

    fun getMusicMarketAddedSongList(partyId: String?, chatId: String?) {
        val partyId = partyId ?: return
        // chatId may be null and is passed on as it is; only partyId is checked.
        val disposable = RingHouseApi.getMusicMarketAddedSongList("chat_live", partyId, chatId)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<MusicMarketAddedSongListBean>() {
                    override fun onError(errCode: Int, message: String?) {
                        super.onError(errCode, message)
                        ToastUtils.show(message)
                    }

                    override fun onNext(bean: MusicMarketAddedSongListBean?) {
                        // A null response body is posted as null, which looks the same to
                        // observers as never having loaded.
                        musicMarketAddedListLiveData?.value = bean
                    }
                }))
        register(disposable)
    }

    fun getMusicMarketPickWayList(partyId: String?, chatId: String?) {
        val partyId = partyId ?: return
        val disposable = RingHouseApi.getMusicMarketPickWayList("chat_live", partyId, chatId)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<ArrayList<MusicMarketChooseSongTypeBean>>() {
                    override fun onError(errCode: Int, message: String?) {
                        super.onError(errCode, message)
                        // Posting null on failure clears any type list shown before, so a failed
                        // reload does not leave stale choices.
                        musicMarketTypeLiveData?.value = null
                        ToastUtils.show(message)
                    }

                    override fun onNext(list: ArrayList<MusicMarketChooseSongTypeBean>?) {
                        musicMarketTypeLiveData?.value = list
                    }
                }))
        register(disposable)
    }

    fun getMusicMarketSingerList(partyId: String?) {
        val partyId = partyId ?: return
        val disposable = RingHouseApi.getMusicMarketSingerListByOnSeat("chat_live", partyId)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<ArrayList<MusicMarketSingerBean>>() {
                    override fun onError(errCode: Int, message: String?) {
                        super.onError(errCode, message)
                        // Failure posts null, while a success with no body posts an empty list, so
                        // observers can tell "request failed" from "nobody on the seat".
                        musicMarketSingerListLiveData?.value = null
                    }

                    override fun onNext(list: ArrayList<MusicMarketSingerBean>?) {
                        musicMarketSingerListLiveData?.value = list ?: ArrayList()
                    }
                }))
        register(disposable)
    }

    fun getMusicMarketSongListBySinger(partyId: String?, chatId: String?, filter: String?, seatId: String?) {
        val partyId = partyId ?: return
        // filter and seatId are passed straight to the API and may be null.
        val disposable = RingHouseApi.getMusicMarketSongListBySinger("chat_live", partyId, chatId, filter, seatId)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<MusicMarketSongListBean>() {
                    override fun onError(errCode: Int, message: String?) {
                        super.onError(errCode, message)
                        // Failure clears the song list with null, and no toast is shown here.
                        musicMarketSongListLiveData?.value = null
                    }

                    override fun onNext(bean: MusicMarketSongListBean?) {
                        // Unlike the singer list, a null body is not replaced by an empty object,
                        // so null here can mean either an error or an empty response.
                        musicMarketSongListLiveData?.value = bean
                    }
                }))
        register(disposable)
    }

    /**
     * This is the only method with no parameters and no early return, so it always sends a
     * request.
     */
    fun getMusicMarketUserRoleList() {
        val disposable = RingHouseApi.getMusicMarketUserRoleList()
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<ArrayList<String>>() {
                    override fun onError(errCode: Int, message: String?) {
                        super.onError(errCode, message)
                        // Failure posts null, while an empty response posts an empty list, so
                        // role observers can tell the two apart.
                        musicMarketUserRoleListLiveData?.value = null
                    }

                    override fun onNext(list: ArrayList<String>?) {
                        musicMarketUserRoleListLiveData?.value = list ?: ArrayList()
                    }
                }))
        register(disposable)
    }

    /**
     * The caller builds the whole request map; nothing is checked or added here, not even the room
     * type.
     */
    fun musicMarketPickSong(map: Map<String, Any?>) {

        val disposable = RingHouseApi.musicMarketPickSong(map)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<Any>>() {
                    override fun onError(errCode: Int, message: String?) {
                        super.onError(errCode, message)
                        // Failure posts null; a success whose result is null also posts null, so
                        // observers cannot tell the two apart.
                        musicMarketPickSong?.value = null
                    }

                    override fun onNext(result: RequestResult<Any>?) {
                        musicMarketPickSong?.value = result

                    }
                }))
        register(disposable)
    }
}
