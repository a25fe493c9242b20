/*
 * Shows a focusable delete popup beside an anchor view and does nothing when the anchor is null.
 * It inflates the layout and lets Utils.calculatePopWindowPos choose absolute screen coordinates.
 * It compares those coordinates with the anchor's own screen position to pick the arrow
 * background, then shows the window there. Tapping the delete text dismisses the window, then
 * calls PopDelClick.deleteGroup if a listener was given.
 */
package cn.syvefen.android.component.home.user.popwindow

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import cn.syvefen.android.chat.utils.Utils
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.interface_.PopDelClick

object PopHelper
{
    fun showPopupWindow(context: Activity, view: View?, click: PopDelClick?) {
        if (view != null) {
            val popupView = LayoutInflater.from(context)
                .inflate(R.layout.c_usr_dialog_group_delete, null)

            val deleteTv = popupView.findViewById<TextView>(R.id.deleteTv)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val window = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            window.setBackgroundDrawable(ColorDrawable())
            window.animationStyle= R.style.popupWindowBottomAnim
            val pos = Utils.calculatePopWindowPos(context, view, popupView)
            // The arrow direction depends on whether the popup ends up above the anchor
            if (pos[1] == location[1] - popupView.measuredHeight) {
                // location holds the anchor's top-left on screen; with anchor top 800 and measured
                // popup height 200, a pos[1] of 600 takes this up-arrow branch.
                popupView.findViewById<View>(R.id.contentLayout)
                    .setBackgroundResource(R.drawable.bg_dialog_arrow_up_single)
            } else {
                popupView.findViewById<View>(R.id.contentLayout)
                    .setBackgroundResource(R.drawable.bg_dialog_arrow_down_single)
            }
            pos[0] -= 0
            pos[1] -= 0


            deleteTv.setOnClickListener {
                if (window.isShowing) {
                    window.dismiss()
                }
                click?.deleteGroup()
            }

            // TOP or START gravity makes pos an offset from the top-left corner, matching the
            // screen coordinates computed above.
            window.showAtLocation(view, Gravity.TOP or Gravity.START, pos[0], pos[1])
        }
    }
}
