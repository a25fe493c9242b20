/*
 * Binds MeetingBean rows for a dialog list. Each row shows a name (remark preferred over
 * signature), a message, and an action button whose text and style are chosen by the bean's type.
 * It also shows an optional background image and an avatar. The avatar is either loaded from a URL
 * or built by HeadHelper with a guardian pendant. Every visual property that a type can change is
 * reset on each bind, because rows are recycled.
 */
package cn.syvefen.android.component.chat.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.MeetingBean
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import pl.droidsonroids.gif.GifImageView

class MeetingDialogAdapter(layoutResId: Int, data: ArrayList<MeetingBean>) :
    BaseQuickAdapter<MeetingBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Always hides the ring-mate GIF, whatever arguments are passed.
     */
    private fun setRingMateState(conversationList: Int, holder: BaseViewHolder, bean: MeetingBean) {
        holder.getView<GifImageView>(R.id.conversation_ringmate).visibility = View.GONE
    }

    override fun convert(holder: BaseViewHolder, bean: MeetingBean) {

        bean?.apply {
            if (TextUtils.isEmpty(remark)) {
                holder.setText(R.id.name, signature)
            } else {
                holder.setText(R.id.name, remark)
            }
            // An empty message clears the old text on recycled rows.
            if (!TextUtils.isEmpty(bean.context)) {
                holder.setText(R.id.message, context)
            } else {
                holder.setText(R.id.message, "")
            }
            val tvChat = holder.getView<TextView>(R.id.ivChat)
            //自定义聊天背景色
            if (type != 7 && type != 8) {
                tvChat.setBackgroundResource(R.drawable.c_ct_bg_00_corner_15_border_blue)
                tvChat.setTextColor(ContextCompat.getColor(this@MeetingDialogAdapter.context, R.color.color_s_01))
                tvChat.paint.isFakeBoldText = false
            }
            if (type == 7) {
                holder.setVisible(R.id.img_birthday, true)
            } else {
                holder.setVisible(R.id.img_birthday, false)
            }
            // Type 5 and any unlisted type share the same button text.
            when (type) {
                1 -> holder.setText(R.id.ivChat, this@MeetingDialogAdapter.context.getString(R.string.c_ct_help_ta_cahui))
                2 -> holder.setText(R.id.ivChat, this@MeetingDialogAdapter.context.getString(R.string.c_ct_meeting_online_str))
                3 -> holder.setText(R.id.ivChat, this@MeetingDialogAdapter.context.getString(R.string.c_ct_meeting_momo_str))
                4 -> holder.setText(R.id.ivChat, this@MeetingDialogAdapter.context.getString(R.string.c_ct_meeting_go_party_str))
                5 -> holder.setText(R.id.ivChat, this@MeetingDialogAdapter.context.getString(R.string.go_to_see))
                6 -> holder.setText(R.id.ivChat, this@MeetingDialogAdapter.context.getString(R.string.c_ct_bubble_explode))
                7 -> {
                    //生日（需要自定义背景色）
                    holder.setText(R.id.ivChat, this@MeetingDialogAdapter.context.getString(R.string.c_ct_meeting_go_birthday))
                    tvChat.setBackgroundResource(R.drawable.c_ct_bg_chat_meeting_birthday)
                    tvChat.setTextColor(Color.WHITE)
                    tvChat.paint.isFakeBoldText = true
                }
                8 -> {
                    //纪念日
                    holder.setText(R.id.ivChat, this@MeetingDialogAdapter.context.getString(R.string.c_ct_meeting_go_commemoration))
                    tvChat.setBackgroundResource(R.drawable.c_ct_bg_chat_meeting_commemoration_day)
                    tvChat.setTextColor(Color.WHITE)
                    tvChat.paint.isFakeBoldText = true
                }
                else -> holder.setText(R.id.ivChat, this@MeetingDialogAdapter.context.getString(R.string.go_to_see))
            }
            val avatarView = holder.getView<RingAvatarView>(R.id.avatar)
            setRingMateState(ringmateState, holder, this)
            avatarView.setShowOnlineStatus(authorOnline)
            val bgImag = holder.getView<ImageView>(R.id.bg_activity)
            // An empty backgroundUrl clears the image so a recycled row does not show an old
            // background.
            if (!TextUtils.isEmpty(backgroundUrl)) {
                Glide.with(bgImag)
                    .load(backgroundUrl)
                    .into(bgImag)
            } else {
                bgImag.setImageDrawable(null)
            }
            // When avatarName is null, the avatar is left untouched. A value starting with "http"
            // is loaded directly as an image. Any other value goes through HeadHelper with
            // avatarColor.
            avatarName?.let { name ->
                if (name.startsWith("http")) {
                    Glide.with(avatarView)
                        .load(name)
                        .centerCrop()
                        .into(avatarView)
                } else {
                    HeadHelper.setNewAvatar(avatarView, name, avatarColor)
                    HeadHelper.loadAvatarPendant(defendUrl, avatarView) {
                        // The pendant is applied only if one was returned and the activity is
                        // still alive when the callback runs.
                        if (it != null && !GlideUtils.isActivityFinished(avatarView.context)) {
                            avatarView.setGuardianPendant(it)
                        }
                    }
                }
            }
        }
    }
}
