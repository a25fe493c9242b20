/*
 * Runs a mini program whose page stack lives in the container. create() reads the extras, then,
 * depending on needDownload and the cached version, either fetches and unpacks the package or
 * starts the service at once. The hidden AppService reports readiness through onServiceReady,
 * which opens the home page. Pages and the service talk only through this activity's
 * OnEventListener methods. Those may be called off the UI thread, so each hops onto it before
 * touching views, pageManager or appService. onDestroy cancels any download and tells
 * MiniAppPageHelper the program has closed.
 */
package cn.syvefen.android.miniprogram.core.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.syvefen.android.lib.common.utils.RingProgressUIListener;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.miniprogram.core.app.AppService;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.interfaces.OnEventListener;
import cn.syvefen.android.miniprogram.core.page.Page;
import cn.syvefen.android.miniprogram.core.page.PageManager;
import cn.syvefen.android.miniprogram.core.utils.ColorUtil;
import cn.syvefen.android.miniprogram.databinding.ActivityMiniMainBinding;
import cn.syvefen.android.miniprogram.preload.ProLoadDownloader;
import cn.syvefen.android.miniprogram.utils.H5ProgramHelper;
import cn.syvefen.lib.basic.mvp.MartianActivity;
import cn.syvefen.lib.basic.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The screen that runs one mini program (MiniProgramPlatform starts it with the extras appProperty,
 * startUrl, publishId, needDownload and query): it fetches and unpacks the program's package when
 * asked to, runs its service script in an AppService, stacks its pages in the container (the last
 * child is the page on top) and routes the events of both to each other.
 */
public class SLMiniAppMainActivity extends MartianActivity implements OnEventListener {

    /**
     * Null when the extra is missing, and create() then finishes at once.
     */
    protected AppProperty appProperty;
    /**
     * Built only when appProperty is present.
     */
    protected AppConfig appConfig;
    protected String startUrl;
    protected String publishId;
    protected String query;
    protected boolean needDownload;

    private ActivityMiniMainBinding binding;
    /**
     * Both stay null until startService(), so service or page callbacks can't arrive before it.
     */
    private PageManager pageManager;
    private AppService appService;
    /**
     * Set only on the download path; onDestroy cancels it if set.
     */
    private ProLoadDownloader downloader;

    @Override
    protected void create(Bundle savedInstanceState) {
        binding = ActivityMiniMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // dataInit writes into the binding's views, so it must run after inflate.
        dataInit();
        if (appProperty == null) {
            ToastUtils.show("核心数据为空，无法启动");
            finish();
            return;
        }
        MiniAppPageHelper.onActivityLaunch(appProperty.getId(), this);
        // Downloads only when the caller asks and the helper reports the stored resources are out
        // of date for this id, version and name; otherwise the unpacked files already present are
        // used.
        if (needDownload && H5ProgramHelper.needUpdateRes(appProperty.getId(), appProperty.getVersion(), appProperty.getName())) {
            download();
        } else {
            startService();
        }
    }

    @Override
    protected void bindEvent() {
        binding.ivBack.setOnClickListener(v -> finish());
    }

    /** Reads the extras; the query is added to the start URL, whose parameters every page gets. */
    protected void dataInit() {
        appProperty = (AppProperty) getIntent().getSerializableExtra("appProperty");
        startUrl = getIntent().getStringExtra("startUrl");
        publishId = getIntent().getStringExtra("publishId");
        needDownload = getIntent().getBooleanExtra("needDownload", false);
        query = getIntent().getStringExtra("query");
        if (appProperty == null) {
            return;
        }
        binding.tvAppName.setText(appProperty.getName());
        binding.tvDesc.setText(appProperty.getDescription());
        String url = startUrl == null ? "" : startUrl;
        if (!TextUtils.isEmpty(query)) {
            // For example, startUrl "pages/index" with query "a=1" gives "pages/index?a=1", and
            // "pages/index?x=2" gives "pages/index?x=2&a=1". A null startUrl gives "?a=1".
            url += (url.contains("?") ? "&" : "?") + query;
        }
        appConfig = new AppConfig(appProperty.getId(), appProperty, url);
    }

