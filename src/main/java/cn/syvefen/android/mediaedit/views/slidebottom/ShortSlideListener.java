/*
 * Callbacks from a sliding bottom panel: short-drag release, folded and extended.
 */
package cn.syvefen.android.mediaedit.views.slidebottom;

public interface ShortSlideListener {

    void onShortSlide(float screenY);

    void onFold();

    void onExtend();
}
