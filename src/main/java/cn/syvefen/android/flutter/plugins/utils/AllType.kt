/*
 * Serializable recharge type entry; its id becomes the chosen payment channel.
 */
package cn.syvefen.android.flutter.plugins.utils

import java.io.Serializable

data class AllType(val badge: String, val icon: String, val id: String, val name: String, val paymentMode: Int) : Serializable
