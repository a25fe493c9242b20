/*
 * Builds router calls that open user pages, the H5 VIP page, tag squares, the home "me" tab and
 * comment image previews. Each method guards its inputs, then chains string, number and flag
 * extras onto a route and navigates. Navigation uses the given context where one is passed, the
 * current top activity for the home tab, and the router's default otherwise.
 */
package cn.syvefen.android.square.utils

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 路由工具类
 */
object SquareRouterUtil {

    /**
     * 跳转到个人主页
     */
    @JvmStatic
    fun jumpHomePage(userIdEcpt: String?, source: String?) {
        // Only an empty id cancels the jump; a null id still navigates, with an empty string as
        // the id.
        if (userIdEcpt != null && userIdEcpt.isEmpty()) return
        RingRouter.instance().route("/user/userHomeActivity")
            .withString("KEY_USER_ID_ECPT", userIdEcpt ?: "")
            .withString("KEY_SOURCE", source ?: "")
            .navigate()
    }

    @JvmStatic
    @JvmOverloads
    fun jumpVipPage(sourceCode: String?, isShare: Boolean? = false, params: Map<String, String>? = null) {
        val map: MutableMap<String, String> = HashMap()
        if (sourceCode != null && sourceCode.isNotEmpty()) {
            map["sourceCode"] = sourceCode
        }
        if (params != null && params.isNotEmpty()) {
            // Params go in after sourceCode, so a "sourceCode" key in params overrides the first
            // argument.
            map.putAll(params)
        }
        RingRouter.instance().route("/H5/H5Activity")
            .withString("url", H5Helper.buildUrl(Const.H5URL.SUPER_STAR, map))
            .withBoolean("isShare", isShare == true)
            .navigate()
    }

    @JvmStatic
    fun jumpTagSquare(tagName: String, tagId: Long) {
        // The topic gets a leading "#", so tagName "music" is sent as "#music".
        RingRouter.instance().route("/square/tagSquareActivity")
            .withString("topic", "#$tagName")
            .withLong("tagId", tagId)
            .navigate()
    }

    @JvmStatic
    fun jumpSsrPage(isHot: Boolean= false) {

    }

    /**
     * 跳转到首页的“我的” Tab
     */
    @JvmStatic
    fun jumpMeTab() {
        // CLEAR_TOP with SINGLE_TOP reuses a homepage already in the task and finishes the
        // activities above it, instead of stacking a new one.
        RingRouter.instance().route("/common/homepage")
            .withInt("home_idex", 3)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigate(AppListenerHelper.getTopActivity())
    }

    /**
     * 点击评论图片，跳转到图片预览页面
     */
    @JvmStatic
    fun jumpImageDetailOnCommentImageClick(context: Context?, postId: Long?, commentInfo: CommentInfo?, imageView: ImageView?) {
        // Any null among context, postId or commentInfo stops the jump. A null or empty file list
        // or an empty first url also stops it, but a null url does not.
        if (context == null || postId == null || commentInfo == null || (commentInfo.fileModels == null || commentInfo.fileModels.isEmpty()) || commentInfo.fileModels[0] == null
            || (commentInfo.fileModels[0].url != null && commentInfo.fileModels[0].url.isEmpty())
        ) {
            return
        }
        val images: ArrayList<String> = ArrayList()
        // Only the first attached file is previewed; it may be a null url, since the guard above
        // lets that through.
        images.add(commentInfo.fileModels[0].url)
        val rectList: ArrayList<Any?> = ArrayList()
        // Without an image view the start rect list stays empty.
        if (imageView != null) {
            rectList.add(ImagePreviewHelper.getViewRect(imageView))
        }
        RingRouter.instance().route("/imgpreview/commonImgPreActivity").withSerializable("KEY_PHOTO", images)
            .withInt("KEY_TYPE", 2)
            .withSerializable("KEY_START_RECT", rectList)
            .withSerializable("KEY_COMMENTINFO", commentInfo)
            .withLong("KEY_POST_ID", postId)
            .navigate(context)
    }
}
