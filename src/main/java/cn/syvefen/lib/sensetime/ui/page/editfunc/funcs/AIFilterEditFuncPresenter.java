/*
 * Presenter for the AI filter function; its init and destroy methods have empty bodies.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;

class AIFilterEditFuncPresenter implements BaseEditFuc.IEditFucPresenter{

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
