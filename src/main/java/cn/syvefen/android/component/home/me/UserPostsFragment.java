/*
 * Shows the signed-in user's own posts in a list whose headers hold follow counts, an optional row
 * of topic chips and an empty-list placeholder, with an optional publish tip as a footer. tagId
 * picks the feed: -1 pages the whole feed through loadData, which uses the last post's id as the
 * cursor and reads or writes a cached first page; any other value pages one topic through
 * requestTopicPosts, which uses lastId as the cursor. Both paths share the adapter, dataLoaded and
 * the tip footer, and each drops a late response for a topic that is no longer selected. Event-bus
 * subscribers patch the loaded posts in place, and visibility and lifecycle callbacks start or
 * report exposure timing. setUserHomeHeaderHelper must run before initViewsAndEvents, and the
 * loaders need the views that initViewsAndEvents builds.
 */
package cn.syvefen.android.component.home.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.Home;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.event.ShowHomeEmptyEvent;
import cn.syvefen.android.component.home.user.view.NetListErrorView;
import cn.syvefen.android.component.square.post.IHomeRecyclerView;
import cn.syvefen.android.component.usercenter.bean.TopicList;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.bean.MusicParams;
import cn.syvefen.android.square.bean.UserHomeDataEvent;
import cn.syvefen.android.square.component.TopicItemClick;
import cn.syvefen.android.square.event.AddExcellentChangeEvent;
import cn.syvefen.android.square.event.PostVisibleEvent;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.square.post.CollectPostProvider;
import cn.syvefen.android.square.post.CollectPostProviderA;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.UserSelectTags;
import cn.syvefen.android.square.post.bean.UserTopic;
import cn.syvefen.android.square.post.bean.UserTopicList;
import cn.syvefen.android.square.post.usertopic.UserHomeEmptyProvider;
import cn.syvefen.android.square.post.usertopic.UserHomeTopicDailog;
import cn.syvefen.android.square.post.usertopic.UserHomeTopicProvider;
import cn.syvefen.android.square.publish.event.CoauthorEvent;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.track.UserHomeEventUtils;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.square.utils.HomeCacheTable;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.android.square.utils.RecycleAutoUtils;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.android.user.event.UpdatePraiseEvent;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.belnonor.lightadapter.LightAdapter;
import com.belnonor.lightadapter.view.SuperRecyclerView;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.rx.MainThreadScheduler;

import app.schedulers.RxSchedulers2;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

@RegisterEventBus
public class UserPostsFragment extends LazyFragment implements EventHandler<EventMessage>, IHomeRecyclerView {

    /**
     * The new-post tip is kept only while the list holds at most 6 posts; at 7 or more it is
     * removed.
     */
    private static final int POST_COUNT_LIMIT = 6;
    /**
     * 86,400,000 ms: after the tip is dismissed it stays hidden for this long.
     */
    private static final long TIME_ONE_DAY = 24 * 60 * 60 * 1000L;
    private NetListErrorView netListErrorView;
    private RecycleAutoUtils recycleAutoUtils;
    private CollectPostProviderA collectPostProvider;
    private SuperRecyclerView recyclerView;
    private LightAdapter<Post> adapter;
    private UserHomeHeaderProvider userhomeHeaderProvider;
    private UserHomeTopicProvider topicProvider;
    private UserHomeHeaderHelper userHomeHeaderHelper;

    private TipFooterProvider tipFooterProvider;
    /**
     * Sentinel footer item, found and removed by identity. Because Object.class is mapped to
     * tipFooterProvider, the adapter draws it with the tip view.
     */
    private Object tipFooter = new Object();
    /**
     * False from the start of a refresh until a response arrives; showNewPostTip does nothing
     * while it is false.
     */
    private boolean dataLoaded = false;
    /**
     * Cleared once loadData reaches the full-feed request; nothing in this class sets it back to
     * true.
     */
    private boolean emptyData = true;// 初始化无数据
    /**
     * Makes refreshShowTimeFirst restart exposure timing after the first full-feed response, even
     * when that response is a load-more.
     */
    private boolean first = true;
    /**
     * Runs the 5-second error-view timer on the main thread. onDestroyView sets it to null, so
     * later loads skip the timer.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private IPageParams pageParams;
    /**
     * True until the first onResume, which starts the initial refresh.
     */
    boolean firstShow = true;
    /**
     * Topic chips shown in header slot 1. Once requestTopics fills it, index 0 is the "全部" entry
     * with id -1.
     */
    private ArrayList<UserTopic> userTopics = new ArrayList<>();
    private boolean isVisibleToUser;
    /**
     * -1 selects the whole feed; any other value is the id of the topic being shown.
     */
    private Long tagId;
    /**
     * Paging cursor for the topic feed: the id of the last topic post received, or -1 to request
     * the first page.
     */
    private Long lastId;
    /**
     * Last width seen by onConfigurationChanged. Starting at 0 means the first change with a real
     * width rebinds the list.
     */
    int screenWidthDp = 0;