    /** Fetches the package to ring/smp/<id>.zip and unpacks it beside, then starts the service. */
    private void download() {
        downloader = new ProLoadDownloader(appProperty, publishId, new RingProgressUIListener() {
            @Override
            public void onProgress(int progress) {
                binding.tvPercent.setText(progress + "%");
            }

            @Override
            public void onFail(@NotNull String msg) {
            }

            @Override
            public void onSuccess() {
            }
        });
        downloader.setOnDownloadListener(new ProLoadDownloader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // Unzipping runs on the thread that reported success; only the outcome is moved to
                // the UI thread.
                boolean unzipped = H5ProgramHelper.unZipFile(appProperty.getId());
                runOnUiThread(() -> {
                    if (unzipped) {
                        startService();
                    } else {
                        // This is the listener's own onDownloadFail, so a failed unzip ends like a
                        // failed download: a toast, then finish.
                        onDownloadFail();
                    }
                });
            }

            @Override
            public void onDownloadFail() {
                runOnUiThread(() -> {
                    ToastUtils.show("下载失败");
                    finish();
                });
            }
        });
        downloader.downloadByOkHttp();
    }

    /** The service web view is hidden; it reads app.json and loads the service page once attached. */
    private void startService() {
        // The download can finish after the user has already left the screen; this avoids building
        // the service then.
        if (isFinishing()) {
            return;
        }
        pageManager = new PageManager(binding.container);
        appService = new AppService(this, this, appConfig, pageManager);
        appService.setVisibility(View.GONE);
        binding.rootLayout.addView(appService, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private Page addPage(String url, boolean isHomePage) {
        // Each page reports its events to this activity. Being added last, it becomes the top
        // page.
        Page page = new Page(this, url, appConfig, isHomePage);
        page.setEventListener(this);
        binding.container.addView(page, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return page;
    }

    /** Removes pages from the top while more than keep are open. */
    private void removePages(int count, int keep) {
        // Stops at count pages or when keep pages remain, whichever comes first. For example,
        // count 3 with keep 1 turns 5 pages into 2, and 2 pages into 1.
        for (int i = 0; i < count && binding.container.getChildCount() > keep; i++) {
            binding.container.removeViewAt(binding.container.getChildCount() - 1);
        }
    }

    /**
     * Replies with the top page's id after a navigation, so the script learns which page it is now
     * talking to. A null handler is skipped.
     */
    private void completeWithTopId(CompletionHandler handler) {
        if (handler == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("wvID", pageManager.getTopPageId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result);
    }

    @Override
    public void notifyPageSubscribeHandler(String event, String params, String[] viewIds) {
        runOnUiThread(() -> {
            // The event goes to every open page, not just the top one.
            for (int i = 0; i < binding.container.getChildCount(); i++) {
                View child = binding.container.getChildAt(i);
                if (child instanceof Page) {
                    ((Page) child).subscribeHandler(event, params, viewIds);
                }
            }
        });
    }

    @Override
    public void notifyServiceSubscribeHandler(String event, String params, String viewId) {
        runOnUiThread(() -> {
            // Events that arrive before startService() are dropped.
            if (appService != null) {
                appService.subscribeHandler(event, params, viewId);
            }
        });
    }

    /** The service is up: the first page opens with the app's launch. */
    @Override
    public void onServiceReady() {
        runOnUiThread(() -> {
            String homePath = appConfig.getHomeRootPath();
            // The home page is marked as home and started with the launch call, not navigateTo.
            addPage(homePath, true).onLaunchHome(homePath);
        });
    }

    @Override
    public void onAppLaunchComplete() {
        // Hides the loading overlay, which shows the name, description and download percent.
        runOnUiThread(() -> binding.layoutLoading.setVisibility(View.GONE));
    }

    @Override
    public void onPageEvent(String event, String params, CompletionHandler completionHandler) {
        runOnUiThread(() -> {
            try {
                // A params string that is not a JSON object is logged, and the event is dropped
                // without a reply.
                handlePageEvent(event, new JSONObject(params), completionHandler);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void handlePageEvent(String event, JSONObject params, CompletionHandler handler) throws JSONException {
        // This is read before any stack change. The cases that pop pages read the top again
        // afterwards.
        Page page = pageManager.getTopPage();
        String url = params.optString("url");
        switch (event) {
            case "navigateTo":
                addPage(url, false).onNavigateTo(url);
                completeWithTopId(handler);
                return;
            case "redirectTo":
                // redirectTo loads the url into the existing top page, so the stack depth doesn't
                // change.
                if (page != null) {
                    page.onRedirectTo(url);
                }
                completeWithTopId(handler);
                return;
            case "navigateBack":
                // delta is at least 1 and the first page is always kept. For example, delta 5 with
                // 3 pages open removes 2.
                removePages(Math.max(1, params.optInt("delta", 1)), 1);
                page = pageManager.getTopPage();
                if (page != null) {
                    page.onNavigateBack();
                }
                completeWithTopId(handler);
                return;
            case "reLaunch":
                // Every page is dropped, and the new page becomes home.
                binding.container.removeAllViews();
                addPage(url, true).onReLaunchHome(url);
                completeWithTopId(handler);
                return;
            case "switchTab":
                // Pops back to the bottom page, which then switches its tab to url.
                removePages(binding.container.getChildCount(), 1);
                page = pageManager.getTopPage();
                if (page != null) {
                    page.switchTabInner(url);
                }
                completeWithTopId(handler);
                return;
            case "setTimeout":
                // The timer events echo params back through the handler and need no page, so they
                // come before the null-page check.
                handler.complete(params);
                return;
            case "setInterval":
                handler.setProgressData(params);
                return;
            case "showModal":
                showModal(params, handler);
                return;
            case "showActionSheet":
                showActionSheet(params, handler);
                return;
            default:
                break;
        }
        // Everything below acts on the top page. Without one, the event is ignored and the handler
        // gets no reply.
        if (page == null) {
            return;
        }
        switch (event) {
            case "showToast":
                // An icon of "error" passes false; any other icon, or none, passes true.
                page.showToast(!"error".equals(params.optString("icon")), params.optString("title"));
                break;
            case "showLoading":
                page.showToast(true, params.optString("title"));
                break;
            case "hideToast":
            case "hideLoading":
                page.hideToast();
                break;
            case "setNavigationBarColor":
                page.setNavigationBarColor(ColorUtil.parseColor(params.optString("frontColor")),
                        ColorUtil.parseColor(params.optString("backgroundColor")));
                break;
            case "setNavigationBarTitle":
                page.setNavigationBarTitle(params.optString("title"));
                break;
            case "showNavigationBarLoading":
                page.showNavigationBarLoading();
                break;
            case "hideNavigationBarLoading":
                page.hideNavigationBarLoading();
                break;
            case "hideHomeButton":
                page.setHomeBtnState(false);
                break;
            case "pageScrollTo":
            case "canvasToTempFilePath":
                // Sent back into the page's own view as "page.<event>", with the params unchanged.
                page.subscribeHandler("page." + event, params.toString(), new String[]{page.getViewId()});
                break;
            case "bindScrollEvent":
                page.bindListener(firstArray(params));
                break;
            case "startPullDownRefresh":
            case "stopPullDownRefresh":
                // Works only when the current web view sits directly inside a SwipeRefreshLayout;
                // otherwise nothing happens.
                if (page.getCurrentWebView() != null && page.getCurrentWebView().getParent() instanceof SwipeRefreshLayout) {
                    ((SwipeRefreshLayout) page.getCurrentWebView().getParent()).setRefreshing("startPullDownRefresh".equals(event));
                }
                break;
            default:
                break;
        }
    }

    /** The event kinds that bindScrollEvent lists, as the one array in its options. */
    private static JSONArray firstArray(JSONObject params) {
        // Returns the first array-valued entry met while iterating, or an empty array if there is
        // none.
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            JSONArray array = params.optJSONArray(keys.next());
            if (array != null) {
                return array;
            }
        }
        return new JSONArray();
    }

    private void showModal(JSONObject params, CompletionHandler handler) {
        // The dialog can't be cancelled, so it closes only through a button, and each button
        // completes the handler once.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(params.optString("title"))
                .setMessage(params.optString("content"))
                .setCancelable(false)
                .setPositiveButton(params.optString("confirmText", "确定"), (dialog, which) -> completeModal(handler, true));
        // The cancel button is shown unless showCancel is false.
        if (params.optBoolean("showCancel", true)) {
            builder.setNegativeButton(params.optString("cancelText", "取消"), (dialog, which) -> completeModal(handler, false));
        }
        builder.show();
    }

    private static void completeModal(CompletionHandler handler, boolean confirm) {
        JSONObject result = new JSONObject();
        try {
            result.put("confirm", confirm);
            // confirm and cancel are always opposite.
            result.put("cancel", !confirm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result);
    }

    private void showActionSheet(JSONObject params, CompletionHandler handler) {
        JSONArray list = params.optJSONArray("itemList");
        // A missing itemList gives a dialog with no items.
        String[] items = new String[list == null ? 0 : list.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.optString(i);
        }
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
                    JSONObject result = new JSONObject();
                    try {
                        // tapIndex is the position of the tapped item in itemList, counting from
                        // 0. Dismissing with back or an outside tap calls fail() instead.
                        result.put("tapIndex", which);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(result);
                })
                .setOnCancelListener(dialog -> handler.fail())
                .show();
    }

    @Override
    public void onTitleBarColorChanged(int color) {
        // Colors the status bar with the given color; whether its icons are light follows the app
        // config.
        runOnUiThread(() -> setImmersiveStatusBar(appConfig.isStatusBarLightColor(), color));
    }

    /** The pages lay out under the status bar ("custom" navigation style). */
    @Override
    public void setFullScreen() {
        runOnUiThread(() -> {
            View decor = getWindow().getDecorView();
            // ORing keeps the flags already set. quitFullScreen clears only LAYOUT_FULLSCREEN and
            // leaves LAYOUT_STABLE on.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        });
    }

    @Override
    public void quitFullScreen() {
        runOnUiThread(() -> {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        });
    }

    @Override
    public void quitApp() {
        runOnUiThread(this::finish);
    }

    /** Back closes the page on top while more than one is open, else the mini program. */
    @Override
    public void onBackPressed() {
        // After an early finish in create() the container is empty, so back falls through to
        // finish.
        if (binding != null && binding.container.getChildCount() > 1) {
            removePages(1, 1);
            Page page = pageManager.getTopPage();
            if (page != null) {
                // Once the top page is popped, the newly uncovered page is told it has been
                // returned to.
                page.onNavigateBack();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (downloader != null) {
            downloader.cancel();
        }
        // appProperty is null only if create() quit early, before MiniAppPageHelper was told of
        // the launch. This mirrors that call.
        if (appProperty != null) {
            MiniAppPageHelper.setAppReady(appProperty.getId(), false);
            MiniAppPageHelper.onActivityFinish(appProperty.getId());
        }
        super.onDestroy();
    }
}
