/*
 * Handles the server reply to the image post started by PostImgTarget. Both outcomes dismiss the
 * loading dialog, show a toast and report to the optional MsgCallback. Only a reply with data also
 * sends the loaded file as an image message to the group.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.client.component.middle.platform.model.MultiImage
import android.net.Uri
import android.text.TextUtils

import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.api.ResponseCallback
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.client.component.middle.platform.bean.ApiResult
import cn.syvefen.android.component.chat.utils.MultipleMsgSender
import cn.syvefen.lib.basic.utils.ToastUtils

import java.io.File

import retrofit2.Call

class PostImgReadyCallback(
    private val msgCallback: MultipleMsgSender.MsgCallback?,
    private val meGroupUser: ImGroupBean?,
    private val resource: File
) :
    ResponseCallback<List<MultiImage>>() {
    override fun onError(call: Call<ApiResult<List<MultiImage>>>, t: Throwable) {
        LoadingDialog.getInstance().dismiss()
        ToastUtils.show("发送失败")
        if (msgCallback != null) {
            msgCallback.onResult(false)
        }
    }

    override fun onSuccess(call: Call<ApiResult<List<MultiImage>>>, response: ApiResult<List<MultiImage>>) {
        LoadingDialog.getInstance().dismiss()
        // A reply without data counts as a failure even though the call itself succeeded. The
        // server's message is shown when it is not empty; otherwise a fixed failure text is shown.
        if (response.data == null) {
            ToastUtils.show(if (TextUtils.isEmpty(response.message)) "发送失败" else response.message)
            if (msgCallback != null) {
                msgCallback.onResult(false)
            }
        } else {
            ToastUtils.show("分享成功")
            // The callback is told of success before the image message is sent, so it learns
            // nothing about how that send turns out.
            msgCallback?.onResult(true)
            val groupId: String = meGroupUser?.groupId.toString()
            GroupMsgSender.sendImageMessage(groupId, Uri.fromFile(resource), false)
        }
    }
}
