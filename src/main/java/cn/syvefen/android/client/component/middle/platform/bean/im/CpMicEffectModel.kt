/*
 * Serializable holder of the CP user ID, which stays null until assigned.
 */
package cn.syvefen.android.client.component.middle.platform.bean.im

import java.io.Serializable

data class CpMicEffectModel(
    var cpUserId: String? = null,
) : Serializable
