package cn.syvefen.android.client.component.middle.platform.base;

import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * A fragment that asks for its data once, the first time it shows to the user.
 */
public abstract class LazyFragment<P extends IPresenter> extends BaseFragment<P> {

    private boolean hasRequestedData;

    /** Loads the page's data; called once, on the first showing. */
    protected void requestData() {
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        if (!hasRequestedData && rootView != null) {
            hasRequestedData = true;
            requestData();
        }
    }
}
