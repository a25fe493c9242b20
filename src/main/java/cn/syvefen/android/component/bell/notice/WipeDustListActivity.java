/*
 * Shows the wipe-dust notice list from the local notice database, 20 rows per page, with
 * pull-to-refresh and load-more. loadData restarts at page 0 and replaces the list, while loadMore
 * appends the next page until a short page resets pageIndex to 0. Both query on a background
 * thread and update the adapter and the refresh spinner on the UI thread. onResume reloads the
 * list and starts the analytics page, and onPause calls the adapter's setReaded.
 */
package cn.syvefen.android.component.bell.notice;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeWipeDustDao;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Router(path = "bell/wipelist")
public class WipeDustListActivity extends BaseActivity implements IPageParams {
    public static final String KEY_POST_ID = "KEY_POST_ID";
    EasyRecyclerView rvDeal;
    TextView detailTitle;
    /**
     * A page with exactly this many rows is taken to mean that more rows may follow.
     */
    private final int PAGENUM = 20;
    /**
     * Next page to request, where 0 after a load means there is no further page. If the DAO
     * returns 20, 20 and then 5 rows, pageIndex goes to 1, then 2, then back to 0, and the next
     * loadMore returns without querying.
     */
    private int pageIndex = 0;
    /**
     * Raised on every loadData call. loadMore keeps the value it started with and drops its result
     * if a refresh began in the meantime, so an old page is not appended to a new list.
     */
    private int loadGeneration = 0;
    WipeDustListAdapter wipeDustListAdapter;
    private NoticeWipeDustDao noticeWipeDustDao;
    private long postId;


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_bl_activity_vote_post_list);
        rvDeal = findViewById(R.id.rvDeal);
        detailTitle = findViewById(R.id.detail_title);
        detailTitle.setText(R.string.c_bl_cahui_only_detatil);
        $clicks(R.id.detail_back, view -> {
            finish();
        });
        // Post id from the launching intent, or -1 when the extra is absent.
        postId = getIntent().getLongExtra(KEY_POST_ID, -1);
        noticeWipeDustDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeWipeDustDao();
        // The adapter calls loadMore when the list asks for another page.
        wipeDustListAdapter = new WipeDustListAdapter(this, () -> loadMore());
        rvDeal.setLayoutManager(new LinearLayoutManager(this));
        rvDeal.setAdapter(wipeDustListAdapter);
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
        loadGeneration++;
        pageIndex = 0;
        rvDeal.setRefreshing(true);
        RxUtils.runThread(o -> {
            List notices = noticeWipeDustDao.getMoreNotice(pageIndex, PAGENUM);
            RxUtils.runOnUiThread(o1 -> {
                rvDeal.setRefreshing(false);
                // Clear and addAll run together on the UI thread, so the list is replaced in one
                // step.
                wipeDustListAdapter.clear();
                wipeDustListAdapter.addAll(notices);
                if (notices.size() == PAGENUM) {
                    pageIndex++;
                }
            });
        });
    }

    void loadMore() {
        if (pageIndex == 0) {
            // With no next page, the load-more request is answered with an empty list instead of a
            // query, and the spinner stops.
            wipeDustListAdapter.addAll(new ArrayList<>());
            rvDeal.setRefreshing(false);
            return;
        }
        rvDeal.setRefreshing(true);
        rvDeal.setRefreshing(true);
        final int generation = loadGeneration;
        RxUtils.runThread(o -> {
            List notices = noticeWipeDustDao.getMoreNotice(pageIndex, PAGENUM);
            RxUtils.runOnUiThread(o1 -> {
                if (generation != loadGeneration) {
                    return;
                }
                if (notices.size() == PAGENUM) {
                    pageIndex++;
                } else {
                    pageIndex = 0;
                }
                wipeDustListAdapter.addAll(notices);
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
        if (wipeDustListAdapter != null) {
            wipeDustListAdapter.setReaded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return of the screen to the front reloads the list from page 0.
        loadData();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public String id() {
        return "PostSquare_WipeDustList";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }
}
