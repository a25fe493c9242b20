/*
 * View contract for the caption page: loading and base view behavior, plus the callback that
 * receives the saved GIF path.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {

    void onGifSaveSuccess(String path, boolean fromChat, boolean fromPublish);
}
