package com.syvefen.ringgift.callback;

/** Told which gift of which gift page was clicked and which one is selected now. */
public interface GiftSelectedCallBack<T> {
    void onGiftClick(T gift, int pageIndex);

    void onGiftSelected(T gift, int pageIndex);
}
