package cn.syvefen.android.component.startup

import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.component.square.service.ChatService

/**
 * Main-process async task that asks the router's ChatService to set up the levitate window. It is
 * ordered after RingRouterTask and needs user agreement.
 */
object LevitateWindowTask : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.runnable {
            // The !! throws a NullPointerException if the router returns no ChatService.
            RingRouter.instance().service(ChatService::class.java)!!.initLevitateWindow()
        }
        task.runOn(Task.RunMode.Async)
        task.processOn(Task.ProcessMode.Main)
        task.dependOn(TaskApp.RingRouterTask)
        task.needUserAgree(true)
    }

}
