/*
 * Callback for an invite button click, passing the clicked view and its user.
 */
package cn.syvefen.cpnt_voiceparty.callback;

import android.view.View;

import cn.syvefen.android.user.api.bean.UserBean;

public interface ItemClickInterface {
    void onInviteBtnClick(View view, UserBean userBean);
}
