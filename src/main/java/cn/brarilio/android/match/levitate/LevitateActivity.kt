/*
 * Checks the overlay-drawing permission on API 23+ and, once it is held, starts
 * FloatingDisplayService unless the service's isStarted flag already reports it running. When the
 * permission is missing, onCreate shows a failure toast and opens the system overlay-permission
 * screen for the package with request code 1. On return, onActivityResult checks the permission
 * again and either toasts failure or toasts success and starts the service. The activity sets no
 * content view of its own.
 */
package cn.brarilio.android.match.levitate

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.lib.widget.toast.MateToast

@Router(path = "/match/LevitateActivity")
class LevitateActivity : AppCompatActivity() {
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 matches the request sent from onCreate; results for any other request code are
        // ignored.
        if (requestCode == 1) {
            if (!Settings.canDrawOverlays(this)) {
                MateToast.showToast("授权失败")
            } else {
                MateToast.showToast("授权成功")
                if (!FloatingDisplayService.isStarted) {
                    startService(Intent(this, FloatingDisplayService::class.java))
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Settings.canDrawOverlays(this)) {
            MateToast.showToast("授权失败,当前无权限，请授权")
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:cn.brarilio.android")
            )
            startActivityForResult(intent, 1)
        } else {
            if (!FloatingDisplayService.isStarted) {
                startService(Intent(this, FloatingDisplayService::class.java))
            }
        }
    }
}
