package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

public class FollowCount implements Serializable {

    /**
     * Field names are upper case and must match the response keys exactly, or they stay 0.
     */
    public int FOLLOWS; // 关注我的人数
    public int FOLLOW; // 我关注人的人数
    public int FOLLOWED; // 我特别关注人的人数
}
