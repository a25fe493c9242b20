/*
 * Helpers convert dp to pixels and check whether the activity behind a context is finishing or
 * destroyed. The image-loading extensions call that check before starting Glide.
 */
package com.quarolor.ringglide.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object RingGlideUtil {

    /**
     * 尝试从传入的context中获取Activity实例
     */
    private fun getActivityFromContext(context: Context?): Activity? {
        var ctx = context
        // Each ContextWrapper layer is unwrapped until an Activity appears. If the chain ends at a
        // context that is not a wrapper, the result is null.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * dp 转 px
     */
    fun dpToPx(context: Context, dp: Float): Float {
        val density = context.resources.displayMetrics.density
        // For example, 16 dp at density 2.0 gives 32 px.
        return dp * density
    }

    /**
     * 判断activity是否已经销毁
     */
    fun isActivityFinished(context: Context?): Boolean {
        when (context) {
            null -> {
                // A null context counts as finished, so callers skip the load.
                return true
            }
            is Activity -> {
                return context.isFinishing || context.isDestroyed
            }
            else -> {
                val activity = getActivityFromContext(context)
                // A context with no activity behind it, such as the application, counts as not
                // finished.
                return if (activity != null) {
                    activity.isFinishing || activity.isDestroyed
                } else false
            }
        }
    }

}
