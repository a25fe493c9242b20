package cn.syvefen.android.client.component.middle.platform.model.api.user.push

import java.io.Serializable

/**
 * The unread pushes of several sub-accounts, saved together.
 */
class PushUnReadCountListEntity : Serializable {
    var list: MutableList<PushUnReadCountEntity> = mutableListOf()
}
