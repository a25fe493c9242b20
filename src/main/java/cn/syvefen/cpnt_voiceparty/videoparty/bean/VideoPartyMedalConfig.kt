/*
 * Parcelable through @Parcelize, wrapping a nullable list of medal models.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoPartyMedalConfig(
    var medalMetaList: List<VideoPartyMedalModel>?
) : Parcelable
