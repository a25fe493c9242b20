package cn.syvefen.android.avatar.attribute;

//显示用户信息控件
public class UserInfoTextView extends TextView {
    public UserInfoTextView(String objectName, String itemName, String path) {
        super(objectName, itemName, path);
    }

    public UserInfoTextView() {

    }

    public void setUserName(String userName) {
        stringMap.put("text.0.content", userName);
    }

    /**
     * Only the offline case writes a value; going back online removes an earlier entry.
     */
    public void setUserOnlineStatus(boolean isOnline) {
        if (!isOnline) stringMap.put("State#region.path", "bg2.png");
        else stringMap.remove("State#region.path");
    }

    /**
     * Relation goes to slot 2, and the user name to slot 0.
     */
    public void setRelation(String relation) {
        stringMap.put("text.2.content", relation);
    }
}
