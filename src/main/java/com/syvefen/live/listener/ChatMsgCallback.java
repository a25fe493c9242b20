/*
 * Reports a result either through onSuccess or through onFaild with a code and a reason.
 */
package com.syvefen.live.listener;

public interface ChatMsgCallback {
    void onSuccess();

    void onFaild(int code, String reason);
}
