/*
 * Callback that receives a list of ImUserBean users together with a success flag and can be
 * written as a lambda.
 */
package cn.syvefen.android.chat.listener;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;

import java.util.List;

public interface OnGetUserListListener {
    void onGetUserList(List<ImUserBean> users, boolean isSuccess);
}
