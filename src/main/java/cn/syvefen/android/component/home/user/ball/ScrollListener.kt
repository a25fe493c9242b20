/*
 * Passes scroll state changes of the bound RecyclerView to HomeBallManager: any movement hides the
 * ball, and idle schedules its return.
 */
package cn.syvefen.android.component.home.user.ball

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.lib.executors.LightExecutor

class ScrollListener(private val manager: HomeBallManager): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Cancelling first restarts the 600 ms wait on every state change.
        LightExecutor.cancelUI(manager.idleRunnable)
        if (manager.isRelease || manager.targetView?.visibility != View.VISIBLE) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LightExecutor.ui(600, manager.idleRunnable)
        } else {
            manager.handleHideTargetView()
        }
    }
}
