/*
 * Lists the like notices of one post from the local notice database in pages of 20. loadData runs
 * on every resume and on pull-to-refresh; it reads the first page in the background and replaces
 * the list on the UI thread. loadMore appends the next page. pageIndex holds the next page to
 * read, with 0 meaning none, and loadGeneration lets a reload discard load-more results that
 * arrive after it.
 */
package cn.syvefen.android.component.bell.notice;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeLikeDao;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the like notices of one post, paged from the local notice database in pages of PAGENUM,
 * like the vote and gift lists.
 */
public class LikePostListActivity extends BaseActivity implements IPageParams {
    public static final String KEY_POST_ID = "KEY_POST_ID";

    EasyRecyclerView rvDeal;
    PostLikeListAdapter likeListAdapter;
    private NoticeLikeDao noticeLikeDao;
    /**
     * A page that comes back with exactly this many rows means another page may follow.
     */
    private final int PAGENUM = 20;
    /**
     * Next page for loadMore; 0 means the last page is already shown.
     */
    private int pageIndex = 0;
    /**
     * Incremented by each loadData; a loadMore result is dropped if it changed in the meantime.
     */
    private int loadGeneration = 0;
    private long postId;

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_bl_activity_like_post_list);
        rvDeal = findViewById(R.id.rvDeal);
        $clicks(R.id.detail_back, b -> finish());
        // -1 when the intent carries no post id.
        postId = getIntent().getLongExtra(KEY_POST_ID, -1);
        noticeLikeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeLikeDao();
        likeListAdapter = new PostLikeListAdapter(this, this::loadMore);
        rvDeal.setLayoutManager(new LinearLayoutManager(this));
        rvDeal.setAdapter(likeListAdapter);
        rvDeal.setRefreshListener(() -> {
            rvDeal.setRefreshing(true);
            loadData();
        });
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    void loadData() {
        // Incrementing first makes any pending loadMore result stale.
        loadGeneration++;
        pageIndex = 0;
        rvDeal.setRefreshing(true);
        RxUtils.runThread(cancel -> {
            List model = noticeLikeDao.getMoreNotice(pageIndex, PAGENUM, postId);
            RxUtils.runOnUiThread(uiCancel -> {
                rvDeal.setRefreshing(false);
                likeListAdapter.clear();
                likeListAdapter.addAll(model);
                // A full first page lets loadMore fetch page 1; a first page of 7 rows leaves
                // pageIndex at 0 and ends paging.
                if (model.size() == PAGENUM) {
                    pageIndex++;
                }
            });
        });
    }

    void loadMore() {
        // With no further page, an empty addAll ends the adapter's load-more round without a
        // query.
        if (pageIndex == 0) {
            likeListAdapter.addAll(new ArrayList<>());
            rvDeal.setRefreshing(false);
            return;
        }
        rvDeal.setRefreshing(true);
        final int generation = loadGeneration;
        RxUtils.runThread(cancel -> {
            List model = noticeLikeDao.getMoreNotice(pageIndex, PAGENUM, postId);
            RxUtils.runOnUiThread(uiCancel -> {
                if (generation != loadGeneration) {
                    return;
                }
                if (model.size() == PAGENUM) {
                    pageIndex++;
                } else {
                    // A short page ends paging, e.g. 13 rows after two full pages.
                    pageIndex = 0;
                }
                likeListAdapter.addAll(model);
                rvDeal.setRefreshing(false);
            });
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (likeListAdapter != null) {
            // Marks the shown notices as read when the page is left.
            likeListAdapter.setReaded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the page reloads from the first page.
        loadData();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "PostSquare_MessageAggregate";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }
}
