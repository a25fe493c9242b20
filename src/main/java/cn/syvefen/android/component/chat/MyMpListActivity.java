/*
 * Shows a paged list of followed official accounts followed by recommended ones, loaded twenty at
 * a time from GroupChatApiService.getMpFollowUserLists. The rows go into MpFollowNewAdapter, which
 * is wrapped by NBLoadMoreAdapter for the loading footer. pageCursor starts at "1" and is replaced
 * by the server's current value after each page, so only the first page adds the followed accounts
 * and the marker rows. Item taps open a user homepage or a gift-wall H5 page, or toggle the follow
 * state. Follow changes go through ChatUserService.updateMpFollowStatus and, on success, update
 * followState on that adapter row in place and redraw only that row.
 */
package cn.syvefen.android.component.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.component.group.api.GroupChatApiService;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.user.adapter.MpFollowNewAdapter;
import cn.syvefen.android.user.api.bean.MpUserFollowBean;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.syvefen.ringgift.track.GiftTrack;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注的公众号列表
 */
@Router(path = "/user/MyMpListActivity")
public class MyMpListActivity extends BaseActivity {

    private NBLoadMoreAdapter<UserBean, EasyViewHolder> nbLoadMoreAdapter;
    /**
     * Cursor of the page to request next; the value "1" marks the first page.
     */
    private String pageCursor = "1";
    private MpFollowNewAdapter userFollowNewAdapter;
    /**
     * Working list for each page: it is cleared, filled with the rows to add, then passed to
     * addDataList.
     */
    List<UserBean>  listData = new ArrayList<>();


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_mp_list);
        CommonNavigateBar commonNavigateBar = findViewById(R.id.common_nav_bar);
        commonNavigateBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        RecyclerView mRvList = findViewById(R.id.list);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        userFollowNewAdapter = new MpFollowNewAdapter(getContext());
        nbLoadMoreAdapter = new NBLoadMoreAdapter<>(userFollowNewAdapter);

        nbLoadMoreAdapter.setOnLoadMoreListener(() -> {
            loadData();
        });
        // loadData sets footer status 1 after a failed load, so tapping the footer retries. Status
        // 3 is the end state set when nothing more is returned, and it is simply set again on tap.
        nbLoadMoreAdapter.setOnLoadMoreViewClickListener((v, status) -> {
            if (status == 1) {
                loadData();
            } else if (status == 3) {
                nbLoadMoreAdapter.setStatus(3);
            }
        });

        //item的点击事件
        userFollowNewAdapter.setOnItemClick((data, position, itemType) -> {
            // itemType 0 opens the account's bound user homepage with a source derived from
            // followState. Type 3 opens the current user's gift wall on the rank tab, and every
            // other type toggles following.
            if (itemType == 0) {
                RingRouter.instance().build("/account/userHomepage").withString("KEY_USER_ID_ECPT", data.bindUserIdEcpt).withString("KEY_SOURCE", getType(data.followState)).navigate();
            } else if (itemType == 3) {
                Map<String, String> params = new HashMap<>();
                params.put("origin", "master");


                // The gift wall is built for the signed-in user: the user's own encrypted id and
                // avatar name and colour go into the query.
                params.put("targetUserIdEcpt", DataCenter.getUserIdEcpt());
                params.put("avatarName", DataCenter.getAvatar().name);
                params.put("avatarColor", DataCenter.getAvatar().color);
                params.put("tab", "rank");

                GiftTrack.giftWallClick();
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl("https://test-app.example/star-business/#/profile/gift/wall", params))
                        .withBoolean("isShare", false)
                        .navigate();
            } else {
                // States 1 and 2 count as followed, so tapping asks to unfollow; states 0 and 3
                // follow, with a loading message shown first.
                if (data.followState == 1 || data.followState == 2) {
                    cancelFollowUser(data.mpUserIdEcpt, position);
                } else {
                    showLoading(CornerStone.getContext().getString(R.string.follow_msg) + "……");
                    followUser(data.mpUserIdEcpt, position);
                }
            }
        });
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(nbLoadMoreAdapter);
        loadData();

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    @SuppressLint("AutoDispose")
    private void loadData() {
        // The request starts when the observable is subscribed; the emitter is not used, so the
        // subscription itself receives no items.
        Observable.create(emitter -> {
            GroupChatApiService.getMpFollowUserLists(pageCursor, 20, new SimpleHttpCallback<MpUserFollowBean>() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Footer status 1 on error lets the user retry by tapping the footer.
                    nbLoadMoreAdapter.setStatus(1);
                }

                @Override
                public void onNext(MpUserFollowBean result) {
                    // A response with neither followed nor recommended accounts ends paging with
                    // status 3.
                    if (result == null || (ListUtils.isEmpty(result.getFollowList()) && ListUtils.isEmpty(result.getRecList()))) {
                        nbLoadMoreAdapter.setStatus(3);
                        return;
                    }
                    nbLoadMoreAdapter.setStatus(2);

                    //成功
                    for (int i = 0; i < result.getFollowList().size(); i++) {
                        result.getFollowList().get(i).followState = 1;
                    }
                    listData.clear();
                    // On the first page only, the followed accounts come first. A UserBean(2) row
                    // is added when there are none, then a UserBean(1) row goes before the
                    // recommendations.
                    if (pageCursor.equals("1")) {
                        listData.addAll( result.getFollowList());
                        if( ListUtils.isEmpty(result.getFollowList())) {
                            listData.add(new UserBean(2));
                        }

                        listData.add(new UserBean(1));

                    }
                    listData.addAll(result.getRecList());

                    userFollowNewAdapter.addDataList(listData);

                    // The server's current value becomes the next cursor. hasNext false ends
                    // paging with status 3, even though this page's rows were already added.
                    pageCursor = result.getCurrent();
                    if (!result.isHasNext()) {
                        nbLoadMoreAdapter.setStatus(3);
                    }
                }
            });
        }).subscribe();
    }

    /**
     * 进入userHome 页面
     *
     * @param followState 0未关注，1单项关注，2双向关注，3粉丝
     */
    public String getType(int followState) {
        // Maps followState to the homepage source: 1 gives FOLLOW, 3 gives FOLLOWED, and 2 or any
        // other value keeps FOLLOWS; for example, 0 returns FOLLOWS.
        String source = "FOLLOWS";
        switch (followState) {
            case 1:
                source = "FOLLOW";
                break;
            case 2:
                source = "FOLLOWS";
                break;
            case 3:
                source = "FOLLOWED";
                break;
        }
        return source;
    }

    /**
     * 关注用户
     */
    public void followUser(String id, final int position) {
        // Status 1 requests a follow; the loading indicator shown by the caller is dismissed on
        // both outcomes.
        ChatUserService.INSTANCE.updateMpFollowStatus(id, 1, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                dismissLoading();
                ToastUtils.show(CornerStone.getContext().getString(R.string.square_follow_failed));
            }

            @Override
            public void onNext(Object data) {
                ToastUtils.show(CornerStone.getContext().getString(R.string.square_follow_suc));
                dismissLoading();
                // The position was captured when the row was tapped, so it is checked against the
                // current list size and for a null row before use.
                if (userFollowNewAdapter.getDataList().size() <= position) {
                    return;
                }
                if (userFollowNewAdapter.getDataList().get(position) == null) {
                    return;
                }

                // Following a fan (3) makes the relation mutual (2); any other state becomes a
                // one-way follow (1).
                if (userFollowNewAdapter.getDataList().get(position).followState == 3) {
                    userFollowNewAdapter.getDataList().get(position).followState = 2;
                } else {
                    userFollowNewAdapter.getDataList().get(position).followState = 1;
                }
                userFollowNewAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 取消关注用户
     */
    private void cancelFollowUser(String id, final int position) {
        // Unfollowing asks for confirmation in a dialog: cancel only closes it, while confirm
        // sends status 0.
        final CommonGuideDialog commonDialog = new CommonGuideDialog(this, R.layout.c_ct_dialog_cancel_follow);
        commonDialog.setBgTransparent();
        commonDialog.setConfig(dialog -> {
            View cancelView = dialog.findViewById(R.id.cancel_btn);
            cancelView.setOnClickListener(v -> {
                dialog.dismiss();
            });

            View confirmView = dialog.findViewById(R.id.confirm_btn);
            confirmView.setOnClickListener(v -> {
                //取消
                ChatUserService.INSTANCE.updateMpFollowStatus(id, 0, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Errors only close the dialog; the row keeps its state and no message is
                        // shown.
                        super.onError(errorCode, errorMessage);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(Object data) {
                        dialog.dismiss();
                        // On success, a one-way follow (1) becomes unfollowed (0) and a mutual
                        // follow (2) becomes a fan (3). Other states stay as they are, but the row
                        // is still redrawn when the position is valid.
                        if (userFollowNewAdapter.getDataList().size() > position
                                && userFollowNewAdapter.getDataList().get(position) != null) {
                            if (userFollowNewAdapter.getDataList().get(position).followState == 1) {
                                userFollowNewAdapter.getDataList().get(position).followState = 0;
                            } else if (userFollowNewAdapter.getDataList().get(position).followState == 2) {
                                userFollowNewAdapter.getDataList().get(position).followState = 3;
                            }
                            userFollowNewAdapter.notifyItemChanged(position);
                        }
                        ToastUtils.show("取消关注成功");
                    }
                });
            });

        }, false);
        commonDialog.show();
    }

}
