/*
 * Callback with a general result that carries a long value, and a capture result that carries a
 * capture id.
 */
package com.quarolor.slplayer.player;

/**
 * sdk回调给业务方
 */

public interface ResultEvent {
    void onResult(int err_code, long value);

    void onCapResult(int err_code,int captureId);
}
