/*
 * Shows the people who follow a given user, as a two-page tabbed pager whose pages are fragments,
 * and, when the viewer is that user, adds a keyword search, a one-tap removal of followers and a
 * setting for who may see follow lists. Search text sets the shared keyword and pageCursor fields,
 * getLoadMore hands both to the presenter, and the presenter answers through getUserFollowSuccess
 * or showError, which fill userFollowNewAdapter and set the load-more footer. The search adapters
 * are created lazily by showSearch, so the search callbacks expect showSearch to have run first.
 */
package cn.syvefen.android.component.home.user;

import android.animation.ArgbEvaluator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import cn.syvefen.android.component.home.user.fragment.UserCenterFollowGiftFragment;
import cn.syvefen.android.component.home.user.presenter.UserCenterFollowPresenter;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.android.square.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.android.user.event.EventFollowRefresh;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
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

@Router(path = "/home/UserCenterFollowedActivity")
@RegisterEventBus
public class UserCenterFollowedActivity extends BaseActivity<UserCenterFollowPresenter> implements IUserFollowView, EventHandler<EventFollowRefresh>, IPageParams {
    ViewPager viewpager;
    IndicatorTabLayout tabLayout;
    CommonSearchView v_search;
    ConstraintLayout linSearch;
    CommonSearchView searchLayout;
    AppBarLayout appBarLayout;
    TextView textMsgTitle;
    ImageView ivSearch;
    RecyclerView followList;
    TextView tvSearchEmpty;
    private ImageView imvBtnOnekeyClean;
    /**
     * True when the list belongs to the viewer; it drives titles, visibility of owner-only
     * controls, fragment arguments and the analytics page id.
     */
    private boolean mIsMe;
    private String[] titles = {"资深", "全部"};
    private String mUserIdEcpt;
    private PagerAdapter adapter;
    private int mType;
    private int mEmptyType;
    private int mGiftEmptyType;
    private String mAvatarName;
    private String mAvatarColor;
    /**
     * Set while the search panel is open so that onBackPressed closes the panel instead of the
     * screen.
     */
    private boolean isSearch;
    private boolean isBack;

    /**
     * Paging cursor for search requests; DEFAULT_PAGE_CURSOR marks a first-page request whose
     * results replace the list, and each successful response overwrites it with the server's next
     * cursor.
     */
    private String pageCursor;
    private String keyword;
    private final String DEFAULT_PAGE_CURSOR = "0";
    private int pageSize = 20;
    private UserCenterFollowAdapter userFollowNewAdapter;
    /**
     * Wraps userFollowNewAdapter and owns the footer status: 1 after a failed later page, 2 while
     * more pages may follow, 3 once the list has ended.
     */
    private NBLoadMoreAdapter<UserBean, EasyViewHolder> nbLoadMoreAdapter;
    ImageView fansBack;
    RelativeLayout setFollowShowLayout;
    TextView tvShowFollowSet;
    /**
     * Mirrors the server's follow-visibility setting; written both by initSetFollowShow and by
     * SetFollowShowEvent.
     */
    private boolean mFollowShowOthers;

    @Override
    protected UserCenterFollowPresenter createPresenter() {
        return new UserCenterFollowPresenter(this);
    }

