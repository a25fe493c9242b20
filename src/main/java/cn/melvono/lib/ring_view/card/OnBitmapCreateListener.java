package cn.melvono.lib.ring_view.card;

import android.graphics.Bitmap;

/**
 * 图片获取成功回调事件
 *
 */
public interface OnBitmapCreateListener {
    /**
     * 生成bitmap
     */
    void onBitmapCreate(Bitmap bitmap);
}
