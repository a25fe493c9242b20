/*
 * Shows a ringmate-light chat message as a card with a title, a description and an icon, parsed by
 * GsonTool from the JSON content, and on tap plays a gift effect built from the message's ext
 * attributes. The receive and send sides share one layout; both wrap the holder in the local
 * ViewHolder, which finds the four views, and then call bind. bind fills or clears each view, then
 * either removes the click listener or installs one that calls showGif. showGif opens the effect
 * dialog only when the context is an AppCompatActivity.
 */
package cn.syvefen.android.component.chat.widget

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.RingChatRingmateLight
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib_input.view.AbsScreenshotItem
import com.bumptech.glide.Glide
import com.syvefen.ringgift.bean.GiftExtraInfo
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.dialog.GiftDynamicEffectDialog

/**
 * @Description 聊天界面 气泡param
 */
class RowRingmateLight(
        type: Int,
        toUser: ImUserBean,
        listener: AbsChatDualItem.OnRowChatItemClickListener?
) : SimpleRowChatDualLayoutItem(type, toUser, listener) {
    /**
     * 气泡绑定方法
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bind(holder: ViewHolder?, data: ImMessage) {
        // The cast expects JsonMsg content; with empty content bind returns before touching any
        // view, so the row keeps what an earlier bind set.
        var jsonMsg: JsonMsg = data.chatMessage.msgContent as JsonMsg
        if (jsonMsg.content.isNullOrEmpty()) {
            return
        }
        // A null parse result also returns before any view is updated.
        val light = GsonTool.jsonToEntity(jsonMsg.content, RingChatRingmateLight::class.java) ?: return

        // Empty fields clear their views, so a recycled view keeps no text or image from an
        // earlier message.
        if (!TextUtils.isEmpty(light.title)) {
            holder?.tvTitle?.setText(light.title)
        } else {
            holder?.tvTitle?.setText("")
        }
        if (!TextUtils.isEmpty(light.content)) {
            holder?.tvDesc?.setText(light.content)
        } else {
            holder?.tvDesc?.setText("")
        }
        if (!TextUtils.isEmpty(light.imageUrl)) {
            holder?.icon?.let {
                Glide.with(context).load(light.imageUrl).into(it)
            }
        } else {
            holder?.icon?.let {
                // Clearing cancels a pending load that could otherwise fill the icon after it has
                // been reset.
                Glide.with(context).clear(it)
                it.setImageDrawable(null)
            }
        }

        // Without ext attributes there is no gift to play, so any click listener from a recycled
        // row is removed.
        if(light.extAttributes.isNullOrEmpty()) {
            holder?.rootView?.setOnClickListener(null)
            return
        }

        // The GiftInfo is built once per bind and captured by the listener, so every tap on this
        // row replays the same gift.
        val info = GiftInfo()
        info.setExt(GsonTool.jsonToEntity(light.extAttributes, GiftExtraInfo::class.java))

        holder?.rootView?.setOnClickListener {
            showGif(data, info)
        }
    }

    private fun showGif(data: ImMessage, info: GiftInfo) {
        val dialog = GiftDynamicEffectDialog.newInstance(info, false, true)

        // With any other kind of context the tap does nothing.
        if (context is AppCompatActivity) {
            dialog.show((context as AppCompatActivity).getSupportFragmentManager(), "")
        }
    }

    override fun bindReceiveView(
            viewHolder: ReceiveViewHolder?,
            data: ImMessage, position: Int, payloads: List<Any>?) {
        // A null holder gives a null wrapper; bind still parses the message, but the safe calls
        // skip every view update.
        val holder = viewHolder?.let { ViewHolder(it) }
        bind(holder, data)
    }

    override fun bindSendView(
            viewHolder: SendViewHolder?,
            data: ImMessage, position: Int, payloads: List<Any>?) {
        val holder = viewHolder?.let { ViewHolder(it) }
        bind(holder, data)
    }

    protected override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_item_chat_ringmate_light
    }

    protected override fun getSendContentLayout(): Int {
        return R.layout.c_ct_item_chat_ringmate_light
    }

    /**
     * 气泡item
     */
    class ViewHolder : AbsScreenshotItem.ViewHolder {
        val tvTitle: TextView
        val tvDesc: TextView
        val icon: ImageView
        val rootView: View
        /**
         * Each of the four views is looked up by id from the item view when the wrapper is built.
         */
        constructor(viewHolder: EasyViewHolder) : super(viewHolder.itemView) {
            tvTitle = itemView.findViewById(R.id.ringmate_light_title)
            tvDesc = itemView.findViewById(R.id.ringmate_light_desc)
            icon = itemView.findViewById(R.id.ringmate_light_icon)
            rootView = itemView.findViewById(R.id.c_ct_ringmate_light_item_root)
        }
    }
}
