/*
 * UserBean extended with a flag for whether the user is already under special concern.
 */
package cn.syvefen.android.component.chat.bean;

import cn.syvefen.android.user.api.bean.UserBean;

public class FollowUserBean extends UserBean {
    //是否已特别关心
    public boolean spConcerned;
}
