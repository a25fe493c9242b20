/*
 * Renders the song-order row for view type 35. After super.convert, it parses the songInfo JSON
 * list, writes a header holding the count and adds one inflated text row per song. Each row's text
 * is filled only once its avatar load ends, either with the loaded image or a default one, so rows
 * appear empty until then. The LayoutInflater cached when a holder is created is the one used to
 * inflate those rows.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSongInfoBean
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 歌单顺序消息
 */
class MusicMarketSongListMsgProvider(
    val dataBus: DataBus,
) : MsgProvider(dataBus) {
    private var layoutInflater: LayoutInflater? = null
    override val itemViewType: Int get() {
        return 35
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_song_list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Taken from the provider's context on each holder creation. convert relies on it being
        // set before any row is inflated.
        layoutInflater = LayoutInflater.from(context)
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val extMap = message?.extMap ?: return
        val songInfoStr = extMap["songInfo"] ?: return
        val songInfoBeans = GsonTool.jsonToArrayEntity(songInfoStr, MusicMarketSongInfoBean::class.java)
        val songContainer = helper.getView<LinearLayout>(R.id.song_container)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        // A null parse shows a count of 0 and adds no rows.
        helper.setText(R.id.tvContent, "歌单顺序（前${songInfoBeans?.size ?: 0}首）")
        // Recycled holders still carry rows from an earlier message, so these are cleared before
        // the list is rebuilt.
        songContainer.removeAllViews()
        songInfoBeans?.forEachIndexed { index, it ->
            // 添加新的TextView到songContainer
            val newTextView = layoutInflater?.inflate(R.layout.c_vp_textview_item, songContainer, false)
            val songTextView = newTextView?.findViewById<TextView>(R.id.tvContent)
            if (songTextView != null) {
                // This avatar view is never added to the layout. It only gives Glide a target
                // whose callbacks fill the row text.
                val ringAvatarView = RingAvatarView(context)
                // Sizes the target at 20dp using the system display metrics. At density 3.0 that
                // is 60 by 60 pixels.
                ringAvatarView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
                    )
                )
                // The index and the song entry are captured per row, so each callback writes to
                // its own songTextView.
                HeadHelper.setNewAvatar(ringAvatarView, it.avatarName, it.avatarColor, object : CustomViewTarget<RingAvatarView, Drawable>(ringAvatarView) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A failed load still fills the row, using the bundled default header
                        // image in place of the avatar.
                        val avatar = ContextCompat.getDrawable(context, R.drawable.c_vp_icon_music_market_defalut_header)
                        avatar?.let { drawable ->
                            bindData(drawable, it, songTextView, index + 1)
                        }
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        val resources = context.resources ?: return
                        val bitmap: Bitmap? = (resource as? BitmapDrawable)?.bitmap
                        // If the resource is not a BitmapDrawable, the bitmap passed here is null.
                        // Otherwise the bitmap is drawn as a circle.
                        val bitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
                        bitmapDrawable.isCircular = true
                        bindData(bitmapDrawable, it, songTextView, index + 1)
                    }

                    override fun onResourceCleared(drawable: Drawable?) {

                    }

                })
            }
            songContainer.addView(newTextView)
        }
    }

    private fun bindData(drawable: Drawable, it: MusicMarketSongInfoBean, songTextView: TextView, index: Int) {
        // Rows for the current user's songs use the accent colour and the "(我)" mark; all other
        // rows are white. For example, index 3 gives "3、", the avatar image, " ", "abc(我)", then
        // "- 《song》".
        val color = if (DataCenter.getUserId() == it.userId) Color.parseColor("#25D4D0") else Color.WHITE
        SpanUtils.with(songTextView)
            .append("${index}、") // 前半部分
            .setForegroundColor(color) // 设置前半部分文本颜
            .appendImage(drawable, 2)
            .append(" ")
            .append(if (DataCenter.getUserId() == it.userId) "${it.signature}(我)" else "${it.signature}") // 前半部分
            .setForegroundColor(color) // 设置前半部分文本颜
            .append("- 《${it.songName}》") // 中间部分
            .setForegroundColor(color) // 设置后半部分文本颜色
            .create()
    }
}
