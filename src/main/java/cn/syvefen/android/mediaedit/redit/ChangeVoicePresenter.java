/*
 * Presenter for the voice-change mode; its init and destroy do nothing.
 */
package cn.syvefen.android.mediaedit.redit;

class ChangeVoicePresenter implements AbsEditFuc.IEditFucPresenter {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
