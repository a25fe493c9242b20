package cn.syvefen.android.client.component.middle.platform.base;

import cn.syvefen.lib.basic.mvp.IPresenter;

/** BaseFragment of the platform layer's own pages. */
public abstract class BasePlatformFragment<P extends IPresenter> extends BaseFragment<P> {

    /** dp to px by this fragment's display density. */
    protected int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
