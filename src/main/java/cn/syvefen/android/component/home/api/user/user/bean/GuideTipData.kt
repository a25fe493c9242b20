/*
 * Immutable, Serializable holder for a tip's style code, its text, and a link label with its URL.
 */
package cn.syvefen.android.component.home.api.user.user.bean

import java.io.Serializable

data class GuideTipData(
    val tipStyle: Int,
    val tipText: String,
    val tipLinkText: String,
    val tipLinkUrl: String
) : Serializable
