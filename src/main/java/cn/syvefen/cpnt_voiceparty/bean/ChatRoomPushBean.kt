/*
 * Serializable room-push payload that carries room, owner, topic and popup display fields plus the
 * list of room members. Two helpers turn the member list into non-null results: one builds head
 * models with avatar URLs for display, and the other returns the list itself. Both treat a null
 * list and an empty list the same way and return an empty result.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.chatroom.bean.RoomerModel
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.levitate.HeadModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import java.io.Serializable

class ChatRoomPushBean : Serializable {
    var recPageId: String? = null//推荐引擎生成的页面ID
    var topic: String? = null
    var topicNew: String? = null
    var popupTip: String? = null
    var popupBackImgUrl: String? = null
    var popupBackImgUrlNew: String? = null
    var classifyCode: String? = null
    var classifyName: String? = null
    var roomId: String? = null
    var userId: String? = null
    var iconUrl: String? = null
    var roomOwnerAvatarName: String? = null
    var roomOwnerAvatarColor: String? = null
    var roomerNum: String? = null
    var gpsinfo: String? = null
    var diffGenderNum: String? = null
    var windowImageUrl: String? = null//背景图
    var windowImageColor: String? = null//背景图主色调
    var ownerSignature: String? = null
    var ownerSignatureShowName: String? = null
    var roomerList: List<RoomerModel>? = null
    var showSubtitleBackground: Boolean = false
    var hotRoom : String? = "0"
    var recommendSource : Int? = 0
    var popupStyle :  Int ?= 1
    var roomSource : Int? = 0 //房间类型
    /**
     * Values for recommendSource; its default of 0 matches none of them.
     */
    companion object{
        const val RECOMMEND_SOURCE_FOLLOW = 1
        const val RECOMMEND_SOURCE_PERSONAL = 2
        const val RECOMMEND_SOURCE_HOT = 3
    }

    fun getHeadModelList(): MutableList<HeadModel> {
        if (roomerList.isNullOrEmpty()) {
            return mutableListOf()
        }
        val list = mutableListOf<HeadModel>()
        roomerList?.forEach {
            list.add(HeadModel().apply {
                // A roomer with no avatarName gets an empty URL and an error log instead of a
                // HeadHelper lookup, so the list still holds one entry per roomer.
                url = if (it.avatarName.isNullOrEmpty()) {
                    this@ChatRoomPushBean.vpLogE("ChatRoomPushLevitate", "avatarName is empty ,it = $it")
                    ""
                } else {
                    HeadHelper.getAvatarUrl(it.avatarName)
                }
                needHide = false
            })
        }
        return list
    }

    fun getRoomerModelList(): List<RoomerModel> {
        if (roomerList.isNullOrEmpty()) {
            return emptyList()
        }
        // Non-null here because the null case returned above.
        return roomerList!!
    }
}
