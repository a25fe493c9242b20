/*
 * Groups nullable fields for one user entry: name, signature, match degree, image lists, gift,
 * extra data and labels. Every field defaults to null, so a partial payload still constructs.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.ArrayList

data class MpMediaMsgTuiRenDTO(
    var avatarName: String? = null,
    var signature: String? = null,
    var matchDegree: Float? = null,
    var userIdEcpt: String? = null,
    var postImageList: ArrayList<String>? = null,
    var pushPostImageList: List<PushPostImageList>? = null,
    var avatarGift: String? = null,
    var extData: PushExtData? = null,
    var labelList: List<PushPeopleLabel>? = null,

) :Serializable
