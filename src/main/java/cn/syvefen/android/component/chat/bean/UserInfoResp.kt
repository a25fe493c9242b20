/*
 * Serializable user details response whose fields are all nullable and default to null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class UserInfoResp(val age : Int? = null,
                        val attrList : List<Attr> ? = null,
                        val gender : Int? = null,
                        val videoInvitations : String? = null
) : Serializable
