/*
 * Renders a group-chat message that carries a shared post as JSON under the "post" key of its data
 * map, with separate send and receive layouts. convert parses the Post and empties the attachment
 * container. It then hands the post to PostViewHelper together with PostElementImpl2, which maps
 * the helper's element getters onto this row's view ids. A click on to_post_detail opens the post
 * detail route with the post id and fixed source extras.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.PostViewHelper
import cn.syvefen.android.platform.view.FlowLayout
import cn.syvefen.android.square.post.PostElementImpl
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.ui.ExpandableTextView
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 分享帖子
 */
class GroupSharePostProvider : BaseMsgProvider() {
    /**
     * View type 11 keeps these rows apart from other providers, such as the music story provider's
     * 17.
     */
    override val itemViewType: Int get() {
        return 11
    }

    override fun getReceiveLayoutId(): Int {
        return  R.layout.c_ct_item_chat_received_post
    }

    override fun getSendLayoutId(): Int {
        return  R.layout.c_ct_item_chat_send_post
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val msg: ImMessage? = item.data
        // Returns early when the message, group message or data map is null or empty, so the
        // non-null assertion on the next line cannot throw.
        if (msg?.groupMsg?.dataMap.isNullOrEmpty()) {
            return
        }
        val mapString = msg!!.groupMsg.dataMap["post"]
        if (TextUtils.isEmpty(mapString)) {
            return
        }
        // If parsing fails, the method returns before any view is changed.
        val post = GsonUtils.jsonToEntity<Post>(mapString, Post::class.java) ?: return
        // Removes attachment views left by a post previously bound to this recycled holder before
        // bindPost fills the container again; the InLayout variant does not request a new layout
        // pass.
        helper.getView<ViewGroup>(R.id.container_attach).removeAllViewsInLayout()
        val postViewHelper = PostViewHelper(context).setConversationBackUp(false)
        // bindPost gets the holder's adapter position and the sender's user id after it has been
        // passed through DataCenter.genUserIdEcpt.
        postViewHelper.bindPost(post, PostElementImpl2(helper), helper.bindingAdapterPosition, DataCenter.genUserIdEcpt(msg.groupMsg?.userId))
        helper.getView<View>(R.id.to_post_detail).setOnClickListener({
            // The post id goes in as KEY_POST_ID; source, sourceType and key_chatsource are
            // constant strings.
            RingRouter.instance().build("/post/postDetailActivity")
                .withLong("KEY_POST_ID", post.id)
                .withString("source", "CHAT_DETAIL")
                .withString("sourceType", "squareRecommend")
                .withString("key_chatsource", "CHAT_DETAIL")
                .navigate()
        })

    }


    /**
     * Exposes this row's views to PostViewHelper. It keeps only the holder and looks each view up
     * by id on every call, so the views always match the holder's current binding.
     */
    class PostElementImpl2(var helper: BaseViewHolder) : PostElementImpl {
        override fun getHeader(): ImageView {
            return  helper.getView(R.id.head_share)
        }

        override fun getSign(): TextView {
            return helper.getView(R.id.text_signature)
        }

        override fun getLocation(): TextView {
            return  helper.getView(R.id.square_item_location)
        }

        override fun getExpandableTextView(): ExpandableTextView {
            return  helper.getView(R.id.square_item_text)
        }

        override fun getTagLayout(): FlowLayout {
            return  helper.getView(R.id.square_item_liushi)
        }

        /**
         * Returns the whole row root rather than a child view.
         */
        override fun getItemView(): View {
            return helper.itemView
        }

        override fun getAttachSum(): FrameLayout {
            return  helper.getView(R.id.container_attach)
        }

    }
}
