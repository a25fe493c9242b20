/*
 * Flattens a Gson-parsed smart QA message into one plain string. getFlatMsgContent walks
 * contentItems in order, routing type-"3" items through getflatLinkedInTextStr to substitute link
 * keys inside the title and appending the bare title otherwise.
 */
package cn.syvefen.android.component.chat.bean

import cn.quarolor.insight.log.core.SLogApi

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MpSmartQaMsgContent : Serializable {
    @SerializedName("content")
    var contentItems: List<SmartQaItem> = listOf()

    object SmartQaItemType : Serializable {
        const val TYPE_ONLY_TEXT = "1" //纯文本

        const val TYPE_TEXT_WITH_LINK = "2" //文字块+外链文字

        const val TYPE_TEXT_LINKE_IN_TEXT = "3" //文字块+内链文字
    }

    class SmartQaItem : Serializable {
        @SerializedName("type")
        var type: String? = ""

        @SerializedName("module")
        var module: ItemModel? = null
    }

    class ItemModel : Serializable {
        @SerializedName("title")
        var title: String? = ""

        @SerializedName("url")
        var url: String? = ""

        @SerializedName("list")
        var list: List<LinkTextItem> = listOf()
    }

    class LinkTextItem : Serializable {
        @SerializedName("url")
        var url: String = ""

        @SerializedName("key")
        var key: String = ""

        @SerializedName("text")
        var text: String = ""
    }

    /**
     * Replaces each key's first match with its text, in list order, on the already-rewritten
     * title; e.g. title "see KEY now", key "KEY", text "docs" gives "see docs now".
     */
    private fun getflatLinkedInTextStr(qaItemBean: SmartQaItem): String {
        var title = qaItemBean.module?.title?: "";
        // A null module or empty title yields "" without reading the list.
        if(title == ""){
            return "";
        }
        qaItemBean.module?.list?.forEach { linkyTextInfo ->
            val keyText = linkyTextInfo.key;
            // An empty key would match at index 0.
            if(keyText == ""){
                return@forEach
            }
            val rangeStart = title.indexOf(keyText, startIndex = 0);
            if(rangeStart < 0){
                return@forEach
            }

            try {
                title = title.replaceRange(rangeStart, rangeStart + keyText.length, linkyTextInfo.text).toString();
            }catch(ex: IndexOutOfBoundsException){
                SLogApi.e("MpSmartQaMsgContent",ex.message )
            }
        }

        return title;
    }

    fun getFlatMsgContent():String{
        val buffer = StringBuilder();
        contentItems.forEach { itemBean ->
            if (itemBean.type == SmartQaItemType.TYPE_TEXT_LINKE_IN_TEXT) {
                val partContent = getflatLinkedInTextStr(itemBean);
                buffer.append(partContent);
            }else if(itemBean.type == SmartQaItemType.TYPE_TEXT_WITH_LINK){
                buffer.append(itemBean.module?.title?:"");
            }else{
                buffer.append(itemBean.module?.title?:"");
            }

            // Each item gets a trailing space, so the output ends in one; an empty list gives "".
            buffer.append(" ");
        }

        return buffer.toString();
    }
}
