/*
 * Holds a game type and an encrypted-looking user id string, either of which may be null.
 */
package cn.syvefen.android.h5.event

class GetUserVideoEvent(val gameType: String?, val userIdEcpt: String?)
