/*
 * Holds a position together with a nullable pick id and a remote-source flag; all fields are
 * read-only and the object is Serializable.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class KtvUpdatePositionBean(val position: Long,
                            val pickId: String?,
                            val isRemoteSource: Boolean) : Serializable
