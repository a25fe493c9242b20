/*
 * Retrofit declaration of the one call used here: a JSON POST to user/voice/hit with the
 * VoiceHitRequest as body, returning an Observable of HttpResult.
 */
package cn.syvefen.android.component.home.voiceintro;

import cn.syvefen.android.component.chat.bean.VoiceHitRequest;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface IAudioIntroApi {

    @Headers("Content-Type: application/json")
    @POST("user/voice/hit")
    Observable<HttpResult<Object>> sendVoiceHit(@Body VoiceHitRequest voiceHitRequest);
}
