/*
 * Describes a room shown on a post: topic, tag, member count, background, avatars and closed
 * state. Every property has a default, so it can be built with no arguments, and the nested types
 * are serializable too.
 */
package cn.melvono.lib.ring_entity.square

import java.io.Serializable

data class PostRoomProfileModel(
    var id: Long = 0L,
    var topic: String? = null,  //房间topic
    var classifyName: String? = null, //房间标签
    var classifyCode: Int = 0,  //房间标签code
    var roomerNum: Int = 0, //房间人数
    var backgroundModel: BackgroundModel? = null,//房间背景
    var roomerAvatars: List<RoomerAvatar> = listOf(), //房间头像列表
    var closed: Boolean = false //房间是否处于关闭状态
): Serializable {

    data class BackgroundModel(
        var id: Int = 0,//背景id
        var name: String? = null, //背景图名称
        var coverImageUrl: String? = null, //背景图缩略图
        var backgroundUrl: String? = null //背景图url
    ): Serializable
    /**
     * Each avatar holds only a name and a color string, and both may be null.
     */
    data class RoomerAvatar(
        var avatarName: String? = null,
        var avatarColor: String? = null,
    ): Serializable

}
