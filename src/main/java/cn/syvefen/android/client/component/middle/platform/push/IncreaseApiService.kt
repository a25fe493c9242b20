package cn.syvefen.android.client.component.middle.platform.push

import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener
import kotlin.coroutines.suspendCoroutine

object IncreaseApiService {
    /**
     * 长时间不在线用户活动弹框消息
     */
    @JvmStatic
    suspend fun getActivityPopInfo() = suspendCoroutine<String?> { cn ->
        RingNet.request(RingNet.obtain(IncreaseApi::class.java).getActivityPopInfo(), object : RingNetListener<HttpResult<TransData>>() {
            // A network failure runs the base listener's error handling, then resumes null.
            override fun onError(code: Int, message: String?, e: Throwable?) {
                super.onError(code, message, e)
                cn.resumeWith(Result.success(null))
            }

            override fun onNext(result: HttpResult<TransData>?) {
                // The coroutine resumes with the data only when code is 10001 and pushStyle is
                // set. Any other result resumes null.
                if (result?.code==10001 && result.data?.pushStyle != null){
                    // The caller receives the whole TransData as JSON, not the object itself.
                    cn.resumeWith(Result.success(GsonTool.entityToJson(result.data)))
                } else {
                    cn.resumeWith(Result.success(null))
                }
            }
        })
    }
}
