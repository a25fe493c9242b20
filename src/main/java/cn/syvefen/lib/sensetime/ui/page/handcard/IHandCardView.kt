/*
 * Marker interface that adds nothing to IView; HandCardPresenter takes it as its view.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard

import cn.syvefen.lib.basic.mvp.IView

interface IHandCardView : IView{

}
