/*
 * Loads the official notice info over the network and shows it as rows of one bean type: first a
 * synthetic module carrying all banners, then the server's modules. ModuleLinker sends each module
 * with banners to the carousel provider and the rest to the notice provider. Pull-to-refresh and
 * the error view's reload run the same load. The carousel's handler follows the activity's resume,
 * pause and destroy.
 */
package cn.syvefen.android.component.bell.sytemnotice;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.api.IBellApiServiceUtil;
import cn.syvefen.android.component.bell.bean.OfficialNoticeInfoBean;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.belnonor.lightadapter.LightAdapter;
import com.belnonor.lightadapter.multiType.ClassLinker;
import com.belnonor.lightadapter.multiType.ItemProvider;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The official account page: a banner carousel on top, then one row per notice module (each with
 * its latest contents and a link to the module's detail list).
 */
@Router(path = "/common/ringOfficial", alias = "/bell/SystemNoticeActivity")
public class SystemNoticeNewActivity extends BaseActivity implements IPageParams {

    private EasyRecyclerView rvList;
    private FrameLayout contentLayout;
    private LightAdapter adapter;
    /**
     * The same instance is registered with the adapter and driven by the lifecycle methods, so the
     * banner row it draws is the one whose handler is restarted and stopped.
     */
    private SystemItemCarousel itemCarousel;

    @Override
    protected void init(Bundle savedInstanceState) {
        // bindEvent looks up its views in this layout.
        setContentView(R.layout.c_bl_activity_system_notice_new);
    }

    @Override
    protected void bindEvent() {
        rvList = findViewById(R.id.rv_list);
        contentLayout = findViewById(R.id.contentLayout);
        rvList.setVerticalScrollBarEnabled(false);
        $clicks(R.id.setting_back_ivbtn, v -> finish());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LightAdapter(getContext(), false);
        itemCarousel = new SystemItemCarousel(this);
        // A module that carries banners is the carousel row; every other module is a notice row.
        adapter.register(OfficialNoticeInfoBean.OfficialModulesDTO.class)
                .to(itemCarousel, new SystemNoticeItem(this))
                .withClassLinker(new ModuleLinker());
        rvList.setAdapter(adapter);
        // Refresh reuses loadNotices, whose callbacks end the refreshing state.
        rvList.setRefreshListener(this::loadNotices);
        // The first load runs as soon as the adapter is attached.
        loadNotices();
    }

    private void loadNotices() {
        IBellApiServiceUtil.getOfficialNoticeInfo(new SimpleHttpCallback<OfficialNoticeInfoBean>() {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                rvList.setRefreshing(false);
                // A list already shown is kept after a failed refresh; the error view appears only
                // when nothing has been loaded.
                if (adapter.getDatas().size() <= 0) {
                    showNetErrorView();
                }
            }

            @Override
            public void onNext(OfficialNoticeInfoBean result) {
                rvList.setRefreshing(false);
                List<Object> rows = new ArrayList<>();
                // Banners are wrapped in a new module so they travel as one row of the same type
                // as the modules; ModuleLinker then picks the carousel for it.
                if (result != null && !ListUtils.isEmpty(result.getOfficialBanner())) {
                    OfficialNoticeInfoBean.OfficialModulesDTO banner = new OfficialNoticeInfoBean.OfficialModulesDTO();
                    banner.officialBannerItem.addAll(result.getOfficialBanner());
                    rows.add(banner);
                }
                if (result != null && result.getOfficialModules() != null) {
                    rows.addAll(result.getOfficialModules());
                }
                // With neither banners nor modules, the empty view is shown and the current data
                // is not replaced.
                if (rows.isEmpty()) {
                    rvList.showEmpty();
                    return;
                }
                // On success the data is replaced in place in the list the adapter draws from.
                adapter.getDatas().clear();
                adapter.getDatas().addAll(rows);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showNetErrorView() {
        NetErrorView netErrorView = new NetErrorView(this);
        netErrorView.setOnReloadListener(() -> {
            contentLayout.removeView(netErrorView);
            loadNotices();
        });
        // -1, -1 are MATCH_PARENT, so the error view covers the content; reload removes it before
        // loading again.
        contentLayout.addView(netErrorView, -1, -1);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banners auto-scroll only while the page is visible: restarted here and stopped in
        // onPause.
        itemCarousel.restartHandler();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        itemCarousel.stopHandler();
    }

    @Override
    protected void onDestroy() {
        // Removes the carousel's handler before the activity is torn down.
        itemCarousel.removeHandler();
        super.onDestroy();
    }

    @Override
    public String id() {
        // Page id reported by onPageStart in onResume.
        return "RingOfficial_Main";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    private static class ModuleLinker implements ClassLinker<OfficialNoticeInfoBean.OfficialModulesDTO> {
        @NonNull
        @Override
        public Class<? extends ItemProvider<OfficialNoticeInfoBean.OfficialModulesDTO, ?>> index(@NonNull OfficialNoticeInfoBean.OfficialModulesDTO module) {
            // Any module with banners, including one from the server, is drawn as the carousel.
            if (!ListUtils.isEmpty(module.officialBannerItem)) {
                return SystemItemCarousel.class;
            }
            return SystemNoticeItem.class;
        }
    }
}
