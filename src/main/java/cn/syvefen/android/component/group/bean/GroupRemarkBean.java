/*
 * Serializable remark entry pairing a user id with a user name.
 */
package cn.syvefen.android.component.group.bean;

import java.io.Serializable;

public class GroupRemarkBean implements Serializable {

    public long remarkUserId;
    public String remarkUserName;
}
