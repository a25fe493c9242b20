/*
 * Shows and hides the floating window for one-to-one calls by starting or stopping
 * Floating1V1DisplayService, and reports the window state to FollowService with type "2". Both
 * operations do nothing below Android M. Showing needs the overlay permission. Without it, a toast
 * is shown and the top activity opens the system permission screen, and the window is not shown by
 * that call.
 */
package cn.syvefen.android.component.chat.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.voicecall.Floating1V1DisplayService
import cn.syvefen.lib.widget.toast.MateToast

class Call1V1FloatHelper {
    companion object {
        const val TAG = "VideoChatFloatHelper"

        /**
         * 悬浮窗展示
         */
        fun show1V1Float(fromAutoAnswer :Boolean=false) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return
            }
            // Returns early when there is no top activity, because both the permission screen and
            // the service start go through it.
            val topActivity: Activity = AppListenerHelper.getTopActivity() ?: return

            if (!Settings.canDrawOverlays(CornerStone.getContext())) {
                MateToast.showToast("授权失败,当前无权限，请授权")
                topActivity.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:cn.brarilio.android")), 1)

            } else {
                val service = Intent(topActivity, Floating1V1DisplayService::class.java)
                service.putExtra("from_auto_answer", fromAutoAnswer)
                // The service is started, and the open status reported, only when it is not
                // already running, so repeated calls do not report twice.
                if (!Floating1V1DisplayService.isServiceRunning()) {
                    // Android O and later use startForegroundService, which expects the service to
                    // promote itself to the foreground shortly after it starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        topActivity.startForegroundService(service);
                    } else {
                        topActivity.startService(service);
                    }
                    FollowService.updateFloatWindowStatus(true, "2")
                }
            }
        }

        /**
         * 关闭悬浮窗
         */
        fun close1V1Float() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return
            }

            // Stops the service and reports the window closed whether or not it was running.
            CornerStone.getContext().stopService(Intent(CornerStone.getContext(), Floating1V1DisplayService::class.java))
            FollowService.updateFloatWindowStatus(false, "2")
        }
    }

}
