/*
 * Shows a two-avatar activity row. The message content is parsed as a JSON array of
 * RingMpNewsBean, and only the first entry is used. An exposure event is recorded on every bind.
 * The whole row is hidden when there is no usable entry; otherwise it shows the header, title and
 * avatars, and its button navigates to the bean's url and records a click event.
 */
package cn.syvefen.android.component.chat.widget

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.RingMpNewsBean
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib_input.view.AbsScreenshotItem
import org.json.JSONObject

class RowMpActivityType2 : AbsChatSingleItem<RowMpActivityType2.ViewHolder>() {

    override fun bindView1(
        viewHolder: ViewHolder,
        data: ImMessage,
        i: Int,
        payloads: MutableList<Any>
    ) {
        bind(data, viewHolder)
    }

    @SuppressLint("CheckResult")
    private fun bind(message: ImMessage, holder: ViewHolder) {
        // This runs before any checks, so each bind counts as an exposure, including rebinds and
        // messages that end up hidden.
        PlatformUBTRecorder.onEvent("exp", "newuser_buzz_match")
        if (message.chatMessage == null) return
        val content = message.chatMessage.msgContent as JsonMsg
        // Only element 0 is read below, and any further entries are ignored.
        val list = GsonUtils.jsonToArrayEntity(content.content, RingMpNewsBean::class.java)
        if (list.isEmpty() || list[0] == null) {
            // The row is hidden here and made visible again when a valid entry is bound.
            holder.itemView?.let { it.gone() }
            return
        }
        // The row is made visible again here because a recycled holder may have been hidden by an
        // earlier empty message.
        holder.itemView?.let { it.visibility = View.VISIBLE }
        val bean = list[0] as RingMpNewsBean
        holder.tvTitle?.text = bean.header
        holder.tvContent?.text = bean.title

        // The JSONObject constructor throws on malformed text, while optString returns a default
        // instead of throwing when a key is missing. When extJson is null, both avatars keep
        // whatever they showed before.
        bean.extJson?.let { json ->
            val extJson = JSONObject(json)
            val userAvatarName = extJson.optString("userAvatarName")
            val targetAvatarName = extJson.optString("targetAvatarName")

            holder.targetAvatar.load(targetAvatarName)
            holder.userAvatar.load(userAvatarName)
        }

        // The listener captures this bind's bean, so rebinding replaces it with the new url. It
        // navigates first and records the click afterwards.
        holder.btn.setOnClickListener{
            RingRouter.instance().build(bean.url).navigate()
            PlatformUBTRecorder.onEvent("clk", "newuser_buzz_match_click")
        }
    }

    override fun getSingleItemLayout() = R.layout.c_ct_view_row_mp_type2

    override fun onCreateViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : AbsScreenshotItem.ViewHolder(itemView) {
        var userAvatar: MateImageView = obtainView(R.id.userAvatar)
        var targetAvatar: MateImageView = obtainView(R.id.targetAvatar)
        var tvTitle: TextView = obtainView(R.id.tv_title)
        var tvContent: TextView = obtainView(R.id.tv_content)
        var btn: Button = obtainView(R.id.btn)
    }
}
