/*
 * Connects the user-center fan and follow screen to the network services: it follows a user, loads
 * a page of follows, or loads someone's ranking list, and reports each result to the
 * IUserFollowView. No model is created, so every call goes straight to the static UserApiService
 * or UserService methods, with callbacks that forward to the stored view. The follow list and the
 * ranking list both report success through getUserFollowSuccess, so the callback alone does not
 * tell the view which list arrived.
 */
package cn.syvefen.android.component.home.user.presenter;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * 用户中心粉丝 关注 Presenter
 */
public class UserCenterFollowPresenter extends MartianPresenter<IUserFollowView, IModel> {
    /**
     * The same view passed to the base presenter, kept here so the callbacks can reach it
     * directly.
     */
    private IUserFollowView iView;

    public UserCenterFollowPresenter(IUserFollowView iView) {
        super(iView);
        this.iView = iView;
    }

    @Override
    protected IModel createModel() {
        // Returns no model, so the inherited model stays null for this presenter.
        return null;
    }

    /**
     * 关注用户
     *
     * @param userIdEcpt
     */
    public void followUser(String userIdEcpt, int position) {
        // On success a toast confirms and followUserSuccess updates the row at position; on error
        // only followError is called, with no toast.
        UserApiService.followUser(userIdEcpt, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errCode, String errMsg) {
                iView.followError();
            }

            @Override
            public void onNext(Object data) {
                ToastUtils.show(CornerStone.getContext().getString(R.string.c_usr_square_follow_suc));
                iView.followUserSuccess(position);
            }
        });
    }

    /**
     * 获取关注用户列表
     *
     * @param lastId
     * @param pageSize
     * @param sort
     * @param keyword
     */
    public void getUserFollowList(String lastId, int pageSize, String sort, String userIdEcpt, String keyword) {
        // Paged by lastId, the id of the last item already loaded, with pageSize items requested
        // after it; on error the view shows its error state.
        UserService.getNewFollowUserLists(userIdEcpt, lastId, pageSize, sort, keyword, new SimpleHttpCallback<UserFollowBean>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                iView.showError();
            }

            @Override
            public void onNext(UserFollowBean userFollowBean) {
                iView.getUserFollowSuccess(userFollowBean);
            }
        });
    }

    /**
     * 获取某人的心动榜单
     *
     * @param userIdEcpt
     */
    public void getRankList(String userIdEcpt, int page, String sort, String keyword) {
        // The ranking list is paged by page number instead of lastId, yet its result reaches the
        // view through the same getUserFollowSuccess call as the follow list.
        UserService.getRankList(userIdEcpt, page, sort, keyword, new SimpleHttpCallback<UserFollowBean>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                iView.showError();
            }

            @Override
            public void onNext(UserFollowBean userRankBean) {
                iView.getUserFollowSuccess(userRankBean);
            }
        });
    }
}
