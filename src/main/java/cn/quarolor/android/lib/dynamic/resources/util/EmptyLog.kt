/*
 * No-op IResourcesLog that discards messages at all four levels.
 */
package cn.quarolor.android.lib.dynamic.resources.util

object EmptyLog : IResourcesLog {
    override fun d(message: String) {

    }

    override fun e(message: ResourceException) {

    }

    override fun i(message: String) {

    }

    override fun w(message: String) {

    }
}
