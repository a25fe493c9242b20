/*
 * Plain serializable record of public fields: a numeric user id, three strings and an int
 * begin/end pair, with no behavior.
 */
package cn.syvefen.android.client.component.middle.platform.utils.im.entity;

import java.io.Serializable;

public class GroupChatAtUserListEntity implements Serializable {
    public long userId;
    public String signature;
    public String userIdEcpt;
    public int begin;
    public int end;
    public String atName;
}
