/*
 * Inflates the turtle soup panel into this ConstraintLayout and routes its buttons to an
 * ITurtleSoupCallback supplied by the host. The host sets soupResult and callback. It then calls
 * bindTurtleSoupView to fill the title, the text and the finish-button colour, and
 * updateTurtleSoupState to switch between the selection view and the detail view. soupResult is
 * shared state: click handlers read it at click time, and bindFinishState writes canEnd back into
 * it. Every handler drops clicks that come within 800 ms of the last accepted click on the same
 * view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.soup

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SoupInfo
import cn.syvefen.cpnt_voiceparty.bean.SoupResult
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

class TurtleSoupView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Handlers read this at click time, so replacing it changes what the finish and clue buttons
     * send without rebinding listeners.
     */
    var soupResult: SoupResult? = null

    /**
     * If this is null, clicks pass the time check and update the stored click time but reach no
     * callback.
     */
    var callback: ITurtleSoupCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_view_turtle_soup, this)
        bindListener()
    }

    private fun bindListener() {
        findViewById<TextView>(R.id.tv_select_soup)?.let { view ->
            view.setOnClickListener {
                // Debounce example: after an accepted click at 500 ms, a click at 1000 ms (gap
                // 500) is dropped and one at 1400 ms (gap 900 > 800) is accepted; Checkable views
                // skip the time check.
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    callback?.openTurtleSoupDialog()
                }
            }
        }

        findViewById<TextView>(R.id.tv_finish)?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    // Without a soupResult, gameId 0 is sent.
                    callback?.onFinishTurtleSoup(soupResult?.gameId ?: 0L)
                }
            }
        }
        findViewById<TextView>(R.id.tv_soup)?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    callback?.openTurtleSoupBaseDialog()
                }
            }
        }
        findViewById<TextView>(R.id.tv_clue)?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    // Clue clicks do nothing until soupResult is set; the soupInfo passed on may
                    // still be null.
                    soupResult?.let { result ->
                        callback?.openClueDialog(result.soupInfo)
                    }
                }
            }
        }
        findViewById<View>(R.id.view_warm)?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    callback?.openReportDialog()
                }
            }
        }
    }

    private fun bindSoupContent(content: String?) {
        findViewById<TextView>(R.id.tv_content).text = content
    }

    /**
     * Also stores canEnd in soupResult when one is present, so a later bindTurtleSoupView keeps
     * it; this changes only the text colour, not visibility.
     */
    fun bindFinishState(canEnd: Boolean) {
        soupResult?.canEnd = canEnd
        if (canEnd) {
            findViewById<TextView>(R.id.tv_finish).setTextColor(
                context.resources.getColor(R.color.white)
            )
        } else {
            findViewById<TextView>(R.id.tv_finish).setTextColor(
                context.resources.getColor(R.color.color_s00_alpha50)
            )
        }
    }

    /**
     * true shows the selectable prompt with its rounded background; false shows waiting text and
     * clears the background by passing resource 0.
     */
    fun bindInitContent(canOption: Boolean) {
        if (canOption) {
            findViewById<TextView>(R.id.tv_select_soup).text = "选择汤面"
            findViewById<TextView>(R.id.tv_select_soup).setBackgroundResource(R.drawable.c_vp_bg_s00_corner_18)
            findViewById<TextView>(R.id.tv_select_soup).setTextColor(Color.parseColor("#3D7C7A"))

        } else {
            findViewById<TextView>(R.id.tv_select_soup).text = "等待群主选择汤面..."
            findViewById<TextView>(R.id.tv_select_soup)
                .setTextColor(context.resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_select_soup).setBackgroundResource(0)
        }
    }

    /**
     * With no soupResult this gives a null title, empty content and canEnd false, which dims the
     * finish text.
     */
    fun bindTurtleSoupView() {
        // 汤标题
        findViewById<TextView>(R.id.tv_title).text = soupResult?.soupInfo?.soupName
        // 汤内容
        bindSoupContent(soupResult?.soupInfo?.soupText ?: "")
        // 绑定完成状态
        val canEnd = soupResult?.canEnd == true
        bindFinishState(canEnd)
    }

    /**
     * 移除监听
     *
     */
    fun onRelease() {
        findViewById<TextView>(R.id.tv_select_soup)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tv_finish)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tv_soup)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tv_clue)?.setOnClickListener(null)
        findViewById<View>(R.id.view_warm)?.setOnClickListener(null)
    }

    /**
     * 线索小红点
     *
     */
    fun showClueRedPoint(visible: Boolean) {
        findViewById<View>(R.id.clue_point).visibleOrGone(visible)
    }

    /**
     * canEnd here controls only whether the finish and soup buttons are visible, separately from
     * the colour set by bindFinishState. The detail branch leaves clue_point alone, so
     * showClueRedPoint still decides it. The other branch hides views as INVISIBLE rather than
     * GONE, so they keep their space in the constraint layout, and it also hides the red point.
     */
    fun updateTurtleSoupState(showDetail: Boolean, canEnd: Boolean) {
        if (showDetail) {
            findViewById<TextView>(R.id.tv_title).letVisible()
            findViewById<View>(R.id.view_warm).letVisible()
            findViewById<TextView>(R.id.tv_select_soup).letGone()
            findViewById<ScrollView>(R.id.sv_content).letVisible()
            findViewById<TextView>(R.id.tv_clue).letVisible()
            if (canEnd) {
                findViewById<TextView>(R.id.tv_finish).letVisible()
                findViewById<TextView>(R.id.tv_soup).letVisible()
            } else {
                findViewById<TextView>(R.id.tv_finish).letInvisible()
                findViewById<TextView>(R.id.tv_soup).letInvisible()
            }
            findViewById<TextView>(R.id.tv_clue).letVisible()
        } else {
            findViewById<TextView>(R.id.tv_title).letInvisible()
            findViewById<View>(R.id.view_warm).letInvisible()
            findViewById<TextView>(R.id.tv_select_soup).letVisible()
            findViewById<ScrollView>(R.id.sv_content).letInvisible()
            findViewById<TextView>(R.id.tv_finish).letInvisible()
            findViewById<TextView>(R.id.tv_soup).letInvisible()
            findViewById<TextView>(R.id.tv_clue).letInvisible()
            findViewById<TextView>(R.id.tv_clue).letInvisible()
            findViewById<View>(R.id.clue_point).letInvisible()
        }
    }


    /**
     * Implemented by the host; each method is reached from exactly one of the click handlers in
     * bindListener.
     */
    interface ITurtleSoupCallback {

        fun openTurtleSoupDialog()

        fun onFinishTurtleSoup(gameId: Long)

        fun openReportDialog()

        fun openTurtleSoupBaseDialog()

        fun openClueDialog(soupInfo: SoupInfo?)

    }
}
