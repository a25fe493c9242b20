/*
 * Shows a paged two-column list of official module items for the module code passed in the
 * launching intent, and reports analytics for exposure, stay time and page params. bindEvent reads
 * the intent, picks the item renderer, wires pull-to-refresh and load-more to loadNoticeDetail,
 * then starts the first load and the scroll listener. loadNoticeDetail keeps the paging position
 * in pageCursor between calls and either fills or extends the adapter's list. Each scroll runs
 * handleCurrentVisibleItems, which uses positionSparseArray to send one exposure event each time
 * an item becomes fully visible. onResume and onPause sum visible time into stayTime, which
 * onDestroy reports only for module code "13".
 */
package cn.syvefen.android.component.bell.sytemnotice;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.RingBellEventUtils;
import cn.syvefen.android.component.bell.adapter.SystemSheetDetialAdapter;
import cn.syvefen.android.component.bell.api.IBellApiServiceUtil;
import cn.syvefen.android.component.bell.bean.OfficialNoticeDetailInfoBean;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.belnonor.lightadapter.LightAdapter;
import com.belnonor.lightadapter.LoadMoreFooterModel;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Router(path = "/bell/SystemNoticeDetailActivity", alias = "/common/spaceCardList")
public class SystemNoticeDetailActivity extends BaseActivity implements IPageParams {
    private TextView titleContent;
    private EasyRecyclerView rvList;
    private LightAdapter adapter;

    /**
     * Paging position sent with each request; "" asks for the first page, and it is replaced only
     * by a non-empty cursor from a response.
     */
    private String pageCursor = "";
    String moduleCode;
    String moduleName;
    private FrameLayout contentLayout;
    /**
     * Exposure state per adapter position: a missing key reads as 0 (never reported), 1 means
     * reported and still fully visible, -1 means it left full view and may be reported again.
     */
    private SparseIntArray positionSparseArray = new SparseIntArray();

