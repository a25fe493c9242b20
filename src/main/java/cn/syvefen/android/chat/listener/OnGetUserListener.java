/*
 * Callback that receives one ImUserBean and a success flag, usable as a lambda.
 */
package cn.syvefen.android.chat.listener;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;

public interface OnGetUserListener {
    void onGetUser(ImUserBean user, boolean isSuccess);
}
