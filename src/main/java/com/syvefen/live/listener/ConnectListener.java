package com.syvefen.live.listener;

/** Progress of the socket connection to the live server. */
public interface ConnectListener {
    void onConnecting();

    void onConnected();

    void onConnectFaild(int code, String msg);
}
