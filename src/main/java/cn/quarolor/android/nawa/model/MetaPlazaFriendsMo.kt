/*
 * Pairs an optional list of plaza users with an optional group chat.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

data class MetaPlazaFriendsMo(
    var friendsMetaList: List<MetaPlazaUserMo>? = null,
    var activeGroupChat: MetaGroupChatMo? = null,
): Serializable
