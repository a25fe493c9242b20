/*
 * Carries one nullable switch string and nothing else.
 */
package cn.syvefen.android.h5.event

class JoinGameRoomEvent(val switch: String?)
