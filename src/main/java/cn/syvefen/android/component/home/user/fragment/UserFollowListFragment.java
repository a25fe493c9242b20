/*
 * Shows follow lists as tabs of a ViewPager, with a count in each tab label, plus a search mode
 * that pages through matching users in a RecyclerView. initViewsAndEvents binds the views and
 * reads the arguments to pick the tab titles, the tab-type shift and the start tab. It then builds
 * the pager and tab strip and asks for counts, which requestFollowCounts writes into the labels.
 * showSearch builds the search adapter once through initSearch. Typing and refresh events restart
 * paging at cursor "0" through getLoadMore, and the presenter answers through getUserFollowSuccess
 * or showError. Those two share pendingFirstPages to tell first-page replies from later ones.
 */
package cn.syvefen.android.component.home.user.fragment;

import android.animation.ArgbEvaluator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.syvefen.android.chat.listener.OnClickConfirmListener;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.api.user.user.bean.FollowCount;
import cn.syvefen.android.component.home.h5.EventJsModule;
import cn.syvefen.android.component.home.user.FollowActivity;
import cn.syvefen.android.component.home.user.presenter.UserFollowPresenter;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.android.square.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.user.adapter.UserFollowNewAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.android.user.event.EventFollowRefresh;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Subscribes through the event bus so handleEvent receives EventFollowRefresh, and acts as the
 * presenter's view and as an analytics page that reports its id on resume.
 */
@RegisterEventBus
public class UserFollowListFragment extends BaseFragment<UserFollowPresenter> implements IUserFollowView, EventHandler<EventFollowRefresh>, IPageParams {
    /**
     * Cursor value that marks a first-page request; getLoadMore compares pageCursor against it to
     * count pending first pages.
     */
    private final String DEFAULT_PAGE_CURSOR = "0";
    /**
     * Argument key read in initViewsAndEvents; when it is false, the tab titles come from the
     * other array and every tab type and count index shifts up by one.
     */
    public static String SHOW_MY_ATTENTION = "show_my_attention";

    TextView textMsgTitle;
    CommonSearchView v_search;

    private int pageSize = 20;
    /**
     * Set to "0" before each new search and replaced by the cursor of each successful page; a
     * reply cursor of "-1" also stops further paging through the load-more status.
     */
    private String pageCursor;
    // First-page requests sent and not yet answered.
    private int pendingFirstPages;
    AppBarLayout appBarLayout;
    ViewPager viewpager;
    CommonSearchView searchLayout;
    IndicatorTabLayout tabLayout;
    ConstraintLayout linSearch;

    RecyclerView followList;
    private String[] titles;
    private PagerAdapter adapter;
    private NBLoadMoreAdapter<UserBean, EasyViewHolder> nbLoadMoreAdapter;
    private String keyword;

    private UserFollowNewAdapter userFollowNewAdapter;
    TextView tvSearchEmpty;
    /**
     * True between showSearch and exitSearch; canBack and handleEvent read it to decide whether
     * search mode is active.
     */
    private boolean isSearch;

    private AbsoluteSizeSpan absoluteSizeSpan;
    private StyleSpan boldSizeSpan;

    public Bundle bundle;
    /**
     * Set once the forward dialog has been confirmed and the conversation opened, so canBack
     * returns false from then on.
     */
    private boolean isBack;
    public boolean showMyAttention = true;
    /**
     * Start tab read from the "followInitIdx" argument; getInt gives 0 when the key is absent.
     */
    private int initIdx = 0;

    class PagerAdapter extends FragmentStatePagerAdapter {
        private String[] mTitles;

        PagerAdapter(String[] titles, FragmentManager fm) {
            super(fm);
            this.mTitles = titles;
        }

