/*
 * Holds a reposted post's id, type, link, content and author display details; no constructor sets
 * them.
 */
package cn.syvefen.imlib.msg.chat;

public class RePostMsg extends TopChatMsg {
    public long postId;
    public String type;
    public String url;
    public String content;
    public String userAvatarName;
    public String userAvatarColor;
    public String userSignature;
    public int officialTag;// 1-official account None (default user 0)
    public String songMId;
}
