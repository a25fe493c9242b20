/*
 * A SmartRefreshLayout subclass that logs nested-scroll callbacks under the vp111 tag and can turn
 * off part of its nested-scroll handling. Start and pre-scroll callbacks always pass straight to
 * the parent class. Only onNestedScroll checks the flag set through setCanNestedScroll; when that
 * flag is false, the distances a scrolling child reports after its own scrolling are dropped here
 * instead of reaching the refresh layout.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import cn.quarolor.insight.log.core.SLogApi

import com.scwang.smartrefresh.layout.SmartRefreshLayout

class Vp2SmartRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    /**
     * Defaults to true, so the layout acts like its parent class until setCanNestedScroll(false)
     * is called.
     */
    private var canNestedScroll: Boolean = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        val b = super.onStartNestedScroll(child, target, nestedScrollAxes)
        SLogApi.dOnlyPrint("vp111", "onStartNestedScroll$b")
        return b
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        val result = super.onNestedPreScroll(target, dx, dy, consumed)
        SLogApi.dOnlyPrint("vp111", "onNestedPreScroll$result")
    }

    override fun computeScroll() {
        SLogApi.dOnlyPrint("vp111", "computeScroll")
        super.computeScroll()
    }


    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        if (!canNestedScroll) {
            return
        }
        val result = super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        SLogApi.dOnlyPrint("vp111", "onNestedScroll$result")
    }

    fun setCanNestedScroll(canNestedScroll: Boolean) {
        this.canNestedScroll = canNestedScroll
    }
}
