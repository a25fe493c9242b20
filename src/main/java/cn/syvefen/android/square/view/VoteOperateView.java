/*
 * A vote panel for a post, built on ConstraintLayout: it lists the post's vote options in an inner
 * RecyclerView and sends a vote when an option is tapped. setParams stores the post and source and
 * calls refreshView, which settles the image side length (waiting for layout if needed) and then
 * calls refreshDataSource. For option type 2, refreshDataSource sets up an image grid, and for
 * type 1 a vertical text list; it reuses the current adapter when its type already matches. The
 * adapter reports taps to onClickItemVoteArea, which locks all options, logs a source-specific
 * event, posts the vote and, on reply, updates the shared option list in place.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.PostVoteRequestBody;
import cn.syvefen.android.square.constant.ImageVoteImageDisplayRule;
import cn.syvefen.android.square.net.VoteApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.LocalCityEventUtilsV2;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.utils.ImageVoteOperateAdapter;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.android.square.utils.VoteOperateHelper;
import cn.syvefen.lib.basic.adapter.recycler.DividerItemDecoration;
import cn.syvefen.lib.basic.adapter.recycler.GridSpaceItemDecoration;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.RecyclerViewTools;
import cn.syvefen.lib.basic.utils.ViewTools;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

/**
 * @desc 广场帖投票面板
 */
@ClassExposed
public class VoteOperateView extends ConstraintLayout implements BaseVoteOperateAdapter.Callback {
    private static final int SIDE_LENGTH_IMG_VOTE_PICTURE_MAX = ImageVoteImageDisplayRule.SIDE_LENGTH_98;
    /**
     * Kept from init so that adapters and layout managers can be built later, outside the
     * constructor.
     */
    private Context context;
    private RecyclerView voteOptionListRv;
    /**
     * Starts as an empty string, and setParams maps null to an empty string, because the switch in
     * addTrackEvent would throw on a null String.
     */
    private String source = "";

    /** 按控件宽度三等分算出的图片边长 */
    private int equipartitionImgSideLength;
    /** 记录下equipartitionImgSideLength是否不是我外部传进来，是我自己算的 */
    private boolean imgSideLengthAutoCalcFlag = false;
    /**
     * Only one adapter is held at a time; it is replaced only when the vote type changes,
     * otherwise it is cleared and refilled.
     */
    private BaseVoteOperateAdapter<VoteOptionShowItem> adapter;
    private boolean isDetail;
    /** 投票的总人数 */
    private TextView votedNumberOfPeopleTv;
    /**
     * onClickItemVoteArea and its request callbacks change this post's voteItemListModel in place,
     * so the caller's Post object sees the new vote state.
     */
    private Post post;
    private IPageParams iPageParams;
    /**
     * Side length last chosen by refreshView, handed to the image adapter by refreshDataSource.
     */
    private int imgVoteOptionImgSideLength;
    /**
     * Optional listener; it is told of every option tap, even visitor taps and before any request
     * is sent.
     */
    private Callback callback;

