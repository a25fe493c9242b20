/*
 * Tracks which items of a RecyclerView are on screen and for how long. Each item view gets a
 * show-time tag, and when the view leaves the screen the elapsed milliseconds go to the post or ad
 * callback, chosen by the type of its data tag. The scroll listener set up by init() keeps the
 * visible range, the first and last watched views and showViews current; trackView() and
 * refreshShowTime() let the host report or restart the timing of every view in that range. A
 * separate routine finds fully visible video players in an item's attachment container and plays
 * them one after another.
 */
package cn.syvefen.android.square.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.MyJzvdStd;
import cn.jzvd.SimpleVideoListener;
import cn.syvefen.android.ad.api.bean.AdResponse;
import cn.syvefen.android.lib.common.adapter.LoadMoreAdapter;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.RecommendPost;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.NetUtils;

import com.bumptech.glide.Glide;
import com.belnonor.lightadapter.LightAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecycleAutoUtils {

    /**
     * Receives only tags of type RecommendPost.Research, and only from trackShow().
     */
    private ImmediateCallback visibleShowExp;

    /**
     * showTime receives a duration in milliseconds since the view was stamped, not a timestamp.
     */
    public interface AdCallback {
        void trackAdItemView(AdResponse data, long showTime);
    }

    public interface Callback {
        void trackPostItemView(Post data, long showTime);
    }

    /**
     * Called with the raw data tag at the moment a view is stamped as shown; no duration is
     * involved.
     */
    public interface ImmediateCallback {
        void onExposure(Object data);
    }

    private RecyclerView rv;
    public boolean disable;
    public boolean isShowed;
    /**
     * firstVisible and lastVisible start at -1 to mean that no range has been seen yet; onScrolled
     * relies on this to stamp every view of the first range.
     */
    public int firstVisible = -1;
    /**
     * Child count from the last onScrolled; autoPlayVideo iterates over this many children.
     */
    public int visibleCount = 0;
    public int totalCount = 0;
    public int lastVisible = -1;
    private boolean autoPlayAvatar = false;
    private boolean showLotteryGuide = false;
    private boolean autoPlayVideo = true;
    /**
     * The edge views being timed: the one that will scroll out next is reported when the first or
     * last position changes.
     */
    private View firstView;
    private View lastView;

    /**
     * Players queued for sequential playback, created lazily in autoPlayVideo; a completed video
     * advances to the next entry in this list.
     */
    private List<MyJzvdStd> videoPlayerSimples;

    private AdCallback adCallback;
    private Callback callback;
    private ImmediateCallback immediateCallback;
    private int headerCount;

    /**
     * Views for positions firstVisible..lastVisible, rebuilt on each range change; entries can be
     * null when a position has no laid-out view.
     */
    private List<View> showViews = new ArrayList<>();
    private String source;

    /**
     * Every constructor sets its fields before calling init(), which registers the scroll listener
     * on rv.
     */
    public RecycleAutoUtils(RecyclerView rv) {
        this.rv = rv;
        init();
    }

    public RecycleAutoUtils(RecyclerView rv, boolean isAutoPlay) {
        this.rv = rv;
        // isAutoPlay is declared below, but its initializer runs before any constructor body, so
        // this assignment is not overwritten.
        this.isAutoPlay = isAutoPlay;
        init();
    }

    public RecycleAutoUtils(RecyclerView rv, boolean autoPlayAvatar, boolean autoPlayVideo) {
        this.rv = rv;
        this.autoPlayAvatar = autoPlayAvatar;
        this.autoPlayVideo = autoPlayVideo;
        init();
    }

    public RecycleAutoUtils(RecyclerView rv, int headerCount) {
        this.headerCount = headerCount;
        this.rv = rv;
        init();
    }

    public RecycleAutoUtils(RecyclerView rv, int headerCount, boolean showLotteryGuide, boolean autoPlayVideo) {
        this.headerCount = headerCount;
        this.showLotteryGuide = showLotteryGuide;
        this.autoPlayVideo = autoPlayVideo;
        this.rv = rv;
        init();
    }

    /**
     * Only gates the Glide handling in onScrollStateChanged; visibility tracking in onScrolled
     * runs either way.
     */
    private boolean isAutoPlay = true;


    private void init() {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isAutoPlay) return;
                Context context = rv.getContext();
                // Glide.with on a destroyed Activity would fail, so the context is checked first.
                if (context == null) return;
                if (context instanceof Activity) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                }
                // States 0, 1 and 2 are RecyclerView's idle, dragging and settling states; each of
                // them resumes Glide requests.
                switch (newState) {
                    case 0:
                        try {
                            Glide.with(context).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            Glide.with(context).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        Glide.with(context).resumeRequests();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requires a LinearLayoutManager; any other layout manager makes this cast throw
                // on the first scroll event.
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                visibleCount = recyclerView.getLayoutManager().getChildCount();
                totalCount = recyclerView.getLayoutManager().getItemCount();
                // Content moves up, so the top view is the one leaving: it is reported before
                // firstView is replaced, and the newly revealed bottom view is stamped.
                if (dy > 0) {//向上滑
                    if (firstVisibleItem != firstVisible) {
                        if (firstView != null) {
                            trackView(firstView);
                        }
                        firstView = rv.getLayoutManager().getChildAt(0);
                    }
                    // Only a changed last position marks a new bottom item; the stamp starts its
                    // dwell time and the immediate callback fires once for it.
                    if (lastVisibleItemPosition != lastVisible) {
                        lastView = rv.getLayoutManager().findViewByPosition(lastVisibleItemPosition);
                        if (lastView != null) {
                            lastView.setTag(R.id.key_post_show_time, System.currentTimeMillis());
                        }
                        if (immediateCallback != null && lastView != null) {
                            immediateCallback.onExposure(lastView.getTag(R.id.key_item_post));
                        }
                    }
                } else {
                    // Covers dy < 0 and also dy == 0, which the first layout pass delivers; this
                    // mirrors the branch above with the bottom view leaving and the top view being
                    // stamped.
                    if (lastVisibleItemPosition != lastVisible) {
                        if (lastView != null) {
                            trackView(lastView);
                        }
                        lastView = rv.getLayoutManager().findViewByPosition(lastVisibleItemPosition);
                    }
                    if (firstVisibleItem != firstVisible) {
                        firstView = rv.getLayoutManager().getChildAt(0);
                        if (firstView != null) {
                            firstView.setTag(R.id.key_post_show_time, System.currentTimeMillis());
                        }
                        if (immediateCallback != null && firstView != null) {
                            immediateCallback.onExposure(firstView.getTag(R.id.key_item_post));
                        }
                    }
                }

                if (firstVisibleItem != firstVisible || lastVisibleItemPosition != lastVisible) {
                    // On the first callback, say positions 0..3, firstVisible is still -1, so all
                    // four views are stamped here, not only the edge ones.
                    boolean initialRange = firstVisible == -1;
                    firstVisible = firstVisibleItem;
                    lastVisible = lastVisibleItemPosition;
                    showViews.clear();
                    // Rebuilt in full on any change of either edge, so trackView() always reports
                    // the current range.
                    for (int i = firstVisible; i <= lastVisible; i++) {
                        View shown = rv.getLayoutManager().findViewByPosition(i);
                        if (initialRange && shown != null) {
                            shown.setTag(R.id.key_post_show_time, System.currentTimeMillis());
                        }
                        showViews.add(shown);
                    }
                }

            }
        });
    }

    /**
     * Does nothing unless Wi-Fi is connected; otherwise it looks for the first visible post with
     * attachments and plays its fully visible players, releasing all playback if none qualifies.
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        if (!NetUtils.isWifiConnected()) return;
        for (int i = 0; i < visibleCount; i++) {
            View view = recyclerView.getLayoutManager().getChildAt(i);
            int position = recyclerView.getChildLayoutPosition(view);
            // Skips views whose layout position is outside the adapter, such as a view being
            // removed.
            if (position >= recyclerView.getAdapter().getItemCount() || position < 0) continue;
            Post post = null;
            // The post is looked up through LightAdapter first; a ClassCastException falls back to
            // LoadMoreAdapter, and any other failure leaves post null so the item is skipped.
            try {
                if (position >= ((LightAdapter) recyclerView.getAdapter()).getDatas().size()) {
                    continue;
                }
                post = (Post) ((LightAdapter) recyclerView.getAdapter()).getData(position);
            } catch (ClassCastException ignore) {
                try {
                    if (position >= ((LoadMoreAdapter) recyclerView.getAdapter()).getAllData().size()) {
                        continue;
                    }
                    post = (Post) ((LoadMoreAdapter) recyclerView.getAdapter()).getAllData().get(position);
                } catch (Exception ignored) {
                }
            }

            // Only posts with a non-empty attachment list are considered.
            if (post != null && (post.attachments != null && (post.attachments == null || post.attachments.size() > 0))) {
                FrameLayout container = view.findViewById(R.id.container_attach);
                if (videoPlayerSimples == null) {
                    videoPlayerSimples = new ArrayList<>();
                }
                if (container != null) {
                    boolean hasPlaying = false;
                    try {
                        int fullCount = 0;
                        boolean isInViewPort = false;
                        // First pass: count fully visible players and note whether any of them is
                        // already queued, which means playback in this container is ongoing.
                        for (int j = 0; j < container.getChildCount(); j++) {
                            View childAt = container.getChildAt(j);
                            MyJzvdStd videoPlayerSimple = childAt.findViewById(R.id.videoPlayer);
                            if (videoPlayerSimple != null) {
                                Rect visibleRect = new Rect();
                                videoPlayerSimple.getLocalVisibleRect(visibleRect);
                                int height = videoPlayerSimple.getHeight();
                                // Fully visible means the local visible rect spans the player's
                                // whole height, e.g. top 0 and bottom 300 for a 300 px tall
                                // player.
                                if (visibleRect.top == 0 && visibleRect.bottom == height) {
                                    fullCount += 1;
                                }
                                if (videoPlayerSimples.contains(videoPlayerSimple)) {
                                    hasPlaying = true;
                                    isInViewPort = true;
                                }
                            }
                        }
                        boolean isIdle = false;
                        // Second pass: queue each fully visible player and drop the queue as soon
                        // as a queued player is no longer fully visible.
                        for (int j1 = 0; j1 < container.getChildCount(); ++j1) {
                            View v = container.getChildAt(j1);
                            MyJzvdStd videoPlayerSimple = v.findViewById(R.id.videoPlayer);
                            if (videoPlayerSimple == null) continue;
                            Rect visibleRect = new Rect();
                            videoPlayerSimple.getLocalVisibleRect(visibleRect);
                            int height = videoPlayerSimple.getHeight();
                            if (visibleRect.top == 0 && visibleRect.bottom == height) {
                                // A new container takes over: the old queue is cleared and all
                                // playback released, once per pass.
                                if (!hasPlaying) {
                                    videoPlayerSimples.clear();
                                    Jzvd.releaseAllVideos();
                                    hasPlaying = true;
                                }

                                if (autoPlayVideo) {
                                    // A queued player still in view returns from the whole method,
                                    // leaving the current playback untouched.
                                    if (isInViewPort) return;
                                    // With a single attachment, or when every fully visible player
                                    // is already queued, the queue restarts from empty.
                                    if (container.getChildCount() == 1 || videoPlayerSimples.size() == fullCount) {
                                        videoPlayerSimples.clear();
                                        Jzvd.releaseAllVideos();
                                    }
                                    int finalI = j1;
                                    Post finalPost = post;
                                    // finalI and finalPost are captured because the listener runs
                                    // later, after this loop has moved on.
                                    videoPlayerSimple.setVideoListener(new SimpleVideoListener() {
                                        @Override
                                        public void onStart() {
                                            try {
                                                container.getChildAt(finalI).findViewById(R.id.video_play_mark).setVisibility(View.GONE);
                                                // Muting is delayed 200 ms after start, and any
                                                // failure here is swallowed.
                                                videoPlayerSimple.postDelayed(() -> videoPlayerSimple.setMute(true), 200);
                                            } catch (Exception ignored) {

                                            }
                                        }

                                        @Override
                                        public void onAutoCompletion() {
                                            try {
                                                // The play mark is shown again only when the post
                                                // has more than one attachment.
                                                if (finalPost.attachments.size() > 1) {
                                                    container.getChildAt(finalI).findViewById(R.id.video_play_mark).setVisibility(View.VISIBLE);
                                                }
                                            } catch (Exception ignored) {

                                            }

                                            if (!ListUtils.isEmpty(videoPlayerSimples)) {
                                                Jzvd.releaseAllVideos();
                                                // With one queued player it replays itself; with
                                                // three, finishing the third gives index 3, which
                                                // wraps to 0; a player missing from the list gives
                                                // indexOf -1, so the first one plays.
                                                if (videoPlayerSimples.size() == 1) {
                                                    videoPlayerSimple.autoPlay(false);
                                                } else {
                                                    // play the next video, wrapping around to the first one
                                                    int i = videoPlayerSimples.indexOf(videoPlayerSimple) + 1;
                                                    videoPlayerSimples.get(i >= videoPlayerSimples.size() ? 0 : i).autoPlay(false);
                                                }
                                            } else {
                                                Jzvd.releaseAllVideos();
                                            }
                                        }
                                    });
                                    if (!videoPlayerSimples.contains(videoPlayerSimple)) {
                                        videoPlayerSimples.add(videoPlayerSimple);
                                    }
                                }
                                // Keeps the value for the last fully visible player checked; a
                                // state other than 4 lets playback start below.
                                isIdle = videoPlayerSimple.state != 4;
                            } else {
                                // A queued player that is no longer fully visible cancels the
                                // whole queue.
                                if (videoPlayerSimples.contains(videoPlayerSimple)) {
                                    videoPlayerSimples.clear();
                                    Jzvd.releaseAllVideos();
                                }
                            }
                        }
                        // Starts the head of the queue and returns, so the release at the end is
                        // skipped.
                        if (!ListUtils.isEmpty(videoPlayerSimples) && isIdle) {
                            videoPlayerSimples.get(0).autoPlay(false);
                            return;
                        }
                    } catch (Exception ignored) {

                    }

                }
            }
        }
        // Reached when no visible post started playback or an exception was swallowed: everything
        // is stopped and the queue emptied.
        if (videoPlayerSimples != null) {
            videoPlayerSimples.clear();
        }
        Jzvd.releaseAllVideos();
    }


    public int getFirstVisible() {
        return firstVisible;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    /**
     * Restarts the dwell timer of every view in the current range and fires the immediate callback
     * for each, so time spent before this call is not counted.
     */
    public void refreshShowTime() {
        for (int i = 0; i < showViews.size(); i++) {
            View view = showViews.get(i);
            if (view != null) {
                view.setTag(R.id.key_post_show_time, System.currentTimeMillis());
                if (immediateCallback != null) {
                    immediateCallback.onExposure(view.getTag(R.id.key_item_post));
                }
            }
        }
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setImmediateCallback(ImmediateCallback immediateCallback) {
        this.immediateCallback = immediateCallback;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public void setVisibleShowExp(ImmediateCallback visibleShowExp) {
        this.visibleShowExp = visibleShowExp;
    }

    /**
     * Reports RecommendPost.Research items currently on screen to visibleShowExp; other layout
     * managers report nothing.
     */
    public void trackShow() {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                View view = linearLayoutManager.findViewByPosition(i);
                // Stops at the first position without a view, so items after it are not reported.
                if (view == null) return;

                Object tag = view.getTag(R.id.key_item_post);
                if (tag instanceof RecommendPost.Research) {
                    if (visibleShowExp != null) {
                        visibleShowExp.onExposure(tag);
                    }
                }
            }
        }
    }

    /**
     * Reports the dwell time of every view in the current range without resetting their stamps.
     */
    public void trackView() {
        for (int i = 0; i < showViews.size(); i++) {
            trackView(showViews.get(i));
        }
    }

    /**
     * Computes the time since the view's show-time stamp and sends it to the callback that matches
     * the data tag; tags of other types are ignored.
     */
    private void trackView(View view) {
        if (view == null) return;
        Object data = view.getTag(R.id.key_item_post);
        long showTime = 0;
        try {
            // A missing or non-Long tag leaves showTime at 0, so the reported delta equals the
            // current epoch time in milliseconds.
            showTime = (Long) view.getTag(R.id.key_post_show_time);
        } catch (Exception ignored) {
        }
        long timeDelta = System.currentTimeMillis() - showTime;
        if (data instanceof Post) {
            if (callback != null) {
                callback.trackPostItemView((Post) data, timeDelta);
            }

        } else if (data instanceof AdResponse) {
            if (adCallback != null) {
                adCallback.trackAdItemView((AdResponse) data, timeDelta);
            }
        }
    }

}
