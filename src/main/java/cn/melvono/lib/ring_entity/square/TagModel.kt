/*
 * Holds one tag's text, its counts, a follow flag and a nested intro record, and @Parcelize
 * generates the Parcelable code so an instance can travel in a Bundle.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TagModel(
    var name: String? = null,
    var image: String? = null,
    var pSearch: String? = null,
    var viewCountStr: String? = null,
    var tagId: Long = 0,
    var seeCount: Long = 0,
    var description: String? = null,
    var postNumber: Long = 0,
    var followed: Boolean = false,
    var postCountStr: String? = null,
    var seeCountStr: String? = null,
    var viewCount: Long = 0,
    var postTagIntro: TagIntro? = null
) : Parcelable {

    /**
     * Every field here defaults to null, as every TagModel property has a default, so TagIntro()
     * and TagModel() need no arguments.
     */
    @Parcelize
    data class TagIntro(
        var signature: String? = null,
        var avatarName: String? = null,
        var avatarColor: String? = null,
        var content: String? = null
    ) : Parcelable
}
