/*
 * Finds the Activity behind a Context or View by unwrapping ContextWrapper layers, and reports
 * whether that Activity is finishing or destroyed.
 */
package cn.daldedex.android.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

object MateActivityUtil {

    fun getActivityFromContext(context: Context?): Activity? {
        context ?: return null
        var temp: Context? = context
        // Each pass peels one wrapper layer through baseContext. The loop stops at the first
        // context that is not a wrapper, so a chain that holds no Activity yields null.
        while (temp is ContextWrapper) {
            if (temp is Activity)
               return temp
            temp = (temp as ContextWrapper).baseContext
        }
        return null
    }

    fun getActivityFromView(view: View?): Activity? {
        if (view != null) {
            return getActivityFromContext(view.context)
        }
        return null
    }

    /**
     * A null context counts as finished (true). A context whose wrapper chain holds no Activity
     * counts as not finished (false).
     */
    fun isActivityFinished(context: Context?): Boolean {
        context ?: return true
        if (context is Activity) {
            return if (!context.isFinishing){
                context.isDestroyed
            }else true
        }else{
            getActivityFromContext(context)?.let {
                return if (!it.isFinishing){
                    it.isDestroyed
                }else true
            }
        }
        return false
    }

}
