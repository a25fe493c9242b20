/*
 * Places a view into a horizontal `TabButtonGroup` at the end of `parent`. Consecutive calls share
 * one group, and a different child in between starts a new group.
 */
package cn.quarolor.lib_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.quarolor.lib_dialog.base.getDp
import cn.quarolor.lib_dialog.view.TabButtonGroup

internal fun addTabItem(
    parent: ViewGroup,
    view: View,
    lMargin: Int,
    tMargin: Int,
    rMargin: Int,
    bMargin: Int
) {
    // A new group is created, with the given margins, only when the parent is empty or its last
    // child is not a `TabButtonGroup`. The margins of later calls are ignored while that group is
    // reused.
    if (parent.childCount == 0 || parent.getChildAt(parent.childCount - 1) !is TabButtonGroup) {
        val tabButtonGroup =
            TabButtonGroup(
                parent.context
            ).apply {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                parent.addView(this, ViewGroup.MarginLayoutParams(-1, -2).apply {
                    topMargin = tMargin
                    bottomMargin = bMargin
                    leftMargin = lMargin
                    rightMargin = rMargin
                })
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                // A transparent divider with an intrinsic width of 15 dp puts a gap between the
                // buttons.
                dividerDrawable = object : ColorDrawable(Color.TRANSPARENT) {
                    override fun getIntrinsicWidth(): Int {
                        return 15.getDp()
                    }
                }
            }
    }
    val tabButtonGroup = parent.getChildAt(parent.childCount - 1) as TabButtonGroup
    // A weight of 1 splits the row evenly, so three views each take a third of the width less the
    // gaps.
    tabButtonGroup.addView(view, LinearLayout.LayoutParams(-1, -2, 1f))
}
