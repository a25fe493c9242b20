/*
 * Contract for a list that lets a user pick items and screenshot them. startScreenshot enters
 * selection mode, and onScreenshotItemClick and clearSelect change what is selected.
 * generateItemViewBitmap gathers per-item bitmaps, and screenshot combines decoration and portion
 * bitmaps, reporting through Callback. stopScreenshot leaves the mode. isInScreenshotMode,
 * isItemSelect and getScreenshotOption let a caller query the state for each position.
 */
package cn.syvefen.lib_input.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 截屏接口
 */
public interface Screenshotable {

    /**
     * Receives the result of screenshot, together with the itemId of the item the bitmap belongs
     * to.
     */
    interface Callback {

        void onGenerateScreenshotBitmapSuccess(boolean success, String itemId, Bitmap bitmap);
    }

    /**
     * Called for one position with its new selection state.
     */
    interface ItemSelectChangedListener {
        void onItemSelectChanged(int position, boolean isSelect);
    }

    class ScreenshotOption implements Serializable {
        /**
         * A fresh option starts selected, with both portion flags false.
         */
        public boolean selected = true;//是否选中
        public boolean portionFirst = false;//实际截图是否含头
        public boolean portionLast = false;//实际截图是否含尾

        @Override
        public String toString() {
            return "ScreenshotOption{" +
                    "selected=" + selected +
                    ", portionFirst=" + portionFirst +
                    ", portionLast=" + portionLast +
                    '}';
        }
    }

    /**
     * 开始截屏
     */
    void startScreenshot(int position);

    /**
     * 停止截屏
     */
    void stopScreenshot();

    /**
     * 选中当前item
     */
    void onScreenshotItemClick(int position);

    /**
     * 是否是多选模式
     */
    boolean isInScreenshotMode();

    /**
     * 清空所有选中status
     */
    void clearSelect();

    /**
     * 是否选中
     */
    boolean isItemSelect(int position);

    /**
     * 开始生成bitmap，有需要参照生成规则占位的可以将此方法提前
     *
     * @param itemId 此bitmap对应的id
     * @param view   此item对应的bitmap
     */
    void generateItemViewBitmap(String itemId, Bitmap view);

    /**
     * 生成选中Item的聊天bitmap
     *
     * @param decorationBitmaps 装饰用的bitmap
     * @param portionBitmap     截图片段的bitmap
     * @param bitmapCallback    生成结果回调
     */
    void screenshot(Bitmap[] decorationBitmaps, Bitmap[] portionBitmap, Screenshotable.Callback bitmapCallback);

    /**
     * 是否隐藏昵称，仅截屏时生效
     */
    void setHideNickName(boolean hideNickName);

    /**
     * Reads the value last given to setHideNickName.
     */
    boolean isHideNickName();

    /**
     * Returns the selection and portion flags held for the item at position.
     */
    ScreenshotOption getScreenshotOption(int position);
}
