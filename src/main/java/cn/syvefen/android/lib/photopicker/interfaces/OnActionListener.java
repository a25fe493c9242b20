/*
 * Callback contract for picker actions: taps on the photo count and send controls, a
 * photo-to-video state change and its next step, and scroll events that carry a RecyclerView with
 * its deltas or new scroll state.
 */
package cn.syvefen.android.lib.photopicker.interfaces;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 触发回调事件
 */
public interface OnActionListener {

    void onPhotoCountClick();

    void onSendClick();

    void onPhoto2VideoStateChanged();

    void onPhoto2VideoNextClick();

    void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);
}