    {
        // Both start at -1, so the first load pages the whole feed from its first page.
        lastId = tagId = -1L;
    }

    /**
     * Puts the placeholder into header slot 2 when the response is for the selected topic and the
     * list has no posts.
     */
    private void addEmptyHeader(Long topicId) {
        // ignore results that belong to a topic which is no longer selected
        if (topicId != tagId) return;
        // Slot 2 is removed before it is added, so at most one placeholder exists. The value 1 is
        // an Integer, so UserHomeEmptyProvider draws it.
        if (adapter.getDataSize() <= 0) {
            recyclerView.l();
            adapter.removeHeader(2);
            adapter.addHeader(2, 1);
        }
    }

    /**
     * Unmaps Object.class, removes the sentinel and drops the provider, so the next showNewPostTip
     * builds a fresh one. Every refresh calls it before reloading.
     */
    private void clearTipFooter() {
        adapter.unRegister(Object.class);
        adapter.removeFooter(tipFooter);
        tipFooterProvider = null;
    }

    /**
     * Full-feed cursor: the id of the last post in the adapter as a string, or "" when the list is
     * empty, which is the same value a refresh sends.
     */
    private String getLastId() {
        if (adapter.getLastData() == null) {
            return "";
        }
        return String.valueOf(adapter.getLastData().id);
    }

    /**
     * The first call restarts exposure timing whatever refresh is; after that only refreshing
     * calls do. The work is posted to the UI thread.
     */
    private void refreshShowTimeFirst(boolean refresh) {
        if (first) {
            first = false;
            RxUtils.runOnUiThread(b -> refreshShowTime());
        } else if (refresh) {
            RxUtils.runOnUiThread(b -> refreshShowTime());
        }
    }

    /**
     * Guards in order: data loaded, male user, adapter built, at most 6 posts, tip not closed
     * within the last day. Only then is the footer inserted once.
     */
    private void showNewPostTip() {
        if (!dataLoaded) {
            return;
        }
        if (DataCenter.getUser().gender != Gender.MALE) return;
        if (adapter == null) return;
        // Seven or more posts remove a tip that is already showing instead of adding one.
        if (adapter.getDatas().size() > POST_COUNT_LIMIT) {
            if (adapter.getFooters().contains(tipFooter)) {
                clearTipFooter();
            }
            return;
        }
        long closeTime = SPUtils.getLong(R.string.c_usr_sp_post_tip_close_time, 0L);
        // Example: closed 2 h ago means now − 24 h is still before closeTime, so no tip. Closed 25
        // h ago shows the tip again. 0 means it was never closed.
        if (closeTime != 0 && System.currentTimeMillis() - TIME_ONE_DAY < closeTime) {
            return;
        }
        if (tipFooterProvider == null) {
            // Click handler for the tip. It does nothing when DataCenter.isFreeze is true.
            // Otherwise it removes the footer and stores the close time, which starts the one-day
            // hiding. On confirm it also opens the publish page. null is the callback's result.
            tipFooterProvider = new TipFooterProvider(confirm -> {
                if (DataCenter.isFreeze(getActivity())) {
                    return null;
                }
                adapter.removeFooter(tipFooter);
                SPUtils.put(R.string.c_usr_sp_post_tip_close_time, System.currentTimeMillis());
                if (confirm) {
                    RingRouter.instance().route("/publish/NewPublishActivity").withString("source", "UserPostsFragment").navigate();
                }

                return null;
            });
        }
        try {
            // contains() prevents a second copy. Inserting at footer index 0 puts the tip before
            // any other footer. Its adapter position is headers + posts, e.g. 2 headers and 3
            // posts give position 5.
            if (adapter.getFooters().contains(tipFooter)) return;
            adapter.register(Object.class, tipFooterProvider);
            adapter.getFooters().add(0, tipFooter);
            adapter.notifyItemInserted(adapter.getHeaders().size() + adapter.getDatas().size());
        } catch (Exception e) {
            SLogKt.SLogApi.e("User_Personal", "showNewPostTip :" + e.getMessage().toString());
        }
    }

