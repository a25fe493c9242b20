/*
 * View contract adding a playback-duration getter to the loading and base views.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_video;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView , cn.syvefen.lib.basic.mvp.IView {
    long getPlayerDuration();
}
