/*
 * Listener for taps on a user-home list item, given the item's user and two positions.
 */
package cn.syvefen.android.component.home.user.view;

import cn.syvefen.android.user.api.bean.UserBean;

/**
 * @Description 个人主页item点击监听
 */
public interface ItemClick {
    void onItemClick(UserBean data, int bottomPosition, int position);
}
