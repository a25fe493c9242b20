/*
 * Lists the gift notices stored for one post, read from the local notice database in pages of 20.
 * loadData resets to the first page and replaces the list, and it runs on every resume and on
 * pull-to-refresh. loadMore appends the next page when pageIndex shows one may exist.
 * loadGeneration lets a reload discard loadMore results still in flight, and onPause asks the
 * adapter to mark the loaded items read.
 */
package cn.syvefen.android.component.bell.notice;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostGiftListActivity extends BaseActivity implements IPageParams  {

    public static final String KEY_POST_ID = "KEY_POST_ID";

    @Override
    public Map<String, Object> params() {
        // No extra analytics parameters are sent for this page.
        return null;
    }

    @Override
    public String id() {
        return "PostSquare_MessageAggregate";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_bl_activity_gift_post_list);
        rvDeal = findViewById(R.id.rvDeal);
        $clicks(R.id.detail_back, view -> {
            finish();
        });
        // When the intent carries no post id, postId is -1.
        postId = getIntent().getLongExtra(KEY_POST_ID, -1);

        noticeGiftDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeGiftDao();
        // The adapter's load-more callback drives paging through loadMore.
        giftListAdapter = new PostGiftListAdapter(this, () -> loadMore());
        rvDeal.setLayoutManager(new LinearLayoutManager(this));
        rvDeal.setAdapter(giftListAdapter);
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
        // Bumping the generation makes any loadMore still running discard its result when it
        // reaches the UI thread.
        loadGeneration++;
        pageIndex = 0;
        rvDeal.setRefreshing(true);
        RxUtils.runThread(e -> {
            // The query runs on a background thread with pageIndex already reset to 0, so it
            // always reads the first page.
            List noticeList = noticeGiftDao.getMoreNotice(pageIndex, PAGENUM, postId);
            RxUtils.runOnUiThread(ui -> {
                rvDeal.setRefreshing(false);
                giftListAdapter.clear();
                giftListAdapter.addAll(noticeList);
                // pageIndex advances only on a full page: 20 rows give pageIndex 1, while 13 rows
                // leave it at 0, which loadMore treats as the end.
                if (noticeList.size() == PAGENUM) {
                    pageIndex++;
                }
            });
        });
    }

    void loadMore() {
        if (pageIndex == 0) {
            // With no next page, an empty list is appended so the load-more round ends without new
            // rows.
            giftListAdapter.addAll(new ArrayList<>());
            rvDeal.setRefreshing(false);
        } else {
            rvDeal.setRefreshing(true);
            rvDeal.setRefreshing(true);
            // The generation is captured so a result that arrives after a reload is dropped below.
            final int generation = loadGeneration;
            RxUtils.runThread(e -> {
                List noticeList = noticeGiftDao.getMoreNotice(pageIndex, PAGENUM, postId);
                RxUtils.runOnUiThread(ui -> {
                    if (generation != loadGeneration) {
                        return;
                    }
                    if (noticeList.size() == PAGENUM) {
                        pageIndex++;
                    } else {
                        // A short page resets pageIndex to 0, so the next loadMore stops without
                        // querying.
                        pageIndex = 0;
                    }
                    giftListAdapter.addAll(noticeList);
                    rvDeal.setRefreshing(false);
                });
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so it reflects changes made while the page was
        // hidden.
        loadData();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (giftListAdapter != null) {
            // Marks the loaded gift notices read each time the page leaves the foreground.
            giftListAdapter.setReaded();
        }
    }

    PostGiftListAdapter giftListAdapter;

    EasyRecyclerView rvDeal;

    /**
     * Page size; a query returning exactly this many rows means another page may exist.
     */
    private final int PAGENUM = 20;

    private int pageIndex = 0;

    /**
     * Incremented by each loadData call and checked by loadMore callbacks before they touch the
     * list.
     */
    private int loadGeneration = 0;

    private NoticeGiftDao noticeGiftDao;

    private long postId;
}
