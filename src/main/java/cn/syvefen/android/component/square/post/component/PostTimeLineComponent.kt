/*
 * Binds the timeline header of a post: the quality badge, the pinned marker, the time text and the
 * visibility label. It also shows a topic tip popup above the more button, one time only. The
 * private helpers call PostApiService to delete or pin a post, request featured status, change
 * co-author permission or change visibility. After a server success they change the local Post and
 * post EventBus or MartianEvent messages, so other views can reload. Whether the tip can appear
 * depends on viewVisibleEvent, which the pause and resume callbacks switch, and on a boolean
 * stored in MMKV under TOPIC_TIPS_SHOW.
 */
package cn.syvefen.android.component.square.post.component

import com.sinping.iosdialog.dialog.widget.ActionSheetDialog
import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import cn.melvono.lib.ring_entity.square.PostQualityModel
import cn.melvono.lib.ring_entity.square.RecommendInfo
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.HomepageEventUtilsV2
import cn.syvefen.android.component.square.track.SquareEventV2
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareMemoryCache
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.PostComponentTimelineBinding
import cn.syvefen.android.square.event.AddExcellentChangeEvent
import cn.syvefen.android.square.event.PostVisibleEvent
import cn.syvefen.android.square.post.CustomPopWindow
import cn.syvefen.android.square.post.GoodsDialog
import cn.syvefen.android.square.post.PostInVisibleMemberActivity
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.share.PostAuthorityDialogFragment
import cn.syvefen.android.square.share.ShareManager
import cn.syvefen.android.square.utils.SPFPublishUtils
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.quarolor.component.componentlib.service.user.bean.PostInvisibleBean
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.EventBus

class PostTimeLineComponent(binding: PostComponentTimelineBinding) : BaseComponent<PostComponentTimelineBinding, Post>(binding) {

    var customPopWindow: CustomPopWindow? = null
    /**
     * Guard for this instance so the tip is scheduled at most once, even when onBind and
     * userResume both call showTips.
     */
    var showTips = false
    /**
     * True only between a resume callback and the next pause callback; false until the first
     * resume, so tips never show before that.
     */
    var viewVisibleEvent = false
    /**
     * MMKV key. A missing key reads as true, meaning the tip has not been shown yet.
     */
    val TOPIC_TIPS_SHOW = "topic_tips_show"
    /**
     * Built once at construction from context; an entry is null if context is null at that time.
     */
    private val meanArray: Array<String?> = arrayOf(
        context?.getString(R.string.top_make),
        context?.getString(R.string.copy_only),
        context?.getString(R.string.authority_only),
        "删帖"
    )

    override fun onBind(data: Post, position: Int) {
        super.onBind(data, position)
        // Called on every bind, but it returns at once unless the component is resumed and the
        // user has topics.
        showTips(binding.ivMore)
        binding.ivMore.visibility = View.INVISIBLE

        // The badge shows only for high-quality posts with a non-empty icon URL; the same
        // condition below gates the image load, so a hidden badge never loads an image.
        binding.chosen.visibility =
            if (data.isHighQuality && data.recommendInfo?.postQualityModel?.iconUrl.isNotEmpty()) View.VISIBLE else View.GONE

        if (data.isHighQuality && data.recommendInfo?.postQualityModel?.iconUrl.isNotEmpty()) {
            Glide.with(binding.chosen.context).load(data.recommendInfo?.postQualityModel?.iconUrl).into(binding.chosen)
        }

        binding.chosen.setOnClickListener {
            SquareEventV2.trackClickSquare_Choicenesstag(data, dataAction?.iPageParams)
            // Tracking runs before this check, so taps on a badge with no link are still recorded
            // but open nothing.
            if (TextUtils.isEmpty(data.recommendInfo?.postQualityModel?.linkUrl)) return@setOnClickListener

            RingRouter.instance().build(Uri.parse(data.recommendInfo?.postQualityModel?.linkUrl))
                .withBoolean("isShare", false)
                .navigate()

        }

        binding.top.visibility = if (data.topped) View.VISIBLE else View.GONE
        binding.postTime.text = timeViewContent(data)
        binding.postTime.visibility = View.VISIBLE
        binding.postTimeLayout.visibility = View.GONE
        // Label rules: if visibility is null, it is hidden. If there is no dataAction or the
        // viewer owns the post, it is shown, with the anonymous text when officialTag is 1 and
        // otherwise the visibility's showText. All other viewers never see it.
        if (data.visibility == null) {
            binding.postOpen.visibility = View.GONE
        } else if (dataAction == null || dataAction?.isMine == true) {
            binding.postOpen.visibility = View.VISIBLE
            binding.postOpen.text =
                if (data.officialTag == 1) CornerStone.getContext().getString(R.string.anonymous_visible) else data.visibility.showText
        } else {
            binding.postOpen.visibility = View.GONE
        }

        moreClick()
    }

    fun moreClick() {
    }

