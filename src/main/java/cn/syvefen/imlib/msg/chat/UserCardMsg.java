package cn.syvefen.imlib.msg.chat;

/**
 * All fields are filled by the caller. There is no conversion here.
 */
public class UserCardMsg extends TopChatMsg {
    public String userId;
    // User signature
    public String userSignature;
    // User avatar color
    public String userAvatarColor;
    // User avatar name
    public String userAvatarName;
    // Number of days the user has used the app
    public int useDayNum;
    // User home page post
    public int postCount;
}
