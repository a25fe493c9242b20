/*
 * Runs a room's song list, where row clicks add or remove a song from the shared playlist, or
 * start, pause or resume playback, each through a server request. On success the callbacks update
 * the music-info record fetched from the room driver via the data bus (added songs, current song,
 * play status "0" or "1"). They then refresh the rows and post a MusicHandleEvent whose msgType
 * tells other listeners what happened. Errors and negative results only show a toast, and each
 * click first reads the same record to decide whether to pause, resume or start.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.MusicHandleEvent
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.OptFavoriteMusicBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel

class ChatRoomMusicItemAdapter(
    private val dataBus: DataBus?,
    private val mItemType: Int
) : BaseMusicItemAdapter(dataBus, mItemType) {

    /**
     * These two values are sent as the request "type" (add 0, delete 1) and compared again in the
     * callback to pick the toast text and the list bookkeeping.
     */
    var optAdd = 0
        private set
    val optDelete = 1


    /**
     * The model is only null-checked inside the callback, so a null model still sends a request,
     * but a successful reply then changes nothing and posts no event.
     */
    private fun optMusic(model: SongInfoModel?, optType: Int, clickPosition: Int) {
        val params = mapOf(
            "musicId" to (model?.songId),
            "musicMId" to model?.songMId,
            "type" to optType,
        )
        RingHouseApi.optSong(params, object : RingNetCallback<OperationResult>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                ToastUtils.show(if (optType == optAdd) "添加失败" else "删除失败")
            }

            override fun onNext(result: OperationResult?) {
                if (result != null && result.result) {
                    if (model != null) {
                        if (optType == optDelete) {
                            // A delete drops the song both from the shared record and from this
                            // adapter's data, then rebuilds the added-song map used by the rows.
                            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded?.remove(model)
                            remove(model)
                            refreshMusicAddedMap()
                            ToastUtils.show("删除歌曲成功")
                        }
                        if (optType == optAdd) {
                            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded?.add(model)
                            refreshMusicAddedMap()
                            // The non-empty payload sends the change through RecyclerView's
                            // partial-bind path for that one row instead of a full rebind.
                            notifyItemChanged(clickPosition, listOf(""))
                            ToastUtils.show("添加歌曲成功")
                        }
                        MusicHandleEvent().apply {
                            // Add maps to 1 and delete to 3; pause (4), start (2) and resume (5)
                            // are posted by the other two requests.
                            msgType = if (optType == optAdd) 1 else 3
                            clickSongInfoModel = model
                        }.let {
                            MartianEvent.post(it)
                        }
                    }
                } else {
                    ToastUtils.show(if (optType == optAdd) "添加失败" else "删除失败")
                }
            }

        })
    }

    /**
     * Sends type 0 for the room. On success the song becomes the current one with status "0", and
     * every row is redrawn, since the row that was playing changes too.
     */
    private fun pauseMusic(songInfoModel: SongInfoModel?) {
        val params = mapOf(
            "roomId" to getRingHouseDriver(dataBus)?.getRoomId(),
            "musicId" to songInfoModel?.songId,
            "musicMId" to songInfoModel?.songMId,
            "type" to 0
        )
        RingHouseApi.playMusic(params, object : RingNetCallback<OptFavoriteMusicBean?>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                ToastUtils.show("暂停失败~~")
            }

            override fun onNext(bean: OptFavoriteMusicBean?) {
                if (bean != null && bean.result) {
                    getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSong = songInfoModel
                    getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSongPlayStatus = "0"
                    MusicHandleEvent().apply {
                        msgType = 4
                        clickSongInfoModel = songInfoModel
                    }.let {
                        MartianEvent.post(it)
                    }
                    notifyDataSetChanged()
                } else {
                    ToastUtils.show("暂停失败~~")
                }

            }

        })
    }

    /**
     * Sends type 1. On success the status becomes "1", and the event is 5 when resuming the
     * current song or 2 when starting a different one.
     */
    private fun playMusic(songInfoModel: SongInfoModel?, isResumeMusic: Boolean) {
        val params = mapOf(
            "roomId" to getRingHouseDriver(dataBus)?.getRoomId(),
            "musicId" to songInfoModel?.songId,
            "musicMId" to songInfoModel?.songMId,
            "type" to 1
        )
        RingHouseApi.playMusic(params, object : RingNetCallback<OptFavoriteMusicBean?>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                ToastUtils.show("播放失败~~")
            }

            override fun onNext(bean: OptFavoriteMusicBean?) {
                if (bean != null && bean.result) {
                    getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSong = songInfoModel
                    getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSongPlayStatus = "1"
                    MusicHandleEvent().apply {
                        msgType = if (isResumeMusic) 5 else 2
                        clickSongInfoModel = songInfoModel
                    }.let {
                        MartianEvent.post(it)
                    }
                    notifyDataSetChanged()
                } else {
                    ToastUtils.show("播放失败~~")
                }
            }

        })
    }

    override fun clickDelete(model: SongInfoModel?, clickPosition: Int) {
        optMusic(model, optDelete, clickPosition)
    }

    override fun clickAdd(model: SongInfoModel?, clickPosition: Int) {
        // A missing driver or record counts as size 0, so the add goes ahead. With 200 songs
        // already added, only the toast appears and no request is sent.
        if ((getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded?.size
                ?: 0) >= 200
        ) {
            ToastUtils.show("哎呀~太多了 播放列表暂时只能添加200首哦~")
        } else {
            //播放列表为空时直接播放该歌曲
            if (getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded?.size == 0) {
                clickItem(model, 0)
            }
            optMusic(model, optAdd, clickPosition)
        }
    }


    override fun clickMusicLogo(model: SongInfoModel?, clickPosition: Int) {
        // Opens the detail route with the voice-party flag set and the whole model passed as a
        // serializable extra.
        RingRouter.instance().route("/music/StoryDetail").withBoolean("is_form_voice_party", true).withSerializable("SongInfoModel", model).navigate()
    }

    /**
     * The current song is matched with ==, so SongInfoModel's equals decides. For example, if song
     * A is playing ("1") and B is clicked, neither branch matches and B starts with msgType 2.
     * Clicking A again pauses it, except when mItemType is 2, where the click does nothing.
     */
    override fun clickItem(model: SongInfoModel?, clickPosition: Int) {
        //点击的歌曲正在播放，则暂停
        if (getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSong == model
            && getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSongPlayStatus == "1"
        ) {
            //选择暂停歌曲
            if (mItemType == 2) {
                return
            }
            pauseMusic(model)
            //点击的歌曲已暂停，则继续播放
        } else if (getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSong == model
            && getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSongPlayStatus == "0"
        ) {
            playMusic(model, true)
        } else {
            //选择播放歌曲
            playMusic(model, false)
        }

    }

    /**
     * Adds nothing yet, so binding is exactly the base adapter's.
     */
    override fun convert(holder: BaseViewHolder, item: SongInfoModel) {
        super.convert(holder, item)

    }

}
