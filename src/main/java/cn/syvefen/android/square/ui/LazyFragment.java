package cn.syvefen.android.square.ui;

import cn.syvefen.android.client.component.middle.platform.base.NewLazyFragment;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * A fragment that builds its view the usual way (initViewsAndEvents and initData run on creation)
 * and asks for its data once, through requestData, the first time it is shown or resumed. It is
 * NewLazyFragment with the deferred view building turned off.
 */
public abstract class LazyFragment<TP extends IPresenter> extends NewLazyFragment<TP> {

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
