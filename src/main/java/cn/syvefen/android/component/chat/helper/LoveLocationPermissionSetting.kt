/*
 * Shows a two-button dialog asking for location access, or does nothing when the activity is null.
 * One button closes the dialog. The other first opens the permission settings through
 * Permissions.toPermissionSetting and then closes it.
 */
package cn.syvefen.android.component.chat.helper

import androidx.fragment.app.FragmentActivity

import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.permissions.Permissions

/**
 * 提示打开位置权限弹窗
 */
object LoveLocationPermissionSetting {
    fun showSetting(activity: FragmentActivity?) {
        if (activity == null) {
            return
        }
        val config = RingDialogConfig()
        // The dialog is created before the config is filled in, because the button lambdas need
        // the dialog reference to dismiss it.
        val dialog = RingDialogFragment.newInstance(config)
        config.title("奇遇铃功能需要获取您的实时地理位置，您需要在设置->权限中允许Ring App访问您的地理位置哦")
            .verticalMargin(24, 12)
            .button(true,
                "知道了",
                R.style.No_Button_1
            ) { dialog.dismiss() }
            .button(true,
                "去设置",
                R.style.Yes_Button_1
            ) {
                Permissions.toPermissionSetting(activity)
                dialog.dismiss()
            }
            .verticalMargin(24, 28)
        // The tag names this dialog fragment within the activity's fragment manager.
        dialog.show(activity.supportFragmentManager, "ConfirmLoveClose")
    }
}