    public VoteOperateView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public VoteOperateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VoteOperateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * In the layout editor this returns early, so context and the list stay null there. Nested
     * scrolling is turned off so that scrolling is left to the enclosing container.
     */
    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        View.inflate(context, R.layout.app_view_publish_vote_operate, this);
        voteOptionListRv = findViewById(R.id.rv_vote_option_list);
        voteOptionListRv.setNestedScrollingEnabled(false);
    }

    /**
     * The space-event check takes priority and returns at once; otherwise source picks the event,
     * and an unlisted source logs nothing. Every branch reads fields of post.
     */
    private void addTrackEvent() {
        if (SquareABUtils.inSquareSpaceEvent(iPageParams)) {
            SquareAnalyticsEvent.trackClickRecommendSquare_PostVote(post, iPageParams);
            return;
        }
        switch (source) {
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostVote(post.id + "");
                break;
            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostVote(post.id + "", iPageParams);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickRecommendSquare_PostVote(post.id + "", post.algExt);
                break;
            case "TOP_SQUARE":
            case "IMG_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "TXT_SQUARE":
            case "CREATE_MUSIC_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostVote(post.id + "");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquare_PostVote(post.id + "");
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostVote(post.id + "", post.pSearch, post.searchId);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostVote(post.id + "", post.pSearch);
                break;
            case "HOT_CONTENT":
                SquarePostEventUtilsV2.trackClickHotContentSquare_PostVote(post.id + "", iPageParams);
                break;
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquare_PostVote(post.id + "", post.isFocusRecommend ? "1" : "0");
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostVote(post.id + "");
                break;
            case "POST_DETAIL":
                // Detail header votes log a bare event; other detail votes also send the algorithm
                // extension, the post id and the vote option type.
                if (post.extraData.isDetailHeader) {
                    SquarePostEventUtilsV2.trackClickPostDetail_PostVote();
                } else {
                    SquarePostEventUtilsV2.trackClickPostDetail_RecommendVote(post.algExt, post.id + "", post.voteItemListModel.getVoteOptionType() + "");
                }
            default:

        }

    }

    /**
     * 设置帖子数据并刷新，imgVoteOptionImgSideLength 为 -1 时按控件宽度自动计算图片边长
     */
    public void setParams(Post post, boolean isDetail, String source, int imgVoteOptionImgSideLength) {
        this.source = source == null ? "" : source;
        this.post = post;
        this.isDetail = isDetail;
        // The side length is passed on rather than stored here, because refreshView may have to
        // defer it until layout.
        refreshView(post, imgVoteOptionImgSideLength);
    }

    /**
     * Reads this.post and this.imgVoteOptionImgSideLength, so callers must set the side length
     * before calling. refreshView only calls it when the option list is non-empty, which keeps the
     * span count at 1 or more.
     */
    private void refreshDataSource() {
        // 2：图片投票
        if (post.voteItemListModel.getVoteOptionType() == 2) {
            // The grid path reuses the existing manager and only changes the span count. For
            // example, 4 options give 2 columns (two rows), 3 options give 3 columns in one row,
            // and 1 option gives 1 column.
            if (voteOptionListRv.getLayoutManager() instanceof GridLayoutManager) {
                //大于三个选项时每排两个
                if (post.voteItemListModel.getVoteItemModels().size() > 3) {
                    ((GridLayoutManager) voteOptionListRv.getLayoutManager()).setSpanCount(2);
                } else {
                    ((GridLayoutManager) voteOptionListRv.getLayoutManager()).setSpanCount(post.voteItemListModel.getVoteItemModels().size());
                }
                // The old spacing decoration is dropped first, because GridSpaceItemDecoration is
                // built for one span count and repeated refreshes would otherwise stack spacing.
                if (voteOptionListRv.getItemDecorationAt(0) != null) {
                    voteOptionListRv.removeItemDecoration(voteOptionListRv.getItemDecorationAt(0));
                }
                GridSpaceItemDecoration gridSpaceItemDecoration =
                        new GridSpaceItemDecoration(ImageVoteImageDisplayRule.OUTER_SPACING,
                                ((GridLayoutManager) voteOptionListRv.getLayoutManager()).getSpanCount());
                voteOptionListRv.addItemDecoration(gridSpaceItemDecoration);
            } else {
                // Reached on the first image refresh, or after text mode left a linear manager in
                // place; the decoration is created to match the new span count.
                GridLayoutManager gridLayoutManager;
                //大于三个选项时每排两个
                if (post.voteItemListModel.getVoteItemModels().size() > 3) {
                    gridLayoutManager = new GridLayoutManager(context, 2);
                } else {
                    gridLayoutManager = new GridLayoutManager(context, post.voteItemListModel.getVoteItemModels().size());
                }
                GridSpaceItemDecoration gridSpaceItemDecoration =
                        new GridSpaceItemDecoration(ImageVoteImageDisplayRule.OUTER_SPACING,
                                gridLayoutManager.getSpanCount());
                for (int i = 0; i < voteOptionListRv.getItemDecorationCount(); i++) {
                    voteOptionListRv.removeItemDecorationAt(i);
                }
                voteOptionListRv.addItemDecoration(gridSpaceItemDecoration);
                voteOptionListRv.setLayoutManager(gridLayoutManager);
            }
            // The side length is updated before the data is refilled, so the rebound items use the
            // new size.
            if (adapter != null && adapter instanceof ImageVoteOperateAdapter) {
                ((ImageVoteOperateAdapter) adapter).setImgSideLength(imgVoteOptionImgSideLength);
                adapter.clear();
                adapter.setPost(post);
                adapter.addAll(post.voteItemListModel.getVoteItemModels());
                adapter.notifyDataSetChanged();
            } else {
                // Wrap-content width and height, so the grid takes the width of its images; the
                // text list below uses match-parent width.
                LayoutParams layoutParams = new LayoutParams(-2, -2);
                voteOptionListRv.setLayoutParams(layoutParams);
                ImageVoteOperateAdapter imgAdapter = new ImageVoteOperateAdapter(context, post.voteItemListModel.getVoteItemModels(), source);
                imgAdapter.setImgSideLength(imgVoteOptionImgSideLength);
                adapter = imgAdapter;
                // Registering this as the callback routes item taps to onClickItemVoteArea.
                adapter.setCallback(this);
                adapter.setPost(post);
                voteOptionListRv.setAdapter(adapter);
            }
        } else if (post.voteItemListModel.getVoteOptionType() == 1) {
            // 1：文字投票
            if (adapter != null && adapter instanceof TextVoteOperateAdapter) {
                adapter.clear();
                adapter.setPost(post);
                adapter.addAll(post.voteItemListModel.getVoteItemModels());
                adapter.notifyDataSetChanged();
            } else {
                LayoutParams layoutParams = new LayoutParams(-1, -2);
                voteOptionListRv.setLayoutParams(layoutParams);
                adapter = new TextVoteOperateAdapter(context, post.voteItemListModel.getVoteItemModels());
                RecyclerViewTools.setLinearLayoutManagerVertical(context, voteOptionListRv);
                for (int i = 0; i < voteOptionListRv.getItemDecorationCount(); i++) {
                    voteOptionListRv.removeItemDecorationAt(i);
                }
                // Adds a transparent 6 dp gap between text rows.
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(1, DividerItemDecoration.TRANSPARENT_DRAWABLE, Dp2pxUtils.dip2px(context, 6));
                voteOptionListRv.addItemDecoration(dividerItemDecoration);
                adapter.setCallback(this);
                adapter.setPost(post);
                voteOptionListRv.setAdapter(adapter);
            }
        }

        // The TextView is optional and injected, so the count is only written once a view has been
        // supplied through setVotedNumberOfPeopleTv.
        if (votedNumberOfPeopleTv != null) {
            votedNumberOfPeopleTv.setText(
                    String.format(ViewTools.getResourceStr(R.string.app_voted_number_of_people), String.valueOf(post.voteItemListModel.getVotedPersonCount()))
            );
        }
    }


    /**
     * imgVoteOptionImgSideLength 为 -1 时按控件宽度自动计算图片边长
     */
    private void refreshView(Post post, int imgVoteOptionImgSideLength) {
        // 投票
        if (this.post.voteItemListModel != null && !EmptyUtils.collectionIsEmpty(this.post.voteItemListModel.getVoteItemModels())) {
            // Prepares the option models with the post's current can-vote flag before
            // refreshDataSource binds them.
            VoteOperateHelper.initVoteInfo(this.post.voteItemListModel, this.post.voteItemListModel.isCanVote(), false, true);
            if (post.voteItemListModel.getVoteOptionType() == 2) {
                // -1 requests auto sizing, reached in one of three ways: reuse an earlier auto
                // value, measure the width now, or wait for the first global layout.
                if (imgVoteOptionImgSideLength == -1) {
                    //尝试自动计算，宽度为0时计算会失败，失败则等布局完成后再算
                    if (imgSideLengthAutoCalcFlag) {
                        imgVoteOptionImgSideLength = equipartitionImgSideLength;
                        this.imgVoteOptionImgSideLength = imgVoteOptionImgSideLength;
                        refreshDataSource();
                    } else if (calcSideLength()) {
                        imgVoteOptionImgSideLength = equipartitionImgSideLength;
                        this.imgVoteOptionImgSideLength = imgVoteOptionImgSideLength;
                        refreshDataSource();
                    } else {
                        // The listener removes itself on its first call, so it runs once. If the
                        // width is still 0 at that point, refreshDataSource uses whatever side
                        // length the field already held.
                        getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        calcSideLength();
                                        refreshDataSource();
                                    }
                                }
                        );
                    }
                } else {
                    // An explicit size is used as given and leaves the auto-size flag untouched.
                    this.imgVoteOptionImgSideLength = imgVoteOptionImgSideLength;
                    refreshDataSource();
                }
            } else {
                // Text votes store the value too, though only the image adapter reads it.
                this.imgVoteOptionImgSideLength = imgVoteOptionImgSideLength;
                refreshDataSource();
            }
        } else {
            // With no options the list is emptied, but the layout manager, decorations and adapter
            // type stay as they are.
            if (adapter != null) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Splits the view width, minus three spacings, by three, using integer division. For a width
     * of 330 px and a spacing of 10 px, (330 − 30) / 3 = 100 px. It returns false and changes
     * nothing while the width is still 0.
     */
    private boolean calcSideLength() {
        int width = getWidth();
        if (width > 0) {
            //宽度扣除间距后三等分
            equipartitionImgSideLength = (width - 3 * ImageVoteImageDisplayRule.OUTER_SPACING) / 3;
            imgSideLengthAutoCalcFlag = true;
            this.imgVoteOptionImgSideLength = equipartitionImgSideLength;
            return true;
        }
        return false;
    }

    /**
     * The listener is notified before the visitor check, so it fires even when no vote is sent.
     * Visitors only see the login prompt.
     */
    @Override
    public void onClickItemVoteArea(int position, VoteOptionShowItem model) {
        if (callback != null) {
            callback.onVoteOptionCheckAreaClick(model);
        }
        if (DataCenter.isVisitor()) {
            VisitorUtils.showLoginDialog("登录即可操作");
            return;
        }
        if (model != null) {
            //请求期间先置为不可点状态
            final List<VoteOptionShowItem> allData = adapter.getAllData();
            VoteOperateHelper.setVoteEntryCanClick(allData, false);
            adapter.notifyItemRangeChanged(0, allData.size(), 111);
            PostVoteRequestBody voteRequestBody = new PostVoteRequestBody();
            // A null post is sent as post id 0.
            voteRequestBody.setPostId(post == null ? 0L : post.id);
            voteRequestBody.setVoteSelect(model.getId());
            addTrackEvent();
            VoteApiService.postVote(voteRequestBody, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    // On success the local state is updated directly: the tapped option is marked
                    // as selected, its count goes up by one, the vote info is rebuilt with voting
                    // closed, and the same list is written back to the post.
                    model.setSelfSelect(true);
                    model.setSelectNum(model.getSelectNum() + 1L);
                    VoteOperateHelper.initVoteInfo(VoteOperateView.this.post.voteItemListModel, false, true, false);
                    VoteOperateView.this.post.voteItemListModel.setCanVote(false);
                    VoteOperateView.this.post.voteItemListModel.setVoteItemModels(allData);
                    adapter.notifyItemRangeChanged(0, allData.size(), 222);
                    if (votedNumberOfPeopleTv != null) {
                        votedNumberOfPeopleTv.setText(
                                String.format(ViewTools.getResourceStr(R.string.app_voted_number_of_people), String.valueOf(VoteOperateView.this.post.voteItemListModel.getVotedPersonCount()))
                        );
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // For code 10002 the options are switched to the no-vote state and rebound
                    // with the success payload instead of being re-enabled. Any other error
                    // unlocks tapping so the user can retry.
                    if (code == 10002) {
                        VoteOperateHelper.setCanVote(allData, false);
                        adapter.notifyItemRangeChanged(0, allData.size(), 222);
                    } else {
                        // 投票失败回滚
                        VoteOperateHelper.setVoteEntryCanClick(allData, true);
                        adapter.notifyItemRangeChanged(0, allData.size(), 111);
                    }
                }
            });
        }
    }

    /**
     * The count view is read on every refresh and every vote reply, so setting it later takes
     * effect from the next one.
     */
    public void setVotedNumberOfPeopleTv(TextView votedNumberOfPeopleTv) {
        this.votedNumberOfPeopleTv = votedNumberOfPeopleTv;
    }

    /**
     * Read only by addTrackEvent, both for the space-event check and as an argument for some
     * sources.
     */
    public void setIPageParams(IPageParams iPageParams) {
        this.iPageParams = iPageParams;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Lets the host react to option taps independently of the vote request.
     */
    public interface Callback {
        /**
         * 点击投票选项区域时回调
         */
        void onVoteOptionCheckAreaClick(VoteOptionShowItem item);
    }
}