        /**
         * Maps a tab title to a source number passed to the child page as "wolfSource", returning
         * 0 for any title outside the three listed cases.
         */
        private int getWolfSource(String type) {
            int wolfSource = 0;
            switch (type) {
                case "\u6211\u5173\u6ce8":
                    return 7;
                case "\u5173\u6ce8\u6211":
                    return 8;
                case "\u5bc6\u53cb":
                    return 9;
            }
            return wolfSource;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            int type = position + 1;
            if (!showMyAttention) {
                type++;
            }
            if (bundle != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("share_data", UserFollowListFragment.this.bundle.getParcelable("share_data"));
                bundle.putInt("type", type);
                bundle.putInt("wolfSource", getWolfSource(mTitles[position]));
                return UserFollowNewFragment.newInstance(bundle);
            } else {
                return UserGroupParentFragment.Companion.newInstance(null);
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }


    /**
     * Only requests sent with cursor "0" are counted, so getUserFollowSuccess and showError can
     * tell first-page replies apart from load-more replies by decrementing this counter.
     */
    private void getLoadMore() {
        if (DEFAULT_PAGE_CURSOR.equals(pageCursor)) {
            pendingFirstPages++;
        }
        presenter.getUserFollowList(pageCursor, pageSize, keyword, "");
    }

    /**
     * Builds the search list once: the load-more wrapper pulls the next page when the list reaches
     * its end. Tapping the load-more view in status 1 switches it to status 2 and retries, while
     * status 3 is left as it is.
     */
    private void initSearch() {
        userFollowNewAdapter = new UserFollowNewAdapter(getContext());
        nbLoadMoreAdapter = new NBLoadMoreAdapter<>(userFollowNewAdapter);
        nbLoadMoreAdapter.setOnLoadMoreListener(() -> getLoadMore());
        nbLoadMoreAdapter.setOnLoadMoreViewClickListener((view, state) -> {
            if (state == 1) {
                nbLoadMoreAdapter.setStatus(2);
                getLoadMore();
            } else if (state == 3) {
                nbLoadMoreAdapter.setStatus(3);
            }
        });
        userFollowNewAdapter.setOnItemClick((data, position, type) -> {
            // Rows of click type 0 are handled here only when arguments exist; every other click,
            // and type 0 when neither special case applies, goes to the presenter's follow
            // handling.
            if (type == 0 && (bundle != null)) {
                // When opened from H5 with a registered callback, the tapped user is sent back as
                // JSON and the screen finishes instead of acting on the row.
                if (bundle.getBoolean("isFromH5", false) && (EventJsModule.followListFuntion != null)) {
                    EventJsModule.followListFuntion.onCallBack(new JSCallData(0, "",
                            GsonTool.entityToJson(data)));
                    UserFollowListFragment.this.finish();
                    return;
                }
                // With showMyAttention false, the tap forwards the shared data to the chosen user
                // after a confirm dialog rather than following or unfollowing.
                if (!showMyAttention) {
                    RingRouter.instance().service(IPrivateChatService.class).getForwardConfirmDialog(getActivity(), "",
                            new OnClickConfirmListener() {
                                @Override
                                public void onClickConfirm() {
                                    RingRouter.instance().build("/chat/conversationActivity")
                                            .withInt("chatType", 1)
                                            .withString("userIdEcpt", data.userIdEcpt)
                                            //分享链接
                                            .withParcelable("share_data", UserFollowListFragment.this.bundle.<Parcelable>getParcelable("share_data"))
                                            .withInt("position", -1).navigate();
                                    // Marked before going back so canBack reports false and the
                                    // back press leaves the screen instead of only closing search.
                                    isBack = true;
                                    getActivity().onBackPressed();
                                }
                            });
                    return;
                }
            }
            presenter.dealUserFollowClick(data, position, type, true, 1);
        });
        followList.setLayoutManager(new LinearLayoutManager(getContext()));
        followList.setAdapter(nbLoadMoreAdapter);
    }

    public static UserFollowListFragment newInstance(Bundle bundle) {
        UserFollowListFragment fragment = new UserFollowListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_fra_user_follow_new;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViewsAndEvents(View root) {
        // Without an attached activity no view is bound, so later calls that touch these fields
        // depend on this having run with an activity present.
        if (getActivity() == null) {
            return;
        }
        viewpager = (ViewPager) root.findViewById(R.id.viewpager);
        textMsgTitle = (TextView) root.findViewById(R.id.text_msg_title);
        searchLayout = (CommonSearchView) root.findViewById(R.id.searchLayout);
        v_search = (CommonSearchView) root.findViewById(R.id.v_search);
        appBarLayout = (AppBarLayout) root.findViewById(R.id.appbar_layout);
        tabLayout = (IndicatorTabLayout) root.findViewById(R.id.tab_layout);
        linSearch = (ConstraintLayout) root.findViewById(R.id.lin_search);
        followList = (RecyclerView) root.findViewById(R.id.follow_list);
        tvSearchEmpty = (TextView) root.findViewById(R.id.tv_search_empty);
        tvSearchEmpty = root.findViewById(R.id.tv_search_empty);

        // The host activity is cast to FollowActivity here and in the search methods, so this
        // fragment requires that host; any other activity would throw ClassCastException.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout1, int verticalOffset) {

                // show the search icon in the activity only when the app bar is fully collapsed
                if (Math.abs(verticalOffset) == appBarLayout1.getTotalScrollRange()) {
                    ((FollowActivity) getActivity()).setIvSearchViewState(View.VISIBLE);
                } else {
                    ((FollowActivity) getActivity()).setIvSearchViewState(View.GONE);
                }
            }
        });

