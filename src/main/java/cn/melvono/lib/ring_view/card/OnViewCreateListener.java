package cn.melvono.lib.ring_view.card;

import android.view.View;

/**
 * 视图创建成功回调事件
 *
 */
public interface OnViewCreateListener {
    /**
     * View 创建成功
     */
    void onViewCreate(View view);
}
