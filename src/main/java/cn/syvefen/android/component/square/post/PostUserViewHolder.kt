/*
 * Renders one post in a user's home-page feed by stacking a configured list of components inside
 * postTopContent and drawing the left-hand dot or mood column itself. onCreate builds the
 * components once, from the remote module list or the default list, by looking each name up in
 * SquareAdapterHelper.postUserComponents. onBind then hands the post to each component in that
 * order, and the attach, detach, play and pause callbacks reach the same list. Taps on the root
 * view or through dataAction.toDetailClick go to toPostDetail, which blocks others' private posts
 * and chooses the music-story or post-detail route. Components are bound only if onCreate has
 * filled the list first.
 */
package cn.syvefen.android.component.square.post

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.view.MoodSelectView
import cn.syvefen.android.client.component.middle.platform.window.ModePopupWindow
import cn.syvefen.android.component.square.post.component.PostRichMediaComponent
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.square.R
import cn.syvefen.android.square.bean.MusicParams
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.component.SquareAdapterHelper
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.ItemUserPostBinding
import cn.syvefen.android.square.music.bean.Params
import cn.syvefen.android.square.post.PostHelper
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.rxjava.RxUtils
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import io.reactivex.functions.Consumer

class PostUserViewHolder(binding: ItemUserPostBinding) :
    BaseSquareViewHolder<Post, ItemUserPostBinding>(binding) {
    /**
     * Read once when the holder is built; when true and the remote config has a module list, that
     * list sets which components exist and their order.
     */
    private val userModuleConfig = PostHelper.userFeedConfig()
    /**
     * Set in onCreate from each component whose doubleClickObserve() is true, so the last such
     * component wins; onBind then gives it to every component.
     */
    var doubleClickListener: ((View) -> Unit)? = null
    var binding: ItemUserPostBinding = binding
    /**
     * Filled in onCreate in configured order; every bind and lifecycle call reaches the components
     * in this same order.
     */
    var postComponents: MutableList<BaseComponent<*, Post>> = mutableListOf()
    /**
     * Holds the last PostRichMediaComponent onCreate created, and stays null if the module list
     * produced none.
     */
    private var postRichMediaComponent: PostRichMediaComponent? = null

    /**
     * 个人主页修改左侧头部UI
     */
    private fun ItemUserPostBinding.setLeftStatus(post: Post) {
        // Own page: the avatar frame is hidden and the left column shows nothing for a pinned
        // post, a dot when weather is empty, or else the mood icon for post.weather. For example,
        // topped=false with weather="" shows the dot and hides ivMood. A null dataAction fails the
        // isMine == true test and takes the other-user branch.
        if (dataAction?.isMine == true) {
            this@PostUserViewHolder.bind.frameUserBg.visibility = View.GONE
            if (post.topped) {
                binding.point.visibility = View.GONE
                binding.ivMood.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(post.weather)) {
                    binding.point.visibility = View.VISIBLE
                    binding.ivMood.visibility = View.GONE
                } else {
                    binding.point.visibility = View.GONE
                    binding.ivMood.visibility = View.VISIBLE
                    binding.ivMood.setImageResource(MoodSelectView.getMoodRes(post.weather))
                }
            }
        } else {
            // Another user's page: the dot is hidden and the avatar frame shown. The anonymous
            // avatar is applied only when officialTag is 1, and other values leave the icon as it
            // was.
            binding.point.visibility = View.GONE
            binding.frameUserBg.visibility = View.VISIBLE
            if (post.officialTag == 1) {
                HeadHelper.setAnymousPostUserAvatar(
                    post.avatarName,
                    post.avatarColor,
                    binding.squareItemIcon
                )
            }
        }
    }

    /**
     * A null post does nothing.
     */
    private fun toPostDetail(post: Post?) {
        if (post == null) return
        val visibility = post.visibility
        // A private post opened from someone else's page is stopped with a toast unless its
        // encrypted author id equals the current user's. A null authorIdEcpt, or a null
        // dataAction, lets navigation go on.
        if (dataAction?.isMine == false && visibility == PostVisibility.PRIVATE) {
            val authorIdEcpt = post.authorIdEcpt
            if (authorIdEcpt != null && authorIdEcpt != DataCenter.getUserIdEcpt()) {
                ToastUtils.show("仅本人可查看")
                return
            }
        }
        // The click event is recorded for both routes, before navigation.
        PlatformUBTRecorder.onEvent("clk", dataAction?.toDetailEid(), "pId", post.id.toString())
        // Music stories open the story detail. sourceType is RINGMATE_SQUARE when ringMate is
        // true, else MINE_PAGE. Only songId is copied into the SongInfoModel, and that one model
        // goes into both Params and MusicParams.
        if (post.type == Media.MUSIC_STORY) {
            val songInfoModel = SongInfoModel()
            val sourceType = if (dataAction?.ringMate == true) {
                "RINGMATE_SQUARE"
            } else {
                "MINE_PAGE"
            }
            songInfoModel.songId = post.songInfoResModel.songId
            RingRouter.instance().build("/music/StoryDetail")
                .withParcelable("param", Params(songInfoModel, post.id, sourceType))
                .withParcelable("musicParams", MusicParams(songInfoModel, post.id, sourceType))
                .withBoolean("showComments", true)
                .withSerializable("showPost", post)
                .navigate()
        } else {
            // All other posts open post detail, with source strings chosen by isMine. With isMine
            // true the values are homePageSelf, MINE_PAGE and MINE_PAGE; otherwise they are
            // squareRecommend, an empty chat source and RINGMATE_SQUARE. Only this branch writes
            // the log line.
            RingRouter.instance().build("/post/postDetail")
                .withLong("postId", post.id)
                .withSerializable("post", post)
                .withBoolean("my", dataAction?.isMine == true)
                .withString("sourceType", if (dataAction?.isMine == true) "homePageSelf" else "squareRecommend")
                .withString("key_chatsource", if (dataAction?.isMine == true) "MINE_PAGE" else "")
                .withString("source", if (dataAction?.isMine == true) "MINE_PAGE" else "RINGMATE_SQUARE")
                .withString("sceneCode", dataAction?.sceneCode)
                .navigate()
            SLogApi.e(
                "User_Personal",
                "个人主页点击帖子进入详情。postId:" + post.id
            )
        }
    }

    override fun onCreate() {
        // The listener reads data when tapped, so it opens whichever post the holder is bound to
        // at that moment, and does nothing while data is null.
        dataAction?.toDetailClick = View.OnClickListener {
            data?.let { toPostDetail(it) }
        }
        // The remote module list is used only when userModuleConfig is true and modules is
        // non-null; otherwise a copy of the default list is taken.
        val postComponents =
            if (userModuleConfig && PostHelper.userFeedPostConfig.componentJson?.modules != null) {
                PostHelper.userFeedPostConfig.componentJson?.modules
            } else {
                ArrayList(SquareAdapterHelper.defaultPostComponents)
            }
        // Names with no registered factory are skipped quietly. For example,
        // ["timeline","unknown","text"] yields two components.
        for (componentName in postComponents!!) {
            val factory = SquareAdapterHelper.postUserComponents[componentName]
            if (factory != null) {
                // Each component gets dataAction before its onCreate, is registered as a lifecycle
                // observer, and has its view appended, so on-screen order follows the list order.
                val component = factory.createComponent(binding.postTopContent)
                component.dataAction = dataAction
                if (component.doubleClickObserve()) {
                    doubleClickListener = component.doubleClickListener()
                }
                dataAction?.lifecycle?.addObserver(component)
                binding.postTopContent.addView(component.getItemView())
                component.onCreate()
                this.postComponents.add(component)
                if (component is PostRichMediaComponent) {
                    postRichMediaComponent = component
                }
            }
        }
        binding.root.setOnClickListener { data?.let { toPostDetail(it) } }
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // The base class runs first, then each component in list order; onViewDetachedFromWindow,
        // pauseVideo and playVideo below follow the same pattern.
        postComponents.forEach {
            it.onViewAttachedToWindow()
        }
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        postComponents.forEach {
            it.onViewDetachedFromWindow()
        }
    }

    override fun pauseVideo() {
        super.pauseVideo()
        postComponents.forEach {
            it.pauseVideo()
        }
    }

    override fun playVideo() {
        super.playVideo()
        postComponents.forEach {
            it.playVideo()
        }
    }

    override fun onBind(data: Post, position: Int) {
        // Stores the source and the post on the root view, and the post on frameUserBg, under R.id
        // keys.
        binding.root.setTag(R.id.key_post_source, dataAction?.source)
        binding.root.setTag(R.id.key_item_post, data)
        binding.root.setTag(R.id.key_data, data)
        binding.frameUserBg.setTag(R.id.key_data, data)
        binding.setLeftStatus(data)
        // Clicks on ivMood or the dot open a mood popup anchored on ivMood with the current
        // weather; context must be an Activity for the cast. Picking a mood changes data.weather
        // and redraws the column at once. The server call runs only on dismiss, with the mood
        // passed to onDismiss.
        RxUtils.clicks(Consumer<Any> { o: Any? ->
            val window = ModePopupWindow(context as Activity)
            window.showWindow(binding.ivMood, data.weather)
            window.setOnCallListener(object : ModePopupWindow.OnCallListener {
                override fun onSelect(position: Int, name: String) {
                    data.weather = name
                    binding.setLeftStatus(data)
                }

                override fun onDismiss(mood: String) {
                    PostApiService.postWeather(data.id, mood)
                }
            })
        }, binding.ivMood, binding.point)
        // doubleClick is set again on every bind, before that component's onBind runs.
        postComponents.forEach {
            it.doubleClick = doubleClickListener
            it.onBind(data, position)
        }

        // Only the first item on a page that has a topic hides the spacer; every other item shows
        // it.
        if (dataAction?.hasTopic == true && position == 0) {
            binding.postSpace?.visibility = View.GONE
        } else {
            binding.postSpace?.visibility = View.VISIBLE
        }

        // The spacer height is reset to 15dp on every bind, whether or not it is visible.
        val layoutParams = binding.postSpace.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = ScreenUtils.dpToPx(15f).toInt()
        binding.postSpace.layoutParams = layoutParams
    }
}
