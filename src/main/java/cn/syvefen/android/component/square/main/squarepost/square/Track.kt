/*
 * Declares the callbacks that square post views use to report user actions, such as clicks on
 * avatars, comments, shares, media, tags and POI, and post views. Most are keyed by a post ID, and
 * some also take a user ID, a tag, a share item or a source string. Every function here is
 * abstract, so an implementer must supply all of them. Only iPageParams has a default.
 */
package cn.syvefen.android.component.square.main.squarepost.square

import cn.syvefen.android.lib.analyticsV2.IPageParams

interface Track {
    /**
     * Reports a click on a plant word in the post identified by postId.
     */
    fun plantWordClick(postId: String)


    /**
     * 点击头像
     * @param postId 帖子id
     */
    fun postAvatarClick(userId: String, postId: String)

    /**
     * 关注按钮点击
     */
    fun postFollowClick(postId: String)

    /**
     * 不感兴趣按钮点击
     */
    fun postMoreUnlikeClick(postId: String)

    /**
     * 更多中的关注按钮点击
     */
    fun postMoreFollowClick(postId: String)

    /**
     * 聊天按钮点击
     */
    fun postChatClick(userId: String, postId: String)

    /**
     * 评论输入框点击
     */
    fun postCommentBoxClick(postId: String)

    /**
     * 评论按钮点击
     */
    fun postCommentClick(postId: String)

    /**
     * SSR tag标签点击
     */
    fun sSRTagClick(tag: String)

    /**
     * 分享按钮点击
     */
    fun postShareClick(postId: String)

    /**
     * 发送评论按钮点击
     */
    fun sendCommentClick(postId: String)

    /* 展开按钮点击 */
    fun postUnfoldClick(postId: String)

    /* 更多按钮点击 */
    fun postMoreClick(postId: String)

    /* 帖子点击 */
    fun postDetailClick(postId: String)

    /* 图片点击 */
    fun postImageClick(postId: String)

    /* 视频点击 */
    fun postVideoClick(postId: String)

    /* 音频点击 */
    fun postAudioClick(userId: String, postId: String, source: String)

    /**
     * 点击帖子表态按钮
     */
    fun postLikeClick(userId: String, postId: String, source: String)

    /**
     * 点击收藏按钮
     */
    fun postCollectClick(userId: String, postId: String)

    /**
     * 点击更多中的聊天按钮
     */
    fun postMoreChatClick(userId: String,postId: String)

    /**
     * 点击分享
     */
    fun postShareItemClick(postId: String, shareItem: String)

    /**
     * POI地址点击
     */
    fun postPOIClick(postId: String)

    /**
     * 帖子标签点击
     */
    fun postTagClick(tag: String, postId: String)

    /**
     * Reports that a post was watched. The source comes before postId here, so callers passing
     * arguments by position must keep that order.
     */
    fun postWatch(source: String, postId: String)

    /**
     * Analytics page parameters for this tracker. The default is null, so callers must handle
     * their absence.
     */
    val iPageParams: IPageParams? get() = null
}
