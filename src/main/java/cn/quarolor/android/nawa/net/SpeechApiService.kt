/*
 * Fetches text-to-speech results through ISpeechApi, checking them with DataCheckFunction on the
 * IO scheduler.
 */
package cn.quarolor.android.nawa.net

import cn.quarolor.android.nawa.response.TextToSpeechResponse
import cn.syvefen.android.net.RingNet
import cn.syvefen.nawapop.bean.TextToSpeechRequest
import com.talnodor.rxretrofit.interfaces.IHttpResult
import com.talnodor.rxretrofit.obserable.DataCheckFunction
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object SpeechApiService {
    /**
     * AI音色的语音数据和表情参数
     */
    fun getAudioAndBsBundle(textToSpeechRequest: TextToSpeechRequest): Observable<IHttpResult<TextToSpeechResponse?>> {
        // The interface comes from RingNet.obtain rather than from an ApiConstants base, unlike
        // the other network services here.
        return RingNet.obtain( ISpeechApi::class.java)
            .getAudioAndBsBundle(textToSpeechRequest)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }
}
