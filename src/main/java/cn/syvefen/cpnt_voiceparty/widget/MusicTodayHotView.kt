/*
 * Shows today's hot song rooms as a horizontal RecyclerView. setData builds a fresh adapter and a
 * horizontal LinearLayoutManager on every call. LocalAdapter reports a single item type, 0, which
 * LocalProvider serves. The provider binds the cover, song, singer, signature and audience count
 * for each room. A click on an item joins that room through ChatRoomRouter and logs a click event
 * with the song details.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvZoneInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.singleClick
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MusicTodayHotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        initViews()
    }
    private fun initViews() {
    }

    /**
     * Each call swaps in a new adapter and layout manager. A null list leaves the new adapter with
     * no data, so the row shows empty.
     */
    fun setData(list: List<KtvZoneInfo.TodayHotSongRooms>?) {
        val adapter = LocalAdapter()
        list?.let {
            adapter.data = it as MutableList<KtvZoneInfo.TodayHotSongRooms>
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        this.adapter = adapter
    }

    class LocalAdapter: BaseProviderMultiAdapter<KtvZoneInfo.TodayHotSongRooms>() {
        init {
            addItemProvider(LocalProvider())
        }
        /**
         * Every item reports type 0, which must equal LocalProvider.itemViewType so the adapter
         * can find a provider for it.
         */
        override fun getItemType(data: List<KtvZoneInfo.TodayHotSongRooms>, position: Int): Int {
            return 0
        }
    }

    class LocalProvider: BaseItemProvider<KtvZoneInfo.TodayHotSongRooms>() {
        override val layoutId: Int get() {
            return R.layout.c_vp_music_today_hot_item_view
        }

        override val itemViewType: Int get() {
            return 0
        }

        override fun convert(helper: BaseViewHolder, item: KtvZoneInfo.TodayHotSongRooms) {
            Glide.with(helper.getView<ImageView>(R.id.img_head)).load(item.albumCoverImage).centerCrop().into(helper.getView(R.id.img_head))
            helper.getView<TextView>(R.id.tv_title).text = item.songName
            // The singer is prefixed with "-". A null singer shows just "-".
            helper.getView<TextView>(R.id.tv_author).text = "-" + (item.singerName ?: "")
            helper.getView<TextView>(R.id.tv_user).text = item.signature
            // A null userCnt shows "0个观众". A count of 12 shows "12个观众".
            helper.getView<TextView>(R.id.tv_audience).text = "${item.userCnt ?: "0"}个观众"
            Glide.with(helper.getView<ImageView>(R.id.img_cover)).load(item.coverImageUrl).centerCrop().into(helper.getView(R.id.img_cover))
            helper.itemView.singleClick(800) {
                // The room id, 29, true and the scene and ext strings are passed to joinRoom as
                // they are.
                ChatRoomRouter.joinRoom(item.roomId, 29, true,
                    scene = "CARD:MUSIC_TODAY_HOT", ext = "MAIN_HALL:TAB_MUSIC:MUSIC_HOT")
                // Values may be null, so the map is typed Any?.
                val map = hashMapOf<String, Any?>(
                    "song_name" to item.songName,
                    "room_id" to item.roomId,
                    "song_image" to item.albumCoverImage,
                    "singer_name" to item.singerName
                )
                RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_Music_Hot_Clk", map)
            }
        }
    }
}
