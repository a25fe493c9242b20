/*
 * A follow-refresh event built by one of several constructors, each filling a different subset of
 * fields: a full User, a type code, a user id with a follow flag, or a type with a UserBean.
 * Fields a constructor does not set keep Java defaults, so a receiver has to check which ones are
 * non-null or non-zero.
 */
package cn.syvefen.android.user.event;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.user.api.bean.UserBean;

import com.quarolor.component.componentlib.service.user.bean.User;

public class EventFollowRefresh extends BaseEvent {
    public EventFollowRefresh(User user) {
        this.user = user;
    }

    public EventFollowRefresh(int type) {
        this.type = type;
    }

    public EventFollowRefresh(String followUserId, boolean isFollow) {
        this.userId = followUserId;
        this.isFollow = isFollow;
    }

    public EventFollowRefresh(int type, UserBean userBean) {
        this.type = type;
        this.userBean = userBean;
    }

    public User user;
    public int type;
    public UserBean userBean;
    public String userId;
    public boolean isFollow;

    public EventFollowRefresh() {
    }
}
