/*
 * Serializable paging holder with a current cursor string, a hasNext flag, and two UserBean lists
 * for followed and recommended entries. Every field is private with a plain getter and setter.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MpUserFollowBean implements Serializable {

    private String current;
    /**
     * Both lists are null until set, and the getters return the stored ArrayList itself, so
     * callers editing the list change this bean.
     */
    private ArrayList<UserBean> followList;
    private boolean hasNext;
    private ArrayList<UserBean> recList;

    public String getCurrent() {
        return current;
    }

    public ArrayList<UserBean> getFollowList() {
        return followList;
    }

    public ArrayList<UserBean> getRecList() {
        return recList;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setFollowList(ArrayList<UserBean> followList) {
        this.followList = followList;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setRecList(ArrayList<UserBean> recList) {
        this.recList = recList;
    }
}
