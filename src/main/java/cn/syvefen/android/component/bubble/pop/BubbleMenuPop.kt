/*
 * A dropdown filter menu for the bubble tab with two options, MENU_POOLS (2) and MENU_FOLLOWED
 * (1). It shows at the bottom center without a background and unfolds from its top edge over 250
 * ms. selectedMenu marks the matching option, and a tap on the other option sends its constant to
 * the callback, while a tap on either option always dismisses.
 */
package cn.syvefen.android.component.bubble.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.utils.ext.singleClick
import razerdp.basepopup.BaseLazyPopupWindow

/**
 * 泡泡tab筛选菜单
 * [MENU_POOLS] 泡泡广场
 * [MENU_FOLLOWED] 关注的泡泡
 */
class BubbleMenuPop(context: Context?, var selectedMenu: Int = MENU_POOLS) : BaseLazyPopupWindow(context) {
    companion object {
        const val MENU_POOLS = 2
        const val MENU_FOLLOWED= 1
    }

    /**
     * Receives only a newly chosen constant, never the value already in selectedMenu.
     */
    var callback: ((Int)-> Unit)? = null

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.c_ct_pop_bubble_menu_list)
    }

    override fun onCreateShowAnimation(): Animation {
        // Pivot (0.5, 0) relative to the view, so the menu grows downward from its top center.
        return createScaleAnimation(
            0.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.0f
        )
    }

    override fun onCreateDismissAnimation(): Animation {
        return createScaleAnimation(
            1.0f, 0.0f, 1.0f, 0.0f, 0.5f, 0.0f
        )
    }

    override fun onViewCreated(contentView: View) {
        setBackground(null)
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setOutSideTouchable(true)
        setOutSideDismiss(true)

        val bubblePoolsTv = contentView.findViewById<TextView>(R.id.bubblePoolsTv)
        val bubbleFollowedTv = contentView.findViewById<TextView>(R.id.bubbleFollowedTv)
        // A selectedMenu other than the two constants leaves both options unselected.
        bubblePoolsTv.isSelected = selectedMenu == MENU_POOLS
        bubbleFollowedTv.isSelected = selectedMenu == MENU_FOLLOWED
        bubblePoolsTv.singleClick(500L) {
            // Tapping the option that is already selected just closes the menu without a callback.
            if (selectedMenu != MENU_POOLS) {
                callback?.invoke(MENU_POOLS)
            }
            dismiss()
        }
        bubbleFollowedTv.singleClick(500L) {
            if (selectedMenu != MENU_FOLLOWED) {
                callback?.invoke(MENU_FOLLOWED)
            }
            dismiss()
        }
    }

    private fun createScaleAnimation(
        fromX: Float,
        toX: Float,
        fromY: Float,
        toY: Float,
        pivotXValue: Float,
        pivotYValue: Float
    ): Animation {
        return ScaleAnimation(
            fromX,
            toX,
            fromY,
            toY,
            Animation.RELATIVE_TO_SELF,
            pivotXValue,
            Animation.RELATIVE_TO_SELF,
            pivotYValue
        ).also { it.duration = 250 }
    }



}
