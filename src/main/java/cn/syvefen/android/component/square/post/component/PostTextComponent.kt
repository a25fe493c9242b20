/*
 * Renders a post's body text in a feed card and wires its taps. Each bind sets the click and
 * long-press handlers, adds the emoji watcher only once, and hides the block when there is no
 * content or the post is private to someone else. Otherwise it shows smiley text at once and swaps
 * in a mention-aware spannable through a task posted to the view. When the post has a route, an
 * activity row is shown, and tapping it navigates and logs a link click.
 */
package cn.syvefen.android.component.square.post.component

import android.content.Intent
import android.view.View

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.square.track.SquareEventV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.PostComponentTextBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.square.utils.SquarePageUtil
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.vanniktech.emoji.TextViewFixTouchConsume

/*
正文
 */
class PostTextComponent(var bind: PostComponentTextBinding) :
    BaseComponent<PostComponentTextBinding, Post>(bind) {

    /**
     * Stays null until the first onBind, so its null check tells onBind whether postContent
     * already has a watcher.
     */
    private var emojiTextWatcher: EmojiTextWatcher? = null


    /**
     * Gives true only when the viewer is not on their own page (isMine is false), the post is
     * PRIVATE, and its author id differs from the current user's. A null dataAction or any other
     * visibility gives false.
     */
    private fun onlyMeSee(): Boolean {

        val visibility = data?.visibility
        if (dataAction?.isMine == false && PostVisibility.PRIVATE == visibility) {
            // A null author id becomes an empty string, so it is treated as someone else's post
            // unless the current user id matches it.
            return if (data?.authorIdEcpt.orEmpty() != DataCenter.getUserIdEcpt()) {
                true
            } else {
                false
            }
        }
        return false
    }

    /** 跳转到动态详情页*/
    fun jumpPostDetail(post: Post) {
        // Opens the post detail with the keyboard closed. my is true when the current user wrote
        // the post. Without page params, source and sourceType are looked up with an empty page
        // id.
        RingRouter.instance()
            .build("/post/postDetail")
            .withLong("KEY_POST_ID", post.id)
            .withSerializable("post", post)
            .withBoolean("openKeyboard", false)
            .withBoolean("my", DataCenter.getUserIdEcpt().equals(post.authorIdEcpt))
            .withString("source", SquarePageUtil.getSourceByPageId(dataAction?.iPageParams?.id().orEmpty()))
            .withString("sourceType",SquarePageUtil.getSourceTypeByPageId(dataAction?.iPageParams?.id().orEmpty()))
            .withString("algExt", post.algExt)
            .navigate()

    }

    override fun onBind(data: Post, i: Int) {
        super.onBind(data, i)
        bind.postContent.movementMethod = TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance()
        // Returning true consumes the long press, so the root's click handler does not also open
        // the detail page.
        bind.root.setOnLongClickListener {
            showPopCopy(data)
            true
        }
        binding.root.setOnClickListener {
            jumpPostDetail(data)
        }
        val textView = bind.postContent
        // The watcher is added once per view, so a recycled view keeps a single watcher across
        // rebinds.
        if (emojiTextWatcher == null) {
            emojiTextWatcher = EmojiTextWatcher(
                textView,
                ScreenUtils.dpToPx(0F).toInt(),
                255,
                true
            )
            textView.addTextChangedListener(emojiTextWatcher)
        }
        // Hiding returns nothing early, so the activity-row check below still runs for empty or
        // hidden posts.
        if (StringUtils.isEmpty(data.content) || onlyMeSee()) {
            bind.root.visibility = View.GONE
        } else {
            bind.root.visibility = View.VISIBLE
            //这里异步
            val from:String = ("HomePage_TAMain" == dataAction?.iPageParams?.id()).let {
                if (it == true) "USER_HOME" else "MINE_PAGE"
            }
            // This task runs after onBind returns, so the smiley text set on the next line appears
            // first and is then replaced by the spannable with mentions.
            bind.postContent.post {
                bind.postContent.text = RingSmileUtils.getAtSpannable(data, context, from, dataAction?.iPageParams)
            }
            bind.postContent.text = RingSmileUtils.getSmiledText(context, data.content, bind.postContent.textSize.toInt(), ScreenUtils.dpToPx(1F).toInt())
        }

        if (data.hasRoute()) {
            bind.layoutActivity.visibility = View.VISIBLE
            // This uses let rather than ?.let, so the block also runs on null and falls back to
            // the view-detail string when the label is null or empty.
            bind.tvActivityName.text = data.unifyJumpRouteModel?.jumpContent.let {
                if (it.isNullOrEmpty()) {
                    MartianApp.getInstance().getText(R.string.c_square_view_detail)
                } else {
                    data.unifyJumpRouteModel?.jumpContent
                }
            }
            bind.layoutActivity.setOnClickListener {
                // When jumpUrl fails this check, the tap does nothing: there is no navigation and
                // no tracking.
                if (data.unifyJumpRouteModel?.jumpUrl.isNotEmpty()) {
                    data.unifyJumpRouteModel?.jumpUrl?.let {
                        // For homepage routes, CLEAR_TOP with SINGLE_TOP makes Android reuse an
                        // instance already in the task and clear the activities above it, rather
                        // than stack a new copy. Other routes open normally from the top activity.
                        if (it.contains("/common/homepage")) {
                            RingRouter.instance()
                                    .build(it)
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigate(AppListenerHelper.getTopActivity())
                        } else {
                            RingRouter.instance()
                                    .build(it)
                                    .navigate(AppListenerHelper.getTopActivity())
                        }
                    }
                    SquareEventV2.trackClickSquare_LinkClk(data.id.toString(), null)
                }
            }
        } else {
            bind.layoutActivity.visibility = View.GONE
        }
    }

}
