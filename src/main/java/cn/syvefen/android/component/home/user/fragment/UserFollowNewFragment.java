/*
 * Shows one paged tab of a follow list in a RecyclerView, loading pages through
 * UserFollowPresenter with a string cursor where "0" means the first page and "-1" means no
 * further pages. Pull-to-refresh, the footer and a near-end scroll listener all call getLoadMore,
 * and the presenter answers through getUserFollowSuccess or showError, which rebuild or extend the
 * adapter data and update the footer. For type 3 a block of senior users with its own title and
 * "more" row sits ahead of the regular users, and seniorUserSize records its length so follow
 * changes can be mirrored between the two blocks. Follow changes are shared across tabs by posting
 * and receiving EventFollowRefresh, and arguments read in onAttach decide whether a tap forwards a
 * share, answers an H5 callback or goes to the presenter.
 */
package cn.syvefen.android.component.home.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.component.common.Trustee;
import cn.syvefen.android.chat.listener.OnClickConfirmListener;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.chatroom.adapter.NewLoadMoreFooterModel;
import cn.syvefen.android.chatroom.adapter.NewLoadMoreFooterViewHolderProvider;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.bean.UserFollowMoreBean;
import cn.syvefen.android.component.home.api.bean.UserFollowTitleBean;
import cn.syvefen.android.component.home.h5.EventJsModule;
import cn.syvefen.android.component.home.user.FollowActivity;
import cn.syvefen.android.component.home.user.presenter.UserFollowPresenter;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.component.home.user.view.UserFollowMoreProvider;
import cn.syvefen.android.component.home.user.view.UserFollowProvider;
import cn.syvefen.android.component.home.user.view.UserFollowTitleProvider;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.utils.RxUtils;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.android.user.event.EventFollowRefresh;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.belnonor.lightadapter.LightAdapter;
import com.talnodor.jsbridge.factory.JSCallData;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@RegisterEventBus
public class UserFollowNewFragment extends BaseFragment<UserFollowPresenter> implements IUserFollowView, EventHandler<EventFollowRefresh> {
    /**
     * Cursor value that marks the first page; a success while pageCursor equals it replaces the
     * list instead of appending.
     */
    private final String DEFAULT_PAGE_CURSOR = "0";
    /**
     * Number of users requested per page from the presenter.
     */
    private final int pageSize = 30;
    TextView headerEmpty;
    TextView btnClick;
    RecyclerView list;
    SwipeRefreshLayout swipeRefresh;
    NestedScrollView refreshEmpty;
    private LightAdapter lightAdapter;
    private NewLoadMoreFooterModel footerModel;
    private int type;
    private ChatShareInfo shareInfo;
    /**
     * Set in onAttach when share_data is present; a plain tap on a user then forwards the share
     * instead of going to the presenter.
     */
    private boolean isChoice = false;
    private int wolfSource;
    private String pageCursor = "0";
    private UserFollowProvider userFollowProvider;
    private UserFollowMoreProvider userFollowMoreProvider;
    /**
     * True from getLoadMore until a success or error callback, so the scroll listener does not
     * start a second request while one is pending.
     */
    private boolean onLoading;
    private NewLoadMoreFooterViewHolderProvider newLoadMoreFooterViewHolderProvider;
    private FollowActivity followActivity;
    /**
     * Count of senior users placed at the top for type 3, or 0 when there is no senior block;
     * dealFollowStatus uses it to find the index ranges of both blocks.
     */
    private int seniorUserSize = 0;
    /**
     * Set by judgeFooter when the cursor is "-1" or by a footer tap, and stops the scroll listener
     * from requesting more pages.
     */
    private boolean noMore = false;
    /**
     * 是否刷新
     */
    private boolean isRefresh = true;
    /**
     * 是否来自h5入口
     */
    private boolean isFromH5;

