/*
 * Shows subscribed post cards inside a group chat, each with a title, like and comment counts and
 * an optional cover, and opens the post detail when a card is tapped. showPost inflates the same
 * container layout as the assistant button view and rebuilds it on each call, choosing colors and
 * icons from the night-mode preference read at the start of the call. Each card reports an
 * exposure event when added and a click event when opened, both keyed by the group id held by
 * GroupChatDriver.instance, or "0" when there is none.
 */
package cn.syvefen.android.component.group.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupPostInfo
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.mediaedit.utils.GlideRoundTransform
import cn.syvefen.lib.basic.utils.SPUtils
import cn.quarolor.android.component.RingRouter

import com.bumptech.glide.Glide

import kotlin.jvm.JvmOverloads

class GroupPostView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var llBtn: LinearLayout?

    init {
        inflate(context, R.layout.c_ct_group_assist_btn_view, this)
        llBtn = findViewById(R.id.llBtn)
    }

    /**
     * A null list returns early and leaves the current cards and visibility as they are, while an
     * empty list hides the container without removing its children.
     */
    fun showPost(groupId: String?, postList: List<GroupPostInfo>?) {
        val dayNightMode = SPUtils.getBoolean(R.string.sp_night_mode)
        if (postList == null) return
        if (postList.isEmpty()) {
            llBtn?.visibleOrGone(false)
        } else {
            llBtn?.removeAllViews()
            llBtn?.visibleOrGone(true)
            postList.forEach { info ->
                val singlePost = LayoutInflater.from(CornerStone.getContext()).inflate(R.layout.c_ct_single_post, this, false) as ConstraintLayout
                val consLayout = singlePost.findViewById<ConstraintLayout>(R.id.consLayout)
                val tvContent = singlePost.findViewById<TextView>(R.id.tvContent)
                val ivLike = singlePost.findViewById<ImageView>(R.id.ivLike)
                val tvLike = singlePost.findViewById<TextView>(R.id.tvLike)
                val ivComment = singlePost.findViewById<ImageView>(R.id.ivComment)
                val tvComment = singlePost.findViewById<TextView>(R.id.tvComment)
                val ivPostCover = singlePost.findViewById<ImageView>(R.id.ivPostCover)

                // A true preference selects the _n drawables and grey text; false selects the
                // regular icons with dark title text and lighter count text.
                if (dayNightMode) {
                    ivLike.setBackgroundResource(R.drawable.c_ct_interest_post_heart_n)
                    ivComment.setBackgroundResource(R.drawable.c_ct_interest_post_comment_n)
                    tvContent.setTextColor(context.resources.getColor(R.color.color_686881))
                    tvLike.setTextColor(context.resources.getColor(R.color.color_686881))
                    tvComment.setTextColor(context.resources.getColor(R.color.color_686881))
                } else {
                    ivLike.setBackgroundResource(R.drawable.c_ct_interest_post_heart)
                    ivComment.setBackgroundResource(R.drawable.c_ct_interest_post_comment)
                    tvContent.setTextColor(context.resources.getColor(R.color.color_282828))
                    tvLike.setTextColor(context.resources.getColor(R.color.color_bababa))
                    tvComment.setTextColor(context.resources.getColor(R.color.color_bababa))
                }

                tvContent.text = info.title
                // Counts of 1000 or more collapse to "999+", so 999 shows as "999" and 1000 shows
                // as "999+".
                tvLike.text = if (info.like >= 1000) "999+" else info.like.toString()
                tvComment.text = if (info.comment >= 1000) "999+" else info.comment.toString()
                // The cover is loaded only when an image URL is present, with corners rounded by
                // GlideRoundTransform(8).
                if (!info.img.isNullOrEmpty()) {
                    Glide.with(CornerStone.getContext()).load(info.img)
                        .transform(GlideRoundTransform(8))
                        .into(ivPostCover)
                }

                // Same 500 ms debounce as the assistant buttons: the timestamp is updated on every
                // tap, including ignored ones.
                consLayout.setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - consLayout.lastClickTime >= 500) {
                        // A postId of 0 is treated as no post, so the tap neither navigates nor is
                        // tracked.
                        if (info.postId != 0L) {
                            RingRouter.instance().route("/post/postDetailActivity").withLong("KEY_POST_ID", info.postId).navigate()
                            GroupChatEventUtils.trackClickChatGroup_SubscribePost_Card_Clk(
                                GroupChatDriver.instance?.groupId ?: "0",
                                info.postId.toString(),
                                DataCenter.getUserId()
                            )
                        }
                    }
                    consLayout.lastClickTime = currentTime
                }

                llBtn?.addView(singlePost)

                // Fires for every card on every showPost call with a non-empty list, so rebinding
                // the same list reports the exposures again.
                GroupChatEventUtils.trackExpoChatGroup_SubscribePost_Card_Exp(
                    GroupChatDriver.instance?.groupId ?: "0",
                    info.postId.toString(),
                    DataCenter.getUserId()
                )
            }
        }
    }

    companion object
}
