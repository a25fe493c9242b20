/*
 * Presenter for the trimming mode; its init and destroy are empty.
 */
package cn.syvefen.android.mediaedit.redit;

class ClipEditFuncPresenter implements AbsEditFuc.IEditFucPresenter {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

}
