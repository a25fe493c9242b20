/*
 * Wraps the follow and unfollow requests so that callers get back one boolean: the user's follow
 * state after the call. The followed argument is the current state. True sends an unfollow and
 * false sends a follow, both through UserApiService. Each anonymous callback turns the outcome
 * into that boolean and shows a toast where one applies.
 */
package cn.syvefen.android.user.api;

import android.widget.Toast;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.platform.usr.R;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class FollowUserNet {
    public void followUser(final boolean followed, final String id, final NetCallback netCallback) {
        if (followed) {
            UserApiService.unFollowUser(id, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    // A failed unfollow reports true because the user is still followed. No toast
                    // is shown here beyond whatever the superclass's onError does.
                    netCallback.onCallback(true);
                }
                @Override
                public void onNext(Object aBoolean) {
                    Toast.makeText(CornerStone.getContext(), CornerStone.getContext().getResources().getString(R.string.c_usr_square_cancel_follow_suc), Toast.LENGTH_LONG).show();
                    netCallback.onCallback(false);
                }
            });
        } else {
            UserApiService.followUser(id, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.follow_failed));
                    // A failed follow reports false, the unchanged state, after the failure toast
                    // has been shown.
                    netCallback.onCallback(false);
                }
                @Override
                public void onNext(Object aBoolean) {
                    ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.follow_suc));
                    netCallback.onCallback(true);
                }
            });
        }
    }

    /**
     * Receives the follow state after the request, not whether the request succeeded. For example,
     * a successful unfollow passes false. The callback is dereferenced in every branch, so it must
     * not be null.
     */
    public interface NetCallback {
        void onCallback(boolean succ);
    }

}
