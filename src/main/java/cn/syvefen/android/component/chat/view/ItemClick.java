package cn.syvefen.android.component.chat.view;

import cn.syvefen.android.user.api.bean.UserBean;

/**
 * Callback for choosing a user from the bottom pager.
 */
public interface ItemClick {
    /**
     * 选中用户
     * @param data 用户信息
     * @param position 整个底部数据位置
     */
    void onItemClick(UserBean data, int position, int viewPagerPos);
}
