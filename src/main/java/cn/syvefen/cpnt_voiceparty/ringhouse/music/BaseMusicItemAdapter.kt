/*
 * Shows a list of SongInfoModel rows for a room's music list, reading room state (owner flag,
 * added songs, current song and its play status) from the driver looked up through the DataBus.
 * Each bind sets title, singer and a rounded cover, then sets the add/added labels, delete button,
 * source logo and a Lottie playback animation according to the item type chosen at construction.
 * Child clicks go through one listener, registered in init, to four empty open hooks, so any click
 * behaviour comes from a subclass. The added-song map is a snapshot; after the added list changes,
 * call refreshMusicAddedMap and rebind rows.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicInfo
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel

/**
 * A null dataBus makes every lookup yield null, so the user counts as non-owner, no song counts as
 * added and none as current. A mMusicItemType other than the two ITEM_TYPE constants skips all
 * per-mode visibility work in convert.
 */
open class BaseMusicItemAdapter constructor(private val dataBus: DataBus?, private var mMusicItemType: Int) :
        BaseQuickAdapter<SongInfoModel, BaseViewHolder>(R.layout.c_vp_item_music, null), LoadMoreModule {

        /**
         * Source-only annotation; only its companion constants are used, as values for
         * mMusicItemType.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class ITEM_TYPE {
                companion object {
                        const val DEFAULT = 1
                        const val MUSIC_LOGO_AND_DELETE = 2
                }
        }

        /**
         * First read happens in init, so the owner flag is fixed when the adapter is built; a
         * missing driver or room info gives false.
         */
        private val isOwner: Boolean by lazy {
                getRingHouseDriver(dataBus)?.getX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM)?.isOwner
                        ?: false
        }
        /**
         * Snapshot taken at construction, keyed by songMId; it changes only through
         * refreshMusicAddedMap.
         */
        private var musicAddedMap: LinkedHashMap<String, SongInfoModel> = convertList2Map(getRingHouseDriver(dataBus)?.getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.musicAdded)

        /**
         * A null list gives an empty map. A repeated id keeps the later song at the first one's
         * position, e.g. [A(id1), B(id2), C(id1)] becomes {id1: C, id2: B}.
         */
        private fun convertList2Map(t: List<SongInfoModel>?): LinkedHashMap<String, SongInfoModel> {
                if (t == null) return linkedMapOf()
                with(linkedMapOf<String, SongInfoModel>()) {
                        t.forEach {
                                put(it.songMId, it)
                        }
                        return this
                }
        }

        /**
         * 8dp corner radius converted to pixels, applied to every cover load.
         */
        private var options = RequestOptions.bitmapTransform(RoundedCorners(Dp2pxUtils.dip2px(8f)))

        init {
                // Non-owners get only logo clicks; taps on add, delete or the row never reach the
                // listener.
                if (isOwner) {
                        addChildClickViewIds(R.id.tv_add)
                        addChildClickViewIds(R.id.tv_delete)
                        addChildClickViewIds(R.id.music_item)
                }
                addChildClickViewIds(R.id.iv_music_source_logo)

                handleClickEvent()
        }

        private fun handleClickEvent() {
                // Each branch reads adapter.data at the clicked position and passes the row to its
                // hook; a failed cast passes null.
                setOnItemChildClickListener { adapter, view, position ->
                        when (view.id) {
                                R.id.tv_add -> {
                                        val item = adapter.data[position] as? SongInfoModel
                                        val musicId = item?.songMId ?: ""
                                        // A song whose id is already a map key never reaches
                                        // clickAdd. This listener does not update the map, so the
                                        // check only sees additions once refreshMusicAddedMap has
                                        // run.
                                        if (null != musicAddedMap[musicId]) return@setOnItemChildClickListener
                                        clickAdd(item, position)
                                }
                                R.id.tv_delete -> {
                                        clickDelete(adapter.data[position] as? SongInfoModel, position)
                                }
                                R.id.music_item -> {
                                        clickItem(adapter.data[position] as? SongInfoModel, position)
                                }
                                R.id.iv_music_source_logo -> {
                                        clickMusicLogo(adapter.data[position] as? SongInfoModel, position)
                                }
                        }
                }
        }

        open fun clickAdd(item: SongInfoModel?, position: Int) {

        }

        open fun clickDelete(item: SongInfoModel?, position: Int) {

        }

        open fun clickItem(item: SongInfoModel?, position: Int) {

        }

        open fun clickMusicLogo(item: SongInfoModel?, position: Int) {

        }


        /**
         * Delegates with an empty payload list so full binds and payload binds share one rendering
         * path.
         */
        override fun convert(holder: BaseViewHolder, item: SongInfoModel) {
                convert(holder, item, listOf())
        }

        override fun convert(holder: BaseViewHolder, item: SongInfoModel, payloads: List<Any>) {
                super.convert(holder, item, payloads)
                if (item == null) return
                holder.setText(R.id.tv_title, item.songName)
                holder.setText(R.id.tv_desc, item.singerName)
                Glide.with(context).load(item.songPic).apply(options).into(holder.getView<ImageView>(R.id.iv_icon))

                // Current means equal to the driver's currentSong. Status "1" marks it playing and
                // "0" paused; any other status, or no match, leaves both flags false.
                val isCurrentSong = item == getRingHouseDriver(dataBus)?.getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.currentSong
                val isPlaying = isCurrentSong && getRingHouseDriver(dataBus)?.getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.currentSongPlayStatus == "1"

                val isCurrentSong1 = item == getRingHouseDriver(dataBus)?.getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.currentSong
                val isPaused = isCurrentSong1 && getRingHouseDriver(dataBus)?.getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.currentSongPlayStatus == "0"

                val isAdd = musicAddedMap[item.songMId] != null
                // The row is highlighted while it is the current song, whether playing or paused.
                holder.getView<View>(R.id.music_item).isSelected = isPaused || isPlaying
                val lottieView = holder.getView<LottieAnimationView>(R.id.lot_play)
                val tvAdd = holder.getView<TextView>(R.id.tv_add)
                val tvAlreadyAdd = holder.getView<TextView>(R.id.tv_already_add)
                val statusView = holder.getView<View>(R.id.icon_music_status)
                // DEFAULT shows add/added labels to the owner and hides logo and delete.
                // MUSIC_LOGO_AND_DELETE does not touch the add labels and ties logo and delete to
                // playback and ownership.
                when (mMusicItemType) {
                        ITEM_TYPE.DEFAULT -> {
                                showOrHideAddTextView(tvAdd, tvAlreadyAdd, isAdd, isOwner)
                                holder.setVisible(R.id.iv_music_source_logo, false)
                                holder.setVisible(R.id.tv_delete, false)
                                showOrHideLottieAnimationView(lottieView, statusView, isPlaying, isPaused)
                        }
                        ITEM_TYPE.MUSIC_LOGO_AND_DELETE -> {
                                holder.setVisible(R.id.iv_music_source_logo, isPaused || isPlaying)
                                // setGone hides when true. Example: owner with a row that is not
                                // current, delete shown; the same row paused, delete gone;
                                // non-owner, always gone.
                                holder.setGone(R.id.tv_delete, isPaused || isPlaying || !isOwner)
                                showOrHideLottieAnimationView(lottieView, statusView, isPlaying, isPaused)
                        }
                }
        }

        /**
         * When isShow is false, only tvAdd is hidden; tvAlreadyAdd keeps whatever visibility the
         * view already had.
         */
        private fun showOrHideAddTextView(tvAdd: TextView, tvAlreadyAdd: TextView, isAdded: Boolean, isShow: Boolean) {
                tvAdd.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
                if (!isShow) return
                if (isAdded) {
                        tvAdd.visibility = View.INVISIBLE
                        tvAlreadyAdd.visibility = View.VISIBLE
                } else {
                        tvAdd.visibility = View.VISIBLE
                        tvAlreadyAdd.visibility = View.INVISIBLE
                }
        }


        /**
         * Playing runs the animation and shows the pause icon. Paused freezes it on its current
         * frame and shows the play icon. Any other row removes the animation view and cancels it.
         */
        private fun showOrHideLottieAnimationView(lottieView: LottieAnimationView, statusView: View, isPlaying: Boolean, isPaused: Boolean) {
                when {
                        isPlaying -> {
                                lottieView.visibility = View.VISIBLE
                                lottieView.playAnimation()
                                statusView.setBackgroundResource(R.drawable.icon_musicstory_pauses)
                        }
                        isPaused -> {
                                lottieView.visibility = View.VISIBLE
                                lottieView.pauseAnimation()
                                statusView.setBackgroundResource(R.drawable.icon_musicstory_play)
                        }
                        else -> {
                                lottieView.visibility = View.GONE
                                lottieView.cancelAnimation()
                                statusView.setBackgroundResource(R.drawable.icon_musicstory_play)
                        }
                }
                // The status icon is visible only in DEFAULT mode. In other modes it stays in the
                // layout but is invisible.
                when (mMusicItemType) {
                        ITEM_TYPE.DEFAULT -> {
                                statusView.visibility = View.VISIBLE
                        }
                        else -> {
                                statusView.visibility = View.INVISIBLE
                        }
                }
        }

        /**
         * Rebuilds the map from the driver's current added list. It triggers no rebind, so rows
         * keep stale labels until they are bound again.
         */
        fun refreshMusicAddedMap() {
                musicAddedMap = convertList2Map(getRingHouseDriver(dataBus)?.getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.musicAdded)
        }
}
