/*
 * Parcelable batch of comments for a post, with lastId defaulting to -1 and an end flag.
 */
package cn.syvefen.android.component.square.records

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class PostComments(
    var lastId: Long? = -1L,
    var recentComments: MutableList<Comment>? = null,
    var isEnd: Boolean = false
) : Parcelable {
    /**
     * Declared in the body rather than the constructor, so Parcelize leaves it out of the parcel
     * and it comes back false after unparceling.
     */
    var isRefresh = false
}
