/*
 * Named handle whose task stays null until a Task is constructed with it.
 */
package cn.quarolor.insight.launchpipeline.core.task

open class TaskRef(val description: String) {
    var task: Task? = null
}
