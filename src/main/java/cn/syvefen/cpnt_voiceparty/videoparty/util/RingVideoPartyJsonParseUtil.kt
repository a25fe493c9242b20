/*
 * Turns a flat string map of user fields into a RingVideoPartyUserInfoModel, decoding the medal
 * list separately because it arrives as a JSON array string rather than a plain value.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.util

import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.imlib.utils.GsonUtils
import java.util.HashMap

object RingVideoPartyJsonParseUtil {
    /**
     * 解析用户信息模型
     *
     * @param extMap 用户信息
     * @return [RingVideoPartyUserInfoModel]
     */
    fun parseRingVideoPartyInfoModel(extMap: Map<String, String>): RingVideoPartyUserInfoModel? {
        var medals: List<Int>? = null
        if (extMap.containsKey("onlineShowMedal")) {
            medals = GsonUtils.jsonToArrayEntity(
                extMap["onlineShowMedal"],
                Int::class.javaPrimitiveType
            )

            (extMap as? HashMap<String, String>)?.apply {
                remove("onlineShowMedal")
            }
        }

        val userInfo = GsonUtils.jsonToEntity(GsonTool.entityToJson(extMap), RingVideoPartyUserInfoModel::class.java)
        userInfo.onlineShowMedal = medals

        return userInfo
    }
}
