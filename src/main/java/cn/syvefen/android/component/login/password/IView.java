/*
 * Lists what the password login presenter needs from its screen: a context, loading indicators,
 * the ban dialog, the complaint flow and going to the home page.
 */
package cn.syvefen.android.component.login.password;

import android.content.Context;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {
    Context getContext();

    void go2Complain(String failCode);

    /**
     * 展示账号被禁弹窗
     *
     * @param message 提示语
     */
    void showBanDialog(String message);

    void goHomePage();

    void showTipLoading(boolean showTipLoading);
}
