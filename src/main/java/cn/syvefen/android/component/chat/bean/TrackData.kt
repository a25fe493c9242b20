/*
 * Serializable value holder pairing a nullable track id with a nullable type.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class TrackData(val trackId : String? = "",val type : String ? = "") : Serializable
