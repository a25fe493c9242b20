/*
 * Functional interface, so a lambda taking the untyped, nullable info value can implement it.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.listener

fun interface RingVideoPartyInfoUpdateListener {
    fun onVideoPartyInfoUpdate(videoPartyInfo: Any?)
}
