/*
 * Configures a startup task that installs the iOS emoji provider into EmojiManager, set to run
 * async in the main process without user agreement.
 */
package cn.syvefen.android.component.startup

import cn.quarolor.insight.launchpipeline.core.task.Task
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.ios.IosEmojiProvider

/**
 * emoji
 */
internal val EmojiInitTask = lp@{ task: Task ->
    task.runnable {
        EmojiManager.install(IosEmojiProvider())
    }
    task.runOn(Task.RunMode.Async)
    task.processOn(Task.ProcessMode.Main)
    task.needUserAgree(false)
}
