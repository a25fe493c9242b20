/*
 * Shows a paged list of posts the user has interacted with, of one of five kinds chosen by the
 * "type" argument, and gives each post a seeds dialog for chat, follow, dislike, untagging or
 * report. onAttach maps type to the request's postType and the analytics pageType,
 * initViewsAndEvents wires the list, adapter and error view, and onResume fetches the first page
 * while the adapter is empty. loadPostList builds the query from the lastId and viewedTime cursors
 * that each successful page updates, and its callback fills the adapter or shows the empty or
 * error state. Bus events patch one post's counters in place or reload the whole list.
 */
package cn.syvefen.android.component.bell.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.EventShowErrorView;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.android.square.compoentservice.SquareService;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.InteractBean;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.utils.RecycleAutoUtils;
import cn.syvefen.android.square.utils.SeedsDialogHelper;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnonor.lightadapter.view.SuperRecyclerView;
import com.vanniktech.emoji.TextViewFixTouchConsume;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Router(path = "/bell/myRecords")
public class MyLCCTagFragment extends BaseFragment implements IPageParams {
    /**
     * Resolved in initViewsAndEvents; supplies the adapter that renders the posts.
     */
    private SquareService squareService;

    private LinearLayout llEmpty;
    private SuperRecyclerView recyclerView;
    private BaseQuickAdapter adapter;

    /**
     * Read from the arguments in onAttach, which the fragment lifecycle runs before views are
     * created, so the adapter is built with its final value.
     */
    private int type;//0点赞 1评论 2收藏 3投票 4浏览
    private FrameLayout noticeLayout;
    private NetErrorView errorView;

    /**
     * Value of the "type" request parameter; stays null when type is outside 0–4, because the
     * default branch sets nothing.
     */
    private String postType;
    /**
     * Reported to analytics through params().
     */
    private String pageType;
    /**
     * Paging cursor where -101 means none yet, so the lastId parameter is omitted until a page
     * returns a positive last id.
     */
    private long lastId = -101L;

    /**
     * Reports item exposures through trackPostExposure; loadPostList toggles its disable flag.
     */
    private RecycleAutoUtils recycleAutoUtils;
    /**
     * viewTime of the last post of the latest non-empty page, sent as lastViewedTime on load-more;
     * -1 means unset and is never sent.
     */
    private long viewedTime = -1L;

