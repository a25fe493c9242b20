/*
 * Gives Room pairs of static functions that turn Attachment, Notice, NoticeType and lists of
 * strings into JSON text for TEXT columns and back again. Each function builds a fresh Gson
 * instance, so no Gson state is shared between calls. Each pair must stay exact inverses, because
 * a value written by one method is read back only through its partner.
 */
package cn.syvefen.android.client.component.middle.platform.db;

import androidx.room.TypeConverter;

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room chooses a converter by matching parameter and return types, so each type may have only one
 * method converting it to String and one converting it back.
 */
public class RoomConverters {
    @TypeConverter
    public static Attachment fromString(String value) {
        Type listType = new TypeToken<Attachment>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromAttachment(Attachment list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static String fromStringList(List<String> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static List<String> fromListString(String json) {
        // The anonymous TypeToken subclass keeps the List<String> type argument at runtime;
        // without it Gson would not know what type the list elements are.
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    @TypeConverter
    public static String fromStringNotice(Notice value) {
        return new Gson().toJson(value);
    }

    @TypeConverter
    public static Notice fromNoticeString(String list) {
        Type listType = new TypeToken<Notice>() {}.getType();
        return new Gson().fromJson(list, listType);
    }

    @TypeConverter
    public static String fromNoticeType(NoticeType value) {
        return new Gson().toJson(value);
    }

    @TypeConverter
    public static NoticeType fromNoticeTypeString(String list) {
        Type listType = new TypeToken<NoticeType>() {}.getType();
        return new Gson().fromJson(list, listType);
    }
}
