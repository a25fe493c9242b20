/*
 * Static wrappers that build the sign-in calls from ISignInApi through ApiConstants.APIA and pass
 * them to toSubscribe with the caller's callback, so callers never handle Retrofit or RxJava
 * themselves.
 */
package cn.syvefen.android.h5.api.signin;

import cn.syvefen.android.h5.api.signin.bean.SignIn;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Map;

public class SignInApiService {

    /**
     * 签到
     */
    public static void signIn(SimpleHttpCallback<SignIn> callback) {
        // Passes true as the third toSubscribe argument, whereas signInAlready passes false; only
        // toSubscribe interprets that flag.
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(ISignInApi.class).signIn(), callback, true);
    }

    /**
     * 是否已签到
     */
    public static void signInAlready(SimpleHttpCallback<Map<String, Object>> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(ISignInApi.class).signInAlready(), callback, false);
    }
}
