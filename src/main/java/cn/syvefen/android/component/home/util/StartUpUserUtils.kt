/*
 * Queues StartupBooster tasks that each inflate one layout with the given activity's inflater and
 * store the resulting View as the task's value under a string key.
 */
package cn.syvefen.android.component.home.util

import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.View

import cn.syvefen.android.client.component.middle.platform.app.StartupBooster
import cn.syvefen.android.component.home.R

import kotlin.jvm.JvmStatic

/**
 * 我tab，开屏间流程优化
 */
object StartUpUserUtils {

    @JvmStatic
    fun inflateMeView(act: Activity) {
        // The Me fragment layout is queued only above API 23; on older versions only the header is
        // queued, so a reader of "MeViewInflate" must handle it being absent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            StartupBooster.put("MeViewInflate", object : StartupBooster.Task<View?>() {
                override fun execute() {
                    // Inflated with a null parent, so the view is detached and its root layout
                    // params are not resolved against a parent.
                    value = LayoutInflater.from(act).inflate(R.layout.c_usr_frag_me, null, false)
                }
            })
        }
        StartupBooster.put(
            "UserHomeHeaderHelperInflate",
            object : StartupBooster.Task<View?>() {
                override fun execute() {
                    value = LayoutInflater.from(act).inflate(R.layout.c_usr_userhome_header_view, null, false)
                }
            }
        )
    }
}
