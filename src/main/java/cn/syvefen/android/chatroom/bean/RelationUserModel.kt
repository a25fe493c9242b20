package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * @des 房间交友推荐列表用户实体
 **/
@androidx.annotation.Keep
data class RelationUserModel(
    var relationName : String? = null,
    var relationImageForAndroid : String? = null,
    var userModelList : List<UserModel>? = null,
) : Serializable
