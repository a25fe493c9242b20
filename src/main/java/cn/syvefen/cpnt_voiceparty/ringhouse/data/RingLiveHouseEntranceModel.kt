/*
 * Parcelable data for a live house entrance, with the user, avatar styling, texts, picture, ticket
 * price and remaining count, ticket ownership and an H5 jump link. Ticket fields default to 0 or
 * false, and all others default to null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RingLiveHouseEntranceModel(
    var userIdEcpt: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var signature: String? = null,
    var title: String? = null,
    var subhead: String? = null,
    var ticketPrice: Int? = 0,
    var pictureUrl: String? = null,
    var remainTicketNum: Int? = 0,
    var hasTicket: Boolean? = false,
    var jumpUrlH5: String? = null,
):Parcelable
