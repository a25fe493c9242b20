/*
 * Presenter bound to an IUserGroupParentView that fetches nothing itself; createModel returns
 * null, so there is no model behind it.
 */
package cn.syvefen.android.component.home.user.presenter

import cn.syvefen.android.component.home.user.view.IUserGroupParentView
import cn.syvefen.lib.basic.mvp.IModel
import cn.syvefen.lib.basic.mvp.MartianPresenter

class UserGroupParentPresenter(parentView: IUserGroupParentView?) : MartianPresenter<IUserGroupParentView, IModel>(parentView) {
    override fun createModel(): IModel? {
        return null
    }

}
