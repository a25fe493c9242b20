/*
 * Builds and handles the long-press action sheet for an image in a comment. The sheet offers to
 * save the image, save it as an expression, forward it to a conversation, and, on other users'
 * comments, report. The sheet is stored in dialog so the permission callbacks can dismiss it. Both
 * save actions run only through permissionCheck, whose callback fires once storage access is
 * granted. Call imageCommentLongClick to show the sheet.
 */
package cn.syvefen.android.square.base

import android.Manifest
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.sinping.iosdialog.dialog.widget.ActionSheetDialog
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.square.R
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.event.CommentDeleteEvent
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper
import cn.syvefen.android.square.post.PostHelper
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.ImageDownloader
import cn.syvefen.lib.basic.mvp.ILoadingView
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.PermissionText
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.syvefen.lib.widget.toast.MateToast
import com.sinping.iosdialog.dialog.utils.DialogUtils

class CommentImageLongClick(bindContext: Context, bindComment: CommentInfo, bindPath: String, post: Post?) {

    var context: Context = bindContext
    var commentInfo = bindComment
    var path = bindPath
    var post: Post? = post



    /**
     * Set by imageCommentLongClick and null until then, so the permission flow's dismiss calls do
     * nothing if they are reached earlier.
     */
    var dialog: ActionSheetDialog? = null


    /**
     * Decides whether the report entry is added and how the menu indexes map to actions.
     */
    private fun isMe(commentInfo: CommentInfo): Boolean {
        return DataCenter.getUserIdEcpt() == commentInfo.authorIdEcpt
    }

    /**
     * Requires context to be a FragmentActivity, or the casts throw ClassCastException. Asks for
     * READ_EXTERNAL_STORAGE. On grant it runs callback and then dismisses the sheet. On denial it
     * shows a dialog whose confirm button dismisses the sheet and opens the permission settings.
     */
    private fun permissionCheck(funDesc: String, callback: () -> Unit) {
        PermissionDialog.Builder.instance().activity(context as FragmentActivity)
            .fragmentManager((context as FragmentActivity).supportFragmentManager)
            .content(PermissionText().contentStorage)
            .title(PermissionText().titleStorage)
            .dialogCancelCallBack {
            }
            .addPermCallback(object : BasePermCallback() {
                override fun onDenied(result: PermResult) {
                    DialogUtils.D(context, "权限申请", "取消", "去设置", "请在设置中开启存储空间权限,以正常" + "使用Ring APP功能", object : DialogUtils.OnBtnClick {
                        override fun sure() {
                            dialog?.dismiss()
                            Permissions.toPermissionSetting(context)
                        }

                        override fun cancel() {}

                    })
                }

                override fun onGranted(result: PermResult) {
                    callback()
                    dialog?.dismiss()
                }

                override fun preparePermissions(): Array<String> {
                    return arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            })
            .build().show()
    }

    private fun saveExpression(url: String) {
        permissionCheck("保存表情包") {
            // This loading view has only empty methods and reports that it is never showing, so no
            // progress is displayed during the upload.
            ImagePreviewHelper.uploadExpression(context, url, object : ILoadingView {
                override fun showLoading(s: String?, b1: Boolean, b2: Boolean) {
                }

                override fun showLoading(s: String?) {
                }

                override fun showLoading() {
                }

                override fun dismissLoading() {
                }

                override fun loadingIsShowing(): Boolean {
                    return false
                }
            })
        }
    }

    private fun saveImage(url: String) {

        permissionCheck("保存") {
            // The watermark is appended to the url before the download, so the saved file is the
            // watermarked image.
            ImageDownloader.downloadPathFile(QiNiuImageUtils.appendWatermark(url), false)
        }
    }

    private fun sendToRinger(url: String) {
        // An empty url returns before any navigation.
        if (TextUtils.isEmpty(url)) return
        val shareInfo = ChatShareInfo()
        shareInfo.shareType = 2
        shareInfo.url = url
        shareInfo.type = MediaType.IMAGE
        shareInfo.isFlash = false
        // Routing exceptions are caught and only printed, so the user gets no feedback when
        // navigation fails.
        try {
            RingRouter.instance()
                .route("/message/selectConversationActivity")
                .withString("url", url)
                .withBoolean("isChoice", true)
                .withBoolean("isFromPreview", true)
                .navigate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun doReport(commentInfo: CommentInfo) {
        // Does nothing when post is null. Inside run, id is the post's id.
        post?.run {
            // When the callback receives false, a CommentDeleteEvent is posted for this instance's
            // commentInfo, not the parameter. When it receives true, a toast is shown.
            PostHelper.doCommentComplaint(commentInfo, id) { isDeleted ->
                if (!isDeleted) {
                    MartianEvent.post(CommentDeleteEvent(this@CommentImageLongClick.commentInfo))
                } else {
                    MateToast.showToast("举报成功")
                }
            }
        }

    }


    fun imageCommentLongClick() {
        val arrayList = mutableListOf(
            CornerStone.getContext().getString(R.string.square_store_native),
            CornerStone.getContext().getString(R.string.square_store_emotion),
            "转发图片给ringer"
        )
        val isMe = isMe(commentInfo)
        // Report goes first for other users' comments, which shifts every other entry down by one
        // index.
        if (!isMe) {
            arrayList.add(0, CornerStone.getContext().getString(R.string.square_report))
        }
        val d = ActionSheetDialog(context, arrayList, null)
        dialog = d
        // Example: for another user's comment the list is report, save, save expression, forward,
        // so index 3 forwards. For one's own comment, 0 saves, 1 saves the expression, 2 forwards,
        // and 3 cannot occur.
        d.setOnItemClickListener { _, _, i, _ ->
            when (i) {
                0 -> {
                    if (isMe) {
                        // There is no dismiss here. The sheet closes in permissionCheck's grant
                        // callback.
                        saveImage(path)
                    } else {
                        doReport(commentInfo)
                        d.dismiss()
                    }
                }
                1 -> {
                    if (isMe) {
                        saveExpression(path)
                    } else {
                        saveImage(path)
                    }
                    d.dismiss()
                }
                2 -> {
                    if (isMe) {
                        sendToRinger(path)
                    } else {
                        saveExpression(path)
                    }
                    d.dismiss()
                }

                3 -> {
                    sendToRinger(path)
                    d.dismiss()
                }
            }
        }
        d.layoutAnimation(null)
        d.show()

    }
}
