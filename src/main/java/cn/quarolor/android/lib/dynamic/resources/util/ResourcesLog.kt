/*
 * Singleton IResourcesLog whose methods accept messages and ResourceException values without
 * writing them anywhere.
 */
package cn.quarolor.android.lib.dynamic.resources.util

object ResourcesLog : IResourcesLog{
    override fun d(message: String) {
    }

    override fun i(message: String) {
    }

    override fun w(message: String) {
    }

    override fun e(message: ResourceException) {
        message.message
    }
}
