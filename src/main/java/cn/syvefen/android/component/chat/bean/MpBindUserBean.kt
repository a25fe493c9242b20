/*
 * Pairs the mpUserIdEcpt and bindUserIdEcpt strings, both required, as a serializable value.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class MpBindUserBean(
    val mpUserIdEcpt: String,
    val bindUserIdEcpt: String,
) : Serializable
