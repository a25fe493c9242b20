/*
 * Retrofit endpoint declarations for doing a sign-in and checking sign-in status, each returning
 * an RxJava Observable of a server result.
 */
package cn.syvefen.android.h5.api.signin;

import cn.syvefen.android.h5.api.signin.bean.SignIn;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Both endpoints take no arguments, so the server must tell the user apart from request data that
 * this interface does not set.
 */
public interface ISignInApi {
    @POST("sign-in/do/v2")
    Observable<HttpResult<SignIn>> signIn();

    @GET("sign-in/already")
    Observable<HttpResult<Map<String, Object>>> signInAlready();
}
