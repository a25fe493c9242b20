/*
 * Shows a received promotional card built from the first RingMpNewsBean parsed out of a JsonMsg's
 * JSON content: its header, its title, its picture and an action button. The button is enabled
 * only while the current time is before the activityEndTime found in the bean's extJson, and its
 * label and analytics state follow that enabled flag. A click routes to the bean's url and records
 * a click event, and every bind records an exposure event. The send side uses an empty layout and
 * binds nothing, and RowActivityOneVH looks up the card's views from the receive holder.
 */
package cn.syvefen.android.component.chat.widget

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.RingMpNewsBean
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.visiable
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView
import java.util.HashMap
import org.json.JSONObject

class RowMpNewsActivityOne(
    @AbsChatDualItem.Constraint dType: Int,
    toUser: ImUserBean,
    chatItemClickListener: AbsChatDualItem.OnRowChatItemClickListener
) : SimpleRowChatDualLayoutItem(dType, toUser, chatItemClickListener) {

    /**
     * A url starting with "ring" is handed to the router as a route as it is; any other url opens
     * "/H5/H5Activity" with the url passed through H5Helper.buildUrl along with an empty params
     * map.
     */
    private fun routeToH5Link(url: String) {
        val params = HashMap<String, String>()
        if (url.startsWith("ring")) {
            RingRouter.instance().build(url).navigate()
        } else {
            RingRouter.instance()
                .build("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(url, params))
                .navigate()
        }
    }

    override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_item_row_mpnews_activityone
    }

    override fun getSendContentLayout(): Int {
        // The card is only shown on the receive side, so the send layout is empty and bindSendView
        // leaves it alone.
        return R.layout.c_ct_item_chat_empty
    }

    override fun loadAvatarView(
        chatAvatarTouchAnimatorView: ChatAvatarTouchAnimatorView?,
        url: String?,
        gender: String?,
        role: String?,
        isAnnouncer: Boolean
    ) {
        super.loadAvatarView(chatAvatarTouchAnimatorView, url, gender, role, isAnnouncer)
    }

    override fun bindReceiveView(
        holder: AbsChatDualItem.ReceiveViewHolder?,
        message: ImMessage?,
        i: Int,
        list: MutableList<Any>?
    ) {
        // When holder is null, viewHolder is null and every later view access below becomes a
        // no-op through the safe calls.
        val viewHolder = if (holder != null) RowActivityOneVH(holder) else null
        // The message content must be a JsonMsg whose content string holds a JSON array of
        // RingMpNewsBean.
        val jsonMsg = message?.getChatMessage()?.getMsgContent() as JsonMsg
        val mRingMpNewsBeanList =
            GsonUtils.jsonToArrayEntity(jsonMsg.content, RingMpNewsBean::class.java)
        // Only element 0 is used; an empty list or a null first element hides the item and returns
        // before any view binding or analytics.
        if (mRingMpNewsBeanList.isEmpty() || mRingMpNewsBeanList[0] == null) {
            viewHolder?.itemView?.let { it.gone() }
            return
        } else {
            viewHolder?.itemView?.let { it.visiable() }
        }
        viewHolder?.tvTitle?.text = mRingMpNewsBeanList[0]?.header
        viewHolder?.tvContent?.text = mRingMpNewsBeanList[0]?.title
        // Night mode dims the picture to 70% opacity, and the else branch resets it to full
        // opacity because the holder may be recycled from a night-mode bind.
        if (RingSettings.isNightMode()) {
            viewHolder?.mtImageView?.alpha = 0.7f
        } else {
            viewHolder?.mtImageView?.alpha = 1f
        }
        viewHolder?.mtImageView?.load(mRingMpNewsBeanList[0]?.picUrl)
        // Nothing is routed and no event is logged when the bean has no url; the state in the
        // click event is 1 if the button is enabled at click time and 2 otherwise.
        viewHolder?.btn?.setOnClickListener { v ->
            mRingMpNewsBeanList[0]?.url?.let {
                routeToH5Link(it)
                val map = HashMap<String, Any>()
                if (v.isEnabled) {
                    map["state"] = 1
                } else {
                    map["state"] = 2
                }
                RingAnalyticsV2.getInstance()
                    .onEvent("clk", "ringjun_increase_card_clk", map)
            }
        }
        var endTime = 0L
        // endTime stays 0 when extJson is absent, and optLong also gives 0 when the key is
        // missing, so the button ends up disabled; extJson that is not valid JSON makes the
        // JSONObject constructor throw.
        mRingMpNewsBeanList[0]?.extJson?.let { ext -> endTime = JSONObject(ext).optLong("activityEndTime") }
        // With an end time of now + 60000 ms, now − end = −60000 < 0, so the button is enabled;
        // with end = 0, the difference is positive and the button is disabled.
        viewHolder?.btn?.isEnabled = System.currentTimeMillis() - endTime < 0
        val showBtnCopy =
            if (viewHolder?.btn?.isEnabled == true) "立即获取" else "活动已结束"
        viewHolder?.btn?.text = showBtnCopy
        // Runs on every bind, rebinds during scrolling included, with the same 1/2 state codes as
        // the click event.
        val map = HashMap<String, Any>()
        map["state"] = if (viewHolder?.btn?.isEnabled == true) 1 else 2
        RingAnalyticsV2.getInstance().onEvent("exp", "ringjun_increase_card_show", map)
    }

    override fun bindSendView(
        holder: AbsChatDualItem.SendViewHolder?,
        message: ImMessage?,
        i: Int,
        list: MutableList<Any>?
    ) {
        //Ignore
    }

    /**
     * Wraps an existing holder's itemView; the lateinit views are assigned only when the wrapped
     * holder is a ReceiveViewHolder, and reading them otherwise throws
     * UninitializedPropertyAccessException.
     */
    private class RowActivityOneVH(viewHolder: RecyclerView.ViewHolder) :
        AbsChatDualItem.ViewHolder(viewHolder.itemView) {
        var chatAvatarTouchAnimatorView: ChatAvatarTouchAnimatorView? = null
        var baseContainer: FrameLayout? = null
        lateinit var tvTitle: TextView
        lateinit var tvContent: TextView
        lateinit var mtImageView: MateImageView
        lateinit var btn: Button

        init {
            if (viewHolder is AbsChatDualItem.ReceiveViewHolder) {
                chatAvatarTouchAnimatorView = viewHolder.chatAvatarTouchAnimatorView
                baseContainer = viewHolder.mContainer
                tvTitle = obtainView(R.id.tv_title)
                tvContent = obtainView(R.id.tv_content)
                mtImageView = obtainView(R.id.mt_imv)
                btn = obtainView(R.id.btn)
            }
        }
    }

    companion object {
        const val TAG = "RowMpNewsActivityOne"
    }
}
