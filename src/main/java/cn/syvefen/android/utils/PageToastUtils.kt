/*
 * Shows a short centred text message inside an Activity's decor view and hides it 2000 ms later.
 * The TextView is found by a fixed id. After the first call it stays attached and is reused, with
 * its text replaced and its visibility toggled. All callbacks run on one main-looper Handler. The
 * single delayRun field holds the most recent hide task.
 */
package cn.syvefen.android.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import com.syvefen.android.client.component.middle.platform.R

object PageToastUtils {
    val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Holds only the latest hide task, so only that task can be cancelled when a new message
     * arrives.
     */
    private var delayRun: Runnable? = null

    private val layoutParams by lazy {
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER }
    }

    fun show(activity: Activity, msg: String) {
        // A view found under this id means an earlier call already added the toast to this window.
        var viewExit = activity.window.decorView.findViewById<TextView>(R.id.page_toast_id)
        val mVdomain = activity.window.decorView as ViewGroup

        if (viewExit != null) {
            //上一次有显示在此刷新信息
            viewExit.text = msg
            if (viewExit.visibility == View.VISIBLE) {
                // Cancelling the pending hide while the view is still showing stops the old timer
                // from clearing the new text early.
                delayRun?.let { mHandler.removeCallbacks(it) }
                viewExit.visibility = View.VISIBLE
            }
        } else {
            //全局新建
            val toastView =
                LayoutInflater.from(activity).inflate(R.layout.widget_toast_layout, null) as TextView
            // The background follows the night mode setting at creation time only; a reused view
            // keeps its first background.
            if (RingSettings.isNightMode()) {
                toastView.background = activity.getDrawable(R.drawable.widget_toast_dark)
            } else {
                toastView.background = activity.getDrawable(R.drawable.widget_toast_light)
            }
            toastView.text = msg
            toastView.id = R.id.page_toast_id
            toastView.setTextColor(activity.resources.getColor(R.color.white))
            mVdomain.addView(toastView, layoutParams)
            viewExit = toastView
        }
        val shownView: TextView = viewExit

        // The hide task clears the text and sets the view INVISIBLE, leaving it in the layout so
        // the next call can find it by id.
        delayRun = Runnable {
            try {
                shownView.text = ""
                shownView.visibility = View.INVISIBLE
            } catch (e: Exception) {
            }
        }
        shownView.visibility = View.VISIBLE
        mHandler.postDelayed(delayRun!!, 2000)
    }
}
