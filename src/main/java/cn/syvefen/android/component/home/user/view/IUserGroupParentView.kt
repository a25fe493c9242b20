/*
 * View contract for the group parent screen; it adds no methods of its own.
 */
package cn.syvefen.android.component.home.user.view

import cn.syvefen.lib.basic.mvp.IView

interface IUserGroupParentView : IView {
}
