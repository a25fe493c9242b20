/*
 * Carries a typed key-value message built from a MapCommand. convert copies the command's type
 * string and adds all of its content entries to contentMap, which starts as an empty HashMap.
 * MapType lists known type strings, but convert accepts any type without checking it against them.
 */
package cn.syvefen.imlib.msg.map;

import cn.syvefen.imlib.msg.chat.TopChatMsg;

import com.quarolor.im.protos.MapCommand;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 请使用Map作为kv存储容器
 */
public class MapMsg extends TopChatMsg {
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapType {
        String pushBadge = "pushBadge";
        String userInfo = "userInfo";
    }

    public String type;
    public Map<String, String> contentMap = new HashMap<>();

    public static MapMsg convert(MapCommand command) {
        MapMsg msg = new MapMsg();
        msg.type = command.getType();
        msg.contentMap.putAll(command.getContentMapMap());
        return msg;
    }
}
