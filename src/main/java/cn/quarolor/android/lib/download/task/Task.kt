/*
 * Abstract contract for a pending task: id, source URL and local filename.
 */
package cn.quarolor.android.lib.download.task

import java.io.Serializable

/*待办任务
 */
abstract class Task : Serializable {

    abstract fun getId(): String

    abstract fun getUrl(): String

    abstract fun getFilename(): String
}
