/*
 * Serializable holder for a nullable list of custom avatar head data.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import cn.quarolor.android.nawa.model.RingCustomAvatarData
import java.io.Serializable

data class MUAvatarHeadMo(var head: List<RingCustomAvatarData>?): Serializable
