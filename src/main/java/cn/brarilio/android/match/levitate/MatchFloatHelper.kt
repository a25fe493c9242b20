/*
 * Starts and stops FloatingDisplayService as the match floating window and reports its state
 * through FollowService.updateFloatWindowStatus with the type "1". show1V1Float needs API 23+ and
 * a top activity. Without overlay permission it sends the user from that activity to the system
 * permission screen. With permission it starts the service only when it is not already running, as
 * a foreground service on API 26+. closeMatchFloat stops the service and reports false, on API 23+
 * only.
 */
package cn.brarilio.android.match.levitate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.lib.widget.toast.MateToast

class MatchFloatHelper {

    companion object {
        const val TAG = "VideoMatchFloatHelper"
        /**
         * 悬浮窗通知
         * @param isAutoMatch 是否是自动接听匹配
         */
        fun show1V1Float(isAutoMatch: Boolean = false) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
            // Returns silently when AppListenerHelper reports no top activity, since both branches
            // launch from it.
            val activity: Activity = AppListenerHelper.getTopActivity() ?: return
            if (!Settings.canDrawOverlays(CornerStone.getContext())) {
                MateToast.showToast("授权失败,当前无权限，请授权")
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:cn.brarilio.android")
                )
                activity.startActivityForResult(intent, 1)
            } else {
                val intent = Intent(
                    activity,
                    FloatingDisplayService::class.java
                )
                // Tells the service whether it was opened for auto-answer matching; callers that
                // omit the argument pass false.
                intent.putExtra("from_auto_match", isAutoMatch)
                if (!FloatingDisplayService.isServiceRunning()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activity.startForegroundService(intent)
                    } else {
                        activity.startService(intent)
                    }
                    // True is reported only when this call starts the service; if the service is
                    // already running, the reported status is left unchanged.
                    FollowService.updateFloatWindowStatus(
                        true,
                            "1"
                    )
                }
            }
        }

        fun closeMatchFloat(){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CornerStone.getContext().stopService(
                    Intent(
                        CornerStone.getContext(),
                        FloatingDisplayService::class.java
                    )
                )
                FollowService.updateFloatWindowStatus(false,  "1")
            }
        }
    }
}
