/*
 * Error code and optional message handed to NetworkResult error blocks.
 */
package cn.quarolor.android.lib.publish.net

data class NetError(
    var code: Int,
    var message: String?
)
