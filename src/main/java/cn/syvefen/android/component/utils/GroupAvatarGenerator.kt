/*
 * Builds a square group avatar URL from the image CDN domain and a heads/<name>.png path, sized to
 * the given width for both sides.
 */
package cn.syvefen.android.component.utils

import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils

/**
 * 群头像处理
 */
object GroupAvatarGenerator {
    fun getAvatarUrlByWidth(avatarName:String?, size: Int): String {
        val url = CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + ".png"
        return QiNiuImageUtils.getUrlByWidthAndRadius(url, "png", size, size)
    }
}
