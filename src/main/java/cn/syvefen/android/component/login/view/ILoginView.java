package cn.syvefen.android.component.login.view;

import android.content.Context;

import cn.syvefen.lib.basic.mvp.IView;

import javax.annotation.Nonnull;

/**
 * View contract for login screens that show errors and dialogs.
 */
public interface ILoginView extends IView {

    /** The screen's context; the presenter starts activities from it. */
    Context getContext();

    void showMessage(@Nonnull String message);

    /**
     * P1 服务异常
     *
     * @param errShould 错误标题
     * @param errMsg    错误信息
     */
    void showP1Message(String errShould, String errMsg, String code);

    void cancelAnim();

    void hideSoftKeyboard();

    /**
     * 未注册
     */
    void showUnRegisterDialog(String phoneNumber, String area);

    void showBanDialog(String msg, String phoneNumber, String area);
}
