/*
 * Turns the callback-based follow-list request into an RxJava Observable. Each successful page is
 * emitted to the subscriber, and each failure is shown as a toast and also passed on as an error.
 */
package cn.syvefen.android.component.home.user.model;

import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;

public class UserFollowModel implements IModel {
    public Observable<UserFollowBean> getUserFollowList(String followFriendStatus, int page, String pageToken, String targetUserId) {
        // Observable.create runs the request again for each subscription. The arguments are passed
        // in a different order (targetUserId first) from the method's own parameters.
        return Observable.create(subscriber -> UserApiService.getFollowUserLists(targetUserId, followFriendStatus, page, pageToken, new SimpleHttpCallback<UserFollowBean>() {
            @Override
            public void onError(int errCode, String errorMsg) {
                super.onError(errCode, errorMsg);
                ToastUtils.show(errorMsg);
                // Only the message text reaches the subscriber, wrapped in a plain Throwable, so
                // errCode is lost downstream.
                subscriber.onError(new Throwable(errorMsg));
            }

            @Override
            public void onNext(UserFollowBean userFollowBean) {
                subscriber.onNext(userFollowBean);
            }
        }));
    }
}
