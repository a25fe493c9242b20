/*
 * Serializable value holder for a guide tip; all fields except hasAllMale may be null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class MaskGuideTipBean(val boldTitle: String?, val desc: String?, val hasAllMale: Boolean, val topics: ArrayList<String>?) :
    Serializable {
}
