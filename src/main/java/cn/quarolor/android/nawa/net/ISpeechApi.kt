/*
 * Declares a single Retrofit endpoint that posts a text-to-speech request to the separate host
 * given by @Host and returns the reply wrapped in HttpResult.
 */
package cn.quarolor.android.nawa.net

import cn.quarolor.android.nawa.response.TextToSpeechResponse
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.nawapop.bean.TextToSpeechRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@Host(url = "https://tts-proxy.example/")
interface ISpeechApi {
    /**
     * Adds a fixed app-name header to every request.
     */
    @Headers("safAppName:SampleApp")
    @POST("/text-to-speech")
    fun getAudioAndBsBundle(@Body textToSpeechRequest: TextToSpeechRequest): Observable<HttpResult<TextToSpeechResponse>>
}