    /**
     * Tells the parent, through ShowHomeEmptyEvent, whether to show its empty prompt. That is true
     * when the list is null, empty, or holds a single post whose content equals the fixed literal,
     * and false otherwise. Female users get this instead of the footer tip.
     */
    private void showOldPostTip() {
        boolean showTip = false;
        if (adapter.getDatas() == null
                || adapter.getDataSize() == 0
                || (adapter.getDataSize() == 1 && "您出生了！".equals(adapter.getDatas().get(0).content))) {
            showTip = true;
        } else {
            showTip = false;
        }
        MartianEvent.post(new ShowHomeEmptyEvent(showTip));
    }

    /**
     * Copies the list by writing it to a byte array with Java serialization and reading it back,
     * so callers get separate UserTopic objects they can change. Any exception is logged and the
     * method returns null.
     */
    public ArrayList<UserTopic> deepCopy(ArrayList<UserTopic> object) {
        try {
            // 将对象写到流里
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(object);
            // 从流里读出来
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            return (ArrayList) (oi.readObject());
        } catch (Exception e) {
            SLogKt.SLogApi.e("User_Personal", "deepCopy :" + e.getMessage().toString());
        }
        return null;
    }

    @Nullable
    @Override
    public RecyclerView getCurrentRecyclerView() {
        // Null until initViewsAndEvents has run.
        return recyclerView == null ? null : recyclerView.getRecyclerView();
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_frgment_collect_post;
    }

