/*
 * Serializable result holder with a code, description and success flag.
 */
package cn.syvefen.android.user.api.bean

import java.io.Serializable

class PersonalizeShopStateBean : Serializable {
    var resultCode = 0
    var resultDesc: String? = null
    var success = false
}
