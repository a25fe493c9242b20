/*
 * Room notification payload with a recipient field to, a sendType meant to hold one of the
 * sendTypeCons values 1 to 4, and a notifyType int.
 */
package cn.syvefen.imlib.msg.room;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RoomNotifyMsg implements Serializable {

    public String to;
    public int sendType;
    public int notifyType;

    @Retention(RetentionPolicy.SOURCE)
    public @interface sendTypeCons {
        int ALL = 1;
        int OTHERS = 2;
        int ROOMOWNER = 3;
        int APPOINTED = 4;
    }

}
