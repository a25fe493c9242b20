/*
 * Binds an assistant chat row: the item's CommonMessage supplies name, content and icon URL
 * through its extMap, and these are written into the row's nickname, content and icon views. The
 * icon is loaded with Glide only when a URL is present and the activity is still alive. Otherwise
 * any pending load is cleared and the image emptied, so a recycled row does not show an earlier
 * icon.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.widget.ImageView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp
import com.vanniktech.emoji.EmojiTextView

class AssistantMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {

    private var tvContent: EmojiTextView? = null
    private var ivIcon: ImageView? = null
    private var tvName: EmojiTextView? = null

    @get:Override
    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_assistant_provider_text
    }

    @get:Override
    override val itemViewType: Int get() {
        return 30
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        //转成消息模型
        message = (item.data as? CommonMessage) ?: return
        tvContent = helper.getViewOrNull(R.id.tvContent)
        ivIcon = helper.getViewOrNull(R.id.ivIcon)
        tvName = helper.getViewOrNull(R.id.tvNickname)
        val content = message?.extMap?.get("content")
        //展示icon
        val icon = message?.extMap?.get("icon")
        val name = message?.extMap?.get("name")
        tvName?.text = name
        tvContent?.text = content

        if (icon.isNullOrEmpty().not() && !GlideUtils.isActivityFinished(context)) {
            //铺头像图
            ivIcon?.let {
                GlideApp
                    .with(it)
                    .load(icon)
                    .into(it)
            }
        } else {
            ivIcon?.let {
                // The Glide clear is skipped once the activity is finished, but the drawable is
                // still set to null in that case.
                if (!GlideUtils.isActivityFinished(context)) GlideApp.with(it).clear(it)
                it.setImageDrawable(null)
            }
        }
    }
}
