package cn.syvefen.android.client.component.middle.platform.base;

import cn.syvefen.lib.basic.mvp.IPresenter;

/** BaseActivity of the platform layer's own pages. */
public abstract class BasePlatformActivity<P extends IPresenter> extends BaseActivity<P> {
}