    /**
     * Sends the dislike with the chosen reason, or the default reason string when none is given;
     * on success it removes the row at posi and shows one of two toasts depending on whether the
     * reason equals one fixed text. The tracking call runs at once, without waiting for the
     * response.
     */
    private void doDisLikeClick(Post post, String content, int posi) {
        if (TextUtils.isEmpty(content)) content = getString(R.string.c_bl_dislike_content);
        // Copy needed because content is reassigned above, and the anonymous callback can only
        // capture effectively final locals.
        String finalContent = content;
        PostApiService.disLike(post.id, content, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object data) {
                adapter.removeAt(posi);
                if ("不喜欢该Ringer".equals(finalContent)) {
                    ToastUtils.show("TA的内容不会再出现在你的广场");
                } else {
                    ToastUtils.show("后续将减少该内容对你的打扰");
                }
            }
        });
        SquarePostEventUtilsV2.trackClickPostMoreUnlike(post.id + "", post.algExt);
    }

    /**
     * Callers must use this so the arguments exist, because onAttach calls
     * getArguments().getInt("type") with no null check.
     */
    public static MyLCCTagFragment newInstance(int officialTag, int type) {
        MyLCCTagFragment fragment = new MyLCCTagFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("officialTag", officialTag);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected MartianPresenter createPresenter() {
        // No presenter; the fragment calls the API services directly.
        return null;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_bl_fragment_lcc;
    }

    /**
     * A collect change updates the matching row in place, while a post deletion reloads from the
     * first page.
     */
    @Subscribe
    public void handleEvent(EventMessage message) {
        switch (message.action) {
            case EventAction.ACTION_COLLECT_CHANGE:
                // The cast assumes that this action always carries a Post.
                updatePostItem((Post) message.obj);
                break;
            case EventAction.ACTION_POST_DELETE:
                loadPostList(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        squareService = RingRouter.instance().service(SquareService.class);
        llEmpty = rootView.findViewById(R.id.notice_empty);
        errorView = new NetErrorView(getContext());
        noticeLayout = view.findViewById(R.id.noticeLayout);
        // The error view is removed before reloading, so it can be re-added later, because onError
        // only adds it while it has no parent.
        errorView.setOnReloadListener(() -> {
            noticeLayout.removeView(errorView);
            loadPostList(true);
        });
        recyclerView = rootView.findViewById(R.id.list_common);
        // Pull-to-refresh restarts from the first page; retry and load-more continue from the
        // stored cursors.
        recyclerView.setRefreshListener(() -> loadPostList(true));
        recyclerView.setOnRetryClickListener(view1 -> loadPostList(false));
        // The callback receives a row position and its post and opens a seeds dialog for that
        // post; null is returned only because the lambda must return a value.
        this.adapter = squareService.postLccAdapter(getContext(), "NOTICE_LIST", type, (posi, post) -> {
            BaseSeedsDialogFragment fragment = SeedsDialogHelper.newSeedsDialogByPost(post);
            fragment.setOnSubmitListener((operate, entry) -> {
                // A visitor is sent to login and the dialog stays open; anyone else has the dialog
                // dismissed before the action runs.
                if (DataCenter.isVisitor()) {
                    VisitorUtils.jumpLogin("登录即可关注");
                    return;
                }
                fragment.dismiss();

                // operate.id picks the action: 0 chat, 1 follow, 2 dislike, 3 untag post.recTag, 4
                // report; any other id does nothing.
                switch (operate.id) {
                    case 0:
                        RingRouter.instance().route("/im/conversationActivity")
                                .withString("userIdEcpt", post.authorIdEcpt)
                                .withString("source", "RECOMMEND_SQUARE")
                                .withSerializable("post", post)
                                .withInt("chatType", 1)
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigate();
                        SquarePostEventUtilsV2.trackClickPostMoreChat(post.id + "", post.algExt, post.authorIdEcpt);
                        break;
                    case 1:
                        UserApiService.followUser(post.authorIdEcpt, new SimpleHttpCallback<Object>() {
                            @Override
                            public void onNext(Object data) {
                                ToastUtils.show(R.string.c_bl_square_follow_user_success);
                                // The post is marked followed locally and only that row is
                                // redrawn, so no reload is needed.
                                post.followed = true;
                                adapter.notifyItemChanged(posi);
                            }
                        });
                        SquarePostEventUtilsV2.trackClickPostMoreFollow(post.id + "", post.algExt);
                        break;
                    case 2:
                        doDisLikeClick(post, entry.code, posi);
                        break;
                    case 3:
                        PostApiService.disConnectTag(post.id, post.recTag);
                        break;
                    case 4:
                        SeedsDialogHelper.doReport(post, entry, "NOTICE_LIST");
                        break;
                    default:
                }
            });
            fragment.show(getChildFragmentManager(), "");
            return null;
        });
        this.adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPostList(false));
        this.recycleAutoUtils = new RecycleAutoUtils(this.recyclerView.getRecyclerView());
        // Each exposure carries the post and a long that is reported as vTime.
        this.recycleAutoUtils.setCallback(MyLCCTagFragment::trackPostExposure);
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * Sends one exposure event with the post id and the long value, both as strings.
     */
    private static void trackPostExposure(Post post, long l) {
        PlatformUBTRecorder.onExposureEvent("InteractedSquare_PostWatch", "pId", String.valueOf(post.id), "vTime", String.valueOf(l));
    }

    /**
     * refresh true replaces the adapter data and drops both cursors from the query; false appends
     * a page. The exposure helper's disable flag is set to refresh here, and a page that is not
     * the last sets it to true again 500 ms later.
     */
    public void loadPostList(boolean refresh) {
        this.recycleAutoUtils.disable = refresh;
        SimpleHttpCallback callback = new SimpleHttpCallback<InteractBean>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Every failure marks load-more as failed, including failures during a refresh.
                adapter.getLoadMoreModule().loadMoreFail();
                // An empty list with error code 100010 posts EventShowErrorView; any other failure
                // stops the refresh spinner and shows a toast.
                if (code == 100010 && adapter.getData().size() <= 0) {
                    MartianEvent.post(new EventShowErrorView());
                } else {
                    recyclerView.setRefreshing(false);
                    ToastUtils.show("网络连接失败");
                }

                // The inline error view is added only when the list is empty, the host is not
                // MyLCCTagActivity and the view is not already attached.
                if (adapter.getData().size() <= 0 && !(getActivity() instanceof MyLCCTagActivity) && errorView.getParent() == null) {
                    noticeLayout.addView(errorView);
                }
            }

            @Override
            public void onNext(InteractBean postListBean) {
                recyclerView.setRefreshing(false);

                // A null body shows the error view unless the host is MyLCCTagActivity.
                if (postListBean == null) {
                    if (!(getActivity() instanceof MyLCCTagActivity)) {
                        noticeLayout.addView(errorView);
                    }
                } else {
                    List<Post> postList = postListBean.getPostList();
                    // Load-more stays open only when the page has posts and the server says it is
                    // not the end; otherwise load-more is ended.
                    if (!postList.isEmpty() && !postListBean.isEnd()) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        recyclerView.postDelayed(() -> {
                            recycleAutoUtils.disable = true;
                        }, 500);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }

                    // The empty state appears only for an empty final page during a refresh; an
                    // empty page during load-more takes the else branch and appends nothing.
                    if (ListUtils.isEmpty(postList) && postListBean.isEnd() && refresh) {
                        adapter.setList(postList);
                        llEmpty.setVisibility(View.VISIBLE);
                        // The click and color spans cover the four characters from length-25 to
                        // length-21, for example characters 5 to 8 of a 30-character string;
                        // clicking them opens the publish screen.
                        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.c_bl_notice_empty));
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                RingRouter.instance().route("/publish/NewPublishActivity")
                                        .navigate();
                            }
                        }, builder.length() - 25, builder.length() - 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#02bfa6")), builder.length() - 25, builder.length() - 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        vh.setText(R.id.tv_empty, builder);
                        ((TextView) vh.getView(R.id.tv_empty)).setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                    } else {
                        // A non-positive lastId in the response keeps the previous cursor.
                        if (postListBean.getLastId() > 0) {
                            lastId = postListBean.getLastId();
                        }
                        llEmpty.setVisibility(View.GONE);
                        if (refresh) {
                            adapter.setList(postList);
                        } else {
                            adapter.addData(postList);
                        }

                        // An empty page leaves viewedTime as it was.
                        if (!ListUtils.isEmpty(postList))
                            viewedTime = postList.get(postList.size() - 1).viewTime;
                    }
                }
            }
        };

        // Each request asks for 30 items of postType and adds whichever cursors apply.
        Map<String, Object> params = new HashMap<>();
        params.put("type", postType);
        params.put("pageSize", 30);
        if (lastId != -101L) {
            params.put("lastId", lastId);
        }
        // Date reads viewedTime as epoch milliseconds, and the time is formatted in the device's
        // default time zone as yyyy-MM-dd HH:mm:ss.
        if (!refresh && viewedTime > 0) {
            params.put("lastViewedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(viewedTime)));
        }
        // A refresh always asks for the first page, but the stored lastId and viewedTime are not
        // cleared until a new page replaces them.
        if (refresh) {
            params.remove("lastId");
            params.remove("lastViewedTime");
        }
        PostApiService.getInteractPost(params, callback);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        type = getArguments().getInt("type");
        // Sets both request and analytics types; an unknown type leaves both null.
        switch (type) {
            case 0:
                postType = "praise";
                pageType = "LIKED";
                break;
            case 1:
                postType = "comment";
                pageType = "COMMENTED";
                break;
            case 2:
                postType = "collect";
                pageType = "COLLECTED";
                break;
            case 3:
                postType = "vote";
                pageType = "VOTED";
                break;
            case 4:
                postType = "viewed";
                pageType = "VIEW";
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while the adapter is empty, so returning to the fragment keeps the loaded
        // list.
        if (ListUtils.isEmpty(adapter.getData())) {
            loadPostList(true);
        }
        // The page start is reported only when the host is not MyLCCTagActivity.
        if (!(getActivity() instanceof MyLCCTagActivity))
            RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "PostSquare_Interacted";
    }

    @Override
    public Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", pageType);
        return map;
    }

    /**
     * Scrolls the list back to the top; the cast requires a LinearLayoutManager.
     */
    public void reset() {
        ((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()).scrollToPosition(0);
    }

    /**
     * Posts with a negative id are ignored. Counters and like, collect and follow state are copied
     * onto the first row with the same id, and the whole list is redrawn even when no row matched.
     */
    public void updatePostItem(Post post) {
        if (post.id < 0) return;
        List<Post> list = adapter.getData();
        for (Post item : list) {
            if (item.id != post.id) continue;
            item.comments = post.comments;
            item.likes = post.likes;
            item.collected = post.collected;
            item.follows = post.follows;
            item.liked = post.liked;
            break;
        }
        adapter.notifyDataSetChanged();
    }

}
