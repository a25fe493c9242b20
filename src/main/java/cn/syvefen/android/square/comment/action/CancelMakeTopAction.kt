/*
 * Offers un-pinning of a comment. doAction shows a confirmation dialog, and confirming sends a
 * commentMakeTop request with false for the comment's post. The outcome is reported through the
 * optional callbacks. Callers set postId, fragmentManager and the callbacks before calling
 * doAction; without a fragmentManager no dialog appears.
 */
package cn.syvefen.android.square.comment.action

import androidx.fragment.app.FragmentManager

import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.square.R
import cn.syvefen.android.square.comment.api.CommentApiService
import cn.syvefen.android.square.comment.bean.CommentInfo

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class CancelMakeTopAction(override var commentInfo: CommentInfo?): ICommentAction {
    /**
     * Defaults to 0, which blocks the request, so a caller must set a positive post id.
     */
    var postId: Long? = 0
    var fragmentManager: FragmentManager? = null
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onError: (() -> Unit)? = null
    var onSuccess: (() -> Unit)? = null
    override val actionTitle: String
        get() = CornerStone.getContext().getString(R.string.cancle_top_make)

    /**
     * Returns true even when no dialog could be shown because fragmentManager is null.
     */
    override fun doAction(): Boolean {
        showDialog()
        return true
    }

    private fun showDialog() {
        fragmentManager?.let {
            // Declared before build so the listeners below can reach the built dialog and dismiss
            // it.
            var dialog: RingDialog? = null
            dialog = RingDialog.build(RingDialog.AttributeConfig().apply {
                this.dialogType = RingDialogType.P35
                this.title = "确定将该评论取消置顶？"
                confirmText = "确定"
                // onConfirm runs right after the request is started, before its result is known;
                // onSuccess or onError report the result later.
                confirmListener = {
                    dialog?.dismiss()
                    doCancelMakeTopComment()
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
     * Sends nothing when commentInfo is null or postId is null or not positive, and in that case
     * neither onSuccess nor onError fires.
     */
    private fun doCancelMakeTopComment() {
        commentInfo?.let { commentInfo ->
            postId?.let { postId ->
                if (postId > 0) {
                    CommentApiService.commentMakeTop(
                        postId, commentInfo.id, false,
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
    }

}
