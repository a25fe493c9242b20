/*
 * Serializable ranking row pairing a sender and a receiver, each with uid, avatar name and color,
 * plus a rank.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean;

import java.io.Serializable;

public class RankUserBean implements Serializable {
    public String senderUid;
    public String senderAvatarName;
    public String senderAvatarColor;

    public String acceptUid;
    public String acceptAvatarName;
    public String acceptAvatarColor;

    public int rank;//用户排名 1 代表第一
}
