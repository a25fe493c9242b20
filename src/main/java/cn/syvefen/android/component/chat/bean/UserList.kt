/*
 * Serializable entry holding one user's profile and online state; every field is nullable and
 * defaults to null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class UserList(val age: Double? = null,
                    val avatarColor: String? = null,
                    val avatarName: String? = null,
                    val signature: String? = null,
                    val online: Boolean? = null,
                    val userIdEcpt: String? = null) : Serializable
