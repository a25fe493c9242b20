/*
 * Turns a list of inputs into a group avatar and saves it as the group's portrait.
 * uploadGroupAvatar has GroupAvatarGenerator2 produce a local image path, and
 * upAvatarToThirdServer hands that path to QiNiuHelper to get back a URL. uploadAvatarToServer
 * then sends the URL with the group id to GroupApi. The local file is deleted once a URL comes
 * back, so each generated image serves one upload.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil

import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.utils.GroupAvatarGenerator2
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.lib.basic.utils.rxjava.SimpleConsumer
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import java.io.File

object GroupAvatarUtil {
     fun upAvatarToThirdServer(groupId:String?,filePath: String,callback: IHttpCallback<Any?>?=null) {
        // Nothing further happens unless this callback reports success with a non-null URL, and in
        // that case the caller's callback is never called.
        QiNiuHelper.getImageUploadToken(filePath) { isSuccess, url, _, _ ->
            if (isSuccess && url != null) {
                File(filePath).let {
                    if (it.exists()){
                        // 尝试删除文件
                        it.delete()
                    }
                }
                uploadAvatarToServer(groupId,url,callback)
            }
        }
    }

    private fun uploadAvatarToServer(groupId: String?,url:String,callback: IHttpCallback<Any?>?) {
        GroupApi.setGroupHeadPortrait(groupId.toString(), url).let { observer ->
            callback?.let {
                observer.subscribe(HttpSubscriber.create(it))
            } ?: kotlin.run {
                observer.subscribe()
            }
        }
    }

     fun uploadGroupAvatar(groupId:String?,list: List<String>?,callback: IHttpCallback<Any?>?=null) {
        GroupAvatarGenerator2.generateNewGroupAvatar(
            list,
            null,
            object : SimpleConsumer<String>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(avatarPath: String) {
                    upAvatarToThirdServer(groupId,avatarPath,callback)
                }
            })
    }

}
