/*
 * Shows a countdown button that starts at the element's totalTime and ticks down once a second on
 * the view's handler. When it runs out, the button shows the element's label, becomes selected,
 * clickable and enabled, and timeUpListener is called. The countdown state (runnable and curTime)
 * is held by the provider, not by the view, so every view this provider binds shares it.
 */
package cn.quarolor.lib_dialog.provider

import android.content.res.TypedArray
import android.view.View
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.element.ButtonTimeElement

class ButtonTimeProvider : BaseProvider<ButtonTimeElement>() {

    override fun getLayoutId(type: Int): Int {
        return R.layout.layout_element_button_time
    }

    override fun isTabItem(data: ButtonTimeElement): Boolean {
        return true
    }

    private var runnable: Runnable? = null
    private var curTime: Int = 0
    override fun onBindView(view: View, data: ButtonTimeElement, type: Int) {
        val tvBtn = view.findViewById<TextView>(R.id.tv_btn)
        tvBtn.setOnClickListener(data.onClickListener)
        // Deferred with post so the view is attached and has a handler; the first tick is queued
        // one second after the starting number is shown.
        tvBtn.post {
            curTime = data.totalTime
            tvBtn.text = "${curTime}秒"
            var handler = tvBtn.handler
            // With totalTime 3 the label reads 3, then 2, then 1, and the tick that would reach 0
            // shows the element's text instead.
            runnable = Runnable {
                if (!tvBtn.isAttachedToWindow) {
                    // The dialog is gone: stop ticking without firing the time-up callback.
                    runnable = null
                } else if (--curTime <= 0) {
                    tvBtn.post {
                        tvBtn.text = data.text
                        tvBtn.isSelected = true
                        tvBtn.isClickable = true
                        tvBtn.isEnabled = true

                    }
                    // Setting runnable to null stops any further reposting, and timeUp is then
                    // called only once for this countdown.
                    runnable?.let {
                        handler.removeCallbacks(it)
                        handler = null
                        runnable = null
                    }
                    data.timeUpListener?.timeUp()
                } else {
                    tvBtn.text = "${curTime}秒"
                    tvBtn.isSelected = false
                    runnable?.let { handler.postDelayed(it, 1000) }
                }
            }
            runnable?.let { handler.postDelayed(it, 1000) }
        }
        // The style is fixed here rather than taken from the element.
        val themeId = R.style.Yes_Button_Time
        TextViewCompat.setTextAppearance(
            tvBtn, themeId
        )
        val a: TypedArray = tvBtn.context.obtainStyledAttributes(
            themeId,
            intArrayOf(
                android.R.attr.background
            )
        )
        val res = a.getResourceId(0, R.drawable.bg_btn_no_1)
        tvBtn.setBackgroundResource(res)
        a.recycle()
    }

}
