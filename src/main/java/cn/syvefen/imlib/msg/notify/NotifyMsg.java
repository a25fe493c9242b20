/*
 * Plain serializable notification payload: content defaults to an empty string, type is meant to
 * hold a NotifyType constant, and extMap stays null until assigned.
 */
package cn.syvefen.imlib.msg.notify;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class NotifyMsg implements Serializable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface NotifyType {
        int NORMAL = 0;
        int BLOCK = 1;
    }

    public String content = "";
    public int type; // NORMAL，BLOCK
    public int subType; //主次身份中噢哦给出现时，0：主 1：次
    public Map<String, String> extMap;
}
