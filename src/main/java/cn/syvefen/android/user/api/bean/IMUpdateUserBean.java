/*
 * Plain holder of id lists: group ids as Long, user ids and mp user ids as strings.
 */
package cn.syvefen.android.user.api.bean;

import java.util.List;

public class IMUpdateUserBean {

    public List<Long> groupIds;

    public List<String> userIds;

    public List<String> mpUserId;// mp用户的id
}
