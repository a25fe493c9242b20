package cn.syvefen.android.client.component.middle.platform.base;

import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ToastUtils;

/** BaseActivity of the platform layer's own pages. */
public abstract class BasePlatformActivity<P extends IPresenter> extends BaseActivity<P> {

    /** Shows the text to the user as a toast. */
    public void showMessage(String msg) {
        ToastUtils.show((CharSequence) msg);
    }
}
