/*
 * Serializable, immutable pair of invitation content and its from value.
 */
package cn.syvefen.android.client.component.middle.platform.bean

import java.io.Serializable

class CampaignInviteBean(
    val content: String,
    val from: String,
) : Serializable
