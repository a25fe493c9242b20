/*
 * Parcelable extra fields holding a mutable icon-id list and a chat bubble, both nullable with
 * null defaults.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import cn.syvefen.cpnt_voiceparty.bean.ChatBubble
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BizExtFieldModel(
    var iconIds: MutableList<Int>? = null,
    var chatBubble: ChatBubble? = null
) : Parcelable
