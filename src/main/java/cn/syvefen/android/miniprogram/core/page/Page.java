/*
 * Hosts one mini-program page as a view: a navigation bar, an optional tab bar and one or more web
 * views, each wrapped in a pull-to-refresh layout inside the web layout. Navigation requests
 * (launch, relaunch, navigateTo, redirectTo, navigateBack, switchTab) set the current path and
 * open type and post loadContent. loadContent applies the page's bar style and pull-refresh
 * setting, then loads a local .html resource URL. Events for the service side go out through the
 * event listener as JSON strings, and most of them carry the current web view's id. Messages from
 * the service come back through subscribeHandler, which routes them to web views by view id. The
 * event listener must be set before the view is attached or navigated, since most paths use it
 * without a null check.
 */
package cn.syvefen.android.miniprogram.core.page;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.miniprogram.core.activity.MiniAppPageHelper;
import cn.syvefen.android.miniprogram.core.api.EngineApi;
import cn.syvefen.android.miniprogram.core.api.KeyBoardApi;
import cn.syvefen.android.miniprogram.core.api.PageApi;
import cn.syvefen.android.miniprogram.core.api.PageEventApi;
import cn.syvefen.android.miniprogram.core.api.PageViewApi;
import cn.syvefen.android.miniprogram.core.api.PickerApi;
import cn.syvefen.android.miniprogram.core.api.ShareApi;
import cn.syvefen.android.miniprogram.core.bean.StatusBarColorBean;
import cn.syvefen.android.miniprogram.core.bean.TabItemInfo;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.bridge.OnReturnValue;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.interfaces.OnEventListener;
import cn.syvefen.android.miniprogram.core.interfaces.OnPageListener;
import cn.syvefen.android.miniprogram.core.utils.ColorUtil;
import cn.syvefen.android.miniprogram.core.utils.FileUtil;
import cn.syvefen.android.miniprogram.core.utils.UrlUtils;
import cn.syvefen.android.miniprogram.core.widget.NavigationBar;
import cn.syvefen.android.miniprogram.core.widget.PickerDialog;
import cn.syvefen.android.miniprogram.core.widget.ShareBoard;
import cn.syvefen.android.miniprogram.core.widget.TabBar;
import cn.syvefen.android.miniprogram.core.widget.ToastView;
import cn.syvefen.android.miniprogram.core.widget.X5SwipeRefreshLayout;
import cn.syvefen.android.net.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.mvp.MartianActivity;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page container that also receives tab-bar clicks, horizontal swipe-back gestures from its web
 * views, and page events from the JavaScript APIs registered on each web view.
 */
