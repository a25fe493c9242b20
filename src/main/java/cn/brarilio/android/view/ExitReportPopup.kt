/*
 * Builds a two-row popup menu and sends taps on it to two listeners that the caller supplies.
 * newInstance stores the target view and both listeners, and createPopupMoreMenu then reads them.
 * createPopupMoreMenu builds an ExitReportView from the two items, maps row 0 to the first
 * listener and row 1 to the second, and shows the menu against the target.
 */
package cn.brarilio.android.view

import android.view.Gravity
import android.view.View
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.brarilio.android.lib_brarilio.R
import cn.daldedex.android.utils.MateScreenUtil

class ExitReportPopup {

    companion object {
        fun newInstance(
            target: View,
            firstClickListener: View.OnClickListener,
            secondClickListener: View.OnClickListener
        ): ExitReportPopup {
            val view = ExitReportPopup()
            view.targetView = target
            view.firstBtnClickListener = firstClickListener
            view.secondBtnClickListener = secondClickListener
            return view
        }
    }

    private var targetView: View? = null
    var firstBtnClickListener: View.OnClickListener? = null
    var secondBtnClickListener: View.OnClickListener? = null
    var menu: ExitReportView? = null


    /**
     * 菜单
     */
    fun createPopupMoreMenu() {
        val items: MutableList<ExitReportView.MenuItem> = ArrayList<ExitReportView.MenuItem>()
        items.add(ExitReportView.MenuItem("退出", R.drawable.c_wn_exit_icon))
        items.add(ExitReportView.MenuItem("举报", R.drawable.c_wn_report_icon))
        menu = ExitReportView(
            CornerStone.getContext(),
            items,
            object : ExitReportView.OnMenuItemClickListener {
                override fun onMenuItemClick(v: View?,  item: ExitReportView.MenuItem?, position: Int) {
                    // Positions are the row indexes that ExitReportView stores as tags, so they
                    // follow the order of the adds above; swapping those adds swaps which listener
                    // fires.
                    when (position) {
                        0 -> firstBtnClickListener?.onClick(v)
                        1 -> secondBtnClickListener?.onClick(v)
                    }
                }

                // Left empty because rows built with the title-and-icon constructor have
                // showCheckBox false, so their check box is GONE and this callback is never
                // reached.
                override fun onMenuItemClick(v: View?, checkList: List<String>?) {
                }
            })
        menu?.let {
            it.setAnimationStyle(R.style.popupWindowBottomAnim)
            it.setIsRightTop(true)
            // With Gravity.TOP, show places the popup below the target's bottom edge; when
            // targetView is null the menu is built but not shown.
            targetView?.let { view ->
                it.show(view, Gravity.TOP, -MateScreenUtil.dp2px(8f), 0)
            }
            it.setOnDismissListener {

            }
        }
    }
}
