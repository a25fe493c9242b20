package cn.syvefen.lib.basic.mvp;

/** A view that can show a loading state. */
public interface ILoadingView {

    void showLoading(String content, boolean cancelable, boolean touchOutsideDismiss);

    void showLoading(String content);

    void showLoading();

    void dismissLoading();

    boolean loadingIsShowing();
}
