/*
 * An immutable record of one follower's profile and relationship fields, which Android components
 * can pass to each other through a Parcel.
 */
package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel write code and CREATOR from the constructor properties only, so
 * any new field must be declared there.
 */
@Parcelize
data class Follower(
    val userIdEcpt: String,
    val onlineState: Int,
    val alias: String,
    val registerTime: String,
    val signature: String,
    val avatarName: String,
    val superStarVip: Boolean,
    val ringmateState: Float,
    val defendUrl: String,
    val followState: Int,
    val followContent: Boolean,
    val interactiveContent: String,
    val avatarColor: String,
    val todayBirth: String,
    val inGroupChat: Boolean,
    val groupChatRole: Int,
    val spConcerned: Boolean,
    val hasDust: Boolean,
    val showSuperVIP: Boolean
) : Parcelable