    /**
     * 新建 UserFollowNewFragment 实例
     *
     * @param position 列表类型
     */
    public static UserFollowNewFragment newInstance(int position) {
        // Only the list type is stored, so wolfSource falls back to 0 and share_data is absent,
        // leaving isChoice false.
        UserFollowNewFragment fragment = new UserFollowNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Takes a ready bundle so callers can pass type, wolfSource and share_data together; onAttach
     * reads all three from it.
     */
    public static UserFollowNewFragment newInstance(Bundle bundle) {
        UserFollowNewFragment followFragment = new UserFollowNewFragment();
        followFragment.setArguments(bundle);
        return followFragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_fragment_user_follow_new;
    }

    @Override
    protected void initViewsAndEvents(View contentView) {
        // Read from the host intent; when true and the H5 callback is set, a tap on a user is
        // returned to the page as JSON.
        if (getActivity() != null && getActivity().getIntent() != null) {
            isFromH5 = getActivity().getIntent().getBooleanExtra("isFromH5", false);
        }
        headerEmpty = contentView.findViewById(R.id.header_empty);
        btnClick = contentView.findViewById(R.id.btn_click);
        list = contentView.findViewById(R.id.list);
        swipeRefresh = contentView.findViewById(R.id.swipe_refresh);
        refreshEmpty = contentView.findViewById(R.id.refresh_empty);
        userFollowProvider = new UserFollowProvider(getActivity());
        // wolfSource is already set here because onAttach runs before the views are created.
        userFollowProvider.setWolfSource(wolfSource);
        userFollowMoreProvider = new UserFollowMoreProvider();
        newLoadMoreFooterViewHolderProvider = new NewLoadMoreFooterViewHolderProvider();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefresh.setColorSchemeResources(R.color.color_1);
        swipeRefresh.setEnabled(true);
        // A manual refresh restarts from the first page and sets isRefresh so an empty or failed
        // answer shows the empty view; the posted type 11 event is dropped by handleEvent, which
        // ignores types of 10 and above.
        swipeRefresh.setOnRefreshListener(() -> {
            pageCursor = DEFAULT_PAGE_CURSOR;
            isRefresh = true;
            getLoadMore();
            MartianEvent.post(new EventFollowRefresh(11));
        });
        footerModel = new NewLoadMoreFooterModel();
        // Each row class is bound to its own provider, so one list can mix titles, the "more" row,
        // users and the footer.
        lightAdapter = new LightAdapter<>(getActivity(), false);
        lightAdapter.register(UserFollowTitleBean.class, new UserFollowTitleProvider());
        lightAdapter.register(UserFollowMoreBean.class, userFollowMoreProvider);
        lightAdapter.register(UserBean.class, userFollowProvider);
        lightAdapter.register(NewLoadMoreFooterModel.class, newLoadMoreFooterViewHolderProvider);
        lightAdapter.addFooter(footerModel);
        // A retry clears noMore and reloads at the current cursor; the finished state sets noMore
        // so the scroll listener stops requesting pages.
        footerModel.setOnFooterClickListener(status -> {
            // 2: load failed, retry; 1: no more data
            if (status == 2) {
                noMore = false;
                footerModel.canLoadMore();
                getLoadMore();
            } else if (status == 1) {
                noMore = true;
                footerModel.canLoadMore();
                footerModel.noMoreData();
            }
        });
        // Requests the next page once the last visible item is six or fewer positions from the
        // last adapter position, for example with 40 items (last index 39) a visible index of 33
        // or more triggers it, as long as no load is pending and more pages remain; a call with
        // zero movement never triggers.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int lastItemCompletelyVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    int itemCount = lightAdapter.getItemCount() - 1;
                    if (dx != 0 || dy != 0)
                        if ((itemCount - lastItemCompletelyVisiblePosition) <= 6 && !onLoading && !noMore) {
                            footerModel.canLoadMore();
                            noMore = false;
                            getLoadMore();
                        }
                }
            }
        });
        list.setAdapter(lightAdapter);
        // Loads the first page, since pageCursor starts at the first-page value.
        getLoadMore();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the host must be a FollowActivity; getCurrentType reads the visible tab
        // from it.
        followActivity = (FollowActivity) activity;
    }

    @Override
    protected void initData() {
        // "More" row clicks go straight to the presenter with the tab type.
        userFollowMoreProvider.setOnItemClick((bean, position, actionCode) -> {
            presenter.dealUserFollowClick(bean, position, actionCode, false, type);
        });
        // Only code 0 has special handling; every other code, and a code 0 tap that is neither H5
        // nor choice mode, goes to the presenter.
        userFollowProvider.setOnItemClick((bean, position, code) -> {
            // 0: plain item click
            if (code == 0) {
                // Sends the tapped user back as JSON with result code 0 and closes this screen
                // without contacting the presenter.
                if (isFromH5 && EventJsModule.followListFuntion != null) {
                    EventJsModule.followListFuntion.onCallBack(new JSCallData(0, "", GsonTool.entityToJson(bean)));
                    finish();
                    return;
                }
                // In choice mode a confirm dialog comes first; on confirm the single chat with the
                // tapped user opens carrying the share data, this screen is closed by a back press
                // and the conversation-picker activity left in the stack is finished.
                if (isChoice) {
                    IPrivateChatService chatService = RingRouter.instance().service(IPrivateChatService.class);
                    chatService.getForwardConfirmDialog(getActivity(), "", new OnClickConfirmListener() {
                        @Override
                        public void onClickConfirm() {
                            RingRouter.instance().build("/chat/conversationActivity")
                                    .withInt("chatType", 1)
                                    .withString("userIdEcpt", bean.userIdEcpt)
                                    .withParcelable("share_data", shareInfo)
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .withInt("position", -1)
                                    .navigate();
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                            finishParentActivity();
                        }
                    });
                    return;
                }

            }
            presenter.dealUserFollowClick(bean, position, code, false, type);
        });

        btnClick.setOnClickListener(v -> {
            // Types below 3 open the home page at index 1 from the application context, which is
            // why FLAG_ACTIVITY_NEW_TASK is added; type 3 and above open the publish screen
            // instead.
            if (type < 3) {
                final String tag = "/common/homepage";
                Intent intent = new Intent(getActivity(), Trustee.instance().getRouterNode(tag).getTarget());
                intent.putExtra("home_idex", 1);
                intent.putExtra("home_idex", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MartianApp.getInstance().startActivity(intent);
            } else {
                RingRouter.instance()
                        .route("/publish/NewPublishActivity")
                        .withInt("initTab", 1)
                        .withString("source", "PUBLISH")
                        .withBoolean("isNavigationBarShow", ScreenUtils.isNavigationBarShow(getActivity()))
                        .navigate();
            }
            // The click is tracked for either destination.
            UserEventV2Utils.trackClickChatFollowList_Submit();
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once detached; getCurrentType then reports false.
        if (followActivity != null) {
            followActivity = null;
        }
    }

    @Override
    protected UserFollowPresenter createPresenter() {
        return new UserFollowPresenter(this);
    }

    /**
     * Events with type 10 or above are ignored, as are events carrying a user with this fragment's
     * own type, which followUserSuccess posts, so the sender does not react to its own broadcast.
     * An event with no userId, or one received while this tab is not shown, reloads from the first
     * page; otherwise the matching row is patched in place.
     */
    @Subscribe
    @Override
    public void handleEvent(EventFollowRefresh eventFollowRefresh) {
        if (eventFollowRefresh.type >= 10 || (eventFollowRefresh.userBean != null && eventFollowRefresh.type == type)) {
            return;
        }
        if (TextUtils.isEmpty(eventFollowRefresh.userId) || !getCurrentType()) {
            pageCursor = DEFAULT_PAGE_CURSOR;
            getLoadMore();
        } else {
            dealFollowDataRefresh(eventFollowRefresh);
        }
    }

    /**
     * Finds the first UserBean whose userIdEcpt equals the event user and stops there; tabs of
     * type 2 or below remove that row, while higher types flip its follow state through
     * dealFollowStatus. An empty adapter does nothing.
     */
    private void dealFollowDataRefresh(EventFollowRefresh refresh) {
        // The search and the change both run on the UI thread, and the adapter is only changed
        // while the fragment is still added.
        AsyncHelper.runOnUiThread(() -> {
            if (lightAdapter == null || lightAdapter.getDatas().size() <= 0) {
                return;
            }
            for (int i = 0; i < lightAdapter.getDatas().size(); i++) {
                if (lightAdapter.getData(i) instanceof UserBean) {
                    if (((UserBean) lightAdapter.getData(i)).userIdEcpt.equals(refresh.userId)) {
                        if (isAdded()) {
                            final int position = i;
                            {
                                if (type <= 2) {
                                    lightAdapter.removeData(position);
                                } else {
                                    dealFollowStatus(position, refresh.isFollow);
                                }
                            }
                        }
                        return;
                    }
                }
            }
        });
    }

    /**
     * Returns false without change when the position is out of range, null or not a user, and
     * followUserSuccess then posts no event. Otherwise the state flips 2 to 3 and 3 to 2, stays 1
     * when it is 1, and any other value becomes 1.
     */
    private boolean dealFollowStatus(int position, boolean isFollow) {
        if (lightAdapter.getDatas().size() <= position || lightAdapter.getDatas().get(position) == null || !(lightAdapter.getDatas().get(position) instanceof UserBean)) {
            return false;
        }
        UserBean userBean = (UserBean) lightAdapter.getDatas().get(position);
        if (userBean.followState == 2) {
            userBean.followState = 3;
        } else if (userBean.followState == 3) {
            userBean.followState = 2;
        } else if (userBean.followState != 1) {
            userBean.followState = 1;
        }
        lightAdapter.notifyItemChanged(position);
        // Mirrors the change onto the same user in the other block. With seniorUserSize 2 the rows
        // are title 0, seniors 1 and 2, "more" 3, title 4 and regular users from 5; a tap at 6
        // scans indices 1 to 2, and a tap at 1 scans from 5 to the end. Matches get state 2 when
        // isFollow is true, else 3.
        if (seniorUserSize > 0) {
            List datas = lightAdapter.getDatas();
            int start = position > seniorUserSize ? 1 : seniorUserSize + 3;
            int end = position > seniorUserSize ? seniorUserSize + 1 : datas.size();

            for (int i = start; i < end; i++) {
                if (((UserBean) datas.get(position)).userIdEcpt.equals(((UserBean) datas.get(i)).userIdEcpt)) {
                    ((UserBean) lightAdapter.getDatas().get(i)).followState = isFollow ? 2 : 3;
                    lightAdapter.notifyItemChanged(i);
                }
            }
        }
        return true;
    }

    /**
     * Marks a request as pending and asks for the page at pageCursor; pageCursor only moves
     * forward in getUserFollowSuccess.
     */
    private void getLoadMore() {
        onLoading = true;
        presenter.getUserFollowList(pageCursor, pageSize, "", String.valueOf(type));
    }

    @Override
    public void getUserFollowSuccess(UserFollowBean bean) {
        onLoading = false;
        swipeRefresh.setRefreshing(false);
        // An empty user list hands the returned cursor to showEmptyView without touching existing
        // rows or pageCursor.
        if (ListUtils.isEmpty(bean.getUserList())) {
            showEmptyView(bean.getPageCursor());
            return;
        }
        // After the first non-empty answer, empty or failed answers on later pages no longer show
        // the empty view.
        isRefresh = false;
        refreshEmpty.setVisibility(View.INVISIBLE);
        list.setVisibility(View.VISIBLE);
        // First page: rebuild the whole list. For type 3 with senior users the order is title 1,
        // seniors, "more" row, title 2, then the regular users.
        if (pageCursor.equals(DEFAULT_PAGE_CURSOR)) {
            lightAdapter.getDatas().clear();
            if (type == 3 && !ListUtils.isEmpty(bean.getSeniorUserList())) {
                seniorUserSize = bean.getSeniorUserList().size();
                lightAdapter.getDatas().add(new UserFollowTitleBean(1));
                lightAdapter.getDatas().addAll(bean.getSeniorUserList());
                lightAdapter.getDatas().add(new UserFollowMoreBean());
                lightAdapter.getDatas().add(new UserFollowTitleBean(2));
            } else {
                seniorUserSize = 0;
            }
            lightAdapter.getDatas().addAll(bean.getUserList());
            lightAdapter.notifyDataSetChanged();
            // The footer is updated on the first page as well.
            judgeFooter(bean.getPageCursor());
        } else {
            // Later pages are appended after the rows already held.
            lightAdapter.addData(bean.getUserList());
            judgeFooter(bean.getPageCursor());
        }
        pageCursor = bean.getPageCursor();
        // With fewer than 10 rows held and a cursor other than "-1", the next page is fetched at
        // once, so short pages are chained until ten rows are reached or the data ends.
        if (lightAdapter.getDatas().size() < 10 && !"-1".equals(pageCursor)) {
            getLoadMore();
        }
    }

    @Override
    public void showError() {
        onLoading = false;
        // The footer error state is set only after the first page; a first-page failure is left to
        // the empty view.
        if (!DEFAULT_PAGE_CURSOR.equals(pageCursor)) {
            footerModel.errorOccur();
        }
        swipeRefresh.setRefreshing(false);
        showEmptyView(pageCursor);
    }

    /**
     * The empty view appears for the first page or during a refresh, and type 3 swaps in its own
     * empty text and publish button. On a later page only "-1" changes anything, by marking the
     * footer as finished.
     */
    private void showEmptyView(String pageCursor) {
        if (pageCursor.equals(DEFAULT_PAGE_CURSOR) || isRefresh) {
            refreshEmpty.setVisibility(View.VISIBLE);
            if (type == 3) {
                headerEmpty.setText(R.string.c_usr_follow_me_empty_str);
                btnClick.setText(R.string.c_usr_go_square_publish);
            }
            list.setVisibility(View.INVISIBLE);
        } else if ("-1".equals(pageCursor)) {
            judgeFooter(pageCursor);
        }
    }

    @Override
    public void cancelFollowSuccess(int position) {
        // State 1 becomes 0 and 2 becomes 3; other states are kept. The toast is shown even when
        // the position is out of range.
        if (lightAdapter.getDatas().size() > position && lightAdapter.getDatas().get(position) != null) {
            int followState = ((UserBean) lightAdapter.getDatas().get(position)).followState;
            if (followState == 1) {
                ((UserBean) lightAdapter.getDatas().get(position)).followState = 0;
            } else if (followState == 2) {
                ((UserBean) lightAdapter.getDatas().get(position)).followState = 3;
            }
            lightAdapter.notifyItemChanged(position);
        }
        ToastUtils.show("取消关注成功");
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void followError() {
        dismissLoading();
    }

    @Override
    public void followUserSuccess(int position) {
        dismissLoading();
        // Broadcasts the changed user tagged with this tab's type so other tabs update;
        // handleEvent here skips it.
        if (dealFollowStatus(position, true)) {
            MartianEvent.post(new EventFollowRefresh(type, (UserBean) lightAdapter.getDatas().get(position)));
        }
    }

    private void judgeFooter(String pageCursor) {
        // "-1" ends paging and shows the no-more footer; any other cursor enables loading again.
        if ("-1".equals(pageCursor)) {
            noMore = true;
            footerModel.noMoreData();
        } else {
            noMore = false;
            footerModel.canLoadMore();
        }
    }

    private boolean getCurrentType() {
        // True only while attached and the host's visible tab equals this fragment's type.
        if (followActivity == null) {
            return false;
        }
        return followActivity.getCurrentShowType() == type;
    }

    private void finishParentActivity() {
        // Finishes only the first activity in the stack whose @Router path is the
        // conversation-select screen, skipping null entries.
        List<Activity> activityStacks = AppListenerHelper.getActivityStacks();
        for (Activity activity : activityStacks) {
            if (activity == null) {
                continue;
            }
            Router router = activity.getClass().getAnnotation(Router.class);
            if (router != null && "/message/selectConversationActivity".equals(router.path())) {
                activity.finish();
                break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set, as both newInstance methods do; type defaults to 1 and wolfSource
        // to 0, and a present share_data switches the list into choice mode.
        type = getArguments().getInt("type", 1);
        wolfSource = getArguments().getInt("wolfSource", 0);
        shareInfo = getArguments().getParcelable("share_data");
        if (shareInfo != null) {
            isChoice = true;
        }
    }
}
