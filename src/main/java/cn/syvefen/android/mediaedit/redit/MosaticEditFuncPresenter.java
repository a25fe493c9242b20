/*
 * Presenter for mosaic mode; both lifecycle hooks do nothing.
 */
package cn.syvefen.android.mediaedit.redit;

class MosaticEditFuncPresenter implements AbsEditFuc.IEditFucPresenter {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
