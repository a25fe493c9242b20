/*
 * Room order payload for join, exit or dissolve events, whose int type follows the nested MsgType
 * constants 1 to 3, along with the sender uid, nick name, avatar, room id and background color.
 */
package cn.syvefen.imlib.msg.room;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RoomOrderMsg implements Serializable {


    public int type;// 1.加入 2.离开 3.群主封群
    public String fromUid;
    public String nickName;
    public String avatar;
    public String roomId;
    public String bgColor;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgType {
        int JOIN = 1;
        int EXIT = 2;
        int DISSOLVE = 3;
    }
}
