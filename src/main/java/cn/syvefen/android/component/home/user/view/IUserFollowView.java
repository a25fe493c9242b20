/*
 * Callback contract a presenter uses to drive a follow-list screen: loading dialogs, the fetched
 * follow data or an error, and follow/unfollow results for a row position.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;

import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.mvp.IView;

public interface IUserFollowView extends IView {
    Context getContext();
    void showLoading(String msg);
    void dismissDialog();
    void getUserFollowSuccess(UserFollowBean data);
    void showError();
    void followUserSuccess(int position);
    void followError();
    void cancelFollowSuccess(int position);
}
