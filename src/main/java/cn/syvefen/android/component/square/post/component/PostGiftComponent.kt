/*
 * Binds a post's footer: a position label, a gift view or a chat-with-author entry, and an actions
 * button whose popup offers comment, like and gift. onBind sets each view's state from the Post
 * and wires the clicks. The popup is built fresh on every tap by showActionPopupWindow, which
 * fills its like and comment labels through updateLikeView and updateCommentView before showing
 * it. The actionShowed flag is the only state kept between calls, and it blocks a second popup
 * while one is open. privatePost runs last in onBind, so its rule for the actions button overrides
 * the earlier default.
 */
package cn.syvefen.android.component.square.post.component

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.HomepageEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.PostComponentGiftBinding
import cn.syvefen.android.square.net.LikePostNet
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.ChatOtherPostManager
import cn.syvefen.android.square.utils.SquareABUtils
import cn.syvefen.android.square.utils.SquareUtils
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import com.syvefen.ringgift.bean.GiftDialogConfig

class PostGiftComponent(bind: PostComponentGiftBinding) :
    BaseComponent<PostComponentGiftBinding, Post>(bind) {
    /**
     * Same binding the constructor receives, assigned in the init block.
     */
    var bind: PostComponentGiftBinding

    // 他人的私密帖子隐藏操作按钮，其余情况显示
    private val showOtherAction: Boolean
        /**
         * The actions are hidden only when all of these hold: the post is PRIVATE, dataAction
         * exists with isMine false, and authorIdEcpt is set and differs from the current user's
         * id. A null visibility skips both checks and yields true.
         */
        private get() {
            var showOtherAction = true
            val visibility = data?.visibility
            if (visibility != null) {
                if (dataAction == null || dataAction!!.isMine) {
                    return showOtherAction
                }
            }
            if (visibility == PostVisibility.PRIVATE) {
                if (null != data?.authorIdEcpt && data?.authorIdEcpt != DataCenter.getUserIdEcpt()) {
                    showOtherAction = false
                }
            }
            return showOtherAction
        }

    /**
     * Applies showOtherAction to the actions button; onBind calls this last, so it overrides the
     * VISIBLE set at the start of binding.
     */
    private fun privatePost() {
        if (showOtherAction) {
            bind.ivOtherAction.visibility = View.VISIBLE
        } else {
            bind.ivOtherAction.visibility = View.GONE
        }
    }

    private fun updateCommentView(view: View, post: Post) {
        val tvComment = view.findViewById<TextView>(R.id.tvComment)
        val text: String
        // An empty count shows a prompt instead of a number: the first-comment text when
        // SquareABUtils.inFirstComments() is on, otherwise the plain comment label.
        text = if (TextUtils.isEmpty(post.commentNumbers)) {
            if (SquareABUtils.inFirstComments()) {
                "抢首评"
            } else {
                context.getString(R.string.comment_only)
            }
        } else {
            post.commentNumbers
        }
        tvComment.text = text
    }

    /**
     * The label shows likeNumbers, or the praise string when that is empty; the left icon switches
     * on liked.
     */
    private fun updateLikeView(view: View, post: Post) {
        if (TextUtils.isEmpty(post.likeNumbers)) {
            view.findViewById<TextView>(R.id.tvLike).text = context.getString(R.string.square_praise)
        } else {
            view.findViewById<TextView>(R.id.tvLike).text = post.likeNumbers
        }
        view.findViewById<TextView>(R.id.tvLike)
            .setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context, if (post.liked) R.drawable.icon_user_home_like_selected else R.drawable.icon_user_home_like
                ), null, null, null
            )
    }

    /**
     * True while a popup is up; it is cleared 200 ms after dismissal, so a tap arriving just after
     * the popup closes doesn't open a second one.
     */
    private var actionShowed = false

    /**
     * 显示动作弹窗
     */
    fun showActionPopupWindow(view: ImageView?, post: Post) {
        if (actionShowed) {
            return
        }
        HomepageEventUtilsV2.trackClickRingmateSpace_PostInteraction()
        val layoutId = R.layout.popup_user_home_action_a
        val width = Dp2pxUtils.dip2px(238f)
        val contentView = this.layoutInflater.inflate(layoutId, null)
        val popupWindow = PopupWindow(contentView, width, Dp2pxUtils.dip2px(36f))
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.animationStyle = R.style.popupRightAnim
        popupWindow.setOnDismissListener { view?.postDelayed({ actionShowed = false }, 200) }

        // 跳转评论
        popupWindow.contentView.findViewById<FrameLayout>(R.id.flComment).setOnClickListener {
            // Opens the post detail with the keyboard raised for typing a comment; the tracking
            // event depends on whether the host page id is HomePage_TAMain.
            RingRouter.instance().route("/post/postDetailActivity")
                .withSerializable("post", post).withLong("KEY_POST_ID", post.id)
                .withString("source", "USER_HOME").withString("sourceType", "homePageSelf")
                .withBoolean("openKeyboard", true).navigate()

            val id = dataAction?.iPageParams?.id()
            if ("HomePage_TAMain" == id) {
                HomepageEventUtilsV2.trackClickHomeTAMain_PostMoreComment(post.id.toString())
            } else {
                HomepageEventUtilsV2.trackClickRingmateSpace_PostMoreComment()
            }
            popupWindow.dismiss()
        }

        // 点赞逻辑
        popupWindow.contentView.findViewById<FrameLayout>(R.id.flLike).setOnClickListener {
            // Passes the current liked state; the callback adds countNum to likes, stores isLike,
            // redraws the like label in the still-open popup and notifies postLikeListener.
            LikePostNet.likePost(
                post.liked,
                post.id,
                post.likeType,
                "userHome"
            ) { isLike, countNum ->
                post.likes = post.likes + countNum
                post.liked = isLike
                val contentView = popupWindow.contentView
                updateLikeView(contentView, post)
                dataAction?.postLikeListener?.invoke(post)
                val id = dataAction?.iPageParams?.id()
                if ("HomePage_TAMain" == id) {
                    HomepageEventUtilsV2.trackClickHomeTAMain_PostMoreLike(
                        post.id.toString(),
                        if (post.liked) 1 else 0
                    )
                } else {
                    HomepageEventUtilsV2.trackClickRingmateSpace_PostMoreLike()
                }
            }
        }
        val llGift = popupWindow.contentView.findViewById<View>(R.id.llGift)
        // The safe call means a layout without llGift simply gets no gift handler.
        llGift?.setOnClickListener {
            val config = GiftDialogConfig(
                post.authorIdEcpt,
                post.avatarName,
                post.avatarColor,
                post.id,
                99,
                post.authorIdEcpt == DataCenter.getUserIdEcpt(),
                true,
                true
            )
            // The cast throws ClassCastException unless the host context is an AppCompatActivity,
            // whose fragment manager the gift dialog is shown with.
            val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
            SquareUtils.showGiftDialog(config, supportFragmentManager)
            HomepageEventUtilsV2.trackClickHomeTAMain_GiftSending(post.id.toString())
            popupWindow.dismiss()
        }
        // Labels are filled before showing, so the popup opens with the post's current counts and
        // like icon.
        updateLikeView(popupWindow.contentView, post)
        updateCommentView(popupWindow.contentView, post)
        // The 238 dp wide popup starts 170 dp left of the anchor's left edge and sits 8 dp below
        // its bottom.
        popupWindow.showAsDropDown(
            view,
            Dp2pxUtils.dip2px(-170f),
            Dp2pxUtils.dip2px(8f)
        )
        // Set only after the popup is shown; the early return at the top relies on it.
        actionShowed = true
    }

    /**
     * Each conditional view gets its state set in both branches, since the component may be bound
     * again with a different post.
     */
    override fun onBind(post: Post, position: Int) {
        super.onBind(post, position)
        // Visible by default; privatePost at the end may hide it.
        bind.ivOtherAction.visibility = View.VISIBLE
        bind.ivOtherAction.setOnClickListener({    // 显示弹窗
            showActionPopupWindow(bind.ivOtherAction, post)
        })
        val postGiftView = bind.postGiftView
        // Shown by default; the chat-other branch below hides it again.
        postGiftView.visibility = View.VISIBLE
        postGiftView.updateUi(post)
        val positionInfo = post.geoPositionInfo
        // The position row shows only with non-null info whose showPosition is true; clicks with
        // an empty locationStr do nothing.
        if (positionInfo != null && positionInfo.showPosition) {
            bind.llPosition.visibility = View.VISIBLE
            bind.llPosition.setTag(R.id.tag_operate_data, post)
            bind.llPosition.setOnClickListener {
                if (TextUtils.isEmpty(post.geoPositionInfo.locationStr)) return@setOnClickListener
                RingRouter.instance().route("/post/locationPostActivity")
                    .withSerializable("position_info", post.geoPositionInfo)
                    .withInt("source", 0).withLong("postId", post.id)
                    .navigate()
                dataAction?.onItemPartClickListener?.onItemPOIClick(post)
                if ("HomePage_TAMain" == dataAction?.iPageParams?.id()) {
                    HomepageEventUtilsV2.trackHomepagePositionClick(post.id, false)
                }
            }
            bind.tvLocation.text =
                Html.fromHtml("<b><tt>" + post.geoPositionInfo.position + "</tt></b>")
        } else {
            // INVISIBLE keeps the row's space in the layout, and the text is cleared of any
            // earlier post's location.
            bind.llPosition.visibility = View.INVISIBLE
            bind.tvLocation.text = ""
        }
        // When needShow is set, the chat entry replaces the gift view and isShown is recorded on
        // the post; otherwise the chat entry is hidden.
        if (post.extraData.chatOtherPostExtra.needShow) {
            HomepageEventUtilsV2.trackExposureHomePage_ChatOther(dataAction?.iPageParams)
            post.extraData.chatOtherPostExtra.isShown = true
            binding.llChatOther.setVisibility(View.VISIBLE)
            binding.postGiftView.setVisibility(View.GONE)
            ChatOtherPostManager.cancelChatAnimation(binding.llChatOther)
        } else {
            binding.llChatOther.setVisibility(View.GONE)
        }
        binding.llChatOther.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                // This is a 500 ms debounce keyed on the view's last click time, which is updated
                // on every tap, ignored ones included. Taps at 0, 300 and 700 ms open the
                // conversation once, since 300 and 700 each come less than 500 ms after the
                // previous tap.
                val curTime: Long = System.currentTimeMillis()
                if (curTime - v.getLastClickTime() >= 500) {
                    HomepageEventUtilsV2.trackClickHomePage_ChatOther(dataAction?.iPageParams)
                    RingRouter.instance().build("/im/conversationActivity")
                        .withSerializable("post", post).withString("userIdEcpt", post.authorIdEcpt)
                        .withInt("chatType", 1).navigate()
                }
                v.setLastClickTime(curTime)
            }
        })
        privatePost()
    }

    /**
     * Needed because bind is declared without an initializer.
     */
    init {
        this.bind = bind
    }
}
