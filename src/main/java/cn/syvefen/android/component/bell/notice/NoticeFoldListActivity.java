/*
 * Lists folded notices for one fold type and key id from the local notice database, 20 per page,
 * querying on a background thread and applying results on the UI thread. loadData restarts from
 * page 0 on resume and pull-to-refresh; loadMore, triggered by the adapter, appends the next page.
 * pageIndex is both the next page to read and, at 0 after a short page, the sign that no more
 * pages remain. loadGeneration makes loadMore drop results that arrive after a newer reload, and
 * on pause the adapter marks its items read.
 */
package cn.syvefen.android.component.bell.notice;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoticeFoldListActivity extends BaseActivity implements IPageParams {


    /**
     * Intent extras: KEY_FOLD holds the long key id (default 0), KEY_FOLD_TYPE the fold type
     * string.
     */
    public static final String KEY_FOLD = "fold_key";
    public static final String KEY_FOLD_TYPE = "fold_type";
    EasyRecyclerView rvDeal;
    NoticeFoldListAdapter noticeFoldListAdapter;
    TextView detailTitle;
    private final int PAGENUM = 20;
    private NoticeFoldDao noticeFoldDao;
    private String foldType;
    private long keyId;


    private int pageIndex = 0;
    /**
     * loadData increments this so that loadMore results started earlier are dropped.
     */
    private int loadGeneration = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_bl_activity_vote_post_list);
        rvDeal = findViewById(R.id.rvDeal);
        detailTitle = findViewById(R.id.detail_title);
        foldType = getIntent().getStringExtra(KEY_FOLD_TYPE);
        keyId = getIntent().getLongExtra(KEY_FOLD, 0);
        // Only these two fold types set a title; any other keeps the layout's title.
        if ("PRICK_BUBBLING_PUSH".equals(foldType)) detailTitle.setText("戳泡泡详情");
        if ("LIKE_TAG_INTRO".equals(foldType)) detailTitle.setText("点赞详情");

        $clicks(R.id.detail_back, v -> finish());

        noticeFoldDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeFoldDao();

        noticeFoldListAdapter = new NoticeFoldListAdapter(this, this::loadMore);
        rvDeal.setLayoutManager(new LinearLayoutManager(this));
        rvDeal.setAdapter(noticeFoldListAdapter);
        rvDeal.setRefreshListener(() -> {
            rvDeal.setRefreshing(true);
            loadData();
        });
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void loadData() {
        // Bumped first so any load-more still running is ignored when it finishes.
        loadGeneration++;
        pageIndex = 0;
        rvDeal.setRefreshing(true);
        RxUtils.runThread(s -> {
            List noticeFolds = noticeFoldDao.getMoreNoticeByFoldTypeAndKeyId(pageIndex, PAGENUM, foldType, keyId);
            RxUtils.runOnUiThread(s2 -> {
                rvDeal.setRefreshing(false);
                noticeFoldListAdapter.clear();
                noticeFoldListAdapter.addAll(noticeFolds);
                // A full page of 20 means more may exist; a short page leaves pageIndex at 0, so
                // loadMore stops.
                if (noticeFolds.size() == PAGENUM) pageIndex++;
            });
        });
    }

    void loadMore() {
        // With pageIndex 0 there is nothing left to read, so an empty list is added instead of
        // querying and the spinner stops.
        if (pageIndex == 0) {
            noticeFoldListAdapter.addAll(new ArrayList());
            rvDeal.setRefreshing(false);
            return;
        }
        rvDeal.setRefreshing(true);
        rvDeal.setRefreshing(true);
        final int generation = loadGeneration;
        RxUtils.runThread(s -> {
            List noticeFolds = noticeFoldDao.getMoreNoticeByFoldTypeAndKeyId(pageIndex, PAGENUM, foldType, keyId);
            RxUtils.runOnUiThread(s2 -> {
                // Drops a result that was started before the latest loadData.
                if (generation != loadGeneration) return;
                // A full page moves to the next index; a short one resets to 0 so the next
                // loadMore does not query.
                if (noticeFolds.size() == PAGENUM) pageIndex++;
                else pageIndex = 0;
                noticeFoldListAdapter.addAll(noticeFolds);
                rvDeal.setRefreshing(false);
            });
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (noticeFoldListAdapter != null) {
            noticeFoldListAdapter.setReaded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "PostSquare_WipeDustList";
    }

    @Override
    public Map<String, Object> params() {
        // No extra analytics parameters for this page.
        return null;
    }
}
