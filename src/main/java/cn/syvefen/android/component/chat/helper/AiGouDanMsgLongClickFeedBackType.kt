/*
 * Integer codes for the like, unlike and feedback actions offered when a message bubble is
 * long-pressed.
 */
package cn.syvefen.android.component.chat.helper

/**
 *@description 长按气泡反馈类型
 */
class AiGouDanMsgLongClickFeedBackType {
    companion object {
        //点赞
        const val TYPE_LIKE = 12

        //点踩
        const val TYPE_UNLIKE = 13

        //反馈
        const val TYPE_FEEDBACK = 14
    }
}
