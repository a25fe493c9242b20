/*
 * Shows the list of users someone follows, either the viewer's own list or another user's, chosen
 * by the launch extras. The full list lives in a UserCenterFollowFragment placed into the
 * container, while this activity runs a separate search overlay. In that overlay, typed text sets
 * keyword, resets pageCursor to "0" and asks the presenter for a page; getUserFollowSuccess or
 * showError then feed the result into a lazily built adapter wrapped in a load-more adapter. On
 * the own list it also shows the follow-visibility setting, kept current by a network fetch and
 * SetFollowShowEvent, and a one-key clean guarded by two dialogs and a per-user one-hour cooldown.
 */
package cn.syvefen.android.component.home.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.event.SetFollowShowEvent;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.user.adapter.UserCenterFollowAdapter;
import cn.syvefen.android.component.home.user.fragment.UserCenterFollowFragment;
import cn.syvefen.android.component.home.user.presenter.UserCenterFollowPresenter;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.square.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.android.user.event.EventFollowRefresh;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.sensetime.event.EventHandler;
import cn.syvefen.lib.widget.toast.MateToast;

import com.google.android.material.appbar.AppBarLayout;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router(path = "/home/UserCenterFollowActivity")
@RegisterEventBus
public class UserCenterFollowActivity extends BaseActivity<UserCenterFollowPresenter> implements IUserFollowView, EventHandler<EventFollowRefresh>
        , IPageParams {
    /**
     * Intent extra keys read in init; launch(boolean, String) writes them, and a Bundle passed to
     * launch(Bundle) must use the same keys to be understood.
     */
    private static final String EXTRA_IS_ME = "isMe";
    private static final String EXTRA_TARGET_ID_ECPT = "targetIdEcpt";

    ImageView fansBack;
    CommonSearchView v_search;

    CommonSearchView mSearchLayout;
    AppBarLayout appBarLayout;
    ImageView ivSearch;
    RecyclerView followList;
    TextView tvSearchEmpty;
    ConstraintLayout linSearch;

    /**
     * True while the search overlay is open; onBackPressed uses it to close the search before
     * leaving the screen.
     */
    private boolean isSearch = false;
    /**
     * Cursor of the next search page: "0" requests the first page and makes results replace the
     * list, any other value appends, and getUserFollowSuccess stores the server's next cursor,
     * with "-1" marking the end.
     */
    private String pageCursor;
    private final String DEFAULT_PAGE_CURSOR = "0";
    private String keyword;
    /**
     * Page size sent with every search request; nothing in this class changes it.
     */
    private int pageSize = 20;
    private boolean mFollowShowOthers;

    TextView mTvShowFollowSet;
    TextView mTvMsgTitle;
    RelativeLayout mSetFollowShowLayout;

    private String mTargetIdEcpt;
    private boolean mIsMe;
    /**
     * Empty-state type passed to the fragment: 1 for the own list, 3 for another user's, and 0
     * when launched without extras.
     */
    private int mEmptyType;

    /**
     * Created by initSearch on the first showSearch and reused afterwards, so one adapter serves
     * every later search until its list is cleared.
     */
    private UserCenterFollowAdapter userFollowNewAdapter;
    /**
     * Wraps the search adapter to add a footer whose status is set to 1 on a paging error, 2 when
     * more pages remain and 3 at the end.
     */
    private NBLoadMoreAdapter<UserBean, EasyViewHolder> nbLoadMoreAdapter;
    private UserCenterFollowFragment fragment;
    private boolean isBack;
    ImageView imvBtnOnekeyClean;


    public static void launch(Bundle bundle) {
        ActivityUtils.jump(UserCenterFollowActivity.class, (it) -> it.putExtras(bundle));
    }

    /**
     * Opens the screen for one list: isMe true selects the own list with search, visibility
     * setting and clean button, false selects another user's list identified by targetIdEcpt.
     */
    public static void launch(boolean isMe, String targetIdEcpt) {
        ActivityUtils.jump(UserCenterFollowActivity.class, (it) -> {
                    it.putExtra(EXTRA_IS_ME, isMe);
                    it.putExtra(EXTRA_TARGET_ID_ECPT, targetIdEcpt);
                }
        );
    }

    /**
     * Starts without extras, so init skips its branch: mIsMe stays false, mEmptyType 0 and
     * mTargetIdEcpt null, and the fragment is built from those defaults.
     */
    public static void launch() {
        ActivityUtils.jump(UserCenterFollowActivity.class);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_usr_activity_user_center_follow);
        // Only an intent with extras configures the page; a missing EXTRA_IS_ME reads as false,
        // giving the other-user layout.
        if (getIntent().getExtras() != null) {
            mIsMe = getIntent().getBooleanExtra(EXTRA_IS_ME, false);
            mTargetIdEcpt = getIntent().getStringExtra(EXTRA_TARGET_ID_ECPT);
            // The title, search and setting views used below are assigned in bindEvent, so they
            // must already be found before this branch runs.
            if (mIsMe) {
                mEmptyType = 1;
                mTvMsgTitle.setText("我关注的人");
                mSearchLayout.setVisibility(View.VISIBLE);
                mSetFollowShowLayout.setVisibility(View.VISIBLE);
                // Under relationship variant 'b' the hint is replaced with a wording that asks who
                // can see both the following and follower lists.
                if (LoginABTestUtils.relationship == 'b') {
                    TextView hintText = findViewById(R.id.hintText);
                    hintText.setText("谁可以看到我的关注和被关注列表");
                }
                initSetFollowShow();
            } else {
                mEmptyType = 3;
                mTvMsgTitle.setText("Ta关注的人");
                mSearchLayout.setVisibility(View.GONE);
                mSetFollowShowLayout.setVisibility(View.GONE);
                imvBtnOnekeyClean.setVisibility(View.GONE);
            }
        }
        // Runs for every launch, including one without extras.
        initContainer();
    }

    @Override
    protected void bindEvent() {
        mTvShowFollowSet = findViewById(R.id.show_follow_set_text);
        mSetFollowShowLayout = findViewById(R.id.set_follow_show_layout);
        mTvMsgTitle = findViewById(R.id.text_msg_title);

        ivSearch = findViewById(R.id.iv_search);
        mSearchLayout = findViewById(R.id.searchLayout);
        v_search = findViewById(R.id.v_search);

        appBarLayout = findViewById(R.id.appbar_layout);
        linSearch = findViewById(R.id.lin_search);
        followList = findViewById(R.id.follow_list);
        tvSearchEmpty = findViewById(R.id.tv_search_empty);
        fansBack = findViewById(R.id.fans_back);
        imvBtnOnekeyClean = findViewById(R.id.imv_onekey_clean);
        // The search icon appears only when the app bar is fully collapsed on the own list: with a
        // scroll range of 300, offset -300 shows it and -299 hides it.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange() && mIsMe) {
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                ivSearch.setVisibility(View.GONE);
            }
        });

        fansBack.setOnClickListener(v -> {
            finish();
        });
        // Both entry points open the same overlay: 2 comes from the header search field, 1 from
        // the collapsed-bar icon.
        mSearchLayout.setEditClick(() -> {
            showSearch(2);
        });
        ivSearch.setOnClickListener(v -> {
            showSearch(1);
        });
        // The right-hand action of the search field closes the overlay.
        v_search.setTvRightClickCallBack(() -> {
            exitSearch();
        });
        // One-key clean is shown here and hidden in init on another user's list. The request
        // itself always names "MY_FOLLOW".
        imvBtnOnekeyClean.setVisibility(View.VISIBLE);
        imvBtnOnekeyClean.setOnClickListener(v -> {
            showOneKeyCleanUserDialog();
        });

        if (v_search.getEtSearch() != null) {
            v_search.getEtSearch().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the text empties the result list but keeps keyword and pageCursor;
                    // any non-empty text starts a new search from the first page, one request per
                    // edit.
                    if (TextUtils.isEmpty(s.toString())) {
                        if (userFollowNewAdapter != null) {
                            userFollowNewAdapter.getDataList().clear();
                            userFollowNewAdapter.notifyDataSetChanged();
                        }
                    } else {
                        keyword = s.toString();
                        pageCursor = DEFAULT_PAGE_CURSOR;
                        getLoadMore();
                    }
                }
            });
        }

    }

    /**
     * Asks for confirmation before unfollowing. On success the row at position changes in place, 1
     * to 0 and 2 to 3, but only if the list still has that index, since exitSearch or a new search
     * may have cleared or replaced it while the request ran.
     */
    private void cancelFollowUser(String toIdEcpt, int position) {
        CommonGuideDialog commonGuideDialog = new CommonGuideDialog(UserCenterFollowActivity.this, R.layout.c_usr_dialog_cancel_follow);
        commonGuideDialog.setBgTransparent();

        commonGuideDialog.setConfig((dialog) -> {
            View btnCancel = dialog.findViewById(R.id.cancel_btn);
            btnCancel.setOnClickListener((btn) -> {
                dialog.dismiss();
            });
            View btnConfirm = dialog.findViewById(R.id.confirm_btn);
            btnConfirm.setOnClickListener((btn) -> {
                UserService.unFollowUser(toIdEcpt, new SimpleHttpCallback<Object>() {
                    // On failure the dialog closes and the row keeps its state.
                    @Override
                    public void onError(int errCode, String errMsg) {
                        super.onError(errCode, errMsg);
                        dialog.dismiss();
                        ToastUtils.show("取消关注失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        dialog.dismiss();
                        if (userFollowNewAdapter.getDataList().size() > position
                                && userFollowNewAdapter.getDataList().get(position) != null) {
                            int followState = userFollowNewAdapter.getDataList().get(position).followState;
                            if (followState == 1) {
                                userFollowNewAdapter.getDataList().get(position).followState = 0;
                            } else if (followState == 2) {
                                userFollowNewAdapter.getDataList().get(position).followState = 3;
                            }
                            userFollowNewAdapter.notifyItemChanged(position);
                        }
                        ToastUtils.show("取消关注成功");
                    }
                });
            });
        }, false);
        commonGuideDialog.show();
    }

    /**
     * Setting the text to null fires afterTextChanged with empty text, which already clears the
     * list. The keyboard and overlay are hidden, while keyword and pageCursor keep their old
     * values until new text resets them.
     */
    private void exitSearch() {
        isSearch = false;
        if (v_search.getEtSearch() != null) {
            v_search.getEtSearch().setText(null);
        }
        KeyboardHelper.showKeyboard(UserCenterFollowActivity.this, false);
        linSearch.setVisibility(View.GONE);
        userFollowNewAdapter.getDataList().clear();
        userFollowNewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (isSearch) {
            exitSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    /**
     * show搜索框
     */
    private void showSearch(int type) {
        isSearch = true;
        linSearch.setVisibility(View.VISIBLE);
        if (v_search.getEtSearch() != null) {
            v_search.getEtSearch().requestFocus();
        }
        //展开二次搜索
        if (userFollowNewAdapter == null) {
            // Built only once; later openings reuse the adapter and the list exitSearch emptied.
            initSearch();
        }
        KeyboardHelper.showKeyboard(UserCenterFollowActivity.this, true);
    }


    /**
     * Handles a search page. An empty page at cursor "0" means no matches, so it shows the empty
     * text and clears the list; an empty later page only ends paging. Example: the first call with
     * "0" returns 20 users and cursor "20", so the list becomes those 20 with footer status 2. The
     * load-more call then sends "20", gets 5 users and "-1", and the list grows to 25 with status
     * 3.
     */
    @Override
    public void getUserFollowSuccess(UserFollowBean userFollowBean) {
        if (ListUtils.isEmpty(userFollowBean.getUserList())) {
            if (!DEFAULT_PAGE_CURSOR.equals(pageCursor)) {
                nbLoadMoreAdapter.setStatus(3);
            } else {
                tvSearchEmpty.setVisibility(View.VISIBLE);
                userFollowNewAdapter.getDataList().clear();
                userFollowNewAdapter.notifyDataSetChanged();
            }
        } else {
            tvSearchEmpty.setVisibility(View.GONE);
            if (pageCursor.equals(DEFAULT_PAGE_CURSOR)) {
                userFollowNewAdapter.updateDataSet(userFollowBean.getUserList());
            } else {
                userFollowNewAdapter.getDataList().addAll(userFollowBean.getUserList());
                userFollowNewAdapter.notifyDataSetChanged();
            }

            if ("-1".equals(userFollowBean.getPageCursor())) {
                nbLoadMoreAdapter.setStatus(3);
            } else {
                nbLoadMoreAdapter.setStatus(2);
            }
            // The cursor is stored only after a non-empty page, so an empty later page leaves it
            // at the last value.
            pageCursor = userFollowBean.getPageCursor();
        }
    }

    /**
     * Marks the followed row: state 3 becomes 2 and any other becomes 1, the reverse of the
     * unfollow mapping in cancelFollowUser; the index check guards against a list changed during
     * the request.
     */
    @Override
    public void followUserSuccess(int position) {
        dismissLoading();
        if (userFollowNewAdapter.getDataList().size() > position
                && userFollowNewAdapter.getDataList().get(position) != null) {
            if (userFollowNewAdapter.getDataList().get(position).followState == 3) {
                userFollowNewAdapter.getDataList().get(position).followState = 2;
            } else {
                userFollowNewAdapter.getDataList().get(position).followState = 1;
            }
            userFollowNewAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void followError() {

    }

    @Override
    public void cancelFollowSuccess(int position) {

    }

    @Override
    protected UserCenterFollowPresenter createPresenter() {
        return new UserCenterFollowPresenter(this);
    }

    /**
     * 初始化搜索列表
     */
    private void initSearch() {

        userFollowNewAdapter = new UserCenterFollowAdapter(getContext(), false);
        nbLoadMoreAdapter = new NBLoadMoreAdapter<>(userFollowNewAdapter);
        // Load more requests the page at the stored pageCursor.
        nbLoadMoreAdapter.setOnLoadMoreListener(() -> {
            getLoadMore();
        });
        // Footer taps: event 1 sets status 2 and re-requests the same cursor, which showError left
        // unchanged; event 3 keeps status 3.
        nbLoadMoreAdapter.setOnLoadMoreViewClickListener((view, event) -> {
            switch (event) {
                case 1:
                    nbLoadMoreAdapter.setStatus(2);
                    getLoadMore();
                    break;
                case 3:
                    nbLoadMoreAdapter.setStatus(3);
                    break;
            }
        });
        // Action 0 opens the user's home with a type derived from followState. Action 1 unfollows
        // states 1 and 2 after confirmation, and follows any other state through the presenter
        // with the row position.
        userFollowNewAdapter.setOnItemClick((item, position, action, data) -> {
            if (action == 0) {
                UserHomeActivity.launch(item.userIdEcpt, getType(item.followState));
            } else if (action == 1) {
                if (item.followState == 1 || item.followState == 2) {
                    cancelFollowUser(item.userIdEcpt, position);
                } else {
                    presenter.followUser(item.userIdEcpt, position);
                }
            }
        });
        followList.setLayoutManager(new LinearLayoutManager(getContext()));
        followList.setAdapter(nbLoadMoreAdapter);
    }

    /**
     * Maps followState to the type string for the home page: 1 gives FOLLOW, 3 gives FOLLOWED, and
     * every other value, including 0 and 2, gives FOLLOWS.
     */
    public String getType(int followState) {
        String type = "FOLLOWS";
        switch (followState) {
            case 1:
                type = "FOLLOW";
                break;
            case 3:
                type = "FOLLOWED";
                break;
        }
        return type;
    }

    /**
     * Sends the current cursor, page size and keyword, with the same "1" and target that
     * initContainer passes to the fragment.
     */
    private void getLoadMore() {
        presenter.getUserFollowList(pageCursor, pageSize, keyword, "1", mTargetIdEcpt);
    }


    private void initContainer() {
        // Source type is 1 for the own list and 5 otherwise; replace keeps a single fragment in
        // the container.
        int sourceType = mIsMe ? 1 : 5;
        fragment = UserCenterFollowFragment.newInstance("1", mTargetIdEcpt, mEmptyType, sourceType, mIsMe);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page start with the id below on each resume.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        // Analytics page id, chosen by whether the own list is shown.
        if (mIsMe) {
            return "HomePage_MyFollowing";
        } else {
            return "HomePage_TAFollowing";
        }
    }

    @Override
    public Map<String, Object> params() {
        return new HashMap<>();
    }


    /**
     * Fetches the visibility setting: a null setting or showFollowCount false shows the only-self
     * label, and true shows the everyone label. The label opens the settings screen, and a later
     * change there arrives through SetFollowShowEvent.
     */
    private void initSetFollowShow() {
        NoticeService.getSwitchPushMsgShowStatus(new SimpleHttpCallback<PMSSetting>() {
            @Override
            public void onNext(PMSSetting setting) {
                if (setting != null && setting.showFollowCount) {
                    //所有人
                    mTvShowFollowSet.setText("所有人");
                    mFollowShowOthers = true;
                } else {
                    //仅自己
                    mTvShowFollowSet.setText("仅自己");
                    mFollowShowOthers = false;
                }
            }
        });

        mTvShowFollowSet.setOnClickListener(v -> {
            //跳转到设置页面
            RingRouter.instance().service(ISetting.class).launchForAB(UserCenterFollowActivity.this);
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGetFollowStateEvent(SetFollowShowEvent event) {
        // Delivered on the main thread, so the label can be set directly; it replaces whatever the
        // fetch in initSetFollowShow last set.
        mTvShowFollowSet.setText(event.showAll ? "所有人" : "仅自己");
        mFollowShowOthers = event.showAll;
    }

    @Override
    public void handleEvent(EventFollowRefresh eventFollowRefresh) {

    }

    @Override
    public void showError() {
        // Only a paging failure shows the error footer, and a failed first page changes nothing
        // here. pageCursor is not advanced, so a retry asks for the same page.
        if (!DEFAULT_PAGE_CURSOR.equals(pageCursor)) {
            nbLoadMoreAdapter.setStatus(1);
        }
    }

    /**
     * Two steps: confirming this dialog opens showCleanFollowUserConfirmDialog, and only that
     * dialog's confirm runs the cooldown check and the request.
     */
    private void showOneKeyCleanUserDialog() {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setDialogType(RingDialogType.P12);
        config.setTitle(getString(R.string.c_usr_onekey_clean_follow_title));
        config.setContent(getString(R.string.c_usr_onekey_clean_follow_content));
        config.setConfirmText(getString(R.string.c_usr_btn_confirm_clean));
        config.setCancelText(getString(R.string.c_usr_btn_cancel_clean));
        config.setConfirmListener(() -> {
            showCleanFollowUserConfirmDialog(() -> {
                //check cd
                long lastOneKeyCleanFollowingTimeMs = SKVExt.getLongWithUser("lastOneKeyCleanFollowingTimeMs", 0L);
                boolean inCd = System.currentTimeMillis() - lastOneKeyCleanFollowingTimeMs < 3600 * 1000;
                if (inCd) {
                    MateToast.showToast(R.string.c_usr_tip_cleanuser_frequently);
                    return null;
                }

                requestCleanFollowUser();

                MateToast.showToast(R.string.c_usr_cleaning_user);
                // The timestamp is written when the request is sent, not when it answers, so the
                // cooldown starts whatever the outcome.
                SKVExt.putLongWithUser("lastOneKeyCleanFollowingTimeMs", System.currentTimeMillis());

                return null;
            });
            // Function0 listeners return Unit; from Java, null is returned in its place.
            return null;
        });
        RingDialog.build(config).showDialog(getSupportFragmentManager());
    }

    /**
     * Shows the second dialog; the caller's listener runs on its confirm.
     */
    private void showCleanFollowUserConfirmDialog(Function0<Unit> confirmListener) {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setDialogType(RingDialogType.P12);
        config.setTitle(getString(R.string.c_usr_clean_confirm_title));
        config.setContent(getString(R.string.c_usr_clean_confirm_content));
        config.setConfirmText(getString(R.string.confirm));
        config.setCancelText(getString(R.string.cancel));
        config.setConfirmListener(confirmListener);
        RingDialog.build(config).showDialog(getSupportFragmentManager());
    }

    private void requestCleanFollowUser() {
        // The response is not used; the caller's toast is the only feedback.
        UserService.cleanFollowUsers("MY_FOLLOW", new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object response) {

            }
        });
    }
}
