/*
 * Renders a shared post inside the chat list. The extMap "content" is JSON that Gson turns into a
 * Post. That Post goes to the IPostViewHelperService looked up through RingRouter, which fills the
 * post views that ShareViewHolder exposes through PostElementImpl. convert resets every view
 * first, then binds the post and wires a debounced "see detail" button that routes to the post
 * detail page. Any failure along the way is caught, leaving the row blank.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.platform.view.FlowLayout
import cn.syvefen.android.square.compoentservice.IPostViewHelperService
import cn.syvefen.android.square.post.PostElementImpl
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.ui.ExpandableTextView
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import viewext.inflate

/**
 *
 * 定制的动态
 *
 */
class SharePostMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {

    override val layoutId: Int get() = R.layout.c_vp_item_msg_provider_share_post

    override val itemViewType: Int get() = RoomMsgEntity.NOTIFY_SHARE_POST

    /**
     * convert casts the holder to ShareViewHolder, so rows of this type must be created here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ShareViewHolder(parent.inflate(layoutId))
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        try {
            val friendHolder = helper as ShareViewHolder
            // The row is reset first, so an early return below leaves no previous post on a
            // recycled view.
            helper.tvName.text = ""
            /**渲染动态**/
            helper.attachContainer.removeAllViews()
            friendHolder.expandableTextView.setText("")
            friendHolder.sign.text = ""
            friendHolder.location.text = ""
            friendHolder.header.setImageDrawable(null)
            helper.tvSeeDetail.setOnClickListener(null)
            val extMap = message?.extMap
            val content =
                extMap?.get("content") ?: ""
            if (TextUtils.isEmpty(content)) {
                return
            }
            // Malformed JSON throws inside the try and is only printed. A null result returns
            // early, so the row stays in its cleared state.
            val post: Post = Gson().fromJson(content, Post::class.java) ?: return

            // A missing nickName shows ":" rather than an empty name.
            helper.tvName.text = extMap?.get("nickName") ?: ":"
            val guest1 = RingRouter.instance().service(IPostViewHelperService::class.java)
            // When no service is found, the post body stays empty, but the name and the detail
            // button are still set.
            if (guest1 != null) {
                guest1.bindPost(context, post, friendHolder, helper.getAdapterPosition(), "")
            }
            val tvSeeDetail = helper.tvSeeDetail
            // 500ms 内的重复点击不跳转
            tvSeeDetail.setOnClickListener {
                val clickTime = System.currentTimeMillis()
                // Clicks at 1000 ms and 1300 ms give only one navigation, since 300 is under 500.
                // lastClickTime is updated even for an ignored click, so taps spaced 400 ms apart
                // keep being ignored after the first.
                if (clickTime - tvSeeDetail.lastClickTime >= 500L) {
                    RingRouter.instance().route("/post/postDetailActivity").withLong("KEY_POST_ID", post.id)
                        .withString("source", "CHAT_DETAIL")
                        .withString("sourceType", "squareRecommend")
                        .withString("key_chatsource", "CHAT_DETAIL")
                        .navigate()
                }
                tvSeeDetail.lastClickTime = clickTime
            }
        } catch (e: Throwable) {
            // Every failure, including a failed holder cast, ends here and is printed only.
            e.printStackTrace()
        }
    }

    /**
     * Holds the post views for this row. The PostElementImpl getters hand them to the bind
     * service, while tvName, tvSeeDetail and attachContainer are also used directly by convert.
     */
    class ShareViewHolder(itemView: View) : BaseViewHolder(itemView), PostElementImpl {
        internal val expandableContainer: ExpandableTextView
        override fun getExpandableTextView(): ExpandableTextView = expandableContainer

        override fun getItemView(): View = itemView

        override fun getLocation(): TextView = tvLocation

        override fun getSign(): TextView = tvShareName

        override fun getHeader(): ImageView = ivShareAvatar

        override fun getTagLayout(): FlowLayout = tagContainer

        override fun getAttachSum(): FrameLayout = attachContainer
        val tvName: TextView
        val tvSeeDetail: TextView
        var attachContainer: FrameLayout
        private var tvShareName: TextView
        private var tvLocation: TextView
        private var ivShareAvatar: RingAvatarView
        private var tagContainer: FlowLayout


        /**
         * All lookups run once when the holder is built, so each id must exist in
         * c_vp_item_msg_provider_share_post. A null result fails when it is assigned to these
         * non-null fields.
         */
        init {
            expandableContainer = itemView.findViewById(R.id.square_item_text)
            tvName = itemView.findViewById(R.id.tv_signature_name)
            tvShareName = itemView.findViewById(R.id.text_signature)
            tvLocation = itemView.findViewById(R.id.square_item_location)
            ivShareAvatar = itemView.findViewById(R.id.head_share)
            attachContainer = itemView.findViewById(R.id.container_attach)
            tagContainer = itemView.findViewById(R.id.square_item_liushi)
            tvSeeDetail = itemView.findViewById(R.id.to_post_detail)
        }
    }
}
