package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.graphics.Bitmap;

import cn.syvefen.lib.basic.mvp.ILoadingView;

/**
 * View contract for the image edit page; it adds style tips, filter results and text filling to
 * the basic loading and view callbacks.
 */
interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {
    /**
     * 显示风格提示信息
     * @param vTitle 风格提示标题
     * @param vTip 风格提示信息
     */
    void showStyleTip(String vTitle, String vTip);

    /**
     * 完成AI风格化，数据展示
     * @param bitmap 图片对象
     */
    void onFilterComplete(Bitmap bitmap);

    /**
     * 填充AI创作风格的文本标签
     * @param vContent 文本内容
     */
    void fillContent(String vContent);
}
