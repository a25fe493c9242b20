/*
 * Declares what this page's presenter can drive on its view: loading and base view calls,
 * style-change tips, text content, an initial or newly picked location, and a filtered bitmap.
 */
package cn.syvefen.lib.sensetime.ui.page.edit_pick_card;

import android.graphics.Bitmap;

import cn.syvefen.android.lib.common.location.bean.Poi;
import cn.syvefen.lib.basic.mvp.ILoadingView;

import com.baidu.mapapi.search.core.PoiInfo;

interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {

    /**
     * 显示贴片风格改变的提示
     *  @param newName 新风格名字
     */
    void showStyleTip(String newName, String tips);

    /**
     * 填充内容
     */
    void fillContent(String interactStr);

    /**
     * 初始化地址
     */
    void initPosition(Poi poi, String address);

    /**
     * 更换选中的位置
     */
    void setPosition(PoiInfo info);

    /**
     * 过滤器更新
     */
    void onFilterComplete(Bitmap bitmap);
}
