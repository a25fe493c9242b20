/*
 * Helpers for square posts: checking whether a post's video can play from a file on this device,
 * stripping inline tag markup from text, and picking random avatar addresses. userPostAttachment
 * loads the most recent post id and local video paths from SKV into shared fields.
 * canUseLocalVideo reads those fields, so the load must run first for the check to pass.
 */
package cn.syvefen.android.square.utils

import android.text.TextUtils

import cn.daldedex.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.post.bean.Post

import com.alibaba.fastjson.JSON

import java.util.Random

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object SquarePostUtil {
    /**
     * Read from config once, when the object is first used; false turns off every local-video
     * match.
     */
    var localUse = SConfiger.getBoolean("ugc_me_post_local_video", true)

    /**
     * Holds -1 until userPostAttachment runs; that call replaces it with the stored id, or 0 when
     * none is stored.
     */
    @JvmField
    var postId: Long = -1

    /**
     * Stays null until a non-empty JSON list has been loaded.
     */
    @JvmStatic
    var localPaths: List<String>? = null

    @JvmStatic
    fun canUseLocalVideo(post: Post?, index: Int): Boolean {
        val size = if (localPaths == null) 0 else localPaths!!.size
        // True only when local use is on, the post is by the signed-in user, its id equals postId,
        // index is inside localPaths and that file exists; the size test runs before the indexing,
        // and short-circuiting keeps the lookup in range.
        return if (!localUse) {
            false
        } else post?.authorIdEcpt == DataCenter.getUserIdEcpt() && post != null
                && post.id == postId
                && size > index && FileUtil.isFileExist(localPaths!![index])
    }

    @JvmStatic
    fun userPostAttachment() {
        postId = SKV.single().getLong("key_publish_recent_post_id", 0)
        val localPathJson = SKV.single().getString("key_publish_video_local_path", "")
        // An empty stored string keeps whatever localPaths already held.
        if (!TextUtils.isEmpty(localPathJson)) {
            val paths = JSON.parseObject(localPathJson, ArrayList::class.java)
            localPaths = paths as List<String>?
        }
    }

    fun filterSpecialTag(textContent: String?): String {
        // Removes the opening and closing forms of four tags and keeps the text between them; null
        // input gives an empty string.
        return textContent?.replace("<innerTag>".toRegex(), "")
            ?.replace("</innerTag>".toRegex(), "")
            ?.replace("<officialTag>".toRegex(), "")
            ?.replace("</officialTag>".toRegex(), "")
            ?.replace("<answerTag>".toRegex(), "")
            ?.replace("</answerTag>".toRegex(), "")
            ?.replace("<postNormalTag>".toRegex(), "")
            ?.replace("</postNormalTag>".toRegex(), "")
            ?: ""
    }

    /**
     * 获取随机头像地址list
     * @param size 头像列表长度
     */
    fun getRandomAvatarUrlList(size: Int): ArrayList<String> {
        if (size <= 0) {
            return arrayListOf()
        }
        // Capped at the twenty stored addresses: a size of 25 gives 20 entries and a size of 3
        // gives 3.
        val generateCount: Int = if (size > RANDOM_AVATAR_URL_ARRAY.size) RANDOM_AVATAR_URL_ARRAY.size else size
        val result: ArrayList<String> = ArrayList(generateCount)
        val avatarList: MutableList<String> = ArrayList(RANDOM_AVATAR_URL_ARRAY.asList())

        for (i in 0 until generateCount) {
            // Each pick is removed from the working copy, so the result has no duplicates.
            val randomUrl = avatarList.removeAt(Random().nextInt(avatarList.size))
            result.add(randomUrl)
        }
        return result
    }

    /**
     * 头像资源地址
     */
    private val RANDOM_AVATAR_URL_ARRAY = arrayOf(
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_1.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_2.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_3.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_4.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_5.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_6.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_7.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_8.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_9.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_10.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_11.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_12.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_13.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_14.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_15.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_16.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_17.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_18.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_19.png",
        "https://img.cdn.example/app-source-prod/app-1/19/random_head_20.png")
}
