/*
 * Collects media attachments, text and tags into one Post and then opens the publishing route with
 * it. Callers get the shared instance from getInstance, which resets it, then chain the with*
 * calls, and finish with goPublishPage. Each with* method checks its input; when it rejects the
 * input, it shows a toast and sets mHasException, which makes goPublishPage do nothing. The media
 * flags prevent audio from being combined with images or video, and they decide the post type,
 * which is set just before navigation.
 */
package cn.syvefen.android.square.tool

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.square.bean.Tag
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.imlib.utils.ListUtils
import cn.syvefen.lib.basic.utils.DateUtils
import cn.syvefen.lib.widget.toast.MateToast

//发布器
class PublishTool {
    /**
     * Used both as the starting capacity of the attachment list and as the media count limit for
     * images and videos; audio is not checked against it.
     */
    private val mMaxMediaNum = 4 //最大媒体数量
    //帖子标签最多5个
    private val mMaxTagNum = 5
    /**
     * Once this is set, it stays true until getInstance resets it.
     */
    private var mHasException = false //是否含有异常应终止页面跳转
    private var mHasImg = false //是否含有图片
    private var mHasVideo = false
    private var mHasAudio = false
    private val mPost: Post = Post() //帖子对象
    private val mKeyPublish = "quickPost"


    val post: Post
        get() = mPost


    /**
     * Rejects the audio if an image or video was already added, if the path is empty, or if the
     * path starts with "http". A path already in the list returns without adding a second copy.
     * The returned value is the shared companion instance, which is this object only when the tool
     * came from getInstance.
     */
    fun withAudioPath(audioPath: String, duration: Int): PublishTool? {
        if (mHasImg || mHasVideo) {
            MateToast.showToast("音频不得与其他媒体共同发布")
            mHasException = true
            return mInstanse
        }
        if ("" == audioPath) {
            MateToast.showToast("媒体路径不得为空")
            mHasException = true
            return mInstanse
        }
        //音频只支持本地路径
        if (audioPath.startsWith("http")) {
            MateToast.showToast("音频仅支持本地路径")
            mHasException = true
            return mInstanse
        }
        if (mPost.attachments == null) {
            mPost.attachments = ArrayList(mMaxMediaNum)
        }
        for (mediaImage: Attachment in mPost.attachments) {
            if (audioPath == mediaImage.fileUrl) {
                return mInstanse
            }
        }
        val mediaImage = Attachment()
        mediaImage.fileDuration = duration
        mediaImage.type = Media.AUDIO
        mediaImage.fileUrl = audioPath
        mPost.attachments.add(mediaImage)
        mHasAudio = true
        return mInstanse
    }

    /**
     * Empty content leaves the previous content in place. This method returns nothing, so it
     * cannot be chained like the other with* calls.
     */
    fun withContent(content: String) {
        if (content.length > 0) mPost.content = content
    }

    fun withImgPath(imgPath: String): PublishTool? {
        if (mHasAudio) {
            MateToast.showToast("已添加音频")
            mHasException = true
            return mInstanse
        }
        if ("" == imgPath) {
            MateToast.showToast("媒体路径不得为空")
            mHasException = true
            return mInstanse
        }
        if (mPost.attachments == null) {
            mPost.attachments = ArrayList(mMaxMediaNum)
        }
        // Reaching the limit sets mHasException, so goPublishPage will return without navigating.
        if (mPost.attachments.size == mMaxMediaNum) {
            MateToast.showToast("帖子媒体数量最多只支持 $mMaxMediaNum 个")
            mHasException = true
        }
        for (mediaImage: Attachment in mPost.attachments) {
            if (imgPath == mediaImage.fileUrl) {
                return mInstanse
            }
        }
        val mediaImage = Attachment()
        mediaImage.type = Media.IMAGE
        mediaImage.fileUrl = imgPath
        mPost.attachments.add(mediaImage)
        mHasImg = true
        return mInstanse
    }

