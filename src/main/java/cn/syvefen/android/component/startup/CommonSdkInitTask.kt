/*
 * Startup task that calls SACommonKit.initCommonSDK on the UI thread in every process, without
 * waiting for user agreement.
 */
package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.quarolor.sa.common.kit.SACommonKit

object CommonSdkInitTask : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            SACommonKit.initCommonSDK()
        }
        task.runOn(Task.RunMode.UI)
        task.processOn(Task.ProcessMode.All)
        task.needUserAgree(false)
    }

}