    /**
     * 删除帖子
     */
    private fun doDelete(post: Post?) {
        if (post == null) {
            return
        }
        // The request is sent only after the user confirms in the delete dialog. Only the success
        // path is handled here.
        ShareManager.instance.showPostDeleteDialog(context) {
            PostApiService.deletePost(post.id, object : SimpleHttpCallback<Any?>() {
                override fun onNext(s: Any?) {
                    // The post id travels in obj, with a source tag, so listeners can remove the
                    // matching item.
                    val msg = EventMessage(EventAction.ACTION_POST_DELETE)
                    msg.obj = post.id
                    msg.source = "mefragment_delete"
                    EventBus.getDefault().post(msg)
                    // Any draft tied to this post is removed too.
                    SPFPublishUtils.reMoveDraftPost(post, false)
                    ToastUtils.show(context.getString(R.string.delete) + context.getString(R.string.success_only))
                    HomepageEventUtilsV2.trackClickHomePage_DeletePost()
                }
            })
        }
    }

    /**
     * 置顶
     */
    private fun doTop(post: Post) {
        // Toggles the pinned state: a pinned post sends 0 to unpin, and an unpinned one sends 1 to
        // pin.
        val isTop = if (post.topped) 0 else 1
        PostApiService.doTopPost(isTop, post.id, object : SimpleHttpCallback<Any?>() {
            override fun onError(errCode: Int, msg: String?) {
                ToastUtils.show(context.getString(R.string.operate_only) + context.getString(R.string.failed_only))
            }

            override fun onNext(o: Any?) {
                // Local state changes only after the server confirms, so a failure leaves topped
                // unchanged and shows the failure toast.
                post.topped = isTop == 1
                ToastUtils.show(if (isTop == 0) context.getString(R.string.string_cancel) + context.getString(R.string.top_make) + context.getString(R.string.success_only)
                else context.getString(R.string.top_make) + context.getString(R.string.success_only))
                // Posts a refresh message so listeners can reload after the pin change.
                MartianEvent.post(EventMessage(EventAction.ACTION_ME_REFRESH))
                HomepageEventUtilsV2.trackClickHomePage_SetTop()
            }
        })
    }

    /**
     * 关联商品
     */
    private fun doRelateGoods(post: Post) {
        // Needs a user, a fragment manager and a brandId; if any of them is null, nothing happens.
        if (dataAction?.user == null) {
            return
        }
        dataAction?.fragmentManager?.let {
            dataAction?.user?.brandId?.let { brandId ->
                GoodsDialog.newInstance(post.id, brandId, post)
                    .show(it, "")
            }
        }
    }

    /**
     * 添加评论权限
     */
    private fun showCommentAuthorityDialog(post: Post) {
        ShareManager
            .instance
            .showCommentAuthorityDialog(context, post)
    }

