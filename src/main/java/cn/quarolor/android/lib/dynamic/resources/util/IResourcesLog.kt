package cn.quarolor.android.lib.dynamic.resources.util

interface IResourcesLog {
    /**
     * debug等级的日志
     * @param message String
     */
    fun d(message: String)

    /**
     * error等级的日志
     * @param e ResourceException
     */
    fun e(e: ResourceException)

    /**
     * info等级的日志
     * @param message String
     */
    fun i(message: String)

    /**
     * warn等级的日志
     * @param message String
     */
    fun w(message: String)
}
