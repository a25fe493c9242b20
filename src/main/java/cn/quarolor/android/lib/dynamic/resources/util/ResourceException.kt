/*
 * Exception for resource failures that can carry fallback external data.
 */
package cn.quarolor.android.lib.dynamic.resources.util

class ResourceException(
    msg: String?,
    cause: Throwable? = null,
    /**
     * 发生问题时外部部件默认数据
     */
    val externalData: String = ""
) :
    Exception(msg, cause)
