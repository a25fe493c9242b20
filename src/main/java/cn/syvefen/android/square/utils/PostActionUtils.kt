/*
 * Handles a post's comment permission. One helper shows a tip when commenting is not allowed. The
 * other sends a new access type to the server and reports the outcome through optional callbacks.
 */
package cn.syvefen.android.square.utils

import android.annotation.SuppressLint
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.toast
import com.syvefen.android.share.R
import com.syvefen.android.share.shareApi.IShareApi
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpResult
import com.talnodor.rxretrofit.obserable.RxSchedulers

object PostActionUtils {

    /**
     * 评论权限校验
     */
    fun checkoutCommentAccess(commentFlag: Boolean): Boolean {
        // Returns the flag unchanged, so a caller can write if (checkoutCommentAccess(flag)) and
        // still get the toast as a side effect when it is false.
        if (!commentFlag) {
            val tip = CornerStone.getContext().getString(R.string.c_sq_comment_access_tip)
            tip.toast()
        }
        return commentFlag
    }

    /**
     * 修改评论权限
     */
    @SuppressLint("CheckResult")
    fun updateCommentAccess(
        postId: String?,
        authorId: String?,
        commentAccessType: String,
        successCallback: ((any: Any?) -> Unit)? = null,
        failCallback: ((code: Int, message: String?) -> Unit)? = null,
    ) {
        val params = HashMap<String, Any>()
        // A null id is sent as an empty string rather than being left out of the request.
        params["postIdEcpt"] = postId ?: ""
        params["authorIdEcpt"] = authorId ?: ""
        params["commentAccessType"] = commentAccessType
        // The subscription is not stored. On success the server payload goes to successCallback,
        // and on error the code and message go to failCallback; either step does nothing when its
        // callback is null.
        ApiConstants.NEW_APIA.service(IShareApi::class.java)
            .updateCommentAccess(params)
            .compose(RxSchedulers.observableToMain<IHttpResult<Any>>())
            .subscribeWith(object : HttpSubscriber<Any>() {
                override fun error(code: Int, message: String?) {
                    failCallback?.invoke(code, message)
                }

                override fun success(param: Any?) {
                    successCallback?.invoke(param)
                }
            })
    }
}
