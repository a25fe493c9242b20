/*
 * Callbacks the code-login presenter uses to update its screen, on top of the shared loading and
 * view contracts.
 */
package cn.syvefen.android.component.login.code;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {

    void showTipLoading(boolean isShow);

    void setTip(String content);

    void showBanDialog(String msg);

    void clearCode();

    void go2Complain(String code);

    void goPlanet();
}
