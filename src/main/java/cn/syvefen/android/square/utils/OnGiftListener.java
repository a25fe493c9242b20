/*
 * Callback with a single no-argument method, onGift, for gift events.
 */
package cn.syvefen.android.square.utils;

public interface OnGiftListener {
    void onGift();
}
