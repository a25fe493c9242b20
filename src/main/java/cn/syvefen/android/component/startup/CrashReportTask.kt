/*
 * Sets the crash reporter's user id and channel in every process after user agreement, scheduled
 * after the account database and utility tasks.
 */
package cn.syvefen.android.component.startup

import android.app.Application

import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.quadavan.baseutility.Utility

import com.tencent.bugly.crashreport.CrashReport

internal class CrashReportTask(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            //异常日志
            CrashReport.setUserId(app, "${DataCenter.getUserIdEcpt()}-${Utility.getInstance().deviceId}")
            CrashReport.setAppChannel(app, DataCenter.getChannel())
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.All)
        task.needUserAgree(true)
        task.dependOn(TaskApp.RingAccountDb, TaskApp.UtilityTask)
    }
}
