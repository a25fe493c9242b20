/*
 * Serializable holder pairing a version string with an optional bound-account list.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class MpPoolBean(val version: String, val accountList: List<MpBindUserBean>?) :
    Serializable
