/*
 * View contract through which the presenter hands back the path of a newly encoded GIF.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_expression;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {

    /**
     * gif保存成功
     */
    void onGifSaveSuccess(String path, boolean fromFaceDetect, boolean fromFaceMatch);
}
