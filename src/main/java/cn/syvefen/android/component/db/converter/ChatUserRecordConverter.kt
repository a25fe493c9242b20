/*
 * Lets ObjectBox store a ChatUserRecordBean property as a JSON string, writing it with
 * GsonUtils.entityToJson and parsing the text back into the bean on read.
 */
package cn.syvefen.android.component.db.converter

import cn.syvefen.android.component.chat.bean.ChatUserRecordBean
import cn.syvefen.imlib.utils.GsonUtils

import io.objectbox.converter.PropertyConverter

class ChatUserRecordConverter: PropertyConverter<ChatUserRecordBean, String> {
    override fun convertToDatabaseValue(entityProperty: ChatUserRecordBean?): String? {
        return GsonUtils.entityToJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): ChatUserRecordBean? {
        return GsonUtils.jsonToEntity(databaseValue, ChatUserRecordBean::class.java)
    }
}
