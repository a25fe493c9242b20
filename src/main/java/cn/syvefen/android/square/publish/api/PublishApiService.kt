/*
 * Publishes a post by creating the IPublishApi proxy from ApiConstants.NEW_APIA and passing the
 * resulting Observable, together with the caller's callback, to that same object's toSubscribe.
 */
package cn.syvefen.android.square.publish.api

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.PostSuccessBean
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object PublishApiService {

    //发送帖子
    fun publishPost(post: Post?, callback: SimpleHttpCallback<PostSuccessBean>?) {
        // The service proxy is created on every call, and both the post and the callback may be
        // null; they are forwarded unchanged.
        ApiConstants.NEW_APIA.toSubscribe(
            ApiConstants.NEW_APIA.service(IPublishApi::class.java).publishPost(post),
            callback
        )
    }

}
