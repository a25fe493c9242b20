package cn.quarolor.android.nawa.model

/**
 *
 * 展示用的mo
 */
data class MetaPlazaMo(
    var metaPlazaSelf: MetaPlazaUserMo?,
    var friendsMetaList: MutableList<MetaPlazaUserMo>? = null,
    var activeGroupChat: MetaGroupChatMo? = null
    )
