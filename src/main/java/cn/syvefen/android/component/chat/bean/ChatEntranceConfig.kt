/*
 * Groups five optional chat entrance previews into one Serializable value; each defaults to null,
 * so a config built with no arguments has every preview null.
 */
package cn.syvefen.android.component.chat.bean

import cn.syvefen.android.user.api.bean.MiracleHousePreview
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo
import java.io.Serializable

data class ChatEntranceConfig(
    /*神奇屋*/
    val miracleHousePreview: MiracleHousePreview? = null,
    /*官方群列表接口*/
    val officialPreview: OfficialEntranceInfo? = null,
    /*再次相遇入口*/
    val meetAgainPreview: MeetingDataBean? = null,
    /* 小红心信息*/
    val redMindPreview: RedMindPreview? = null,
    /* 他识别我入口*/
    val reEntrancePreview: ReEntrancePreview? = null
) : Serializable
