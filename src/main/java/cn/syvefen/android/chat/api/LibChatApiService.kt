package cn.syvefen.android.chat.api

import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.android.chat.bean.ValidateMsgBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.RingApiFactory
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Entry point that builds the validate request on the APIA factory.
 */
object LibChatApiService {

    /**
     * Checks with the server whether a message may be sent;
     * the message content is URL-encoded before the request.
     */
    @JvmStatic
    fun asyncValidateMessage(
        chatIMSource: Int = 0,
        targetUserId: String,
        validateMsgBean: ValidateMsgBean,
        msgContent: String?,
        msgType: Int,
        hiCallback: IHttpCallback<PreCheckData>?
    ) {
        var msgContent = msgContent
        try {
            // URLEncoder turns spaces into "+", e.g. "a b" becomes "a+b". A null content stays
            // null and is left out of the request.
            msgContent = msgContent?.let { URLEncoder.encode(it, "utf-8") }
        } catch (e: UnsupportedEncodingException) {
            // If encoding fails, the raw content is sent unchanged.
            e.printStackTrace()
        }
        val factory: RingApiFactory = ApiConstants.APIA
        // Results and errors go to hiCallback, which may be null.
        factory.toSubscribe(
            factory.service(LibChatAPI::class.java)
                .asyncValidateMsgSend(targetUserId, msgContent, msgType, chatIMSource, validateMsgBean),
            hiCallback
        )
    }
}