public class Page extends LinearLayout implements TabBar.OnSwitchTabListener,
        PageWebView.OnHorizontalSwipeListener, OnPageListener {

    public static final String TAG = "Page";

    public static final String APP_LAUNCH = "appLaunch"; //启动应用，打开默认首页
    public static final String APP_RELAUNCH = "appReLaunch"; //重新启动应用，打开指定页面
    /**
     * Open types passed to loadUrl and switchTab. loadContent handles only APP_LAUNCH (it
     * registers a launch-complete callback) and REDIRECT_TO (it clears web history) in a special
     * way. SWITCH_TAB is recorded when an already loaded tab is shown again, and onNavigateBack
     * records NAVIGATE_BACK.
     */
    public static final String NAVIGATE_TO = "navigateTo";
    public static final String REDIRECT_TO = "redirectTo";
    public static final String NAVIGATE_BACK = "navigateBack";
    public static final String SWITCH_TAB = "switchTab";

    private String mPagePath; //页面路径
    private NavigationBar mNavigationBar;
    private FrameLayout mWebLayout;
    /**
     * The web view that receives loads and whose id goes into outgoing lifecycle and share events.
     * createSwipeRefreshWebView sets it last, so on a tab page it starts as the last tab's web
     * view until switchTab replaces it.
     */
    private PageWebView mCurrentWebView;

    private Context mContext;
    private AppConfig mAppConfig;

    private OnEventListener mEventListener;

    /**
     * When non-null, this handler is completed with a wvID on tab switch, on navigate back and on
     * app ready. Only onAppReady sets it back to null afterwards.
     */
    private CompletionHandler navigateToHandler;

    private ToastView mToastView;
    /**
     * Guards setMenuColor so the menu views are looked up only after layout_page has been inflated
     * into this view.
     */
    private boolean hasInflated;
    private TabBar mTabBar;
    /**
     * The number of web views created: 1 for a single page, or the tab item count (possibly 0) for
     * a tab page.
     */
    int openCount;
    private RelativeLayout rlCircle;
    private String mPageOpenType;
    /**
     * Throttle flag for onPageScroll. It is cleared when an event is sent and set again 100 ms
     * later, so at most one scroll event goes out per 100 ms window.
     */
    private boolean canNoti = true;

    /**
     * Static, so it is shared by every Page instance. It holds the menu button's on-screen bounds
     * (width, height, top, right, bottom, left) and is overwritten by onAttachedToWindow and by
     * each loadContent.
     */
    public static JSONObject jsonObject = new JSONObject();
    /**
     * Set only by bindListener. They decide whether onReachBottom and onPageScroll are forwarded
     * from the scroll callback.
     */
    private boolean bindReachBottom;
    private boolean bindPageScroll;
    /**
     * When true, web views get no swipe listener, so the home page cannot be swiped back.
     */
    private boolean isHomePage;
    /**
     * The KeyBoardApi of the most recently created web view. All of them are also kept in
     * keyBoardApis.
     */
    private KeyBoardApi keyBoardApi;
    private final List<KeyBoardApi> keyBoardApis = new ArrayList<>();

    /**
     * Fields are assigned before init because init reads mAppConfig and isHomePage while it builds
     * the web views. The event listener is not available yet and is supplied later through
     * setEventListener.
     */
    public Page(Context context, String pagePath, AppConfig appConfig, boolean isHomePage) {
        super(context);
        mAppConfig = appConfig;
        mContext = context;
        this.isHomePage = isHomePage;
        init(context, pagePath);
    }

    /**
     * Inflates layout_page directly into this view and sets hasInflated itself, because
     * onFinishInflate is not relied on for views built in code.
     */
    private void init(Context context, String pagePath) {
        inflate(context, R.layout.layout_page, this);
        hasInflated = true;
        LinearLayout topLayout = findViewById(R.id.top_layout);
        LinearLayout bottomLayout = findViewById(R.id.bottom_layout);
        RelativeLayout rlShare = findViewById(R.id.rl_share);
        mWebLayout = findViewById(R.id.web_layout);
        mToastView = findViewById(R.id.toast_view);
        rlCircle = findViewById(R.id.rl_circle);
        //添加导航条
        mNavigationBar = new NavigationBar(context);
        // The home button sends nativeBackToHome with the configured home root path. It disables
        // the button first, and it reads mEventListener at click time rather than at construction.
        mNavigationBar.setOnHomeBtnClickListener(() -> {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", mAppConfig.getHomeRootPath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mNavigationBar.setHomeBtnState(false);
            mEventListener.notifyServiceSubscribeHandler("nativeBackToHome", jsonObject.toString(), null);
        });
        LayoutParams navigationBarParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topLayout.addView(mNavigationBar, navigationBarParams);
        //添加tabbar
        if (mAppConfig.isTabPage(pagePath)) {
            initTabPage(context, topLayout, bottomLayout);
        } else {
            openCount = 1;
            initSinglePage(context);
        }
        //点击关闭
        rlCircle.setOnClickListener(v -> quitSmp());
        //点击分享
        rlShare.setOnClickListener(v -> showShareBorad());
    }

    /**
     * 单页面小程序初始化
     */
    private void initSinglePage(Context context) {
        // mWebLayout was already found in init, so this second lookup returns the same layout. The
        // web view gets a null tag, so its pull-refresh setting is looked up with a null path.
        mWebLayout = findViewById(R.id.web_layout);
        mWebLayout.addView(createSwipeRefreshWebView(context, null), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 多页面小程序初始化
     */
    private void initTabPage(Context context, LinearLayout topLayout, LinearLayout bottomLayout) {
        //添加tabbar
        mTabBar = new TabBar(context, mAppConfig);
        mTabBar.setOnSwitchTabListener(this);

        // The tab bar goes into the top layout under the navigation bar when configured on top,
        // and the bottom layout is hidden. Otherwise the bottom layout is shown and holds the bar.
        if (mAppConfig.isTopTabBar()) {
            bottomLayout.setVisibility(GONE);
            topLayout.addView(mTabBar, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            bottomLayout.setVisibility(VISIBLE);
            bottomLayout.addView(mTabBar, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        List<TabItemInfo> tabItemList = mAppConfig.getTabItemList();
        // A null tab list gives zero web views. mCurrentWebView then stays null, and loadUrl
        // returns early for every path.
        int count = tabItemList == null ? 0 : tabItemList.size();
        openCount = count;
        for (int i = 0; i < count; i++) {
            TabItemInfo item = tabItemList.get(i);
            // The tag is the tab's page path. switchTab finds a tab's web view by comparing this
            // tag with the path without its query string.
            String tag = item != null ? item.pagePath : null;
            mWebLayout.addView(createSwipeRefreshWebView(context, tag),
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 关闭smp
     */
    private void quitSmp() {
        mEventListener.quitApp();
    }

    /**
     * 创建SwipeRefreshWebView
     */
    private SwipeRefreshLayout createSwipeRefreshWebView(Context context, String pagePath) {
        // Builds one refresh layout with a PageWebView at child index 0. switchTab,
        // onDetachedFromWindow and subscribeHandler cast getChildAt(0) to PageWebView, so this
        // order must be kept.
        boolean enablePullDownRefresh = mAppConfig.isEnablePullDownRefresh(pagePath);
        X5SwipeRefreshLayout swipeRefreshLayout = new X5SwipeRefreshLayout(context);
        swipeRefreshLayout.setEnabled(enablePullDownRefresh);
        swipeRefreshLayout.setColorSchemeColors(Color.GRAY);
        swipeRefreshLayout.setOnRefreshListener(this::onPullDownRefresh);

        PageWebView pageWebView = new PageWebView(context);
        pageWebView.setTag(pagePath);

        // PageApi is registered under the empty namespace. The other APIs get their own
        // namespaces, and each receives this Page so it can call back into it.
        pageWebView.addJavascriptObject(new PageApi(CornerStone.getContext(), mAppConfig, this), "");
        pageWebView.addJavascriptObject(new EngineApi(this), "engine");
        pageWebView.addJavascriptObject(new PickerApi(this), "picker");
        pageWebView.addJavascriptObject(new ShareApi(this), "share");
        // The KeyBoardApi of every created web view is kept, and setEventListener forwards the
        // listener to each of them.
        pageWebView.addJavascriptObject(keyBoardApi = new KeyBoardApi(this, pageWebView.getViewId()), "keyboard");
        keyBoardApis.add(keyBoardApi);
        pageWebView.addJavascriptObject(new PageViewApi(), "page");

        pageWebView.setRefreshEnable(enablePullDownRefresh);
        // A one-element array so the lambda can change it. Each web view has its own copy, which
        // records whether the last scroll position was inside the reach-bottom zone.
        final boolean[] reachedBottom = {false};
        pageWebView.setOnCustomScrollChangeListener((x, y, oldx, oldy) -> {
            StringBuilder scrollTop = new StringBuilder();
            //页面距离顶部距离
            scrollTop.append(pageWebView.getScrollY() / CornerStone.getContext().getResources().getDisplayMetrics().density).append("");
            //pageWebView的总高度
            float contentHeight = pageWebView.getContentHeight() * pageWebView.getScale();
            //可见区域底部到页面顶部的距离
            float shengyu = pageWebView.getHeight() + pageWebView.getScrollY();
            // scrollTop is scrollY divided by display density, so it is in dp: scrollY 300 px at
            // density 2.0 gives 150.0. The wvID is that of mCurrentWebView at the moment of
            // scrolling.
            if (canNoti && bindPageScroll) {
                canNoti = false;
                //onPageScroll事件，有onPageScroll监听才传
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("lcType", "onPageScroll");
                    jsonObject.put("scrollTop", pageWebView.getScrollY() / CornerStone.getContext().getResources().getDisplayMetrics().density);
                    jsonObject.put("wvID", String.valueOf(mCurrentWebView.id()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mEventListener.notifyServiceSubscribeHandler("lifeCycle", jsonObject.toString(), null);
                // The re-enable runnable is posted to a Handler bound to the looper of the thread
                // running this callback.
                new Handler().postDelayed(() -> canNoti = true, 100L);
            }
            //onReachBottom事件
            boolean inReach = contentHeight - shengyu <= mAppConfig.getPageReachBottomDistance(pagePath);
            boolean enteredReach = inReach && !reachedBottom[0];
            // The state is updated even when onReachBottom is not bound. If binding happens while
            // already at the bottom, no event fires until the user scrolls out and back in.
            reachedBottom[0] = inReach;
            if (bindReachBottom && enteredReach) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("lcType", "onReachBottom");
                    jsonObject.put("wvID", String.valueOf(mCurrentWebView.id()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mEventListener.notifyServiceSubscribeHandler("lifeCycle", jsonObject.toString(), null);
            }
        });
        // Only pages that are not the home page register the swipe-back listener.
        if (!isHomePage)
            pageWebView.setSwipeListener(this);
        swipeRefreshLayout.addView(pageWebView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Lets media in the page play without a user gesture.
        pageWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Each call makes the new web view current, so the last web view created wins during init.
        mCurrentWebView = pageWebView;

        for (int i = 0; i < swipeRefreshLayout.getChildCount(); i++) {
            boolean isWebView = swipeRefreshLayout.getChildAt(i) instanceof PageWebView;
        }

        return swipeRefreshLayout;
    }

    /**
     * 获取当前WebView的视图ID
     */
    public String getViewId() {
        // Falls back to "0" when no web view exists, for example on a tab page with no tab items.
        String result = "0";
        if (mCurrentWebView != null) {
            result = mCurrentWebView.getViewId();
        }
        return result;
    }

    public PageWebView getCurrentWebView() {
        return mCurrentWebView;
    }

    /**
     * Each KeyBoardApi gets the listener. Web views are created only during construction, so this
     * reaches every one created before the call.
     */
    public void setEventListener(OnEventListener eventListener) {
        this.mEventListener = eventListener;
        for (KeyBoardApi api : keyBoardApis)
            api.setmEventListener(eventListener);
    }

    /**
     * 页面加载
     */
    public void loadUrl(String pagePath, String openType) {
        String msg = String.format("loadUrl(%s, %s) view@%s", pagePath, openType, getViewId());

        // An empty path, or a page without a web view, is ignored silently.
        if (TextUtils.isEmpty(pagePath) || mCurrentWebView == null) {
            return;
        }
        mPagePath = pagePath;
        mPageOpenType = openType;
        // The posted runnable reads the fields when it runs, not the arguments. If loadUrl is
        // called twice before the first post runs, both runnables load the second path and open
        // type.
        post(() -> {
            loadContent(mPagePath, mPageOpenType);
        });
    }

    private void loadContent(String pagePath, String openType) {
        //NavigationBar设置
        try {
            // The page's own navigation style overrides the global one when it is non-empty.
            // custom hides the top bar, moves the menu down by the action bar height, switches to
            // full screen and sets a transparent title bar color.
            mNavigationBar.disableNavigationBack(mAppConfig.isDisableNavigationBack(pagePath));
            mNavigationBar.setTitle(mAppConfig.getPageTitle(pagePath));
            String style = TextUtils.isEmpty(mAppConfig.getPageNavigationStyle(pagePath)) ?
                    mAppConfig.getNavigationBarStyle() : mAppConfig.getPageNavigationStyle(pagePath);
            if ("custom".equals(style)) {
                try {
                    findViewById(R.id.top_layout).setVisibility(GONE);
                    ((RelativeLayout.LayoutParams) findViewById(R.id.rl_menu).getLayoutParams()).topMargin = (int) ScreenUtils.dpToPx(9) + ScreenUtils.getActionBarSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mEventListener.setFullScreen();
                mEventListener.onTitleBarColorChanged(ColorUtil.parseColor("#00000000"));
            } else {
                try {
                    findViewById(R.id.top_layout).setVisibility(VISIBLE);
                    ((RelativeLayout.LayoutParams) findViewById(R.id.rl_menu).getLayoutParams()).topMargin = (int) ScreenUtils.dpToPx(9);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mEventListener.quitFullScreen();
                mEventListener.onTitleBarColorChanged(ColorUtil.parseColor(mAppConfig.getNavigationBarBackgroundColor()));
            }
            //禁用/启用下拉刷新
            boolean enablePullDownRefresh = mAppConfig.isEnablePullDownRefresh(pagePath);
            if (mCurrentWebView != null) {
                mCurrentWebView.setRefreshEnable(enablePullDownRefresh);
            }
            SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(enablePullDownRefresh);
            }
            //页面加载
            Map<String, String> params = new HashMap<>();
            // wvID goes in first, then every query parameter of the configured start URL is
            // copied. A start URL with its own wvID parameter would overwrite this value, since
            // HashMap.put replaces the value.
            params.put("wvID", String.valueOf(mCurrentWebView.id()));

            if (!StringUtils.isEmpty(mAppConfig.getStartUrl())) {
                Uri uri = Uri.parse(mAppConfig.getStartUrl());
                Set<String> names = uri.getQueryParameterNames();
                for (String name : names) {
                    params.put(name, uri.getQueryParameter(name));
                }
            }

            String url;
            // The query string of pagePath is dropped and only the start URL's parameters are
            // passed on. "pages/a?b=1" becomes "pages/a", then "pages/a.html". A path already
            // ending in .html is kept as it is.
            if (pagePath.contains("?")) {
                url = pagePath.split("\\?")[0];
            } else {
                url = pagePath;
            }
            if (!url.endsWith(".html")) {
                url += ".html";
            }
            // Only an app launch registers the callback that reports launch completion. It checks
            // the listener for null when it fires.
            if (APP_LAUNCH.equals(openType)) {
                mCurrentWebView.setClientInterface(() -> {
                    if (mEventListener != null) {
                        mEventListener.onAppLaunchComplete();
                    }
                });
            }
            mCurrentWebView.loadUrl(UrlUtils.buildUrl(Constants.RESOURCE_FILE_SCHEME + url, params));
            // History is cleared after loadUrl is issued, so a redirected page cannot go back to
            // the one it replaced.
            if (REDIRECT_TO.equals(openType)) {
                //redirectTo操作需要清空历史栈
                mCurrentWebView.clearHistory();
            }
        } catch (Exception e) {
            // Any failure while loading skips the menu-bounds update below.
            e.printStackTrace();
            return;
        }
        try {

            // left and top both come from screen coordinates, as in onAttachedToWindow. Failures
            // here are silently ignored.
            int[] loc = new int[2];
            LinearLayout wechatBtn = findViewById(R.id.rl_menu);
            wechatBtn.getLocationOnScreen(loc);
            int left = loc[0];
            int top = loc[1];
            // Bounds are screen coordinates. The measured sizes, and so right and bottom, can be 0
            // if the menu has not been laid out yet.
            int right = left + wechatBtn.getMeasuredWidth();
            int bottom = loc[1] + wechatBtn.getMeasuredHeight();

            jsonObject.put("width", wechatBtn.getMeasuredWidth());
            jsonObject.put("height", wechatBtn.getMeasuredHeight());
            jsonObject.put("top", top);
            jsonObject.put("right", right);
            jsonObject.put("bottom", bottom);
            jsonObject.put("left", left);

        } catch (Exception e) {
        }
    }

    /**
     * 获取当前WebView所在的SwipeRefreshLayout对象
     */
    private SwipeRefreshLayout getSwipeRefreshLayout() {
        // The parent is always a SwipeRefreshLayout for web views built by
        // createSwipeRefreshWebView.
        return mCurrentWebView != null ? (SwipeRefreshLayout) mCurrentWebView.getParent() : null;
    }

    /**
     * 导航至 tab 页面
     */
    private void switchTab(String pagePath, String openType) {
        // Uri.getPath removes the query string, so "pages/tab1?x=1" matches the tab tagged
        // "pages/tab1". Unlike loadContent, only the global navigation style is checked here, and
        // any value other than "default" gets the custom layout.
        String pagePathNoQuery = Uri.parse(pagePath).getPath();
        mNavigationBar.setTitle(mAppConfig.getPageTitle(pagePathNoQuery));
        if ("default".equals(mAppConfig.getNavigationBarStyle())) {
            findViewById(R.id.top_layout).setVisibility(VISIBLE);
            ((RelativeLayout.LayoutParams) findViewById(R.id.rl_menu).getLayoutParams()).topMargin = (int) ScreenUtils.dpToPx(9);
            mEventListener.quitFullScreen();
            mEventListener.onTitleBarColorChanged(ColorUtil.parseColor(mAppConfig.getNavigationBarBackgroundColor()));
        } else {
            findViewById(R.id.top_layout).setVisibility(GONE);
            ((RelativeLayout.LayoutParams) findViewById(R.id.rl_menu).getLayoutParams()).topMargin = (int) ScreenUtils.dpToPx(9) + ScreenUtils.getActionBarSize();
            mEventListener.setFullScreen();
            mEventListener.onTitleBarColorChanged(ColorUtil.parseColor("#00000000"));
        }
        if (mTabBar != null) {
            mTabBar.switchTab(pagePathNoQuery);
        }
        // Shows the refresh layout whose web view tag matches and hides all others. onAppHide and
        // the navigateTo completion still report the old current web view's id, because
        // mCurrentWebView is replaced only afterwards. onAppShow then reports the new one.
        int childCount = mWebLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            SwipeRefreshLayout swipeRefreshLayout = ((SwipeRefreshLayout) mWebLayout.getChildAt(i));
            PageWebView webView = (PageWebView) swipeRefreshLayout.getChildAt(0);
            Object tag = webView.getTag();
            if (tag != null && TextUtils.equals(pagePathNoQuery, tag.toString())) {
                swipeRefreshLayout.setVisibility(VISIBLE);
                onAppHide();
                if (navigateToHandler != null && webView.getUrl() != null) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("wvID", String.valueOf(mCurrentWebView.id()));
                        navigateToHandler.complete(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mCurrentWebView = webView;
                // A tab that has never loaded gets the full loadUrl path, which is posted.
                if (TextUtils.isEmpty(webView.getUrl())) {
                    loadUrl(pagePath, openType);
                } else {

                    // An already loaded tab is not reloaded, so its page keeps its state. Only the
                    // path and open type are recorded.
                    mPagePath = pagePath;
                    mPageOpenType = SWITCH_TAB;
                }
                onAppShow();
            } else {
                swipeRefreshLayout.setVisibility(GONE);
            }
        }

    }

    /**
     * smp导航至tab页
     */
    @Override
    public void switchTab(String url) {
        // A tab-bar click does not change the visible tab here. It asks the service side through
        // nativeSwitchTab, and the view changes only when switchTabInner is called.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mEventListener.notifyServiceSubscribeHandler("nativeSwitchTab", jsonObject.toString(), null);
    }

    public void switchTabInner(String pagePath) {
        switchTab(pagePath, SWITCH_TAB);
    }

    /**
     * 导航至普通界面
     */
    public void onNavigateTo(String url) {
        String msg = String.format("onNavigateTo view@%s, url:%s", getViewId(), url);

        loadUrl(url, NAVIGATE_TO);
    }

    /**
     * 重定向至普通界面
     */
    public void onRedirectTo(String url) {
        String msg = String.format("onRedirectTo view@%s, url:%s", getViewId(), url);
        // A redirect hides the tab bar before loading, and nothing here shows it again.
        if (mTabBar != null)
            mTabBar.setVisibility(GONE);
        loadUrl(url, REDIRECT_TO);
    }

    /**
     * 返回上一级
     */
    public void onNavigateBack() {
        String msg = String.format("onNavigateBack view@%s", getViewId());
        // Nothing is loaded here. Only the bar state is restored for the current web view's tag,
        // which is the tab path, or null for a single-page web view. Then onShow is sent.
        mPageOpenType = NAVIGATE_BACK;
        if (navigateToHandler != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("wvID", String.valueOf(mCurrentWebView.id()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            navigateToHandler.complete(obj);
        }
        // As in loadContent, the page's own navigation style wins when it is non-empty, otherwise
        // the global style is used.
        String style = TextUtils.isEmpty(mAppConfig.getPageNavigationStyle((String) mCurrentWebView.getTag())) ?
                mAppConfig.getNavigationBarStyle() : mAppConfig.getPageNavigationStyle((String) mCurrentWebView.getTag());
        if ("custom".equals(style)) {
            findViewById(R.id.top_layout).setVisibility(GONE);
            ((RelativeLayout.LayoutParams) findViewById(R.id.rl_menu).getLayoutParams()).topMargin = (int) ScreenUtils.dpToPx(9) + ScreenUtils.getActionBarSize();
            mEventListener.setFullScreen();
            mEventListener.onTitleBarColorChanged(ColorUtil.parseColor("#00000000"));
        } else {
            findViewById(R.id.top_layout).setVisibility(VISIBLE);
            ((RelativeLayout.LayoutParams) findViewById(R.id.rl_menu).getLayoutParams()).topMargin = (int) ScreenUtils.dpToPx(9);
            mEventListener.quitFullScreen();
            mEventListener.onTitleBarColorChanged(ColorUtil.parseColor(mAppConfig.getNavigationBarBackgroundColor()));
        }
        onAppShow();
    }

    /**
     * 重新启动应用
     */
    public void onReLaunchHome(String pagePath) {
        // A tab path goes through switchTab, which shows the matching web view. Any other path
        // loads into the current web view. Both carry APP_RELAUNCH.
        if (mAppConfig.isTabPage(pagePath)) {
            switchTab(pagePath, APP_RELAUNCH);
        } else {
            loadUrl(pagePath, APP_RELAUNCH);
        }
    }

    /**
     * 启动应用
     */
    public void onLaunchHome(String pagePath) {
        // Same routing as onReLaunchHome, with APP_LAUNCH. For non-tab paths, loadContent then
        // registers the launch-complete callback.
        if (mAppConfig.isTabPage(pagePath)) {
            switchTab(pagePath, APP_LAUNCH);
        } else {
            loadUrl(pagePath, APP_LAUNCH);
        }
    }

    /**
     * 设置导航返回状态
     */
    public void setNavigationBackState(boolean enable) {
        mNavigationBar.setNavigationState(enable);
    }

    /**
     * 设置首页按钮状态
     */
    public void setHomeBtnState(boolean enable) {
        mNavigationBar.setHomeBtnState(enable);
    }

    /**
     * 设置导航标题文字
     */
    public void setNavigationBarTitle(String title) {
        String msg = String.format("setNavigationBarTitle view@%s", getViewId());
        mNavigationBar.setTitle(title);
    }

    /**
     * 设置导航栏颜色
     */
    public void setNavigationBarColor(int textColor, int backgroundColor) {
        // Besides the bar itself, this updates the host title-bar color through the listener and
        // restyles the menu. Pure white text selects the dark menu drawables.
        mNavigationBar.setTitleTextColor(textColor);
        mNavigationBar.setBgColor(backgroundColor);
        mEventListener.onTitleBarColorChanged(backgroundColor);
        setMenuColor(textColor);
    }

    /**
     * 设置tabbar
     */
    public void setTabBarStyle(JSONObject targetId) {
        if (mTabBar != null)
            mTabBar.setTabBarStyle(targetId);
    }

    /**
     * 修改tabbar列表某一项
     */
    public void setTabBarItem(JSONObject item) {
        if (mTabBar != null)
            mTabBar.setTabBarItem(item);
    }

    /**
     * tabbar列表某一项上边缘显示小圆点
     */
    public void showTabBarRedDot(int index) {
        // The index is passed straight to the tab bar. Without a tab bar this does nothing.
        if (mTabBar != null)
            mTabBar.setRedPointStatus(index, true);
    }

    /**
     * 为某一个 tabItem 的右上角添加文本
     */
    public void setTabBarBadge(JSONObject tabBarItem) {
        if (mTabBar != null)
            mTabBar.setTabBarBadge(tabBarItem);
    }

    /**
     * 移除某一项tabItem的文本
     */
    public void removeTabBarBadge(JSONObject tabBarItem) {
        if (mTabBar != null)
            mTabBar.removeTabBarBadge(tabBarItem);
    }

    /**
     * 设置某一位置tabbar列表隐藏小圆点
     */
    public void hideTabBarRedDot(int index) {
        if (mTabBar != null)
            mTabBar.hideTabBarRedDot(index);
    }

    /**
     * 显示tabbar
     */
    public void showTabBar() {
        if (mTabBar != null)
            mTabBar.setVisibility(VISIBLE);
    }

    /**
     * 隐藏tabbar
     */
    public void hideTabBar() {
        if (mTabBar != null)
            mTabBar.setVisibility(GONE);
    }

    /**
     * 显示导航栏loading
     */
    public void showNavigationBarLoading() {
        mNavigationBar.showLoading();
    }

    /**
     * 显示toast
     *
     * @param success true-表示success , false-表示error
     * @param content 提示消息
     */
    public void showToast(boolean success, String content) {
        // true shows the success style and false the error style.
        mToastView.show(success, content);
    }

    /**
     * 隐藏toast
     */
    public void hideToast() {
        mToastView.hide();
    }

    /**
     * 隐藏导航条加载耗时动画
     */
    public void hideNavigationBarLoading() {

        mNavigationBar.hideLoading();
    }

    @Override
    protected void onAttachedToWindow() {
        // Posts the status-bar light flag on the default EventBus, then applies the global text
        // and background colors. The menu is restyled from the text color. Only the global
        // navigation style is checked here.
        super.onAttachedToWindow();

        //NavigationBar 颜色设置
        String navigationBarTextColor = mAppConfig.getNavigationBarTextColor();
        String navigationBarBackgroundColor = mAppConfig.getNavigationBarBackgroundColor();
        boolean statusBarLightColor = mAppConfig.isStatusBarLightColor();
        EventBus.getDefault().post(new StatusBarColorBean(statusBarLightColor));
        mNavigationBar.setTitleTextColor(ColorUtil.parseColor(navigationBarTextColor));
        setMenuColor(ColorUtil.parseColor(navigationBarTextColor));
        int bgColor = ColorUtil.parseColor(navigationBarBackgroundColor);

        mNavigationBar.setBgColor(bgColor);
        if ("custom".equals(mAppConfig.getNavigationBarStyle())) {
            findViewById(R.id.top_layout).setVisibility(GONE);
            mEventListener.setFullScreen();
            mEventListener.onTitleBarColorChanged(ColorUtil.parseColor("#00000000"));
        } else {
            findViewById(R.id.top_layout).setVisibility(VISIBLE);
            mEventListener.quitFullScreen();
            mEventListener.onTitleBarColorChanged(bgColor);
        }
        try {

            // Records the menu button's screen bounds in the shared static object, in the same way
            // as loadContent. Any exception is swallowed.
            int[] loc = new int[2];
            LinearLayout wechatBtn = findViewById(R.id.rl_menu);
            wechatBtn.getLocationOnScreen(loc);
            int left = loc[0];
            int top = loc[1];
            int right = loc[0] + wechatBtn.getMeasuredWidth();
            int bottom = loc[1] + wechatBtn.getMeasuredHeight();

            jsonObject.put("width", wechatBtn.getMeasuredWidth());
            jsonObject.put("height", wechatBtn.getMeasuredHeight());
            jsonObject.put("top", top);
            jsonObject.put("right", right);
            jsonObject.put("bottom", bottom);
            jsonObject.put("left", left);

        } catch (Exception e) {
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The soft keyboard is hidden and toast callbacks are cleared before the web views are
        // destroyed.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        mToastView.clearCallbacks();

        int childCount = mWebLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) mWebLayout.getChildAt(i);
            PageWebView child = (PageWebView) refreshLayout.getChildAt(0);
            // Each web view is removed from its refresh layout and its tag cleared before destroy.
            // After detaching, the Page holds no children at all, so it cannot show content again.
            refreshLayout.removeAllViews();
            child.setTag(null);
            child.destroy();
        }
        mWebLayout.removeAllViews();
        removeAllViews();
    }

    /**
     * setMenuColor depends on this flag. When the view is built in code, this callback may not
     * run, so init also sets the flag after inflating the layout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hasInflated = true;
    }

    /**
     * 显示分享弹框
     */
    private void showShareBorad() {

        // The stored context is cast to Activity, so the Page must be constructed with an Activity
        // context to open the share board.
        ShareBoard shareBoard = new ShareBoard((Activity) mContext, mAppConfig);
        shareBoard.setPlatformClickListener((v, sharePlatform) -> {
            // Each share platform maps to a fixed channel string. Any platform not listed sends an
            // empty channel.
            String channel = "";
            switch (sharePlatform) {
                case WEIXIN_CIRCLE:
                    channel = "timeline";
                    break;
                case WEIXIN:
                    channel = "wechat";
                    break;
                case SINA:
                    channel = "weibo";
                    break;
                case QQ:
                    channel = "qq";
                    break;
                case QZONE:
                    channel = "qzone";
                    break;
                case RINGER:
                    channel = "ringer";
                    break;
                case SQUARE:
                    channel = "square";
                    break;
            }
            JSONObject params = new JSONObject();
            try {
                params.put("channel", channel);
                // wvID is put as the raw id value here, while lifecycle events use String.valueOf.
                // The source is "menu", whereas the page-event path uses "button".
                params.put("wvID", mCurrentWebView.id());
                params.put("from", "menu");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            mEventListener.notifyServiceSubscribeHandler("page.shareAction",
                    params.toString(), "");
        });
        shareBoard.show((Activity) mContext);
    }

    @Override
    public void onHorizontalSwipeMove(float x) {
        // Scrolls the whole page by the negated delta, so the content follows the finger. The
        // offsets add up until onSwipeTapUp resets them or navigates back.
        scrollBy(-(int) x, 0);
    }

    @Override
    public void onSwipeTapUp(float velocity) {
        // The value is compared with half the width using integer division. At width 1080 the
        // threshold is 540: a smaller value snaps the page back to offset 0, and anything else
        // navigates back through the navigation bar.
        if (velocity < getWidth() / 2) {
            scrollTo(0, 0);
        } else {
            disableParentAnim();
            mNavigationBar.onBack(getContext());
        }
    }

    //禁用父控件的布局过渡动画
    private void disableParentAnim() {
        // Only a FrameLayout parent with a LayoutTransition is affected. All five transition types
        // are disabled on it and stay disabled for later changes in that container.
        ViewParent viewParent = getParent();
        if (viewParent != null && (viewParent instanceof FrameLayout)) {
            LayoutTransition transition = ((FrameLayout) viewParent).getLayoutTransition();
            if (transition != null) {
                transition.disableTransitionType(LayoutTransition.APPEARING);
                transition.disableTransitionType(LayoutTransition.DISAPPEARING);
                transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
                transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
                transition.disableTransitionType(LayoutTransition.CHANGING);
            }
        }
    }

    @Override
    public void onAppReady(JSONObject mParamObj) {
        // Ready state is stored per app id. The first call marks the app ready, then sends
        // appReady, an onAppShow lifecycle event, onShow for the current web view and
        // onThemeChange, in that order. Later calls only complete a pending navigateTo handler and
        // send onShow.
        if (MiniAppPageHelper.isAppReady(mAppConfig.getAppId())) {
            if (navigateToHandler != null) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("wvID", String.valueOf(mCurrentWebView.id()));
                    navigateToHandler.complete(obj);
                    navigateToHandler = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            onAppShow();
            return;
        }
        if (mEventListener != null) {
            try {
                // The app is marked ready before anything is sent. If wvID is missing, getString
                // throws, the exception is printed, and the app stays marked ready without
                // appReady having been sent.
                MiniAppPageHelper.setAppReady(mAppConfig.getAppId(), true);
                mEventListener.notifyServiceSubscribeHandler("appReady", this.mAppConfig.getAppReadyData(mParamObj.getString("wvID")), mParamObj.getString("wvID"));

                JSONObject result = new JSONObject();
                result.put("lcType", "onAppShow");
                mEventListener.notifyServiceSubscribeHandler("lifeCycle", result.toString(), null);

                onAppShow();
                JSONObject themeObj = new JSONObject();
                themeObj.put("lcType", "onThemeChange");
                // The theme is "dark" in night mode and "light" otherwise.
                themeObj.put("theme", SMPManager.isNightMode() ? "dark" : "light");
                mEventListener.notifyServiceSubscribeHandler("lifeCycle", themeObj.toString(), null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends onShow for the current web view. The listener is used without a null check, so it must
     * already be set.
     */
    public void onAppShow() {
        JSONObject result = new JSONObject();
        try {
            result.put("lcType", "onShow");
            result.put("wvID", String.valueOf(mCurrentWebView.id()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mEventListener.notifyServiceSubscribeHandler("lifeCycle", result.toString(), null);
    }

    public void onAppHide() {
        JSONObject result = new JSONObject();
        try {
            result.put("lcType", "onHide");
            result.put("wvID", String.valueOf(mCurrentWebView.id()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mEventListener.notifyServiceSubscribeHandler("lifeCycle", result.toString(), null);
    }

    /**
     * Always returns true, including for unknown event names, which are ignored. Any exception,
     * including bad JSON, is printed and swallowed.
     */
    @Override
    public boolean onPageEvent(String eventName, String jsonStr) {
        try {
            if (eventName.equals("openPickerModal")) {
                openPickerModal(jsonStr);
            } else if (eventName.equals("changePickerRange")) {
                // Works on the dialog created by the most recent openPickerModal.
                pickerDialog.changePickerRange(new JSONObject(jsonStr));
            } else if (eventName.equals("openShareModal")) {
                JSONObject object = new JSONObject(jsonStr);
                // The "default" channel opens the share board on the UI thread. Any other channel
                // is forwarded directly as a share action with source "button".
                if (object.optString("channel").equals("default")) {
                    RxUtils.runOnUiThread(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            showShareBorad();
                        }
                    });
                } else {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("channel", object.optString("channel"));
                        params.put("wvID", mCurrentWebView.id());
                        params.put("from", "button");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mEventListener.notifyServiceSubscribeHandler("page.shareAction",
                            params.toString(), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The most recently opened picker dialog. Each openPickerModal replaces it.
     */
    PickerDialog pickerDialog;

    /**
     * The context must be a MartianActivity, because its support fragment manager shows the
     * dialog. The dialog reports through the same event listener and carries the current web view
     * id.
     */
    private void openPickerModal(String params) throws JSONException {
        pickerDialog = new PickerDialog();
        pickerDialog.setParams(new JSONObject(params));
        pickerDialog.setOnEventListener(mEventListener);
        pickerDialog.setViewId(mCurrentWebView.id());
        pickerDialog.show(((MartianActivity) mContext).getSupportFragmentManager(), "");
    }

    /**
     * 设置menu颜色
     */
    public void setMenuColor(int color) {
        if (!hasInflated) {
            return;
        }
        LinearLayout rlMenu = findViewById(R.id.rl_menu);
        View line = findViewById(R.id.view_line);
        LinearLayout ly_menu = findViewById(R.id.ly_menu);
        RelativeLayout rlShare = findViewById(R.id.rl_share);
        FrameLayout rlFl = findViewById(R.id.fl_ring);
        RelativeLayout rl_circle = findViewById(R.id.rl_circle);

        // Only an exact match with opaque Color.WHITE selects the dark drawables. Any other color,
        // including a near-white one, gets the light variants.
        if (color == Color.WHITE) {
            rlMenu.setBackgroundResource(R.drawable.bg_navigation_menu_dark);
            rlShare.setBackgroundResource(R.drawable.bg_navigation_menu_left_dark);
            rl_circle.setBackgroundResource(R.drawable.bg_navigation_menu_right_dark);

            for (int i = 0; i < ly_menu.getChildCount(); i++) {
                ly_menu.getChildAt(i).setBackgroundResource(R.drawable.shape_point_white);
            }
            rlFl.setBackgroundResource(R.drawable.bg_ring_dark);
            line.setBackgroundColor(Color.parseColor("#979797"));
            // The ring's first child gets the same dot drawable as the menu dots.
            rlFl.getChildAt(0).setBackgroundResource(R.drawable.shape_point_white);
        } else {
            rlMenu.setBackgroundResource(R.drawable.bg_navigation_menu);
            rlShare.setBackgroundResource(R.drawable.bg_navigation_menu_left);
            rl_circle.setBackgroundResource(R.drawable.bg_navigation_menu_right);
            for (int i = 0; i < ly_menu.getChildCount(); i++) {
                ly_menu.getChildAt(i).setBackgroundResource(R.drawable.shape_point_gray);
            }
            line.setBackgroundColor(Color.parseColor("#000000"));
            rlFl.setBackgroundResource(R.drawable.bg_ring);
            rlFl.getChildAt(0).setBackgroundResource(R.drawable.shape_point_gray);
        }
    }


    /**
     * Reports a pull-to-refresh for the current web view. The refresh indicator is not stopped
     * here.
     */
    public void onPullDownRefresh() {
        //onPullDownRefresh事件
        JSONObject result = new JSONObject();
        try {
            result.put("lcType", "onPullDownRefresh");
            result.put("wvID", String.valueOf(mCurrentWebView.id()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mEventListener.notifyServiceSubscribeHandler("lifeCycle", result.toString(), null);
    }


    /**
     * Two entries bind both events. One entry binds page scroll when it is 0 and reach-bottom for
     * any other number, and it clears the other flag. For example, [1] enables only onReachBottom.
     * An empty array, or one with more than two entries, leaves both flags unchanged.
     */
    public void bindListener(JSONArray params) {
        if (params.length() == 2) {
            bindPageScroll = true;
            bindReachBottom = true;
        } else if (params.length() == 1) {
            try {
                if (params.getInt(0) == 0) {
                    bindPageScroll = true;
                    bindReachBottom = false;
                } else {
                    bindReachBottom = true;
                    bindPageScroll = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivers the event to every web view whose view id is in viewIds. A null or empty list drops
     * the event. The body must parse as a JSON object, otherwise the exception is printed for that
     * web view.
     */
    public void subscribeHandler(final String event, final String body, String[] viewIds) {
        String msg = String.format("view@%s subscribeHandler('%s',%s)", getViewId(), event, body);
        if (viewIds == null || viewIds.length == 0) {
            return;
        }
        int count = mWebLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) mWebLayout.getChildAt(i);
            PageWebView child = (PageWebView) refreshLayout.getChildAt(0);
            for (String id : viewIds) {
                // The break stops after the first matching id, so each web view is called at most
                // once even if an id is listed twice.
                if (id.equals(child.getViewId())) {

                    try {
                        child.callHandler(event, new JSONObject(body), new OnReturnValue<Object>() {
                            @Override
                            public void onValue(Object result, int i) {
                                // The reply to a scroll request completes the static scroll
                                // handler. A canvas export reply is a JSON string whose "data"
                                // field is decoded into a temporary image file.
                                if (event.equals("page.pageScrollTo")) {
                                    if (PageEventApi.scrollHandler != null)
                                        PageEventApi.scrollHandler.complete(result);
                                } else if (event.startsWith("page.canvasToTempFilePath")) {
                                    if (result != null) {
                                        try {
                                            JSONObject json = new JSONObject((String) result);
                                            String data = json.optString("data");
                                            // Files go under the app's files directory in
                                            // ring/smp/<APPID>/temp/. mkdir creates only the last
                                            // directory, so its parents must already exist.
                                            String path = CornerStone.getContext().getFilesDir().getAbsolutePath() + "/ring/smp/" + Constants.APPID + File.separator + "temp/";
                                            // The file name is the current time in milliseconds
                                            // with a .jpg extension.
                                            String saveAs = path + System.currentTimeMillis() + ".jpg";
                                            if (!new File(path).exists()) {
                                                new File(path).mkdir();
                                            }
                                            //遇到base64后是否需要添加前缀
                                            try {
                                                // A decode failure is only printed. The canvas
                                                // handler is still completed with the path.
                                                FileUtil.decoderBase64File(data, saveAs);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (PageEventApi.canvasHandler != null) {
                                                JSONObject object = new JSONObject();
                                                try {
                                                    // The reported temp path is a fixed URL prefix
                                                    // followed by the absolute file path.
                                                    object.put("tempFilePath", "https://smp.developer.example/assert/" + saveAs);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                PageEventApi.canvasHandler.complete(object);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onViewMessage(JSONObject msg) {
        if (mEventListener != null) {
            try {
                mEventListener.notifyServiceSubscribeHandler("engine.onViewMessage", msg.toString(), mCurrentWebView.id());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
