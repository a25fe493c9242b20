/*
 * Presenter bound to an IHandCardView, whose createModel supplies a new, empty HandCardModel to
 * the base presenter.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard

import cn.syvefen.lib.basic.mvp.MartianPresenter

class HandCardPresenter(cardView: IHandCardView) : MartianPresenter<IHandCardView?, HandCardModel?>(cardView){
    override fun createModel(): HandCardModel {
        return HandCardModel()
    }
}
