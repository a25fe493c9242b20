/*
 * Serializable link record; targetIdEcpt, avatarName and avatarBgColor start as empty strings
 * rather than null.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

public class Ringmate implements Serializable {
    public long createTime;
    public String targetId;
    public String targetIdEcpt="";
    public String userIdEcpt;
    public String imageUrl;
    public String avatarName="";
    public String avatarBgColor="";
}
