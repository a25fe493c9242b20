/*
 * ObjectBox converter that stores a Mine property as a Gson JSON string and reads it back. A null
 * Mine is stored as null.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.convert

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

/**
 * ObjectBox对象转换
 */
class MineConvert : PropertyConverter<Mine?, String?> {
    override fun convertToDatabaseValue(entityProperty: Mine?): String? {
        return entityProperty?.run { Gson().toJson(this) }
    }

    override fun convertToEntityProperty(databaseValue: String?): Mine? {
        databaseValue?.run {
            // A null or empty string reads back as null, so Gson only parses non-empty text;
            // malformed JSON still throws from fromJson.
            if (isNotEmpty()) {
                return Gson().fromJson(this,
                    object : TypeToken<Mine>() {}.type)
            }
        }
        return null
    }
}
