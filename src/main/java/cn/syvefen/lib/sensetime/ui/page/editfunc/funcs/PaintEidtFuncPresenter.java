/*
 * A presenter whose init and destroy hooks do nothing and which holds no state.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;

class PaintEidtFuncPresenter implements BaseEditFuc.IEditFucPresenter {

    @Override
    public void init() {

    }

    @Override
    public void destroy() {
    }
}
