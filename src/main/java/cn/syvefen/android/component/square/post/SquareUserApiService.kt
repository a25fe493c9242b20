/*
 * Declares an empty singleton object with no members.
 */
package cn.syvefen.android.component.square.post

object SquareUserApiService
