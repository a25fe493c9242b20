/*
 * Renders a JSON chat message as a send-or-receive row with an optional titled bubble and an
 * optional image, both taken from the message's payload. Both bind overrides wrap the RecyclerView
 * holder in the local ViewHolder, which looks up the three views, and then call the shared bind;
 * both sides use the same layout. bind first clears the tap action, title and image, so a recycled
 * row shows none of them from an earlier message when parsing stops early. Tapping the row fetches
 * letter info on the main dispatcher and shows it in a dialog when the result is non-null.
 */
package cn.syvefen.android.component.chat.widget

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.IncreaseApiService
import cn.syvefen.android.component.chat.bean.Payload
import cn.syvefen.android.component.chat.bean.RingChatMsgBean
import cn.syvefen.android.component.chat.dialog.LetterDialogFragment
import cn.syvefen.android.component.helper.BubbleHelper
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RowRingCoin(
    @AbsChatDualItem.Constraint type: Int,
    val activity: Activity?,
    toUser: ImUserBean?,
    listener: AbsChatDualItem.OnRowChatItemClickListener?
) : SimpleRowChatDualLayoutItem(type, toUser, listener) {
    /**
     * Padding for the titled bubble, 12dp converted to pixels once when this item is built.
     */
    private var measure12 = ScreenUtils.dpToPx(12f).toInt()

    private fun bind(holder: ViewHolder, data: ImMessage) {
        // These resets come before the early returns below, so a message that fails to parse
        // leaves no stale listener, title or image on a reused row.
        holder.clMain.setOnClickListener(null)
        holder.tv_title.visibility = View.GONE
        holder.img_media.visibility = View.GONE
        if (data.chatMessage == null) {
            return
        }
        // The cast expects JsonMsg content; any other content type throws here.
        val jsonMsg = data.chatMessage.msgContent as JsonMsg
        if (TextUtils.isEmpty(jsonMsg.content)) {
            return
        }

        val bean = GsonUtils.jsonToEntity(jsonMsg.content, RingChatMsgBean::class.java)
        // A message without a payload shows no title, image or tap action, since nothing below
        // runs.
        val payload: Payload = bean.payload ?: return
        // With a title, the bubble background is drawn, using the night-mode flag read from
        // SPUtils, and 12dp padding is added; without one, background and padding are removed so
        // the image stands alone.
        if (!TextUtils.isEmpty(payload.title)) {
            BubbleHelper.setBubble(holder.clMain, null, false,
                SPUtils.getBoolean(cn.syvefen.android.component.chat.R.string.sp_night_mode)
            )
            holder.clMain.setPadding(measure12, measure12, measure12, measure12)
            holder.tv_title.visibility = View.VISIBLE
            holder.tv_title.text = payload.title
        } else {
            holder.clMain.background = null
            holder.clMain.setPadding(0, 0, 0, 0)
            holder.tv_title.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(payload.img)) {
            holder.img_media.visibility = View.VISIBLE
            Glide.with(context)
                .load(payload.img)
                .into(holder.img_media)
        } else {
            holder.img_media.visibility = View.GONE
        }

        // Each tap starts a new GlobalScope coroutine on the main thread; a null result from
        // getLetterInfo shows nothing, and the dialog needs context to be a FragmentActivity for
        // its fragment manager.
        holder.clMain.setOnClickListener {
            GlobalScope.launch(Dispatchers.Main) {
                val letterInfoWrapper = IncreaseApiService.getLetterInfo(payload.letterId)
                if (letterInfoWrapper != null) {
                    val letterDialogFragment = LetterDialogFragment.newInstance(letterInfoWrapper)
                    letterDialogFragment.show((context as FragmentActivity).supportFragmentManager)
                }
            }
        }
    }

    override fun bindReceiveView(
        viewHolder: ReceiveViewHolder,
        data: ImMessage,
        position: Int,
        payloads: List<*>?
    ) {
        // A new wrapper is built on every bind, so the view lookups repeat each time.
        val holder = ViewHolder(viewHolder)
        bind(holder, data)
    }

    override fun bindSendView(
        viewHolder: SendViewHolder,
        data: ImMessage,
        position: Int,
        payloads: List<*>?
    ) {
        val holder = ViewHolder(viewHolder)
        bind(holder, data)
    }

    override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_item_chat_row_ring_coin
    }

    override fun getSendContentLayout(): Int {
        return R.layout.c_ct_item_chat_row_ring_coin
    }

    /**
     * Runs the base handler and then returns true to report the click as handled.
     */
    override fun onBubbleClick(v: View, data: ImMessage, pos: Int): Boolean {
        super.onBubbleClick(v, data, pos)
        return true
    }

    /**
     * Wrapper that finds the bubble container, image and title views in the item view by id.
     */
    protected class ViewHolder : AbsChatDualItem.ViewHolder {
        var clMain: LinearLayout
        var img_media: ImageView
        var tv_title: TextView

        constructor(viewHolder: RecyclerView.ViewHolder) : super(viewHolder.itemView) {
            clMain = obtainView(cn.syvefen.android.component.chat.R.id.cl_main) as LinearLayout
            img_media = obtainView(cn.syvefen.android.component.chat.R.id.img_media) as ImageView
            tv_title = obtainView(cn.syvefen.android.component.chat.R.id.tv_title) as TextView
        }
    }

}
