/*
 * Event holding one mutable play flag, with data-class equality and copy.
 */
package cn.syvefen.android.client.component.middle.platform.event.music

data class MusicLevitateEvent(var play: Boolean)
