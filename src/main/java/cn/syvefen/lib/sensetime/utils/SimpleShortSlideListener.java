/*
 * Implements onShortSlide and onExtend as no-ops, so subclasses need not override either of them.
 */
package cn.syvefen.lib.sensetime.utils;

import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;

public abstract class SimpleShortSlideListener implements ShortSlideListener {
    @Override
    public void onShortSlide(float shortSlideRatio) {
    }

    @Override
    public void onExtend() {
    }
}
