/*
 * Stand-in for the one-tap carrier login SDK (com.mobile.auth.gatewayauth, number authentication),
 * which no package registry serves. The real SDK asks the mobile carrier gateway for the number of
 * the SIM in use; there is no carrier gateway here, so the stand-in reports that one-tap login is
 * not available and the app falls back to its phone/code login.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