    /**
     * Sets the liked flag on the first post with the event's id and redraws only that row. The
     * row's position adds the header count, e.g. index 3 with 2 headers gives item 5.
     */
    @Subscribe
    public void handlePraiseStatusEvent(UpdatePraiseEvent event) {
        long postId = event.postId;
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            Post post = adapter.getDatas().get(i);
            if (post.id == postId) {
                post.liked = event.liked;
                adapter.notifyItemChanged(i + adapter.getHeaders().size());
                break;
            }
        }
    }

    /**
     * Stores visibility for onPause and onResume. isShowed is latched on the first visible call,
     * so hiding before any showing reports nothing. After that, showing restarts timing and hiding
     * sends the exposure report.
     */
    public void handleTrack(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        if (recycleAutoUtils != null) {
            if (isVisibleToUser) {
                recycleAutoUtils.isShowed = true;
            }
            if (recycleAutoUtils.isShowed) {
                if (isVisibleToUser) {
                    refreshShowTime();
                } else {
                    trackForShow();
                }
            }
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Builds the list view, maps each item class to its provider, adds the follow-count header and
     * wires reload, paging and click handlers. The adapter is attached only after every provider
     * is registered.
     */
    @Override
    protected void initViewsAndEvents(View view) {
        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.recyclerView);
        netListErrorView = (NetListErrorView) rootView.findViewById(R.id.netListErrorView);
        // Hides the error view and reloads the feed that matches the current topic from its first
        // page.
        netListErrorView.setOnReloadListener(new NetErrorView.OnReloadListener() {
            @Override
            public void onReload() {
                netListErrorView.setVisibility(View.GONE);
                if (tagId == -1) {
                    loadData(true);
                } else {
                    requestTopicPosts(true);
                }
            }
        });
        recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_s_00));
        // Pull-to-refresh is off; refreshes come from onResume, post events, topic changes and
        // dialog dismissal.
        recyclerView.getSwipeToRefresh().setEnabled(false);
        // Retry calls loadData(false), which requests the next page, or the topic feed when a
        // topic is selected.
        recyclerView.setOnRetryClickListener(retryView -> loadData(false));
        recyclerView.setAutoEmpty(false);
        recycleAutoUtils = new RecycleAutoUtils(recyclerView.getRecyclerView(), false, true);

        // Each reported exposure sends the post id, how long it was visible and whether it is
        // chosen ("1" or "0").
        recycleAutoUtils.setCallback((post, visibleTime) ->
                PlatformUBTRecorder.onExposureEvent("HomePage_PostWatch",
                        "pId", String.valueOf(post.id), "vTime", String.valueOf(visibleTime),
                        "Choicenesstag", post.isChosen() ? "1" : "0", "Meta", "-100"));

        adapter = new LightAdapter<>(getContext(), true);

        collectPostProvider = new CollectPostProviderA(getContext(), true, getChildFragmentManager(), false);
        collectPostProvider.setPageParams(pageParams);
        // The post provider observes this fragment's lifecycle.
        getLifecycle().addObserver(collectPostProvider);
        userhomeHeaderProvider = new UserHomeHeaderProvider();

        adapter.register(UserFollowCount.class, userhomeHeaderProvider);

        // The helper is handed over here, so setUserHomeHeaderHelper must be called before this
        // method.
        userhomeHeaderProvider.setUserHomeHeaderHelper(userHomeHeaderHelper);

        adapter.addHeader(0, new UserFollowCount());
        // Integer items are drawn as the empty placeholder that addEmptyHeader inserts.
        adapter.register(Integer.class, new UserHomeEmptyProvider());
        topicProvider = new UserHomeTopicProvider(getChildFragmentManager(), new TopicItemClick() {
            @Override
            public void add() {
                UserHomeEventUtils.trackClickHomePage_SetDelicateTopic(pageParams);
                UserHomeTopicDailog topicDailog = new UserHomeTopicDailog();
                List<UserTopic> topics = new ArrayList<>(deepCopy(userTopics));
                topics.remove(0);
                topicDailog.setTopics(topics);
                topicDailog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tagId = -1L;
                        lastId = -1L;
                        loadData(true);
                    }
                });
                topicDailog.setParams(pageParams);
                topicDailog.show(getChildFragmentManager(), "");
            }

            @Override
            public void listener(int position, @NotNull UserTopic topic) {
                if (tagId != topic.getTagId()) {
                    tagId = topic.getTagId();
                    lastId = -1L;
                    UserHomeEventUtils.trackClickHomePage_SwitchDelicateTopic(pageParams);
                    if (tagId == -1) {
                        loadData(true);
                    } else {
                        requestTopicPosts(true);
                    }
                }
            }
        });
        adapter.register(UserTopicList.class, topicProvider);

        adapter.register(Post.class, collectPostProvider);
        collectPostProvider.setAdapter(adapter);
        collectPostProvider.setOnItemPartClickListener(new CollectPostProvider.OnItemPartClickListener() {
            @Override
            public void onItemAudioClick(Post post) {
                PlatformUBTRecorder.onEvent("clk", "HomePage_PostAudio", "pId", String.valueOf(post.id), "mode", String.valueOf(0), "audioType", "audio");
            }

            @Override
            public void onItemTagClick(Post post, String tagId) {
                PlatformUBTRecorder.onEvent("clk", "HomePage_PostTag", "pId", String.valueOf(post.id), "tId", tagId);
            }

            @Override
            public void onItemPOIClick(Post post) {
                PlatformUBTRecorder.onEvent("clk", "HomePage_PostPOI", "pId", String.valueOf(post.id));
            }

            @Override
            public void onItemVideoClick(Post post) {
                PlatformUBTRecorder.onEvent("clk", "HomePage_PostVideo", "pId", String.valueOf(post.id));
            }

            @Override
            public void onItemPictureClick(Post post) {
                PlatformUBTRecorder.onEvent("clk", "HomePage_PostImage", "pId", String.valueOf(post.id));
            }

            @Override
            public void onPartakeCreateBtnClick(Post post) {
                PlatformUBTRecorder.onEvent("clk", "HomePage_PostAudio", "pId", String.valueOf(post.id), "mode", String.valueOf(1));
            }

            @Override
            public void onItemVoteClick(Post post) {

            }
        });

        // Reload requests are ignored here. Each load-more goes to the feed picked by tagId.
        adapter.setLoadMoreListener((currentPage, isReload) -> {
            if (isReload) return;
            if (tagId == -1) {
                loadData(false);
            } else {
                requestTopicPosts(false);
            }
        });

        // Music-story posts open the story detail with their song id and the post. Every other
        // type opens the generic post detail.
        adapter.setOnDataClickListener((position, data) -> {
            if (data == null) return;
            PlatformUBTRecorder.onEvent("clk", "HomePage_PostDetail",
                    "pId", String.valueOf(data.id));
            if (data.type == Media.MUSIC_STORY) {
                SongInfoModel songInfoModel = new SongInfoModel();
                songInfoModel.songId = data.songInfoResModel.songId;
                RingRouter.instance().route("/music/StoryDetail").withParcelable("musicParams",
                        new MusicParams(songInfoModel, data.id, "MINE_PAGE"))
                        .withBoolean("showComments", true)
                        .withSerializable("showPost", data)
                        .navigate(getActivity());
            } else {
                SLogKt.SLogApi.e("User_Personal", "个人主页点击帖子进入详情。postId:" + data.id);
                Home.goPostDetailPage(data.id, data, true, "homePageSelf", "MINE_PAGE", "MINE_PAGE");
            }
        });

        recyclerView.setAdapter(adapter);
    }

    public boolean isEmptyData() {
        return emptyData;
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    public void loadData(boolean refresh) {
        if (recyclerView == null) {
            return;
        }
        if (tagId != -1L) {
            requestTopicPosts(refresh);
            return;
        }
        if (refresh) {
            if (tagId == -1L) {
                requestTopics();
            }
            requestAddExcellentInfo();
            adapter.clearData();
            dataLoaded = false;
            adapter.removeHeader(2);
            clearTipFooter();
        }
        emptyData = false;
        // The 5-second timer starts only when there is a network and no posts yet. A response
        // within that time cancels it; otherwise the error view appears.
        if (NetUtils.isNetworkConnected()) {
            // show the error view if nothing has arrived after the timeout
            if (adapter.getDataSize() <= 0 && timeoutHandler != null) {
                timeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        netListErrorView.setVisibility(View.VISIBLE);
                    }
                }, 5000L);
            }
        }
        SquareAnalyticsEvent.trackHomePageParams(DataCenter.getUserIdEcpt(), "UserPostsFragment", pageParams == null ? "" : pageParams.id());
        UserService.getUserHomeList(DataCenter.getUserIdEcpt(), refresh ? "" : getLastId(), false, true, "")
                .map((data) -> {
                    HomePagePostInfo postInfo = data.getData();
                    // Only first pages are cached. The write is sent to the database scheduler and
                    // not awaited.
                    if (refresh) {
                        Observable.create((e) -> {
                            HomeCacheTable.putPost(postInfo);
                        }).subscribeOn(RxSchedulers2.database()).subscribe();
                    }
                    return postInfo;
                })
                .onErrorReturn((err) -> {
                    SLogKt.SLogApi.writeClientError(100903002, "个人帖子获取失败。msg：" + (err == null || err.getMessage() == null ? "" : err.getMessage().toString()));
                    // A failed refresh falls back to the cached first page. A failed load-more
                    // yields null, which RxJava 2 turns into an error, so the error consumer's
                    // loadMoreError runs.
                    return refresh ? HomeCacheTable.getPost() : null;
                })
                .subscribeOn(RxSchedulers2.io())
                .unsubscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe((info) -> {
                    // The timer is cancelled before the other checks, so a response that is
                    // dropped still stops the error view.
                    if (timeoutHandler != null) {
                        timeoutHandler.removeCallbacksAndMessages(null);
                    }
                    if (isDestroyed) return;
                    if (recyclerView == null) return;
                    if (adapter == null) return;
                    // Dropped when a topic was selected while this request was in flight.
                    if (tagId != -1L) return;
                    netListErrorView.setVisibility(View.GONE);
                    List<Post> list = null;
                    // A missing body or empty post list becomes an empty list, so addData and
                    // loadMoreFinish always get a non-null list.
                    if (info == null || ListUtils.isEmpty(info.getPostList())) {
                        list = Collections.emptyList();
                    } else {
                        list = info.getPostList();
                    }
                    dataLoaded = true;
                    if (refresh) {
                        // Cleared again on refresh, so anything added while the request was
                        // running is replaced by this first page.
                        adapter.clearData();
                        if (userTopics != null && userTopics.size() > 0) {
                            collectPostProvider.setHasTopic(true);
                        }
                    }
                    adapter.removeHeader(2);
                    adapter.addData(list);
                    if (refresh) {
                        if (DataCenter.getUser().gender == Gender.FEMALE) {
                            showOldPostTip();
                        } else {
                            showNewPostTip();
                        }
                    }
                    // A non-empty page keeps paging on; an empty page ends it.
                    adapter.loadMoreFinish(!(ListUtils.isEmpty(list)));
                    // The placeholder is added only when no footer, such as the tip, is present.
                    if (adapter.getFooters() == null || adapter.getFooters().size() == 0) {
                        addEmptyHeader(tagId);
                    }
                    refreshShowTimeFirst(refresh);
                }, (err) -> {
                    if (isDestroyed) return;
                    if (recyclerView == null) return;
                    if (adapter == null) return;
                    adapter.loadMoreError();
                });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Assumes the fragment is attached to an Activity. Page params come from the parent
        // fragment only when it implements IPageParams.
        ImageUtil.openActivityWide((Activity) context);
        super.onAttach(context);
        if (getParentFragment() instanceof IPageParams) {
            pageParams = (IPageParams) getParentFragment();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (screenWidthDp != newConfig.screenWidthDp) {
            adapter.notifyDataSetChanged();
        }
        screenWidthDp = newConfig.screenWidthDp;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (topicProvider != null) {
            topicProvider.setShowGuide(true);
        }
        if (isVisibleToUser) {
            trackForShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstShow) {
            loadData(true);
        }
        if (userTopics != null && userTopics.size() > 0) {
            if (!firstShow && adapter != null) {
                firstShow = false;
                adapter.notifyItemChanged(1);
            }
            if (firstShow) {
                firstShow = false;
            }
        } else {
            firstShow = false;
        }
        if (isVisibleToUser) {
            refreshShowTime();
        }
    }

    @Subscribe
    public void postChangeVisibleEvent(PostVisibleEvent event) {
        List<Post> posts = adapter.getDatas();
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).id == event.post.id) {
                adapter.updateItem(i, event.post);
                break;
            }
        }
    }

    public void refreshShowTime() {
        if (recycleAutoUtils != null) {
            recycleAutoUtils.refreshShowTime();
        }
    }

    /**
     * Loads one page of the selected topic. A refresh resets the cursor and clears the list,
     * placeholder and tip. Later pages send lastId, and the page size is 20.
     */
    public void requestTopicPosts(boolean refresh) {
        if (refresh) {
            lastId = -1L;
            adapter.clearData();
            dataLoaded = false;
            adapter.removeHeader(2);
            clearTipFooter();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("tagId", tagId);
        map.put("userIdEcpt", DataCenter.getUserIdEcpt());
        map.put("pageSize", 20);
        if (lastId != -1L) {
            map.put("lastId", lastId);
        }
        // Remembers which topic this request is for, so a response that arrives after the chip
        // changes is dropped before it touches the list.
        Long temp = tagId;
        // Not bound to the fragment's lifecycle, hence the destroyed and null checks inside.
        UserService.getTopicPosts(map).subscribeOn(RxSchedulers2.io()).observeOn(MainThreadScheduler.mainThread()).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribe((res) -> {
            // Set before the topic check, so even a dropped response marks data as loaded.
            dataLoaded = true;
            if (temp != tagId) return;

            if (res.success()) {
                if (isDestroyed) return;
                if (recyclerView == null) return;
                if (adapter == null) return;
                List<Post> list = ((TopicList) res.getData()).postList;

                if (refresh) {
                    adapter.clearData();
                    if (userTopics != null && userTopics.size() > 0) {
                        collectPostProvider.setHasTopic(true);
                    }
                }
                adapter.addData(list);
                adapter.loadMoreFinish(!(ListUtils.isEmpty(list)));
                // Moves the cursor to the last post received, e.g. a page ending with id 9012
                // makes the next request send lastId 9012.
                if (list != null && list.isEmpty() == false) {
                    lastId = list.get(list.size() - 1).id;
                }
            }
            // The placeholder check runs after success, failure or a non-success reply, but only
            // for the topic that is still selected.
            addEmptyHeader(temp);
        }, (ex) -> {
            dataLoaded = true;
            addEmptyHeader(temp);
        });
    }

    /**
     * Fetches the user's topics. When some exist, or the user has a pool, it gives the post
     * provider a copy, prepends "全部" with id -1 to match the whole-feed tagId, and replaces header
     * slot 1 with the new list. Errors are ignored.
     */
    public void requestTopics() {
        UserService.getTopics(DataCenter.getUserIdEcpt()).subscribeOn(RxSchedulers2.io()).observeOn(MainThreadScheduler.mainThread()).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribe((res) -> {
            if (res.success()) {
                UserSelectTags selectTags = (UserSelectTags) res.getData();
                if (selectTags != null) {
                    ArrayList<UserTopic> topics = ((UserSelectTags) res.getData()).getTagInfoDTOS();
                    // A pool without topics still shows the chip row, holding only "全部".
                    if (selectTags.getHasPool() && topics == null) {
                        topics = new ArrayList<>();
                    }
                    if ((topics != null && topics.size() > 0) || selectTags.getHasPool()) {
                        collectPostProvider.setHasTopic(true);
                        // The copy is made before "全部" is inserted, so the provider's list never
                        // contains it.
                        collectPostProvider.setUserTopics(deepCopy(topics));
                        collectPostProvider.setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                adapter.notifyDataSetChanged();
                            }
                        });

                        topics.add(0, new UserTopic(-1L, "全部", true, false));
                        userTopics = topics;
                        adapter.removeHeader(1);
                        UserTopicList list = new UserTopicList(topics);
                        list.setRefresh(true);
                        adapter.addHeader(1, list);
                    } else {
                        // Only the list is emptied here; header slot 1 stays as it was.
                        userTopics.clear();
                    }
                }
            }
        }, (e) -> {
        });
    }


    /**
     * Both fields are used directly, so this must come after initViewsAndEvents and
     * setUserHomeHeaderHelper.
     */
    public void setUser(User user) {
        collectPostProvider.setUser(user);
        userHomeHeaderHelper.setAuthSchool(user);

    }

    /**
     * Must be called before initViewsAndEvents, which passes this helper to the header provider.
     */
    public void setUserHomeHeaderHelper(UserHomeHeaderHelper userHomeHeaderHelper) {
        this.userHomeHeaderHelper = userHomeHeaderHelper;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isResumed()) return;
        handleTrack(isVisibleToUser);
        if (isVisibleToUser) {
            showNewPostTip();
        }
    }

    public void trackForShow() {
        if (recycleAutoUtils != null) {
            recycleAutoUtils.trackView();
        }
    }

    /**
     * Removes the first post with the id and stops right away, so the loop does not continue over
     * the changed list. A list left empty gets the placeholder.
     */
    public void updatePostItem(long pid) {
        for (Post post : adapter.getDatas()) {
            if (post.id == pid) {
                adapter.removeDataNew(post);
                if (adapter.isDataEmpty()) {
                    addEmptyHeader(tagId);
                }
                break;
            }
        }
    }

    @Subscribe
    public void handleEvent(UserHomeDataEvent event) {
        ImagePreviewHelper.addMediaPosts(adapter.getDatas(), event.currentPost);
    }

    @Subscribe
    public void handleEvent(AddExcellentChangeEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @Subscribe
    public void handleEvent(EventMessage event) {
        if (event != null) {
            switch (event.action) {
                case EventAction.ACTION_POST_ADD:
                    if (tagId == -1L) {
                        loadData(true);
                    } else {
                        requestTopicPosts(true);
                    }
                    break;
                case EventAction.ACTION_POST_DELETE:
                    if (event.obj != null) {
                        updatePostItem((Long) event.obj);
                    }
                    break;
                case EventAction.ACTION_COLLECT_CHANGE:
                    Post singlePost = (Post) event.obj;
                    for (Post post : adapter.getDatas()) {
                        if (post.id == singlePost.id) {
                            post.comments = singlePost.comments;
                            post.likes = singlePost.likes;
                            post.liked = singlePost.liked;
                            post.followed = singlePost.followed;
                        }
                    }
                    break;
                case EventAction.ACTION_POST_GIFT:
                    Post postGift = (Post) event.obj;
                    for (Post post : adapter.getDatas()) {
                        if (post.id == postGift.id) {
                            post.giftMap = postGift.giftMap;
                            adapter.notifyDataSetChanged();
                        }
                    }

                default:
                    break;
            }
        }
    }

    @Subscribe
    public void postChangeVisibleEvent(CoauthorEvent event) {
        List<Post> posts = adapter.getDatas();
        for (int i = 0; i < posts.size(); i++) {
            Post post = posts.get(i);
            if (post.id == event.getPostId()) {
                post.coauthor = event.getCoauthor();
                adapter.updateItem(i, post);
                break;
            }
        }
    }

    private void requestAddExcellentInfo() {
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

}
