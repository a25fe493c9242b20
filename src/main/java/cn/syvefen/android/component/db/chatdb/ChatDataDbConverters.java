/*
 * Room type converters that store object-valued fields as JSON text and read them back with Gson,
 * one pair per type. Each write method turns an object into a JSON string, and each read method
 * parses a string into the type captured by a TypeToken. A new Gson is created on every call, so
 * the methods share no state. A null object is written as the text "null", which Gson reads back
 * as null.
 */
package cn.syvefen.android.component.db.chatdb;

import androidx.room.TypeConverter;

import cn.syvefen.android.chat.bean.ImGroupExtBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;
import com.quarolor.component.componentlib.service.user.bean.Ringmate;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

public class ChatDataDbConverters {

    @TypeConverter
    public static String fromRingMate(Ringmate object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);

        return json;
    }

    /**
     * The anonymous TypeToken subclass captures the target type at runtime. A null column makes
     * fromJson return null, while malformed JSON throws JsonSyntaxException.
     */
    @TypeConverter
    public static Ringmate fromRingMateString(String value) {
        Gson gson = new Gson();
        Type listType = new TypeToken<Ringmate>() {
        }.getType();

        return gson.fromJson(value, listType);

    }

    @TypeConverter
    public static String fromUserIntimacy(UserIntimacy object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);

        return json;
    }

    @TypeConverter
    public static UserIntimacy fromUserIntimacyString(String value) {
        Gson gson = new Gson();
        Type listType = new TypeToken<UserIntimacy>() {
        }.getType();

        return gson.fromJson(value, listType);

    }

    @TypeConverter
    public static String fromUserAppVersion(UserAppVersion object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);

        return json;
    }

    @TypeConverter
    public static UserAppVersion fromUserAppVersionString(String value) {
        Gson gson = new Gson();
        Type listType = new TypeToken<UserAppVersion>() {
        }.getType();

        return gson.fromJson(value, listType);

    }

    @TypeConverter
    public static String fromMap(HashMap<String, Serializable> object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);

        return json;
    }

    /**
     * The map is parsed as HashMap<String, Object>, so values take Gson's default types: a stored
     * {"n":5} comes back with n as the Double 5.0.
     */
    @TypeConverter
    public static HashMap<String, Serializable> fromMapString(String value) {
        Gson gson = new Gson();
        Type listType = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        try {
            return gson.fromJson(value, listType);
        } catch (Throwable tr) {
            return new HashMap<>();
        }
    }

    @TypeConverter
    public static String fromGroupExt(ImGroupExtBean object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);

        return json;
    }

    @TypeConverter
    public static ImGroupExtBean fromExtString(String value) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ImGroupExtBean>() {
        }.getType();

        return gson.fromJson(value, listType);

    }
}
