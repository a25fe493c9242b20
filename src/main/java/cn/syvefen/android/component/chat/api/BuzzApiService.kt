/*
 * Turns the callback-based RingNet request for the buzz switch into a suspend call. The request is
 * built from IBuzzApi and handed to RingNet.request, and the listener resumes the continuation
 * with the payload on success, or with null on a network error or any other result code.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.component.chat.bean.HunDanJunChatSwitch
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener
import cn.syvefen.lib.widget.toast.MateToast
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic

object BuzzApiService {
    @JvmStatic
    suspend fun hunDanJunChatSwitch(currentUidEcpt: String): HunDanJunChatSwitch? = suspendCoroutine { continuation ->
        val request = RingNet.obtain(IBuzzApi::class.java).getHunDanJunChatSwitch(
            currentUidEcpt
        )
        RingNet.request(request, object : RingNetListener<HttpResult<HunDanJunChatSwitch>>(){
            override fun onError(code: Int, message: String?, e: Throwable?) {
                continuation.resume(null)
            }

            override fun onNext(result: HttpResult<HunDanJunChatSwitch>?) {
                // Only result code 10001 counts as success. A null result also falls to the else
                // branch, which resumes null and toasts a null message.
                if (result?.code == 10001){
                    continuation.resume(result.data)
                }else {
                    // Resumes before showing the toast so the caller is not held up by the UI
                    // call.
                    continuation.resume(null)
                    MateToast.showToast(result?.msg)
                }
            }
        })
    }
}
