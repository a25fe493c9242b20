/*
 * Holds one page of a followed-user list: a separate senior list, the regular list and a page
 * cursor string, all reached through getters and setters. The getters return the stored ArrayList
 * itself, so a caller that edits it changes this bean. Either list is null until its setter runs.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 关注用户列表
 */
public class UserFollowBean implements Serializable {
    private ArrayList<UserBean> seniorUserList;
    private ArrayList<UserBean> userList;

    private String pageCursor;

    public String getPageCursor() {
        return pageCursor;
    }


    public ArrayList<UserBean> getSeniorUserList() {
        return seniorUserList;
    }

    public ArrayList<UserBean> getUserList() {
        return userList;
    }

    public void setPageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }

    public void setSeniorUserList(ArrayList<UserBean> seniorUserList) {
        this.seniorUserList = seniorUserList;
    }

    public void setUserList(ArrayList<UserBean> userList) {
        this.userList = userList;
    }
}
