/*
 * View contract for the preview page, combining the loading and base MVP views; Presenter calls
 * fillContent from init and onGifSaveSuccess after a GIF is written.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_image;

import android.graphics.Bitmap;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {
    /**
     * 填充内容 例如表情包上
     */
    void fillContent(String content);

    void onGifSaveSuccess(String savePath, boolean isFilter, boolean isShowTip);

    void onFilterComplete(Bitmap bitmap);

    /**
     * 表情tip 提示
     */
    void showStyleTip(String name, String tip);
}
