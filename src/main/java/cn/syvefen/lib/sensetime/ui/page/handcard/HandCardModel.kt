/*
 * Empty model that HandCardPresenter creates; it adds nothing to IModel.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard

import cn.syvefen.lib.basic.mvp.IModel

class HandCardModel:IModel{
}
