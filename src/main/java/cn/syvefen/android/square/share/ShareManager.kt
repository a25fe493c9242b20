/*
 * Provides share and post-management helpers through one shared instance. It fetches chat share
 * info over the network, builds the platform share menus, reads recent conversations, opens the
 * system share chooser, and shows the comment-permission and delete dialogs. In the
 * comment-permission flow, the dialog's selection feeds an update request; on success that request
 * changes the Post in place and broadcasts an event. Each dialog method returns without showing
 * anything when the activity is finished or the context is not a FragmentActivity.
 */
package cn.syvefen.android.square.share

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import cn.melvono.lib.ring_entity.square.PostCommentAuthorityModel
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.anno.SHARE_TYPE
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingApiFactory
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.bean.IUserConversation
import cn.syvefen.android.square.event.PostVisibleEvent
import cn.syvefen.android.square.post.PostCommentAuthorityDialogFragment
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.share.bean.ShareBean
import cn.syvefen.android.square.share.interfaces.ChatShareInfoCallback
import cn.syvefen.android.square.utils.PostActionUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.syvefen.android.share.R

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class ShareManager private constructor() {
    companion object {
        @JvmStatic
        val instance: ShareManager = SingletonHolder.instance
    }

    /**
     * The holder builds its instance when the companion first reads it, and JVM class
     * initialization ensures only one ShareManager is ever created.
     */
    private object SingletonHolder {
        val instance = ShareManager()
    }

    /**
     * The request always sends 6, the post id and the name of SHARE_TYPE.POST_IN_APP. With a null
     * callback the request still runs but its result is dropped.
     */
    fun getChatShareInfo(postId: Long, callback: ChatShareInfoCallback?) {
        val factory: RingApiFactory = ApiConstants.APIA
        factory.toSubscribe(factory.service(IShareRingerApi::class.java).getChatShareInfo(6, postId, SHARE_TYPE.POST_IN_APP.name), object : SimpleHttpCallback<ChatShareInfo?>(){
            override fun onError(errorCode: Int, errorMessage: String) {
                callback?.onError(errorCode, errorMessage)
            }

            override fun onNext(data: ChatShareInfo?) {
                // A null body reaches neither onSuccess nor onError, so the caller hears nothing
                // back.
                data?.let { callback?.onSuccess(it) }
            }
        })
    }

    /**
     * 通用平台分享
     */
    fun getCommonPlatformShareDatas(): List<ShareBean> {
        // Returns a new mutable list on every call, so callers may change it without affecting
        // later calls.
        return ArrayList<ShareBean>().apply {
            add(ShareBean(R.drawable.icon_share_wechat, 48, "微信", 4))
            add(ShareBean(R.drawable.icon_share_wechat_moments, 48, "朋友圈", 2))
            add(ShareBean(R.drawable.icon_share_qq, 48, "QQ", 5))
            add(ShareBean(R.drawable.icon_share_qzone, 48, "QQ空间", 1))
            add(ShareBean(R.drawable.icon_share_weibo, 48, "微博", 3))

        }
    }

    fun getPlatformShareDatas(): List<ShareBean> {
        // Passes true, so the sixth entry is the "more" entry rather than copy-link.
        return getPlatformShareDatas(true)
    }

    fun getPlatformShareDatas(showMore:Boolean): List<ShareBean> {
        return ArrayList<ShareBean>().apply {
            add(ShareBean(R.drawable.icon_share_wechat, 48, "微信", 4))
            add(ShareBean(R.drawable.icon_share_wechat_moments, 48, "朋友圈", 2))
            add(ShareBean(R.drawable.icon_share_qq, 48, "QQ", 5))
            add(ShareBean(R.drawable.icon_share_qzone, 48, "QQ空间", 1))
            add(ShareBean(R.drawable.icon_share_weibo, 48, "微博", 3))
            // The first five entries match the common list; only this last entry depends on the
            // flag, giving six entries either way.
            if (showMore) {
                add(ShareBean(R.drawable.icon_share_more, 48, "更多", 7))
            } else {
                add(ShareBean(R.drawable.ic_more_dialog_copy_link, 48, "复制链接", 13))
            }

        }
    }

    /**
     * 通过ChatService获取最近会话列表
     */
    fun getShareRingers(): List<IUserConversation>? {
        val component = RingRouter.instance().service(ChatService::class.java)
        // Returns null when the router yields no ChatService; otherwise it returns whatever that
        // service reports.
        return component?.getRecentConversationList()
    }

    /**
     * 选择更多平台
     */
    fun shareMorePlatform(context: Context, shareText: String?, title: String?) {
        // Pass an Activity context: starting the chooser from another context without
        // FLAG_ACTIVITY_NEW_TASK throws.
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        context.startActivity(Intent.createChooser(sharingIntent, title))
    }

    /**
     * 设置评论权限
     */
    fun getCommentAuthorityList():List<PostCommentAuthorityModel> {
        // Builds four models with access codes 0 to 3 in display order, each created with false as
        // its third argument.
        val list = ArrayList<PostCommentAuthorityModel>()
        list.add(PostCommentAuthorityModel(0,"所有人可评",false))
        list.add(PostCommentAuthorityModel(1,"我关注的人可评",false))
        list.add(PostCommentAuthorityModel(2,"关注我的人可评",false))
        list.add(PostCommentAuthorityModel(3,"所有人都不可评论",false))
        return list
    }

    /**
     * A null activity makes this a no-op. The selected item is passed straight to the callback and
     * may be null.
     */
    fun showCommentAuthorityDialog(activity: FragmentActivity?, commentAccessType: Int,function : ((PostCommentAuthorityModel?)->Unit)? = null) {
        if (activity != null) {
            // Skips showing the dialog on a finished activity, where a fragment transaction cannot
            // be committed safely.
            if (GlideUtils.isActivityFinished(activity)) {
                return
            }
            val authorityFragment = PostCommentAuthorityDialogFragment.newInstance(commentAccessType)
            authorityFragment.onAuthorityItemSelectedListener = object :
                PostCommentAuthorityDialogFragment.OnAuthorityItemSelectedListener {
                override fun onAuthorityItemSelected(item: PostCommentAuthorityModel?) {
                    function?.invoke(item)
                }

            }
            authorityFragment.show(activity.supportFragmentManager, "")
        }
    }

    fun showCommentAuthorityDialog(context: Context?, post: Post?) {
        post ?: return
        // A context that is not a FragmentActivity casts to null, so no dialog appears.
        showCommentAuthorityDialog(context as? FragmentActivity,post.commentAccessType) {item->
            if (item != null && post.commentAccessType == item.commentAccessType) {
                return@showCommentAuthorityDialog
            }
            // On success the local post takes the new code and a PostVisibleEvent lets other
            // screens refresh; on failure only a non-null message is toasted.
            PostActionUtils.updateCommentAccess(post.postIdEcpt,post.authorIdEcpt,item?.commentAccessType.toString(),
                successCallback = {
                    toast("评论权限设置成功")
                    post.commentAccessType = item?.commentAccessType ?: 0
                    MartianEvent.post(PostVisibleEvent(post))
                },
                failCallback = { code, msg ->
                    msg?.let { toast(it) }
                }
            )
        }
    }
    /**
     * 删除动态
     */
    fun showPostDeleteDialog(context: Context?, deletePost: () -> Unit) {
        // Any other context type, or a finished activity, shows nothing and never calls
        // deletePost.
        if (context is FragmentActivity) {
            if (GlideUtils.isActivityFinished(context)) {
                return
            }
            val config = RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P35
                cancelOnTouchOutside = true
                title = "确定要删除瞬间吗？"
                confirmText = "确认"
                cancelText = "取消"
                // deletePost runs only when the user confirms. Cancelling or touching outside
                // dismisses the dialog without calling it.
                confirmListener = deletePost
            }
            val ringDialog = RingDialog.build(config)
            ringDialog.show(context.supportFragmentManager, "")
        }
    }
}