    private void addListScrollListener() {
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is not used; every scroll callback re-checks all visible positions.
                handleCurrentVisibleItems(recyclerView, dy);
            }
        });
    }

    /**
     * Checks the list itself, then each visible position in order; any failed check returns from
     * the whole pass, so later positions wait for the next scroll callback.
     */
    private void handleCurrentVisibleItems(RecyclerView recyclerView, int dy) {
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!recyclerView.isShown()) {
            return;
        }
        if (!recyclerView.getGlobalVisibleRect(new Rect())) {
            //任何一个条件不满足，不上报埋点
            return;
        }
        try {
            // The list uses a GridLayoutManager, which extends LinearLayoutManager, so this cast
            // holds and the first and last positions span both columns.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                View itemView = linearLayoutManager.findViewByPosition(i);
                if (itemView == null) {
                    return;
                }
                if (itemView.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (!itemView.isShown()) {
                    return;
                }
                if (!itemView.getGlobalVisibleRect(new Rect())) {
                    //任何一个条件不满足，不上报埋点
                    return;
                }

                Rect mScrollBounds = new Rect();
                boolean globalVisibleRect = itemView.getGlobalVisibleRect(mScrollBounds);
                // An item counts as fully visible only when its on-screen rect is at least as tall
                // as its measured height; a 400px item with 250px showing is not.
                boolean isFullyVisible = mScrollBounds.height() >= itemView.getMeasuredHeight();
                boolean visible = globalVisibleRect && isFullyVisible;
                // Item 3 shown fully is put to 1 and logged once; scrolled half off it becomes -1;
                // back fully in view it is logged again.
                if (positionSparseArray.get(i) == 1) {
                    //已经曝光过了,如果目前不完全在屏幕内，标记为未曝光，用于复曝
                    if (!visible) {
                        positionSparseArray.put(i, -1);
                    }
                } else {
                    if (visible) {
                        positionSparseArray.put(i, 1);
                        if (i >= 0) {
                            // Only entries of the module item type are reported; any other object
                            // at this position produces no event.
                            Object obj = adapter.getData(i);
                            if (obj != null) {
                                if (obj instanceof OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO) {
                                    PlatformUBTRecorder.onEvent("exp", "RingOfficial_ViewMore_ExposeBanner", SystemNoticeDetailActivity.this,
                                            "reach_strategy_id", String.valueOf(((OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO) obj).getId()));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }


    /**
     * A refresh resets the cursor to "" and replaces the list; otherwise the page at pageCursor is
     * appended.
     */
    private void loadNoticeDetail(boolean isRefresh) {
        if (isRefresh) {
            pageCursor = "";
        }
        IBellApiServiceUtil.getOfficialModuleInfo(moduleCode, pageCursor, new SimpleHttpCallback<OfficialNoticeDetailInfoBean>() {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                // The error view appears only for error code 100010 and only while the list is
                // empty, so a failed load-more keeps the loaded items; load-more is closed with
                // false in every error case.
                if (errorCode == 100010) {
                    if (adapter.getDatas().size() <= 0) {
                        showNetErrorView();
                    }
                }
                adapter.loadMoreFinish(false);
            }

            @Override
            public void onNext(OfficialNoticeDetailInfoBean result) {
                // An empty cursor in the response keeps the previous one for the next request.
                if (!TextUtils.isEmpty(result.getPageCursor())) {
                    pageCursor = result.getPageCursor();
                }
                List<OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO> officialModuleItems = result.getOfficialModuleItems();
                // An empty page on refresh shows the list's empty view; on load-more it ends
                // paging via loadMoreFinish(false).
                if (ListUtils.isEmpty(officialModuleItems)) {
                    //无更多数据了
                    if (isRefresh) {
                        rvList.showEmpty();
                    } else {
                        adapter.loadMoreFinish(false);
                    }
                } else {
                    if (isRefresh) {
                        adapter.getDatas().clear();
                        adapter.getDatas().addAll(officialModuleItems);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Size is read before addAll so the insert range starts at the first new
                        // item: 10 existing plus 6 new notifies 6 inserted at position 10.
                        int size = adapter.getDatas().size();
                        adapter.getDatas().addAll(officialModuleItems);
                        adapter.notifyItemRangeInserted(size, officialModuleItems.size());
                    }
                    adapter.loadMoreFinish(true);
                }
            }
        });
    }

    /**
     * Overlays an error view filling contentLayout (-1 is MATCH_PARENT for both sizes); reload
     * removes it and refreshes from the first page.
     */
    private void showNetErrorView() {
        NetErrorView netErrorView = new NetErrorView(this);
        netErrorView.setOnReloadListener(() -> {
            contentLayout.removeView(netErrorView);
            loadNoticeDetail(true);
        });
        contentLayout.addView(netErrorView, -1, -1);
    }

    /**
     * Looks up views from the layout set in init, so it relies on init having run first.
     */
    @Override
    protected void bindEvent() {
        titleContent = findViewById(R.id.tv_title_content);
        rvList = findViewById(R.id.rv_list);
        contentLayout=findViewById(R.id.contentLayout);
        rvList.setVerticalScrollBarEnabled(false);

        // moduleCode selects both the request and the item renderer; moduleName is only used for
        // the title and the analytics params.
        moduleCode=getIntent().getStringExtra("moduleCode");
        moduleName=getIntent().getStringExtra("moduleName");
        titleContent.setText(TextUtils.isEmpty(moduleName) ? "" : moduleName);

        $clicks(R.id.setting_back_ivbtn, v -> finish());
        // Two columns; SystemNoticeDetailItem sizes each cell to about half the screen width.
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new LightAdapter(getContext(), false);
        // Module code "13" renders items with SystemSheetDetialAdapter and also turns on the
        // stay-time report in onDestroy; any other code, including null, uses
        // SystemNoticeDetailItem.
        if ("13".equals(moduleCode)){
            adapter.register(OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO.class, new SystemSheetDetialAdapter());
        }else {
            adapter.register(OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO.class, new SystemNoticeDetailItem(this));
        }
        rvList.setAdapter(adapter);
        rvList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNoticeDetail(true);
            }
        });

        adapter.setLoadMoreListener(new LoadMoreFooterModel.LoadMoreListener() {
            @Override
            public void onLoadMore(int currentPage, boolean isReload) {
                loadNoticeDetail(false);
            }
        });
        // The first page goes through the append path, starting from the empty cursor on an empty
        // list.
        loadNoticeDetail(false);
        addListScrollListener();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_bl_activity_system_notice_detail);
    }



    /**
     * Milliseconds summed over each span from onResume to onPause.
     */
    long stayTime=0;
    long startTime=0;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ("13".equals(moduleCode)){
            // Converts milliseconds to seconds as a double before formatting: 12500 ms becomes
            // 12.5.
            RingBellEventUtils.trackExpoRingOfficial_Main_VTime(RingBellEventUtils.format1((1.0*stayTime/1000)),SystemNoticeDetailActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Adds the time since the last onResume; resumed at 1000 ms elapsed and paused at 4000
        // adds 3000.
        stayTime+=(SystemClock.elapsedRealtime()-startTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime=SystemClock.elapsedRealtime();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * Page parameters for analytics tracking, paired with id() as the page identifier.
     */
    @Override
    public Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("theme_code", moduleCode);
        params.put("theme_name", moduleName);
        return params;
    }

    @Override
    public String id() {
        return "RingOfficial_ViewMore";
    }
}
