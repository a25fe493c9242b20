/*
 * Serializable holder for a full-screen gift's fields, all nullable strings that start null except
 * sceneId, which defaults to "1".
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class FullScreenGiftInfo: Serializable {

    var itemIdentity: String? = null
    var sceneName: String? = null
    var commodityName: String? = null
    var receiveUserName: String? = null
    var price: String? = null
    var receiveUserId: String? = null
    var extAttributes: String? = null
    var sceneId: String? = "1"
}
