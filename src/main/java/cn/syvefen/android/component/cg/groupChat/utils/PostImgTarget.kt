/*
 * Acts as a Glide target: once the image file has loaded, it posts url for the current user
 * through FileApiService. The reply goes to PostImgReadyCallback together with the loaded file, so
 * that same file can later be sent to the group.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.apiservice.file.FileApiService
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.bean.ApiResult
import cn.syvefen.android.client.component.middle.platform.model.MultiImage
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.utils.MultipleMsgSender
import cn.syvefen.android.lib.common.api.other.RRetrofit

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File

import retrofit2.Callback

class PostImgTarget(
    private val url: String,
    private val msgCallback: MultipleMsgSender.MsgCallback?,
    private val meGroupUser: ImGroupBean?
) : SimpleTarget<File>() {


    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // The request is queued asynchronously, so this returns at once. Dismissing the dialog and
        // showing toasts happen later in the callback.
        RRetrofit.create(FileApiService::class.java)
            .postChatImage(url, DataCenter.getUserIdEcpt())
            .enqueue(PostImgReadyCallback(msgCallback, meGroupUser, resource) as Callback<ApiResult<List<MultiImage>>>)
    }
}
