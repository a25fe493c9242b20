/*
 * Declares an empty class whose instances hold no state; only the type matters.
 */
package cn.syvefen.android.chatroom.event

class CloseKeyBoardEvent
