/*
 * Mutable settings for a post header: your own avatar and your mate's avatar, plus flags, labels
 * and text that decide what the header shows. Every property has a default, so callers set only
 * the fields they need.
 */
package cn.melvono.lib.ring_view.userheader

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/**
 * As a data class, copy() derives variants and equals() compares every property, including the
 * titleRight Drawable; titleLeft is a drawable resource ID, 0 by default.
 */
data class PostHeader(
        var ringmate: Boolean = false,
        var avatar: Avatar? = null,//自己的头像
        var mateAvatar: Avatar? = null,//搭子的头像
        var official: Boolean = false,//是否显示官方标签
        var online: Boolean = false,//是否显示在线状态
        var ssr: Boolean = false,//是否显示ssr标签
        var tagMusic: String? = null,//音乐标签
        var vip: Boolean = false,//是否显示会员标签
        var showMore: Boolean = false,//是否显示右边的操作按钮
        var school: String? = null,//学校名字
        var showChat: Boolean = false,//是否显示聊天
        var showFocus: Boolean = false,//是否显示关注按钮
        var spaceWidth: Int = 0,
        var state: CharSequence? = null,
        var title: CharSequence? = null,
        @DrawableRes var titleLeft: Int = 0,
        var titleRight: Drawable? = null,
        var schoolBarPage: Boolean = false,
        var boutique: Boolean = false,
)
