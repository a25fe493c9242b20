/*
 * Stand-in for the one-tap carrier login SDK (com.mobile.auth.gatewayauth, number authentication),
 * which no package registry serves. The real SDK asks the mobile carrier gateway for the number of
 * the SIM in use; there is no carrier gateway here, so the stand-in reports that one-tap login is
 * not available and the app falls back to its phone/code login.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    /** Carrier network / environment not available for one-tap login. */
    static final String CODE_ENV_UNAVAILABLE = "600008";

    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private String authSDKInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    public void checkEnvAvailable(int type, TokenResultListener listener) {
        if (listener != null) {
            listener.onTokenFailed(unavailable());
        }
    }

    public void getLoginToken(int timeoutMillis, TokenResultListener listener) {
        if (listener != null) {
            listener.onTokenFailed(unavailable());
        }
    }

    public void getVerifyToken(int timeoutMillis, TokenResultListener listener) {
        if (listener != null) {
            listener.onTokenFailed(unavailable());
        }
    }

    public void getLoginMaskPhone(int timeoutMillis, OnLoginPhoneListener listener) {
        if (listener != null) {
            listener.onGetFailed(unavailable());
        }
    }

    private String unavailable() {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_ENV_UNAVAILABLE);
        ret.setMsg(authSDKInfo == null ? "auth sdk info not set" : "one-tap login not available");
        return ret.toJsonString();
    }
}
