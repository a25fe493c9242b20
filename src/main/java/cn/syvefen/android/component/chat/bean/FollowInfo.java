/*
 * One page of followed users, together with a page cursor string.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.List;

public class FollowInfo implements Serializable {
    public String pageCursor;
    public List<FollowUserBean> userList;
}
