/*
 * Serializable popup payload with two nullable strings that default to empty rather than null.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow

import java.io.Serializable

data class PopInfoModel(
    var globalWindowInfo: String? = "", //实验数据
    var dataReport: String? = "" //数据上报
) : Serializable
