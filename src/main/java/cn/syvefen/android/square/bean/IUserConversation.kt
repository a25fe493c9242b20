/*
 * Pairs a conversation with either a user or a group.
 */
package cn.syvefen.android.square.bean

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.imlib.Conversation
import java.io.Serializable

open class IUserConversation : Serializable {
    constructor(user: IImGroupBean?, conversation: Conversation?)

    constructor(user: ImUserBean?, conversation: Conversation?)

    /**
     * In this base class all three properties are null; being open, subclasses may override them.
     */
    open val conversation: Conversation? = null
    open val user: ImUserBean? = null
    open val imGroup: IImGroupBean? = null

}
