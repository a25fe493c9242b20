/*
 * Retrofit declaration of the message-send check. Target, extra text, type and source go in the
 * query, the ValidateMsgBean goes in the body, and the reply comes back as an Observable of
 * HttpResult<PreCheckData>.
 */
package cn.syvefen.android.chat.api

import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.android.chat.bean.ValidateMsgBean
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface LibChatAPI {
    // Asks the server whether the message may be sent
    @POST("/validate/msg/send")
    fun asyncValidateMsgSend(
        @Query("targetUserIdEcpt") targetUserId: String,
        @Query("extraStr") extraStr: String?,
        @Query("msgType") msgType: Int,
        @Query("chatIMSource") chatIMSource: Int,
        @Body validateMsgBean: ValidateMsgBean
    ): Observable<HttpResult<PreCheckData>>?

}
