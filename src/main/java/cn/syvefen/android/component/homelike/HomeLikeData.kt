/*
 * Serializable holder for the texts, avatar values, click routing and flags that
 * HomeLikeDialogFragment reads from its arguments to fill in and route its dialog.
 */
package cn.syvefen.android.component.homelike

import java.io.Serializable

class HomeLikeData: Serializable {
    var title: String? = ""
    var content: String? = ""
    var buttonName: String? = ""
    var clickType = 0
    var jumpUrl: String? = ""
    var state = false
    var avatarBgColor: String? = ""
    var avatarName:String? = ""
    var targetImgUrl: String?= ""
    var userIdEcpt: String? = ""
    var singleLike = false
    var hasLikedMe = false
    var hasNewLiked = false
    var showPop = false
    var hasUnlock = false
}
