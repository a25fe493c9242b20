/*
 * Holds a resource body's raw subTypes array and, when asked, decodes single entries into typed
 * MRSubTypeMo fields by matching each entry's numeric id. The typed fields stay null until
 * initHandCardData or initHandCardQuestionData runs. The two methods fill separate fields, so they
 * can be called in either order.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard.model

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference

import java.io.Serializable

data class MRHandCardMo(
        var subTypes: JSONArray?,
        ) : BaseResourcesBody(), Serializable {
    var mrHandCardMo: MRSubTypeMo<MRHandCardExtMo>? = null// 手卡扩展字段
    var mrAnswerResMo: MRSubTypeMo<MRHandCardBackgroundExtMo>? = null//答卷背景(答卷背景扩展字段)
    var mrQuestions: MRSubTypeMo<Void>? = null//问题资源

    // 从 subTypes 中解析 id 为 44 的手卡资源
    fun initHandCardData() {
        subTypes?.let {
            if (it.size == 0) return
            try {
                for (i in 0 until it.size) {
                    val subTypesJson: JSONObject = it.getJSONObject(i)
                    if (subTypesJson.getIntValue("id") == 44) {
                        // Each entry is turned back into a string and parsed again with a
                        // TypeReference so the generic ext type is kept; if several entries carry
                        // id 44, the last one wins.
                        mrHandCardMo = JSON.parseObject(subTypesJson.toString(), object : TypeReference<MRSubTypeMo<MRHandCardExtMo>>() {})
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }


    // 从 subTypes 中解析问题资源（id 33）和答卷背景（id 234）
    fun initHandCardQuestionData() {
        subTypes?.let {
            if (it.size == 0) return
            try {
                for (i in 0 until it.size) {
                    val subTypesJson: JSONObject = it.getJSONObject(i)
                    // getIntValue yields 0 for a missing id, so such entries match no branch.
                    when (subTypesJson.getIntValue("id")) {
                        33 -> {
                            mrQuestions = JSON.parseObject(subTypesJson.toString(), object : TypeReference<MRSubTypeMo<Void>>() {})

                        }
                        234 -> { //答卷背景
                            mrAnswerResMo = JSON.parseObject(subTypesJson.toString(), object : TypeReference<MRSubTypeMo<MRHandCardBackgroundExtMo>>() {})
                        }
                    }
                }
            } catch (t: Throwable) {
                // A failure on any entry stops the loop, so later entries stay unparsed while
                // fields already set keep their values.
                t.printStackTrace()
            }
        }
    }
}