    /**
     * Looks up the views and wires every listener for the tabs, the search panel, back and one-tap
     * clean.
     */
    @Override
    protected void bindEvent() {
        viewpager = findViewById(R.id.viewpager);
        textMsgTitle = findViewById(R.id.text_msg_title);
        ivSearch = findViewById(R.id.iv_search);
        searchLayout = findViewById(R.id.searchLayout);
        v_search = findViewById(R.id.v_search);
        appBarLayout = findViewById(R.id.appbar_layout);
        linSearch = findViewById(R.id.lin_search);
        followList = findViewById(R.id.follow_list);
        tvSearchEmpty = findViewById(R.id.tv_search_empty);
        fansBack = findViewById(R.id.fans_back);
        tabLayout = findViewById(R.id.tab_layout);
        tvShowFollowSet = findViewById(R.id.show_follow_set_text);
        setFollowShowLayout = findViewById(R.id.set_follow_show_layout);
        // The search icon shows only when the app bar is fully collapsed and the list is the
        // viewer's own; with a scroll range of 300, an offset of -300 shows it and -120 hides it.
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            if (Math.abs(verticalOffset) == layout.getTotalScrollRange() && mIsMe) {
                ivSearch.setVisibility(View.VISIBLE);
            } else {
                ivSearch.setVisibility(View.GONE);
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        fansBack.setOnClickListener(view -> finish());

        // Both the embedded search bar and the collapsed-bar icon open the same panel, each
        // passing its own source code.
        searchLayout.setEditClick(() -> showSearch(2));
        ivSearch.setOnClickListener(v -> showSearch(1));
        v_search.setTvRightClickCallBack(this::exitSearch);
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
                    // Clearing the text empties the results without a request; any other text
                    // becomes the keyword and resets the cursor, so the first response replaces
                    // earlier results instead of appending. The adapter can still be null here,
                    // hence the check.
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
        // Visible by default; init hides it again when the list is not the viewer's own.
        imvBtnOnekeyClean = findViewById(R.id.imv_onekey_clean);
        imvBtnOnekeyClean.setVisibility(View.VISIBLE);
        imvBtnOnekeyClean.setOnClickListener(view -> showOneKeyCleanUserDialog());
    }

    /**
     * Creates the search adapters only on the first opening, so later openings reuse the same list
     * and adapter.
     */
    private void showSearch(int from) {
        isSearch = true;
        linSearch.setVisibility(View.VISIBLE);
        if (v_search.getEtSearch() != null) {
            v_search.getEtSearch().requestFocus();
        }
        if (userFollowNewAdapter == null) {
            initSearch();
        }
        KeyboardHelper.showKeyboard(this, true);
    }

    /**
     * Removing followers takes two confirmations: confirming this dialog opens
     * showCleanFollowUserConfirmDialog, and only that dialog's confirm checks the hourly limit and
     * sends the request. The lambdas return null to satisfy the Function0<Unit> signature.
     */
    private void showOneKeyCleanUserDialog() {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setDialogType(RingDialogType.P12);
        config.setTitle(getString(R.string.c_usr_onekey_clean_follower_title));
        config.setContent(getString(R.string.c_usr_onekey_clean_follower_content));
        config.setConfirmText(getString(R.string.c_usr_btn_confirm_clean));
        config.setCancelText(getString(R.string.c_usr_btn_cancel_clean));
        config.setConfirmListener(() -> {
            showCleanFollowUserConfirmDialog(() -> {
                // cleaning is allowed at most once per hour
                long lastCleanTime = SKVExt.getLongWithUser("lastOneKeyCleanFollowerTimeMs", 0L);
                // With the last clean 30 minutes ago, the gap is 1800000 ms, under 3600000, so
                // only the warning toast is shown. The timestamp is stored per user right after
                // the request is sent, not when it succeeds.
                if (System.currentTimeMillis() - lastCleanTime < 3600000L) {
                    MateToast.showToast(R.string.c_usr_tip_cleanuser_frequently);
                    return null;
                }
                requestCleanFollowUser();
                MateToast.showToast(R.string.c_usr_cleaning_user);
                SKVExt.putLongWithUser("lastOneKeyCleanFollowerTimeMs", System.currentTimeMillis());
                return null;
            });
            return null;
        });
        RingDialog.build(config).showDialog(getSupportFragmentManager());
    }

    /**
     * The caller's listener becomes this dialog's confirm action unchanged, so all the clean-up
     * logic runs only from here.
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

    /**
     * Asks the server to clean the "MY_FANS" list; the response is ignored, so the user's only
     * feedback is the toast shown by the caller.
     */
    private void requestCleanFollowUser() {
        UserService.cleanFollowUsers("MY_FANS", new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * The load-more wrapper calls getLoadMore when the list scrolls to its end, reusing the
     * current keyword and cursor. Tapping the footer in status 1 switches it to 2 and retries the
     * same page; status 3 stays as it is.
     */
    private void initSearch() {
        userFollowNewAdapter = new UserCenterFollowAdapter(getContext(), false);
        nbLoadMoreAdapter = new NBLoadMoreAdapter<>(userFollowNewAdapter);
        nbLoadMoreAdapter.setOnLoadMoreListener(() -> getLoadMore());
        nbLoadMoreAdapter.setOnLoadMoreViewClickListener((v, status) -> {
            if (status == 1) {
                nbLoadMoreAdapter.setStatus(2);
                getLoadMore();
            } else if (status == 3) {
                nbLoadMoreAdapter.setStatus(3);
            }
        });

        // Item type 0 opens the user's profile with a label from getType; type 1 toggles
        // following. State 1 or 2 counts as already followed and asks for confirmation before
        // unfollowing; any other state follows at once, and the presenter later reports back
        // through followUserSuccess.
        userFollowNewAdapter.setOnItemClick((userBean, position, type, subPosition) -> {
            if (type == 0) {
                UserHomeActivity.launch(userBean.userIdEcpt, getType(userBean.followState));
            } else if (type == 1) {
                int followState = userBean.followState;
                if (followState == 1 || followState == 2) {
                    cancelFollowUser(userBean.userIdEcpt, position);
                } else {
                    presenter.followUser(userBean.userIdEcpt, position);
                }
            }
        });

        followList.setLayoutManager(new LinearLayoutManager(getContext()));
        followList.setAdapter(nbLoadMoreAdapter);
    }

    /**
     * Loads the visibility setting once; a null response is shown the same as a disabled setting,
     * "only me".
     */
    private void initSetFollowShow() {
        NoticeService.getSwitchPushMsgShowStatus(new SimpleHttpCallback<PMSSetting>() {
            @Override
            public void onNext(PMSSetting bean) {
                if (bean != null && bean.showFollowCount) {
                    tvShowFollowSet.setText("所有人");
                    mFollowShowOthers = true;
                } else {
                    tvShowFollowSet.setText("仅自己");
                    mFollowShowOthers = false;
                }
            }
        });
        // The settings screen reports changes back through SetFollowShowEvent, handled by
        // handleGetFollowStateEvent.
        tvShowFollowSet.setOnClickListener(view -> RingRouter.instance().service(ISetting.class).launchForAB(this));
    }

    /**
     * Unfollows after confirmation in a custom dialog. On success state 1 becomes 0 and 2 becomes
     * 3, the reverse of followUserSuccess. The position is re-checked against the list because a
     * new search may have replaced it while the request was pending. On error the default handling
     * runs before the dialog closes.
     */
    private void cancelFollowUser(String dstId, int position) {
        CommonGuideDialog dialog = new CommonGuideDialog(getContext(), R.layout.c_usr_dialog_cancel_follow);
        dialog.setBgTransparent();
        dialog.setConfig(dialog1 -> {
            dialog1.findViewById(R.id.cancel_btn).setOnClickListener(v -> dialog1.dismiss());
            dialog1.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
                UserService.unFollowUser(dstId, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        dialog1.dismiss();
                    }

                    @Override
                    public void onNext(Object bean) {
                        dialog1.dismiss();
                        if (userFollowNewAdapter.getDataList().size() > position && userFollowNewAdapter.getDataList().get(position) != null) {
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
        dialog.show();
    }

    /**
     * Every search page request goes through here; "3" is the same list type the second pager
     * fragment receives.
     */
    private void getLoadMore() {
        presenter.getUserFollowList(pageCursor, pageSize, keyword, "3", mUserIdEcpt);
    }

    /**
     * Clearing the text fires the watcher's empty branch too; the explicit clear afterwards makes
     * sure the panel reopens with an empty list.
     */
    private void exitSearch() {
        isSearch = false;
        if (v_search.getEtSearch() != null) {
            v_search.getEtSearch().setText(null);
        }
        KeyboardHelper.showKeyboard(this, false);
        linSearch.setVisibility(View.GONE);
        userFollowNewAdapter.getDataList().clear();
        userFollowNewAdapter.notifyDataSetChanged();
    }

    /**
     * Without extras mIsMe stays false, so the screen shows someone else's followers and hides the
     * owner-only controls.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_usr_activity_user_center_followed);
        if (getIntent().getExtras() != null) {
            mIsMe = getIntent().getBooleanExtra("isMe", false);
            mUserIdEcpt = getIntent().getStringExtra("targetIdEcpt");
            mAvatarName = getIntent().getStringExtra("avatarName");
            mAvatarColor = getIntent().getStringExtra("avatarColor");
        }
        if (mIsMe) {
            textMsgTitle.setText("关注我的人");
            searchLayout.setVisibility(View.VISIBLE);
            // 查看我的关注列表时,显示设置界面
            setFollowShowLayout.setVisibility(View.VISIBLE);
            TextView textView = findViewById(R.id.guideHintText);
            // In relationship test variant 'b' the setting row uses a different hint text.
            if (LoginABTestUtils.relationship == 'b') {
                textView.setText("谁可以看到我的关注和被关注列表");
            }
            initSetFollowShow();
        } else {
            textMsgTitle.setText("关注Ta的人");
            searchLayout.setVisibility(View.GONE);
            setFollowShowLayout.setVisibility(View.GONE);
            imvBtnOnekeyClean.setVisibility(View.GONE);
        }

        // Both colors are picked by the night-mode preference, and the tab views read them once
        // through the closures below.
        int selectedTextColor = SPUtils.getBoolean(R.string.sp_night_mode) ? -9934719 : -14145496;
        int unselectedTextColor = SPUtils.getBoolean(R.string.sp_night_mode) ? -9934719 : -4539718;

        this.adapter = new PagerAdapter(titles, getSupportFragmentManager());
        viewpager.setAdapter(adapter);

        // Tab text colors fade with the swipe: at fraction 0 the current tab has the selected
        // color and the next the unselected one, at 1 they are swapped, and at 0.5 both sit
        // halfway between.
        tabLayout.setTabAdapter(new IndicatorTabLayout.TabAdapterWrapper() {
            private ArgbEvaluator mEvaluator = new ArgbEvaluator();
            @Nullable
            @Override
            public View createTabView(LayoutInflater layoutInflater, ViewGroup viewGroup, int position) {
                // Returns no tab view when no context is available.
                if (getContext() == null) {
                    return null;
                }
                TextView tv = (TextView) layoutInflater.inflate(R.layout.c_usr_item_text_tab, viewGroup, false);
                tv.setText(titles[position]);
                tv.setTextColor(unselectedTextColor);
                tv.setTextSize(16);
                tv.setTypeface(Typeface.DEFAULT);
                tv.setPadding(Dp2pxUtils.dip2px(10), 0, Dp2pxUtils.dip2px(10), 0);
                return tv;
            }

            @Override
            public void onViewTabStateChanged(View curView, View nextView, float evaluatedFraction) {
                super.onViewTabStateChanged(curView, nextView, evaluatedFraction);
                if (curView instanceof TextView && nextView instanceof TextView) {
                    ((TextView) curView).setTextColor((int) mEvaluator.evaluate(evaluatedFraction, selectedTextColor, unselectedTextColor));
                    ((TextView) nextView).setTextColor((int) mEvaluator.evaluate(evaluatedFraction, unselectedTextColor, selectedTextColor));
                }
            }
        });

        tabLayout.setupWithViewPager(viewpager);

        // The initial page is set 100 ms after setup; the first tab is shown only when the
        // followedAll test flag is on and the list is the viewer's own, otherwise the second.
        getHandler().postDelayed(() -> {
            if (LoginABTestUtils.followedAll && mIsMe) {
                viewpager.setCurrentItem(0);
            } else {
                viewpager.setCurrentItem(1);
            }
        }, 100);
    }

    /**
     * While search is open, back closes the panel and keeps the activity.
     */
    @Override
    public void onBackPressed() {
        if (isSearch) {
            exitSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the fragments one position at a time. getItem also writes the activity's empty-type
     * and type fields before passing them on, so those fields hold whatever the last created page
     * set.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        private String[] mTitles;

        PagerAdapter(String[] titles, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.mTitles = titles;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        /**
         * Position 0 gets the gift fragment with empty type 2 for the owner or 4 otherwise; every
         * other position gets the full list with empty type 2 and type 4 for the owner, or 5 and 8
         * otherwise.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if(mIsMe) {
                    mGiftEmptyType = 2;
                } else {
                    mGiftEmptyType = 4;
                }
                return UserCenterFollowGiftFragment.newInstance(mUserIdEcpt, mGiftEmptyType, mAvatarName, mAvatarColor, mIsMe);
            } else {
                if (mIsMe) {
                    mEmptyType = 2;
                    mType = 4;
                } else {
                    mEmptyType = 5;
                    mType = 8;
                }
                return UserCenterFollowFragment.newInstance("3", mUserIdEcpt, mEmptyType, mType, mIsMe);
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * Only a failed later page puts the footer in retry status 1; a failed first page leaves the
     * list and footer as they were.
     */
    @Override
    public void showError() {
        if (!DEFAULT_PAGE_CURSOR.equals(pageCursor)) {
            nbLoadMoreAdapter.setStatus(1);
        }
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void followError() {
        dismissLoading();
    }

    /**
     * Maps state 3 to 2 and any other state to 1, the inverse of the unfollow mapping in
     * cancelFollowUser, then redraws just that row.
     */
    @Override
    public void followUserSuccess(int pos) {
        dismissLoading();
        if (userFollowNewAdapter.getDataList().size() > pos && userFollowNewAdapter.getDataList().get(pos) != null) {
            if (userFollowNewAdapter.getDataList().get(pos).followState == 3) {
                userFollowNewAdapter.getDataList().get(pos).followState = 2;
            } else {
                userFollowNewAdapter.getDataList().get(pos).followState = 1;
            }
            userFollowNewAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * An empty first page shows the empty hint and clears the list, while an empty later page only
     * ends the footer. Otherwise the first page replaces the data and later pages append it. For
     * example, keyword typed with cursor "0": a response of 20 users with cursor "20" replaces the
     * list, sets footer 2 and stores "20"; the next scroll sends "20", and a response cursor of
     * "-1" sets footer 3.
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
            return;
        }
        tvSearchEmpty.setVisibility(View.GONE);
        if (pageCursor.equals(DEFAULT_PAGE_CURSOR)) {
            userFollowNewAdapter.updateDataSet(userFollowBean.getUserList());
        } else {
            userFollowNewAdapter.getDataList().addAll(userFollowBean.getUserList());
            userFollowNewAdapter.notifyDataSetChanged();
        }

        // "-1" marks the last page
        if ("-1".equals(userFollowBean.getPageCursor())) {
            nbLoadMoreAdapter.setStatus(3);
        } else {
            nbLoadMoreAdapter.setStatus(2);
        }
        // Stored last so that the first-page checks above still see the cursor this response was
        // requested with.
        pageCursor = userFollowBean.getPageCursor();
    }

    @Override
    public void cancelFollowSuccess(int pos) {

    }

    /**
     * Keeps the label and mFollowShowOthers in sync after the settings screen changes the option.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGetFollowStateEvent(SetFollowShowEvent event) {
        tvShowFollowSet.setText(event.showAll ? "所有人" : "仅自己");
        mFollowShowOthers = event.showAll;
    }

    /**
     * Opens the screen with no extras, so it shows someone else's followers with a null target id.
     */
    public static void launch() {
        ActivityUtils.jump(UserCenterFollowedActivity.class);
    }

    public static void launch(boolean isMe, String idEcpt) {
        ActivityUtils.jump(UserCenterFollowedActivity.class, it -> {
            it.putExtra("isMe", isMe);
            it.putExtra("targetIdEcpt", idEcpt);
        });
    }

    public static void launch(boolean isMe, String idEcpt, String avatarName, String avatarColor) {
        ActivityUtils.jump(UserCenterFollowedActivity.class, it -> {
            it.putExtra("isMe", isMe);
            it.putExtra("targetIdEcpt", idEcpt);
            it.putExtra("avatarName", avatarName);
            it.putExtra("avatarColor", avatarColor);
        });
    }

    /**
     * The bundle's keys must match those read in init ("isMe", "targetIdEcpt", "avatarName",
     * "avatarColor").
     */
    public static void launch(Bundle bundle) {
        ActivityUtils.jump(UserCenterFollowedActivity.class, it -> it.putExtras(bundle));
    }

    /**
     * Turns a follow state into the label the profile screen receives: 1 gives "FOLLOW", 3 gives
     * "FOLLOWED", and 2 or any other value keeps "FOLLOWS".
     */
    public String getType(int followType) {
        String type = "FOLLOWS";
        switch (followType) {
            case 1:
                type = "FOLLOW";
                break;
            case 2:
                break;
            case 3:
                type = "FOLLOWED";
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public void handleEvent(EventFollowRefresh eventFollowRefresh) {
    }

    /**
     * No extra analytics parameters are attached to this page.
     */
    @Override
    public Map<String, Object> params() {
        return new HashMap<>();
    }

    /**
     * The analytics page id depends only on whether the list is the viewer's own.
     */
    @Override
    public String id() {
        return mIsMe ? "HomePage_MyFollower" : "HomePage_TAFollower";
    }
}
