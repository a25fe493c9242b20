/*
 * Shows the pinned relieve card view and binds a RelieveCardBean to it. RELIEVE and ORDER cards
 * use the question layout and CALL cards use the answer layout.
 */
package cn.syvefen.android.component.chat.relieve

import android.view.View
import cn.syvefen.android.component.chat.bean.RelieveCardBean
import cn.syvefen.android.component.chat.bean.RelieveCardType

class RelieveFixTopManager(val topView: RelieveFixTopView?) {

    fun bindRelieveOrderInfo(relieveCard: RelieveCardBean, qId: String?) {
        val type = relieveCard.type
        // A null view, or a null or UNKNOWN type, leaves the view's visibility untouched.
        if (topView == null || type == null || type == RelieveCardType.UNKNOWN) return
        topView.visibility = View.VISIBLE

        when (type) {
            RelieveCardType.RELIEVE, RelieveCardType.ORDER -> {
                topView.bindQuestionAngle(relieveCard, qId)
            }
            RelieveCardType.CALL -> {
                topView.bindAnswerAngle(relieveCard)
            }
            else -> {}
        }
    }
}
