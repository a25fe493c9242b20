/*
 * Parses the raw subTypes array into three typed material groups, then answers list, validity and
 * default-position queries on them. init must run first, since the other members read only what it
 * fills; before that they give null, false or 0. Entries are matched by integer id, and a later
 * entry with a matching id replaces an earlier one.
 */
package cn.quarolor.android.lib.publish.mood

import androidx.annotation.Keep
import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.TypeReference
import java.io.File
import java.io.Serializable

/**
 * 素材包
 *
 */
@Keep
data class MediaResourceMoodPopMo(
    var subTypes: JSONArray?
) : BaseResourcesBody(), Serializable {

    var mrMoodMos: MediaResourceItemMo<MoodMo>? = null  //  218 情趣

    var mrHeadMos: MediaResourceItemMo<HeadMo>? = null  //  216 饰品

    var mrEmotionMos: MediaResourceItemMo<EmotionMo>? = null //  217 表情


    fun init() {
        // Null or empty input leaves all three groups null.
        if (subTypes == null || subTypes!!.size == 0) return
        val length = subTypes!!.size
        // 解析出来
        try {
            var i = 0
            while (i < length) {
                val subJson = subTypes!!.getJSONObject(i)
                // Entries with any other id are skipped.
                when (subJson.getIntValue("id")) {
                    216, 375 -> {     //   首饰
                        val ref = object : TypeReference<MediaResourceItemMo<HeadMo>?>(){}
                        mrHeadMos = JSON.parseObject(subJson.toString(), ref)
                    }
                    217, 374 -> {      // 情感化
                        val ref = object : TypeReference<MediaResourceItemMo<EmotionMo>?>(){}
                        mrEmotionMos = JSON.parseObject(subJson.toString(), ref)
                    }
                    //  218, 373 情趣
                    218, 373 -> {
                        val ref = object : TypeReference<MediaResourceItemMo<MoodMo>?>(){}
                        mrMoodMos = JSON.parseObject(subJson.toString(), ref)
                    }
                }
                i++
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * True only when all three groups exist and each has at least one source.
     */
    val isValid: Boolean
        get() = !(mrMoodMos == null || mrMoodMos!!.sources.isEmpty()
            || mrEmotionMos == null || mrEmotionMos!!.sources.isEmpty()
            || mrHeadMos == null || mrHeadMos!!.sources.isEmpty())

    fun headerList(): List<String>? {
        return mrHeadMos?.sources?.map { it.ext.headPicture }
    }

    fun picList(): List<File>? {
        return mrMoodMos?.sources?.map { it.ext.getPicFile() }
    }

    fun getMoodSourceMo(index: Int): MediaResourceSourceMo<MoodMo>? {
        // Throws for an index outside the mood sources, and returns null only when the group is
        // absent.
        return mrMoodMos?.sources?.get(index)
    }


    /**
     * 在列表中的默认展示位置
     */
    fun defaultShowPosition(): Int {
        var showPosition = 0
        // Defaults to the middle source, so 5 sources give 2, unless some ext has isAlign equal to
        // 1, where the first such index wins.
        mrMoodMos?.sources?.let { sources ->
            showPosition = sources.size / 2
            loop@for (index in sources.indices) {
                if (sources[index].ext.isAlign == 1) {
                    showPosition = index
                    break@loop
                }
            }
        }
        return showPosition
    }
}