        // The collapsed search box only opens search mode with event type 2; the typing itself
        // happens in v_search.
        searchLayout.setEditClick(() -> showSearch(2));

        v_search.setTvRightClickCallBack(() -> {
            exitSearch();
        });
        if (v_search.getEtSearch() != null) {
            v_search.getEtSearch().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clearing the text empties the results without a request. Any other text
                    // restarts paging from the first page, so each keystroke sends a new
                    // first-page query with the current keyword.
                    if (TextUtils.isEmpty(editable.toString())) {
                        if (userFollowNewAdapter != null) {
                            userFollowNewAdapter.getDataList().clear();
                            userFollowNewAdapter.notifyDataSetChanged();
                        }
                    } else {
                        keyword = editable.toString();
                        pageCursor = "0";
                        getLoadMore();
                    }
                }
            });
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports the tab exposure using the same type shift as getItem, so position 0
                // reports type 1, or type 2 when showMyAttention is false.
                UserEventV2Utils.trackExpoChatFollowList_Tab(presenter.getEventType(position + (showMyAttention ? 1 : 2)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // bundle stays null only when the fragment has no arguments, and that null makes getItem
        // build group pages and the start tab default to 1.
        if (getArguments() != null) {
            bundle = getArguments();
            if (bundle != null) {
                initIdx = bundle.getInt("followInitIdx");
                showMyAttention = bundle.getBoolean(SHOW_MY_ATTENTION, true);
            }
        }

        if (!showMyAttention) {
            titles = getResources().getStringArray(R.array.c_usr_user_follow_tab_attention);
        } else {
            titles = getResources().getStringArray(R.array.c_usr_user_follow_tab);
        }

        // In night mode both colors are the same value, so the tab color blend in
        // onViewTabStateChanged causes no visible change.
        final int firstColor = SPUtils.getBoolean(R.string.sp_night_mode) ? 0xFF686881 : 0xFF282828;
        final int secondColor = SPUtils.getBoolean(R.string.sp_night_mode) ? 0xFF686881 : 0xFFBABABA;

        // Shared spans reused for every tab label: one sets the count's absolute text size and the
        // other bolds it.
        absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(CornerStone.getContext(), 20));
        boldSizeSpan = new StyleSpan(Typeface.BOLD);

        adapter = new PagerAdapter(titles, getChildFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setTabAdapter(new IndicatorTabLayout.TabAdapterWrapper() {
            private ArgbEvaluator mEvaluator = new ArgbEvaluator();

            @Override
            public View createTabView(LayoutInflater inflater, ViewGroup parent, int position) {
                // Returns no tab view once the fragment is detached; requestFollowCounts skips
                // tabs whose custom view is null.
                if (UserFollowListFragment.this.getContext() == null) {
                    return null;
                }
                TextView tab = (TextView) inflater.inflate(R.layout.c_usr_item_text_tab, parent, false);

                tab.setTextColor(secondColor);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tab.setTypeface(Typeface.DEFAULT);

                // Labels start as a large "0" above the title until requestFollowCounts rewrites
                // them with real counts.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder("0");
                stringBuilder.setSpan(absoluteSizeSpan, 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append("\n");
                stringBuilder.append(titles[position]);

                tab.setText(stringBuilder);
                tab.setPadding((int) ScreenUtils.dpToPx(10), 0, (int) ScreenUtils.dpToPx(10), 0);

                return tab;
            }

            @Override
            public void onTabSelected(int position) {
                super.onTabSelected(position);
            }

            @Override
            public void onViewTabStateChanged(View tabFrom, View tabTo, float fraction) {
                super.onViewTabStateChanged(tabFrom, tabTo, fraction);
                if (tabFrom instanceof TextView && tabTo instanceof TextView) {
                    TextView fromTab = (TextView) tabFrom;
                    TextView toTab = (TextView) tabTo;

                    fromTab.setTextColor((Integer) mEvaluator.evaluate(fraction, firstColor, secondColor));
                    toTab.setTextColor((Integer) mEvaluator.evaluate(fraction, secondColor, firstColor));
                }
            }
        });
        tabLayout.setupWithViewPager(viewpager);
        requestFollowCounts();

        // Posting defers the tab switch until after the pager and tab strip have attached their
        // adapters; with no arguments and showMyAttention true it opens the second tab, otherwise
        // initIdx.
        if (bundle == null && showMyAttention) {
            viewpager.post(() -> {
                viewpager.setCurrentItem(1);
                tabLayout.setIndicatorIndex(1);
            });
        } else {
            viewpager.post(() -> {
                viewpager.setCurrentItem(initIdx);
                tabLayout.setIndicatorIndex(initIdx);
            });
        }
    }

    private void requestFollowCounts() {
        UserService.getFollowCounts(new SimpleHttpCallback<FollowCount>() {
            @Override
            public void onNext(FollowCount c) {
                // Index 0 shows FOLLOW, 1 shows FOLLOWS and anything higher shows FOLLOWED, after
                // the same shift as the tab types. With showMyAttention false, tab 0 maps to index
                // 1 and shows FOLLOWS. The label text still comes from titles at the unshifted
                // position.
                for (int i = 0; i < titles.length; i++) {
                    TextView textView = tabLayout.getCustomView(i);
                    if (textView != null) {
                        int tabindex = i;
                        if (!showMyAttention) {
                            tabindex = i + 1;
                        }
                        int followCount = tabindex == 0 ? c.FOLLOW
                                : (tabindex == 1 ? c.FOLLOWS : c.FOLLOWED);
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.valueOf(followCount));
                        stringBuilder.setSpan(absoluteSizeSpan, 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.setSpan(boldSizeSpan, 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append("\n");
                        stringBuilder.append(titles[i]);

                        textView.setText(stringBuilder);
                    }
                }
            }
        });
    }

    /**
     * Opens the search panel, hides the activity title, focuses the field and shows the keyboard;
     * the search adapter is created only on the first call and kept for later ones.
     */
    public void showSearch(int typeEvent) {
        if (getActivity() == null) {
            return;
        }

        isSearch = true;
        linSearch.setVisibility(View.VISIBLE);
        ((FollowActivity) getActivity()).setTitleViewState(View.GONE);
        if (v_search.getEtSearch() != null) {
            v_search.getEtSearch().requestFocus();
        }

        if (userFollowNewAdapter == null) {
            initSearch();
        }
        KeyboardHelper.showKeyboard(getActivity(), true);

        UserEventV2Utils.trackClickChatFollowList_Search(typeEvent);
    }

    /**
     * Clearing the text also fires afterTextChanged with empty text, which empties the list. The
     * final clear relies on showSearch having created the adapter first.
     */
    public void exitSearch() {
        if (getActivity() == null) {
            return;
        }
        isSearch = false;
        if (v_search.getEtSearch() != null) {
            v_search.getEtSearch().setText(null);
        }
        KeyboardHelper.showKeyboard(getActivity(), false);

        linSearch.setVisibility(View.GONE);
        ((FollowActivity) getActivity()).setTitleViewState(View.VISIBLE);
        userFollowNewAdapter.getDataList().clear();
        userFollowNewAdapter.notifyDataSetChanged();
    }

    @Override
    public UserFollowPresenter createPresenter() {
        return new UserFollowPresenter(this);
    }

    @Override
    public void getUserFollowSuccess(UserFollowBean userFollowBean) {
        // A reply counts as a first page while any first-page request is still outstanding. For
        // example, two keystrokes leave the counter at 2, so both replies replace the list and
        // neither appends.
        boolean firstPage = pendingFirstPages > 0;
        if (firstPage) {
            pendingFirstPages--;
        }
        if (ListUtils.isEmpty(userFollowBean.getUserList())) {
            // An empty later page only ends loading, while an empty first page shows the
            // empty-search text and clears old results.
            if (!firstPage) {
                nbLoadMoreAdapter.setStatus(3);
            } else {
                tvSearchEmpty.setVisibility(View.VISIBLE);
                userFollowNewAdapter.getDataList().clear();
                userFollowNewAdapter.notifyDataSetChanged();
            }
            return;
        }
        tvSearchEmpty.setVisibility(View.GONE);
        // A reply to a first-page request replaces the list and any later page appends.
        if (firstPage) {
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
        // Stores the cursor for the next page request.
        pageCursor = userFollowBean.getPageCursor();
    }

    @Override
    public void showError() {
        // A failed first-page request only consumes its count and leaves the list unchanged; a
        // failed later page sets status 1, which the load-more click handler treats as retryable.
        if (pendingFirstPages > 0) {
            pendingFirstPages--;
        } else {
            nbLoadMoreAdapter.setStatus(1);
        }
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void cancelFollowSuccess(int position) {
        //todo 很奇怪的地方，有可能导致index out of bound
        if (userFollowNewAdapter.getDataList().size() > position && userFollowNewAdapter.getDataList().get(position) != null) {
            if (userFollowNewAdapter.getDataList().get(position).followState == 1) {
                userFollowNewAdapter.getDataList().get(position).followState = 0;
            } else if (userFollowNewAdapter.getDataList().get(position).followState == 2) {
                userFollowNewAdapter.getDataList().get(position).followState = 3;
            }
            userFollowNewAdapter.notifyItemChanged(position);
        }
        ToastUtils.show("\u53d6\u6d88\u5173\u6ce8\u6210\u529f");
    }

    public void addFriend() {
        presenter.addFriend();
    }

    /**
     * Lets the host close search mode on back instead of leaving, except after the forward flow
     * has already set isBack.
     */
    public boolean canBack() {
        return !isBack && isSearch;
    }

    @Override
    public void followError() {
        dismissLoading();
    }

    @Override
    public void followUserSuccess(int position) {
        dismissLoading();
        //todo 很奇怪的地方，有可能导致index out of bound
        if (userFollowNewAdapter.getDataList().size() > position && userFollowNewAdapter.getDataList().get(position) != null) {
            if (userFollowNewAdapter.getDataList().get(position).followState == 3) {
                userFollowNewAdapter.getDataList().get(position).followState = 2;
            } else {
                userFollowNewAdapter.getDataList().get(position).followState = 1;
            }
            userFollowNewAdapter.notifyItemChanged(position);
        }

    }

    @Subscribe
    @Override
    public void handleEvent(EventFollowRefresh eventFollowRefresh) {
        // Tab counts are refetched on every refresh event, and the search list restarts from the
        // first page only while search mode is open.
        requestFollowCounts();
        if (isSearch) {
            pageCursor = "0";
            getLoadMore();
        }
    }

    @Override
    public String id() {
        // Page id reported to analytics in onResume through onPageStart; no extra parameters are
        // attached.
        return "ChatList_FollowList";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }
}
