/*
 * Serializable status result holding a code, optional description text and a success flag.
 */
package cn.syvefen.android.component.home.api.bean

import java.io.Serializable

class PersonalizeShopStateBean  : Serializable {
    /**
     * 状态code
     */
    var resultCode: Int = 0
    var resultDesc: String? = null
    var success: Boolean = false
}
