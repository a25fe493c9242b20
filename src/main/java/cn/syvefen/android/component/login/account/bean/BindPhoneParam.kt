/*
 * Serializable holder for phone binding input; authChannel defaults to 1, and the other fields
 * default to null.
 */
package cn.syvefen.android.component.login.account.bean

import java.io.Serializable

data class BindPhoneParam(
        var authChannel:Int = 1,
        var phone: String? = null,
        var area: String? = null,
        var validateChannel: String? = null
): Serializable
