/*
 * Serializable record of one group @-mention: user ids, shown name, begin and end positions,
 * signature.
 */
package cn.syvefen.android.chat.bean;

import java.io.Serializable;

public class ChatGroupAtInfo implements Serializable {
    public long userId;
    public String atName;
    public int begin;
    public int end;
    public String userIdEcpt;
    public String signature;//用户签名
}
