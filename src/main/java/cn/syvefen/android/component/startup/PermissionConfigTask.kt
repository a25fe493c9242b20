/*
 * Configures a startup task that registers a Permissions.Config with the permission library. With
 * this config, permission prompts are drawn as P18 RingDialogs with a fixed illustration and fixed
 * button texts, and library messages go to MateToast. The config object is created inside the
 * runnable, so nothing is registered until the task actually runs.
 */
package cn.syvefen.android.component.startup

import androidx.fragment.app.FragmentManager
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.element.ElementLpConfig
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.widget.toast.MateToast

/**
 * 权限框架初始化
 */
internal val PermissionConfigTask = lp@{ task: Task ->
    task.runnable {
        Permissions.config(object : Permissions.Config {

            // Title and content come straight from the permission library; only the dialog type,
            // image, size and button labels are fixed here.
            override fun showDialog(
                fragmentManager: FragmentManager,
                title: String,
                content: String,
                callback: Permissions.DialogCallback?,
                function: (() -> Unit?)?,
            ) {
                RingDialog.build(RingDialog.AttributeConfig().apply {
                    dialogType = RingDialogType.P18
                    this.content = content
                    this.title = title
                    confirmText = "允许"
                    sourceId = R.drawable.img_permission
                    imgLpConfig = ElementLpConfig().apply {
                        overrideWidth = 597
                        overrideHeight = 318
                    }
                    // Confirm forwards to callback?.agree() and cancel to function?.invoke(), so a
                    // null argument leaves that button with nothing to call here.
                    confirmListener = {
                        callback?.agree()
                    }
                    cancelListener = {
                        function?.invoke()
                    }
                    cancelText = "以后再说"
                }).showDialog(fragmentManager)
            }

            override fun showToast(message: String?) {
                MateToast.showToast(message)
            }
        })
    }
    task.runOn(Task.RunMode.Async)
    task.processOn(Task.ProcessMode.Main)
    task.needUserAgree(false)
}
