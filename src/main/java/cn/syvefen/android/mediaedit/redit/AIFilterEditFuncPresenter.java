/*
 * Presenter for the AI filter mode; init and destroy do nothing.
 */
package cn.syvefen.android.mediaedit.redit;

class AIFilterEditFuncPresenter implements AbsEditFuc.IEditFucPresenter {
    @Override
    public void init() {
    }
    @Override
    public void destroy() {
    }
}
