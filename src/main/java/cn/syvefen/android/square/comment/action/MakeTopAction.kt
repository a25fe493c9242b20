/*
 * Pins a comment to the top of its post in two network steps. doAction first asks getTopComment
 * for the current pinned count, then shows a confirmation dialog whose wording depends on that
 * count. Confirming sends commentMakeTop with true, and the result comes back through onSuccess or
 * onError. Callers set postId, fragmentManager and the callbacks before calling doAction.
 */
package cn.syvefen.android.square.comment.action

import androidx.fragment.app.FragmentManager

import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.square.R
import cn.syvefen.android.square.comment.api.CommentApiService
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.comment.bean.TopCommentResModel

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class MakeTopAction(override var commentInfo: CommentInfo?) : ICommentAction {
    var postId: Long? = 0
    var fragmentManager: FragmentManager? = null
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onError: (() -> Unit)? = null
    var onSuccess: (() -> Unit)? = null

    override val actionTitle: String
        get() = CornerStone.getContext().getString(R.string.top_make)

    /**
     * Returns true once the count request is sent, which needs a non-null commentInfo and a
     * positive postId; otherwise it returns false. The dialog appears later, from the request
     * callback.
     */
    override fun doAction(): Boolean {
        commentInfo?.let {
            postId?.let { postId ->
                if (postId > 0) {
                    postId?.let { postId ->
                        CommentApiService.getTopComment(postId,
                            object : SimpleHttpCallback<TopCommentResModel>() {
                                // A failed count lookup still shows the dialog, passing no model,
                                // so the plain prompt is used.
                                override fun onError(errCode: Int, message: String?) {
                                    super.onError(errCode, message)
                                    showDialog(null)
                                }

                                override fun onNext(model: TopCommentResModel?) {
                                    showDialog(model)
                                }
                            })

                    }
                    return true
                }
            }
        }
        return false
    }

    private fun showDialog(model: TopCommentResModel?) {
        fragmentManager?.let {
            var dialog: RingDialog? = null
            dialog = RingDialog.build(RingDialog.AttributeConfig().apply {
                this.dialogType = RingDialogType.P35
                // Elvis binds tighter than the comparison, so this reads (topNum ?: 0) > 0: a
                // topNum of 2 gives the replacement prompt naming 2, while null or 0 gives the
                // plain prompt.
                this.title = if ((model?.topNum) ?: 0 > 0) "当前已有${model?.topNum}条置顶，确认替换？" else "确定将该评论置顶？"
                confirmText = "确认"
                // onConfirm fires as soon as the pin request is started, not when it succeeds.
                confirmListener = {
                    dialog?.dismiss()

                    doMakeTopComment()
                    onConfirm?.invoke()
                }
                cancelText = "取消"
                cancelListener = {
                    dialog?.dismiss()
                    onCancel?.invoke()
                }
            })
            dialog.showDialog(it)
        }

    }

    /**
     * Relies on doAction having checked commentInfo and a positive postId; here only a null postId
     * skips the request.
     */
    private fun doMakeTopComment() {
        postId?.let { postId ->
            CommentApiService.commentMakeTop(postId, commentInfo!!.id, true,
                object : SimpleHttpCallback<Any>() {
                    override fun onError(errCode: Int, message: String?) {
                        super.onError(errCode, message)
                        onError?.invoke()
                    }

                    override fun onNext(response: Any?) {
                        onSuccess?.invoke()
                    }
                })
        }
    }
}
