package com.syvefen.live.listener;

/** Progress of the login to the live (room IM) server. */
public interface LoginListener {
    void onLogin();

    void onLoginSuccess();

    void onLoginFaild(int code, String msg);
}
