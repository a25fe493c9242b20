/*
 * Holds the integer codes for push display styles, with zero as the plain style.
 */
package cn.syvefen.android.client.component.middle.platform.push

object PushStyle {
    const val VOICE_STYLE: Int = 1//声音
    const val LOVE_BELL_STYLE: Int = 2//小铃铛(爱心)
    const val VISITOR_STYLE: Int = 3//最近来访
    const val UNREAD_STYLE: Int = 4//未读下划线
    const val IMPUSH_STYLE: Int = 5//Impush
    const val HUNDAN_STYLE: Int = 6//魂蛋
    const val POPUP_MATE: Int = 8//弹窗-Mate
    const val POPUP_CHAT: Int = 9//弹窗-Chat
    const val POPUP_POST: Int = 10//弹窗-Post
    /**自定义角标*/
    const val CUSTOM_BADGE: Int = 11
    const val COMMON_STYLE: Int = 0//普通
    /**
     * CURRENT_VERSION equals CUSTOM_BADGE, 11, the largest code defined here, so a higher new
     * style would need it moved.
     */
    const val CURRENT_VERSION: Int = CUSTOM_BADGE
}
