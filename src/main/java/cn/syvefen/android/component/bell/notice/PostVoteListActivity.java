/*
 * Lists the vote notices for one post, read from the local notice DAO in pages of 20 and keyed by
 * the post id passed in the intent. Each resume and each pull-to-refresh reloads page 0 and
 * replaces the adapter contents, while the adapter's load-more callback appends the next page.
 * pageIndex stays above 0 only while full pages keep coming back. loadGeneration lets a reload
 * drop load-more results that arrive after it, and onPause has the adapter record the loaded
 * items' state.
 */
package cn.syvefen.android.component.bell.notice;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeVoteDao;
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
 * 帖子投票列表
 *
 */
public class PostVoteListActivity extends BaseActivity implements IPageParams {
    public static final String KEY_POST_ID = "KEY_POST_ID";

    EasyRecyclerView rvDeal;
    PostVoteListAdapter voteListAdapter;
    private NoticeVoteDao noticeVoteDao;
    private final int PAGENUM = 20;
    private int pageIndex = 0;
    private int loadGeneration = 0;
    private long postId;

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_bl_activity_vote_post_list);
        rvDeal = findViewById(R.id.rvDeal);
        $clicks(R.id.detail_back, b -> finish());
        // The id is -1 when the extra is absent, and is passed to the DAO unchanged.
        postId = getIntent().getLongExtra(KEY_POST_ID, -1);
        noticeVoteDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeVoteDao();
        voteListAdapter = new PostVoteListAdapter(this, this::loadMore);
        rvDeal.setLayoutManager(new LinearLayoutManager(this));
        rvDeal.setAdapter(voteListAdapter);
        rvDeal.setRefreshListener(() -> {
            rvDeal.setRefreshing(true);
            loadData();
        });
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    /**
     * The generation is bumped before querying so that any load-more result still in flight is
     * discarded. The query runs on a worker thread, and the adapter is updated on the UI thread.
     */
    void loadData() {
        loadGeneration++;
        pageIndex = 0;
        rvDeal.setRefreshing(true);
        RxUtils.runThread(cancel -> {
            List model = noticeVoteDao.getMoreNotice(pageIndex, PAGENUM, postId);
            RxUtils.runOnUiThread(uiCancel -> {
                rvDeal.setRefreshing(false);
                voteListAdapter.clear();
                voteListAdapter.addAll(model);
                // Only a full page suggests more rows exist. For example, 20 rows set pageIndex to
                // 1, while 13 rows leave it at 0 so loadMore stops.
                if (model.size() == PAGENUM) {
                    pageIndex++;
                }
            });
        });
    }

    void loadMore() {
        // A pageIndex of 0 means no further page is known, so an empty list is added and paging
        // stops.
        if (pageIndex == 0) {
            voteListAdapter.addAll(new ArrayList<>());
            rvDeal.setRefreshing(false);
            return;
        }
        rvDeal.setRefreshing(true);
        rvDeal.setRefreshing(true);
        // Snapshot taken before the query, compared on the UI thread once the query returns.
        final int generation = loadGeneration;
        RxUtils.runThread(cancel -> {
            List model = noticeVoteDao.getMoreNotice(pageIndex, PAGENUM, postId);
            RxUtils.runOnUiThread(uiCancel -> {
                if (generation != loadGeneration) {
                    return;
                }
                if (model.size() == PAGENUM) {
                    pageIndex++;
                } else {
                    // A short page resets the index to 0, so the next loadMore call ends paging.
                    pageIndex = 0;
                }
                voteListAdapter.addAll(model);
                rvDeal.setRefreshing(false);
            });
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (voteListAdapter != null) {
            voteListAdapter.setReaded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after init, so the list always starts
        // again from page 0.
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
