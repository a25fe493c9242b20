/*
 * Presenter for the background-music mode; both lifecycle hooks do nothing.
 */
package cn.syvefen.android.mediaedit.redit;

class BGMEditFuncPresenter implements AbsEditFuc.IEditFucPresenter {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
