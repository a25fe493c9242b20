/*
 * Presenter for the sticker function; its init and destroy do nothing.
 */
package cn.syvefen.android.mediaedit.redit;

class StickyEditFuncPresenter implements AbsEditFuc.IEditFucPresenter {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