    /**
     * An empty list keeps the existing tags. More than 5 tags are rejected. Otherwise, the tags
     * are replaced with one Tag per string, and duplicate strings are kept.
     */
    fun withTags(tags: List<String>): PublishTool? {
        if (ListUtils.isEmpty(tags)) {
            return mInstanse
        }
        if (tags.size > mMaxTagNum) {
            MateToast.showToast("tag数量不得超过$mMaxTagNum 个")
            mHasException = true
            return mInstanse
        }
        if (mPost.tags == null) {
            mPost.tags = ArrayList()
        }
        // Clearing first makes repeated calls replace the tags instead of adding to them.
        mPost.tags.clear()
        for (tagName: String in tags) {
            val tag = Tag()
            tag.name = tagName
            mPost.tags.add(tag)
        }
        return mInstanse
    }

    fun withVideoPath(videoPath: String, duration: Int): PublishTool? {
        if (mHasAudio) {
            MateToast.showToast("已添加音频")
            mHasException = true
            return mInstanse
        }
        if ("" == videoPath) {
            MateToast.showToast("媒体路径不得为空")
            mHasException = true
            return mInstanse
        }
        if (mPost.attachments == null) {
            mPost.attachments = ArrayList(mMaxMediaNum)
        }
        //长视频清空已添加的媒体
        if (DateUtils.isLongVideo(duration)) {
            // A video that DateUtils treats as long removes every earlier attachment and clears
            // the image flag. The long video then becomes the only attachment.
            mPost.attachments.clear()
            mHasImg = false
        }
        if (mPost.attachments.size == mMaxMediaNum) {
            MateToast.showToast("帖子媒体数量最多只支持 $mMaxMediaNum 个")
            mHasException = true
        }
        for (mediaImage: Attachment in mPost.attachments) {
            if (videoPath == mediaImage.fileUrl) {
                return mInstanse
            }
        }
        val mediaImage = Attachment()
        mediaImage.fileDuration = duration
        mediaImage.type = Media.VIDEO
        mediaImage.fileUrl = videoPath
        mPost.attachments.add(mediaImage)
        mHasVideo = true
        return mInstanse
    }

    /**
     * Gives attachments and tags new empty lists, and copies content and type from a new Post so
     * that they match its defaults.
     */
    private fun resetInstance() {
        mHasImg = false
        mHasVideo = false
        mHasAudio = false
        mHasException = false
        if (mPost != null) {
            mPost.attachments = ArrayList()
            mPost.tags = ArrayList()
            val blank = Post()
            mPost.content = blank.content
            mPost.type = blank.type
        }
    }

    /**
     * The later checks override the earlier ones: image with video gives IMG_VDO_MIX, and audio
     * overrides everything. If no flag is set, the type stays at the value left by resetInstance.
     */
    private fun setPostType() {
        if (mHasImg && mHasVideo) {
            mPost.type = Media.IMG_VDO_MIX
        }
        if (!mHasImg && mHasVideo) {
            mPost.type = Media.VIDEO
        }
        if (mHasImg && !mHasVideo) {
            mPost.type = Media.IMAGE
        }
        if (mHasAudio) {
            mPost.type = Media.AUDIO
        }
    }

    /**
     * Sends the Post as a Serializable under the key "quickPost" to the "/post/postMoment" route.
     */
    fun goPublishPage() {
        if (mHasException) {
            return
        }
        setPostType()
        RingRouter.instance().build("/post/postMoment")
            .withSerializable(mKeyPublish, mPost)
            .navigate()
    }

    companion object {

        /**
         * The single shared instance that getInstance creates and resets, and that every with*
         * method returns.
         */
        private var mInstanse: PublishTool? = null //单例模式

        /**
         * Each call resets the flags, attachments, tags, content and type of the single shared
         * instance, so any builder chain still in progress loses its state.
         */
        fun getInstance(): PublishTool? {
            if (null == mInstanse) {
                mInstanse = PublishTool()
            }
            if (mInstanse != null) {
                mInstanse!!.resetInstance()
            }
            return mInstanse
        }
    }
}
