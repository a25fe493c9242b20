package cn.syvefen.android.square.comment.action

import cn.syvefen.android.square.comment.bean.CommentInfo

/**
 * Actions are listed by title in the comment window; doAction returns null when the result is
 * unknown.
 */
interface ICommentAction {
    /**
     * 获取评论窗口中Action名称
     * @return 返回Item名称
     */
    val actionTitle: String?

    /**
     * 获取评论窗口中Action的执行结果
     * @return 返回true说明action已执行; 返回false说明未执行
     */
    fun doAction(): Boolean?

    var commentInfo: CommentInfo?
}
