/*
 * Configures a startup task that calls SmHelper.init() in UI run mode in the main process; it is
 * the only task here needing user agreement.
 */
package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.sm.SmHelper

/**
 * SmHelper.init
 */
internal val SmHelperInitTask = lp@{ task: Task ->
    task.runnable {
        @Suppress("SpellCheckingInspection")
        SmHelper.init()
    }
    task.runOn(Task.RunMode.UI)
    task.processOn(Task.ProcessMode.Main)
    task.needUserAgree(true)
}
