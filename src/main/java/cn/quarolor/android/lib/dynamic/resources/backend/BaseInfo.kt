/*
 * Server response envelope. isValid requires non-null data and success set to true.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import androidx.annotation.Keep

@Keep
open class BaseInfo<T> {
    var data: T? = null

    var success: Boolean = false

    var message: String = ""

    open fun isValid(): Boolean {
        return data != null && success
    }
}