    /**
     * 添加精帖申请
     */
    private fun addExcellent(post: Post?) {
        if (post == null) {
            return
        }
        // The post id is sent as a string.
        PostApiService.addExcellent(post.id.toString(), object : SimpleHttpCallback<Any?>() {
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                ToastUtils.show(errMsg)
            }

            override fun onNext(o: Any?) {
                ToastUtils.show(R.string.c_sq_add_excellent_success)
                // On success, decrements the cached count of remaining featured requests, marks
                // the local post as applied, and broadcasts the change.
                SquareMemoryCache.minusAddExcellentCount()
                updateAddExcellentData(post, true)
                MartianEvent.post(AddExcellentChangeEvent())
            }
        })
    }

    /**
     * 乐音帖子处理权限
     */
    private fun dealMusicPermissions(post: Post) {
        var reMusicString = ""
        val coauthor = post.coauthor
        val authority = coauthor?.priv
        // The sheet has one item. If priv is 2 the label offers to disallow co-creation; for null
        // or any other value it offers to allow it.
        if (authority == null || authority != 2) {
            reMusicString = context.getString(R.string.agree_only) + context.getString(R.string.together_create)
        } else {
            reMusicString = context.getString(R.string.disagree_only) + context.getString(R.string.together_create)
        }
        val singleMeanDialog = ActionSheetDialog(context, arrayOf(reMusicString), null)
        singleMeanDialog.setTitle(null)
        singleMeanDialog.setOnItemClickListener { adapterView, view, i, l ->
            val auth = post.coauthor?.priv
            // The click re-reads priv. For 2 it sets 1, for 1 it sets 2, and for null or any other
            // value it opens the voice edit screen for this post.
            if (auth == null || auth != 2) {
                if (auth == null || auth != 1) {
                    //非创作引导过来的乐音
                    RingRouter.instance()
                        .route("/publish/VoiceEditActivity")
                        .withLong("postId", post.id)
                        .navigate()
                } else {
                    setMusicPriv(post, 2)
                }
            } else {
                setMusicPriv(post, 1)
            }
            singleMeanDialog.dismiss()
        }
        singleMeanDialog.show()

    }

    /**
     * 设置乐音的权限
     */
    private fun setMusicPriv(post: Post, priv: Int) {
        PostApiService.setPostCoauthorPriv(post.id, priv, object : SimpleHttpCallback<Boolean?>() {
            override fun onNext(aBoolean: Boolean?) {
                ToastUtils.show(context.getString(R.string.together_create) + context.getString(R.string.authority_only) + context.getString(R.string.modify_only) + context.getString(R.string.success_only) + "~")
                // Local co-author permission is written only after the server accepts.
                // PostVisibleEvent then carries the updated post to listeners.
                post.coauthor.priv = priv
                EventBus.getDefault().post(PostVisibleEvent(post))
            }
        })
    }


    /**
     * 设置帖子可见性
     */
    private fun showAuthorityDialogFragment(post: Post?, bean: PostInvisibleBean) {
        if (post == null) {
            return
        }

        // Does nothing if the hosting activity is already finishing, because a dialog can't be
        // shown on it.
        if (GlideUtils.isActivityFinished(context)) {
            return
        }
        dataAction?.fragmentManager?.let {
            // The dialog gets the current visibility name, which is null when visibility is unset,
            // plus the invisible-member data.
            val fragment = PostAuthorityDialogFragment.newInstance(post.visibility?.name, bean)
            fragment.onAuthorityItemSelectedListener = object : PostAuthorityDialogFragment.OnAuthorityItemSelectedListener {
                override fun onAuthorityItemDesClick(authority: PostVisibility, visibleDay: Int) {
                    // Only the BLOCK option opens the member-selection screen, with the chosen day
                    // count.
                    if ("BLOCK" == authority.name) PostInVisibleMemberActivity.start(context, post.id, post.authorIdEcpt, visibleDay)
                }

                override fun onAuthorityItemSelected(authority: PostVisibility, dayNum: Int) {
                    PostApiService.setVisibility(post.id, authority.name, object : SimpleHttpCallback<Any?>() {
                        override fun onError(errCode: Int, msg: String?) {
                            super.onError(errCode, msg)
                            ToastUtils.showPositive(
                                CornerStone.getContext().getString(R.string.modify_only) + CornerStone.getContext().getString(R.string.authority_only) + CornerStone.getContext().getString(R.string.failed_only),
                                1000
                            )
                        }

                        override fun onNext(o: Any?) {
                            // The local visibility changes only after a server success; on error
                            // the old value stays and a failure toast shows for 1000 ms.
                            post.visibility = authority
                            EventBus.getDefault().post(PostVisibleEvent(post))
                            ToastUtils.showPositive(
                                CornerStone.getContext().getString(R.string.modify_only) + CornerStone.getContext().getString(R.string.authority_only) + CornerStone.getContext().getString(R.string.success_only),
                                1000
                            )
                        }
                    })
                }
            }
            // The authority-setting click is tracked only when the dialog was actually shown.
            fragment.show(it)
            //点击工具栏 设置帖子可见性
            HomepageEventUtilsV2.trackClickHomePage_SetAuthority()
        }

    }

    fun showTips(view: View) {
        // Once the stored flag is false, this returns at once forever after.
        if (RingMMKV.getMmkv().getBoolean(TOPIC_TIPS_SHOW, true)) {
            if (dataAction?.userTopics.isNullOrEmpty()) {
                return
            }
            // Needs a resumed view, no tip scheduled yet, and a non-empty topic list.
            if (viewVisibleEvent && !showTips && !dataAction?.userTopics.isNullOrEmpty()) {
                showTips = true
                // The flag is stored before the delayed popup runs, so if the activity is gone at
                // that moment, the tip is still marked as shown and is not retried.
                RingMMKV.getMmkv().putBoolean(TOPIC_TIPS_SHOW, false)
                view.postDelayed({
                    // The 100 ms delay lets the anchor view settle; the popup is created only if
                    // the view's context is a living Activity.
                    if (view.context != null && view.context is Activity && !(view.context as Activity).isDestroyed) {
                        // Shown below ivMore with a vertical offset of -210 px, which moves it up
                        // to overlap the anchor area.
                        customPopWindow = CustomPopWindow.PopupWindowBuilder(view.context).setView(R.layout.topic_tips).setTouchable(true).create()
                            .showAsDropDown(view, 0, -210)
                        // Dismissed automatically 3000 ms after it appears.
                        view.postDelayed({
                            customPopWindow?.dissmiss()
                        }, 3000)
                    }
                }, 100)
            }
        }
    }

    /**
     * Runs only when this component is registered as a lifecycle observer; it blocks new tips
     * while paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun userPause() {
        viewVisibleEvent = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun userResume() {
        // On resume, the tip gets another chance, because a bind that happened while paused
        // skipped it.
        viewVisibleEvent = true
        showTips(binding.ivMore)
    }


    /**
     * 更新精帖申请状态
     */
    private fun updateAddExcellentData(post: Post?, isAddExcellent: Boolean) {
        if (post == null) {
            return
        }
        // Creates any missing recommendInfo and postQualityModel, so the applyFlag write below
        // always has an object to set.
        if (post.recommendInfo == null) {
            post.recommendInfo = RecommendInfo()
        }
        if (post.recommendInfo.postQualityModel == null) {
            post.recommendInfo.postQualityModel = PostQualityModel()
        }
        // Non-null here because the steps above fill it in when it is missing.
        val qualityModel = post.recommendInfo.postQualityModel!!
        qualityModel.applyFlag = isAddExcellent
    }

}
