/*
 * Decides, on each move or up event, whether this layout takes the gesture from its children:
 * vertical and rightward drags are intercepted, and leftward drags pass on to the children. The
 * drag's angle from the down point is compared with 45 degrees. Interception also needs
 * setIntercept(true); otherwise the default RelativeLayout behaviour applies.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import kotlin.math.asin
import kotlin.math.sqrt

/**
 * 功能说明：上下滑动和向右滑动由本布局拦截，只有向左滑动交给子view
 */
class OnlyAllowSlideLeftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    private val SLIDE_ANGLE = 45F
    private var downX = 0F
    private var downY = 0F
    private var intercept = false


    //事件分发 父view
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        //手指移动是否需要父类拦截
        var isMoveParent = false
        //记录刚开始触摸的坐标
        when (ev?.action) {
            //按下
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }

            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val moveX = ev.x
                val moveY = ev.y

                //滑动的距离
                val offsetX = Math.abs(moveX - downX)
                val offsetY = Math.abs(moveY - downY)
                // If the finger has not moved, s is 0 and the angles below are NaN, so neither
                // comparison holds and the event is not intercepted.
                val s = sqrt((offsetX * offsetX + offsetY * offsetY).toDouble())

                //滑动的角度
                val asin = asin(offsetY / s) / Math.PI
                val jiaodu1 = (asin * 180).toFloat()//滑动角度（与x轴夹角）
                val asin1 = asin(offsetX / s) / Math.PI
                // The two angles add up to 90 degrees, so at most one of the checks below passes,
                // and at exactly 45 degrees neither does. For example, dx 10 and dy 30 give about
                // 71.6 degrees from the x axis, which counts as a vertical drag.
                val jiaodu2 = (asin1 * 180).toFloat()//滑动角度（与y轴夹角）

                //上下滑动
                if (jiaodu1 > SLIDE_ANGLE) {
                    if (moveY < downY) {
                        //向上滑动
                        isMoveParent = true
                    } else if (moveY > downY) {
                        //向下滑动
                        isMoveParent = true
                    }
                }

                //左右滑动
                if (jiaodu2 > SLIDE_ANGLE) {
                    if (moveX < downX) {
                        //向左
                        isMoveParent = false
                    } else if (moveX > downX) {
                        //向右
                        isMoveParent = true
                    }
                }
            }
        }
        return if (isMoveParent && intercept) true else super.onInterceptTouchEvent(ev)
    }

    fun setIntercept(intercept: Boolean) {
        this.intercept = intercept
    }
}
