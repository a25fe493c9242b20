/*
 * Parcelable message snapshot with id, sender, nickname, content and a recall flag. Every
 * parameter has a default, so it can be built with no arguments.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SimpleOriginMessage(var msgId: String? = null,
                               var userId: String? = null,
                               var nickname: String? = null,
                               var content: String? = null,
                               var isRecall: Boolean = false) : Parcelable
