/*
 * Hosts a bridged web page and manages its lifecycle. The launching intent supplies the URL and
 * display flags, and the URL is normalised before it is loaded. A web kernel is chosen, and chrome
 * and view clients are installed that drive the progress bar, the error view, the title,
 * full-screen video and the file pickers. Lifecycle steps, screen-state broadcasts, payment
 * events, and camera, album and friend-picker results are passed back to the page through
 * `dispatch` or through static JS callback slots kept in `EventModule` and `UserModule`. For game
 * pages that `checkIsWPK` accepts, a zoom-out hands the live web view to `WerewolfManager` for a
 * floating window, and the next create can adopt it back. Static `launch*` helpers build the
 * intents, and the nested `H5ServiceImpl` exposes some of them as a router service.
 */
package cn.syvefen.android.h5.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.melvono.lib.ring_interface.startup.IStartupService;
import cn.melvono.lib.ring_interface.voiceparty.IVoicePartyService;
import cn.daldedex.android.config.SConfiger;
import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.insight.log.core.SLogKt;
import cn.quarolor.sa.common.kit.subkit.SAApmKit;
import cn.quarolor.sa.common.kit.subkit.SALogKit;
import cn.syvefen.android.chat.utils.SuperStarUtils;
import cn.syvefen.android.chatroom.event.SendInviteRoomMsgEvent;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.anno.SHARE_TYPE;
import cn.syvefen.android.client.component.middle.platform.api.NetCallback;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.H5Events;
import cn.syvefen.android.client.component.middle.platform.bean.intent.H5IntentOther;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.ILevitateWindowCallback;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.receiver.BootCompletedReceiver;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.planet.lovematch.service.LoveMatchService;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.WebGameInfo;
import cn.syvefen.android.h5.WerewolfLevitate;
import cn.syvefen.android.h5.WerewolfManager;
import cn.syvefen.android.h5.event.GameGiftShowEvent;
import cn.syvefen.android.h5.event.H5RPVerifyFinishEvent;
import cn.syvefen.android.h5.event.H5RPVerifySuccessEvent;
import cn.syvefen.android.h5.event.H5ShareEvent;
import cn.syvefen.android.h5.event.ZoomOutEvent;
import cn.syvefen.android.h5.module.EventModule;
import cn.syvefen.android.h5.module.GameModule;
import cn.syvefen.android.h5.module.UserModule;
import cn.syvefen.android.h5.module.helper.GameHelper;
import cn.syvefen.android.h5.utils.AndroidBug5497Workaround;
import cn.syvefen.android.h5.utils.H5GameHelper;
import cn.syvefen.android.h5.utils.H5Interceptor;
import cn.syvefen.android.h5.views.CommonTitleCoinPopupWindow;
import cn.syvefen.android.h5.views.GameGiftView;
import cn.syvefen.android.h5.views.dialog.WebMoreDialog;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.android.lib.common.utils.DeepLinkUtil;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.android.libpay.pay.bean.PayResult;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.miniprogram.core.constant.SharePlatform;
import cn.syvefen.android.miniprogram.game.OpShareUtils;
import cn.syvefen.android.miniprogram.game.OpenPlatformShareBoard;
import cn.syvefen.android.service.IGameService;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.android.square.SeedsShareDialogFragment;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.bean.PlayBoxShare;
import cn.syvefen.android.square.compoentservice.H5Service;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.event.GameAudioStopEvent;
import cn.syvefen.android.square.event.TagPhotoEvent;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.android.square.utils.SeedsDialogHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.Unrecoverable;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.AppUtils;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.notchlib.NotchScreenManager;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib.utils.core.MateUtilCenter;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.quarolor.utils.MediaProcessUtil;
import com.syvefen.android.share.utils.ShareUtil;
import com.syvefen.ringgift.bean.GiftInfo;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.IWebEventCallback;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import share.ui.MeasureShareHelper;

import java.io.File;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.webview.CustomViewCallbackHolder;
import app.webview.BaseWebChromeClient;
import app.webview.BaseWebViewClient;


/**
 * Besides being a page, the activity acts as a click listener, a share-platform chooser listener,
 * the screen broadcast listener for `BootCompletedReceiver`, and the levitate-window callback that
 * reports whether the floating window may show.
 */
@Router(path = "/web/web", alias = "/H5/H5Activity", interceptors = {H5Interceptor.class})
@Unrecoverable
@RegisterEventBus
public class H5Activity extends BaseActivity implements View.OnClickListener, ShareUtil.SharePlatformChooseListener, BootCompletedReceiver.BroadListener, ILevitateWindowCallback, IPageParams {
    // One request code is shared by the three file-chooser paths, so `onActivityResult` always
    // completes whichever `filePathCallback` is pending.
    public static final int RESULT_LOAD_IMAGE = 1000;
    public static final String KEY_INTENT_OTHER = "key_intent_other";
    public static final String KEY_URL = "url";
    public static final String SOURCE_CODE = "sourceCode";
    public static final String RESULT_KEY_EXTRA_DATA = "result_key_extra_data";
    // Read in two ways: as the URL substring "opacity=0" and as an intent extra equal to "0".
    // Either one makes the window fully transparent.
    public static final String OPACITY = "opacity";
    // Like `OPACITY`, this matches either the URL substring "pageAlpha=0" or an intent extra of
    // "0". It feeds `needTransparent`, which gives a dimmed rather than a clear window.
    public static final String PAGE_ALPHA = "pageAlpha";
    // When this extra is false, `onCreate` turns swipe-back off. It defaults to true.
    private static final String SUPPORT_BACK = "support_back";
    private static final String KEY_HIDE_EXCEPTION_VIEW = "HideNetworkException";
    // A "viewport=cover" URL substring, or a "cover" intent extra, hides the title bar through
    // `needNoTitle`.
    public static final String VIEW_PORT = "viewport";
    public static final String KEY_EXTERNAL_LINK = "external_link";

    // Written on the IO thread in `handleCameraImage` and then read inside the lambda posted to
    // the web view.
    private String base64Url;
    public MeasureShareHelper measureShareUtil;
    CommonTitleCoinPopupWindow popupWindow;
    String title;
    // Raw type, so it can hold either the single-`Uri` callback from `openFileChooser` or the
    // `Uri[]` callback from `onShowFileChooser`. At most one is pending; a new chooser request
    // first completes the old one with null.
    ValueCallback filePathCallback;
    IDispatchCallBack dispatchCallBack;
    // Filled only by `detectLoginState`, just before `onBackPressed` takes its splash branch.
    boolean isLogin;
    public RelativeLayout titleLay;
    protected FrameLayout contentLayout;
    private BootCompletedReceiver bootCompletedReceiver;
    // Starts as the "payStatus" extra (default -1) and is reset to -1 when a valid `PayResult`
    // arrives in `handleEvent`.
    private int payStatus;
    private TextView tvRefreshAgain;
    private LinearLayout emptyLayout;
    // Set by `onReceivedError` and cleared before each retry load. While it is true, progress
    // updates leave the empty view showing instead of restoring the content.
    private boolean isWebViewLoadError = false;
    /**
     * 用于统计webviewActivity消息发送次数，只统计首次show
     */
    private boolean isFinishSendWebViewActive;
    private ProgressBar webProgress;
    private ImageView ivWebMore;
    // True from `onCreate` until the first `onPause`. While true, `onPageFinished` sends the first
    // "action_page_webviewActivity". After that, only the delayed dispatch in `onResume` sends it.
    private boolean isFirstIn;//用于记录当前activity是否第一次显示

    private String type;
    private boolean disableShare;
    private boolean isShare;
    /**
     * 真正的URL
     */
    protected String url;
    // Cleared at the end of the first `onResume`, so audio focus is re-requested only on later
    // resumes.
    private boolean isFstShow = true;
    // Normally the layout's view. `init` may swap in the view held by `WerewolfManager` when a
    // zoomed-out game is restored.
    protected BridgeWebView webView;
    private boolean fromSplash = false;
    private FrameLayout flGiftContainer;

    private boolean buyRingCoin = false;
    private boolean pauseAudio = false;
    private boolean exeAnimation = false;
    private boolean boldTitle = false;
    // Reported through `isLevitateWindowShow`. `hideLevitateWindow` sets it false and `onDestroy`
    // sets it back to true.
    private boolean showLevitateWindow = true;
    private boolean isRPVerifySuccess = false;
    private boolean isExternalLink = false;
    protected String webKernel;
    // Non-null only while a custom full-screen view is attached to the decor view. It also rejects
    // a second show request while one is active.
    private FrameLayout fullscreenContainer = null;
    // Collects the URL and timing values that `initWebView` sends to the APM tracker.
    private Map<String, String> initWebViewParams = new HashMap<>();

    private CustomViewCallbackHolder mCustomViewCallback;
    private H5IntentOther intentOther;
    private boolean clickedZoomOut = false;
    private LevitateWindow levitateWindow = LevitateManager.getInstance(1301);
    private long startInitTime;
    private BridgeWebView mCurrentWebView;
    // Makes the success analytics event in `onPageFinishedCallback` fire once per activity,
    // however many pages finish loading.
    private boolean isOpPointTagged = false;
    // Read from the "opAppId" extra and consumed by the first `handleOpenAppId` call. Only one
    // load event, success or error, carries the "appid" key.
    private String mOpAppId;

    OpenPlatformShareBoard shareBoard = null;
    // When false, `onBackPressed` returns at once and swipe-back is off. It is set false when a
    // restored game web view is adopted.
    private boolean allowClose = true;
    // Generation counter for the "action_page_show" poll in `onResume`. Every resume and every
    // pause increments it, so any poll runnable from an earlier generation stops on its next run.
    private int pageShowPollToken;

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    @Override
    public String id() {
        return "H5_H5MAIN";
    }


    // The `rlRight` view uses the same single-click handler as `toolbar_share` in `init`. Both go
    // to `clickRight`.
    @Override
    protected void bindEvent() {
        ViewExtKt.singleClick(vh.getView(R.id.rlRight), (v) -> {
            clickRight();
            return null;
        });
    }

    /**
     * 判断设备是否带有导航栏的
     *
     */
    private boolean checkDeviceHasNavigationBar(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point realDisplaySize = new Point();
        display.getRealSize(realDisplaySize);
        DisplayMetrics size = new DisplayMetrics();
        display.getMetrics(size);
        int navigationBarHeight = MateScreenUtil.INSTANCE.getNavigationBarHeight(getContext());
        boolean hasNavigationBar = size.heightPixels + navigationBarHeight <= realDisplaySize.y;
        return hasNavigationBar;
    }

    // The capsule's share button opens the open-platform share board, and its circle button closes
    // the page.
    private void initCapsule() {
        findViewById(R.id.rl_share).setOnClickListener(view -> showShareBoard());
        findViewById(R.id.rl_circle).setOnClickListener(view -> finish());
    }

    // Empty hook, called right after `createWebView()` and before the kernel timing is recorded,
    // so bridge handlers can be registered on the new view.
    protected void initJsBridge() {

    }

    /**
     * 初始化 WebView 内核与 JsBridge
     */
    protected void initWebView() {
        startInitTime = System.currentTimeMillis();
        initWebViewParams.put("url", url);
        boolean defaultUseX5 = TextUtils.isEmpty(webKernel) || "x5".equals(webKernel);
        boolean useX5 = "1".equals(RingConfigCenter.INSTANCE.getString("useX5")) || (!"2".equals(RingConfigCenter.INSTANCE.getString("useX5")) && defaultUseX5);
        webView.setUseX5(useX5);
        webView.createWebView();
        initJsBridge();
        initWebViewParams.put("initViewCost", String.valueOf(System.currentTimeMillis() - startInitTime));
        initWebViewParams.put("source", "commonh5");
        SAApmKit.INSTANCE.trackForAd("H5Activity", "ad_bridge_web_view_init_cost", String.valueOf(System.currentTimeMillis() - startInitTime), initWebViewParams);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_h5_act_h5);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        // A width-to-height ratio above 0.7 (for example 1800x2400 gives 0.75) pins the web root
        // to a fixed pixel width. The height is only used when the view had no layout params.
        if (point.x * 1.0f / point.y > 0.7f) {
            final View wvRoot = findViewById(R.id.rlWebRoot);
            if (wvRoot != null) {
                ViewGroup.LayoutParams params = wvRoot.getLayoutParams();
                int reqW = 1148;
                int reqH = ViewGroup.LayoutParams.MATCH_PARENT;
                if (params != null) {
                    params.width = reqW;
                } else {
                    params = new ViewGroup.LayoutParams(reqW, reqH);
                }
                wvRoot.setLayoutParams(params);
            }
        }

        AndroidBug5497Workaround.assistActivity(this);
        fromSplash = getIntent().getBooleanExtra("fromSplash", false);
        pauseAudio = getIntent().getBooleanExtra("pauseAudio", false);
        buyRingCoin = getIntent().getBooleanExtra("buyRingCoin", false);
        payStatus = getIntent().getIntExtra("payStatus", -1);
        intentOther = (H5IntentOther) getIntent().getSerializableExtra(KEY_INTENT_OTHER);
        webKernel = getIntent().getStringExtra("webKernel");
        titleLay = (RelativeLayout) findViewById(R.id.titleLay);
        contentLayout = (FrameLayout) findViewById(R.id.contentLayout);
        flGiftContainer = findViewById(R.id.flGift);
        webView = findViewById(R.id.webview_ring);
        ivWebMore = findViewById(R.id.toolbar_more);
        emptyLayout = findViewById(R.id.emptyLayout);
        tvRefreshAgain = findViewById(R.id.tvRefreshAgain);
        webProgress = findViewById(R.id.webProgress);
        findViewById(R.id.h5_title_back).setOnClickListener(this);
        ViewExtKt.singleClick(findViewById(R.id.toolbar_share), (v) -> {
            clickRight();
            return null;
        });
        isExternalLink = getIntent().getBooleanExtra(KEY_EXTERNAL_LINK, false);
        // The URL is built in a fixed order: default H5 params are added, `boldTitle` is computed
        // from that URL, then the base is refreshed. A null result ends the activity before any
        // web view is created or loaded.
        url = getIntent().getStringExtra(KEY_URL);
        url = addH5Params(url);
        boldTitle = H5Helper.boldTitle(url);
        url = Const.refreshBaseUrl(url, AppBuildConfig.SUPER_PROD);
        if (url == null) {
            finish();
            return;
        }

        // Clears the status-bar placeholder background so the page shows through behind the status
        // bar.
        if (url.contains("transparentStatusBar=true")) {
            findViewById(R.id.view_status_bar_place).setBackgroundColor(0);
        }

        // For this add path, everything from the first '&' is dropped, keeping only the openId
        // query. Example: "...add?openId=abc&x=1" becomes "...add?openId=abc".
        if(url.contains("//h5.demohost.example/chouhen/add?openId=") && url.contains("&")) {
            String[] split = url.split("&");
            url = split[0];
        }
        // This local shadows the field. It is the web view `WerewolfManager` kept from an earlier
        // zoom-out, while `this.webView` is still the layout's view at this point.
        BridgeWebView webView = WerewolfManager.getWebView();
        // mCurrentWebView 时刻记录里H5页面的WebView，onDestroy 时置空。
        mCurrentWebView = this.webView ;
        boolean isWPK = checkIsWPK();
        if (isWPK) {
            GameHelper.registerWerewolfAudioService();
        }
        // A held view is adopted only for WPK URLs when the zoom-out switch is on. The floating
        // window is dismissed first so the view is not shown in two places. When `restoreWebView`
        // succeeds, the adopted page is already loaded, so `loadWebSite` is skipped, back is
        // blocked, and the page is told it came back from the floating window.
        if (webView != null && isWPK && WerewolfManager.getZoomOutSwitch()) {
            if (levitateWindow.isShow(WerewolfLevitate.class)) {
                levitateWindow.dismiss(WerewolfLevitate.class);
            }
            if (!restoreWebView()) {
                initWebView();
                this.webView.setPopSetting();
                loadWebSite();
            } else {
                setAllowClose(false);
                this.webView = webView;
                webView.dispatch("action_event_returnFormLevitate", "0", null);
                mCurrentWebView = this.webView;
            }
        } else {
            initWebView();
            this.webView.setPopSetting();
            loadWebSite();
        }
        // `needHalfScreen` is false here. Otherwise the URL decides whether the title bar is
        // hidden and whether the window goes full-screen. Swipe-back is disabled in a handler post
        // 200 ms later rather than immediately.
        if (needHalfScreen()) {
            showStatusBar(false);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            if (needNoTitle(url)) {
                getHandler().postDelayed(() -> setSwipeBackEnable(false), 200);
                titleLay.setVisibility(View.GONE);
            }
            if (needFullScreen(url)) {
                showStatusBar(false);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                adapterFullScreen();
            }
        }
        // Pages with the loveshield flag are added to the love-match blacklist. `onStop` calls
        // `includePage` for every page.
        if (needLoveShield(url)) {
            LoveMatchService loveMatchService = RingRouter.instance().service(LoveMatchService.class);
            loveMatchService.addPageToBlackList(this);
        }

        measureShareUtil = new MeasureShareHelper(this);

        vh.setText(R.id.tv_url, url);
        isShare = getIntent().getBooleanExtra("isShare", false);
        type = getIntent().getStringExtra("type");
        // The share button shows only when the intent asked for sharing and the URL does not
        // disable it. External links hide it again further down.
        disableShare = H5Helper.disableShare(url);
        findViewById(R.id.toolbar_share).setVisibility(isShare && !disableShare ? View.VISIBLE : View.GONE);
        logging.Logger2.info("INPUT URL = " + url);
        $clicks(R.id.titleImage, (v) -> showPopupWindow());

        // A transparent web view background lets the dim or clear decor colour set in `onCreate`
        // show through.
        if (needHalfScreen()) {
            this.webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (needTransparent(url) || needAllTransparent(url)) {
            this.webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        // External links swap share for a "more" menu. Its close callback clears the error flag
        // before loading the new URL, so progress updates can restore the content view.
        if (isExternalLink) {
            findViewById(R.id.toolbar_share).setVisibility(View.GONE);
            ivWebMore.setVisibility(View.VISIBLE);
            ViewExtKt.singleClick(ivWebMore, (view) -> {
                WebMoreDialog webMoreDialog = WebMoreDialog.Companion.newInstance(url);
                webMoreDialog.setCloseCallBack((newUrl)-> {
                    isWebViewLoadError = false;
                    this.webView.loadUrl(newUrl);
                });
                webMoreDialog.show(getSupportFragmentManager(), "");
                return null;
            });
        }

        initCapsule();
    }

    // The open-platform properties come from the "appProperty" extra. In landscape, the width
    // scale becomes screen height divided by screen width as `MateScreenUtil` reports them. The
    // platform listener routes only the two shown platforms to the share helpers.
    private void showShareBoard() {
        AppProperty appProperty = (AppProperty) getIntent().getSerializableExtra("appProperty");
        if (appProperty != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            appProperty.setWidthScale((float) MateScreenUtil.INSTANCE.getScreenHeight() / (float) MateScreenUtil.INSTANCE.getScreenWidth());
        }
        shareBoard = new OpenPlatformShareBoard(this, appProperty);

        shareBoard.setPlatformClickListener((v, platform) -> {
            if (platform == SharePlatform.RINGER) {
                OpShareUtils.shareToRing(appProperty);
            } else if (platform == SharePlatform.SQUARE) {
                OpShareUtils.shareToSquare(appProperty);
            }
        });
        shareBoard.show();
    }

    // Escapes every '#' so `Uri.parse` does not split off a fragment. For "a?x=1#b", the query
    // parameter x then decodes to "1#b".
    private Uri trimUri(String url) {
        return Uri.parse(url.replace("#", "%23"));
    }

    // Any exception from the notch helper is swallowed, so the page still opens without notch
    // handling.
    protected void adapterFullScreen() {
        try {
            NotchScreenManager.getInstance().setDisplayInNotch(this);
        } catch (Exception e) {

        }
    }

    /**
     * url 未带 mode/versionCode 参数时补充默认的 H5 参数
     */
    private String addH5Params(String url) {
        try {
            Uri uri = Uri.parse(url);
            boolean needAdd = TextUtils.isEmpty(uri.getQueryParameter("mode")) && TextUtils.isEmpty(uri.getQueryParameter("versionCode")) && !checkUriFragment(uri);
            if (needAdd) {
                return H5Helper.buildUrl(url, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    // True only when a non-empty fragment contains all of "mode=", "version=" and "versionCode=".
    // "versionCode=" does not contain "version=", so "#/p?mode=1&versionCode=2" gives false and
    // "#/p?mode=1&version=3&versionCode=2" gives true.
    private boolean checkUriFragment(Uri uri) {
        String fragment = uri.getFragment();
        if (!TextUtils.isEmpty(fragment)) {
            boolean hasMode = fragment.contains("mode=");
            boolean hasVersionCode = fragment.contains("versionCode=");
            boolean hasVersion = fragment.contains("version=");
            if (hasMode && hasVersion & hasVersionCode) {
                return true;
            }
        }
        return false;
    }

    // Three tests are tried in turn against the current `url` field: the local game directory plus
    // "web-game" and `wpkId`; "web-game" with "/smp/13" or "/smp/23"; and finally the
    // "openPlatformAppId" query value, which must be "13" in prod and "23" or "34" elsewhere.
    // `onPageFinished` may replace `url`, so later calls can give a different answer.
    private boolean checkIsWPK() {
        String wpkDir = H5GameHelper.gameFileInnerPriDir();
        if (url != null && wpkDir != null && url.contains(wpkDir) && url.contains("web-game") && url.contains(H5Helper.wpkId)) {
            return true;
        }
        if (url != null && url.contains("web-game")) {
            if (url.contains("/smp/13") || url.contains("/smp/23")) {
                return true;
            }
        }
        try {
            Uri uri = Uri.parse(url);
            String openPlatformAppId = uri.getQueryParameter("openPlatformAppId");
            if (ApiEnv.isProd()) {
                return "13".equals(openPlatformAppId);
            }
            return "23".equals(openPlatformAppId) || "34".equals(openPlatformAppId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void onBackPressed() {
        if (!allowClose) {
            return;
        }
        if (url.contains("exitWebview")) {
            finish();
        } else if (webView.canGoBack()) {
            webView.goBack();
        }
        //从首次启动进入首页时的H5需要进行处理，需要在登录的情况下重新跳转首页
        else if (fromSplash) {
            detectLoginState();
            if (isLogin) {
                checkUserState();
            } else {
                RingRouter.instance().service(ILoginService.class).launchNewTask();
                finish();
            }
        } else {
            if (url.contains("spy.demohost") || url.contains("http://172.29.20.47/wis")) {
                webView.dispatch("event_game_close", "关闭游戏", null);
            }
            super.onBackPressed();
        }
    }

    // Three paths. App URLs without sharing, or pages that disable sharing, get the right-click
    // passed to the page as two events. The "PlayBox" type fetches share data and posts an
    // `H5ShareEvent`. Everything else shares either the decoded "imageUrl" query image or the page
    // URL through a seeds share dialog.
    private void clickRight() {
        if ((H5Helper.isAppUrl(url) && !isShare) || disableShare) {
            webView.dispatch("event_page_iconRightClick", "右侧点击测试", null);
            webView.dispatch("action_page_navigationRightClick", "右侧点击测试", data -> {
            });
        } else if ("PlayBox".equals(type)) {
            PostApiService.sharePlayBox("BOX", new SimpleHttpCallback<PlayBoxShare>() {
                @Override
                public void onNext(PlayBoxShare playBoxShare) {
                    MartianEvent.post(new H5ShareEvent(playBoxShare));
                }
            });
        } else {
            try {
                String imageUrl = Uri.parse(url).getQueryParameter("imageUrl");
                if (!TextUtils.isEmpty(imageUrl)) {
                    ShareUtil shareUtil = new ShareUtil(this);
                    shareUtil.shareImage(this, URLDecoder.decode(imageUrl, "UTF-8"));
                    return;
                }

                SeedsShareDialogFragment dialog = (SeedsShareDialogFragment) SeedsDialogHelper.newSeedsDialog(null, BaseSeedsDialogFragment.newOperates(null), null, false);
                String shareTitle;
                // One fixed page title is swapped for a fixed share title. Otherwise the page
                // title is used only when sharing was requested, and the title is left empty in
                // all other cases.
                if (!TextUtils.isEmpty(title) && title.equals("更多测试")) {
                    shareTitle = "demo灵魂趣味测试";
                } else if (isShare) {
                    shareTitle = title;
                } else {
                    shareTitle = "";
                }
                ShareInfo shareInfo = new ShareInfo(url, shareTitle);
                shareInfo.setType("webpage");
                dialog.setShareInfo(shareInfo);
                dialog.show(getSupportFragmentManager(), "");
            } catch (Exception e) {

            }
        }
    }

    // Returns true when the profile is incomplete, meaning signature, gender or avatarName is null
    // or the birthday is 0. `checkUserState` treats true as "send to setup".
    private boolean checkUserInfoComplete() {
        Mine user = DataCenter.getUser();
        if (user.signature == null || user.birthday == 0 || user.gender == null || user.avatarName==null) {
            logging.Logger2.info("用户个人信息没有，需重新设置");
            return true;
        }
        return false;
    }

    // An incomplete profile goes to the sex-choice screen. A complete one goes on to the measure
    // check.
    private void checkUserState() {
        if (checkUserInfoComplete()) {
            RingRouter.instance().route("/login/SexChoice").navigate();
            finish();
        } else {
            checkMeasureRequired();
        }
    }

    // The callback can come back after the page has closed, so a destroyed activity ignores it.
    // When a measure is required, the measure home opens. Otherwise the homepage opens from the
    // top activity with clear-top and single-top, and a zoom transition is used.
    private void checkMeasureRequired() {
        RingRouter.instance().service(ILoginService.class).isMeasureRequired(new NetCallback() {
            @Override
            public void onCallback(boolean isRequired) {
                if (isDestroyed()) {
                    return;
                }
                if (isRequired) {
                    RingRouter.instance().build("/measure/MeasureHomeActivity")
                            .withBoolean("isMainActivityCreate", RingRouter.instance().service(IStartupService.class).isHeavenRunning())
                            .navigate();
                    finish();
                } else {
                    RingRouter.instance().build("/common/homepage").withString("tabType", "1")
                            .withBoolean("isLogin", false).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());
                    finish();
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }
        });
    }

    private void detectLoginState() {
        isLogin = recoverUserInfo();
    }

    /**
     * 本地是否存在登录 token
     */
    private boolean recoverUserInfo() {
        if (TextUtils.isEmpty(DataCenter.getToken())) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.h5_title_back) {
            final boolean[] jsRet = {true};
            webView.dispatch("action_page_navigationLeftClick", "左侧点击", data -> {
                if (data != null && data.getCode() == 0) {
                    jsRet[0] = false;
                }
            });
            getHandler().postDelayed(() -> {
                if (jsRet[0]) {
                    onBackPressed();
                }
            }, 300);
        }
    }

    // External links skip the loading dialog. `loadWebSite`, `onPageFinished` and
    // `showNetErrorView` all check this.
    public boolean needLoading() {
        return !isExternalLink;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        H5Helper.sH5ActStacks.add(0, this);
        isFirstIn = true;
        if (isGameSpy(getIntent().getStringExtra(KEY_URL))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (needFullScreen(getIntent().getStringExtra(KEY_URL))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            adapterFullScreen();
        }
        super.onCreate(savedInstanceState);
        if (!getIntent().getBooleanExtra(SUPPORT_BACK, true)) {
            setSwipeBackEnable(false);
        }
        // Only the first matching mode applies, with half-screen first. The half-screen and
        // transparent modes dim the decor to #99000000, while all-transparent uses fully clear
        // #00000000. Each disables the enter transition and swipe-back.
        if (needHalfScreen()) {
            overridePendingTransition(0, 0);
            setSwipeBackEnable(false);
            getWindow().getDecorView().setBackgroundColor(Color.parseColor("#99000000"));

        } else if (needTransparent(getIntent().getStringExtra(KEY_URL))) {
            overridePendingTransition(0, 0);
            setSwipeBackEnable(false);
            getWindow().getDecorView().setBackgroundColor(Color.parseColor("#99000000"));
        } else if (needAllTransparent(getIntent().getStringExtra(KEY_URL))) {
            overridePendingTransition(0, 0);
            setSwipeBackEnable(false);
            getWindow().getDecorView().setBackgroundColor(Color.parseColor("#00000000"));
        }
        mOpAppId = getIntent().getStringExtra("opAppId");
        registerReceiver();
    }

    // Thin wrapper over `AppUtils.isAppInstalled`, used by the download listener.
    protected boolean isPackageAvailable(Context context, String pkgName) {
        return AppUtils.isAppInstalled(context, pkgName);
    }

    private boolean isGameSpy(String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (url.contains("spy.demohost")) {
            return true;
        }
        return false;
    }

    // Same as the first test in `checkIsWPK` only. URLs that match through "/smp" or the app id
    // are not treated as a wolf game here.
    private boolean isWolfGame() {
        String wpkDir = H5GameHelper.gameFileInnerPriDir();
        if (url != null && wpkDir != null && url.contains(wpkDir) && url.contains("web-game") && url.contains(H5Helper.wpkId)) {
            return true;
        }
        return false;
    }

    // Matches "checkout" anywhere in the URL, including query values.
    private boolean isH5Pay(String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (url.contains("checkout")) {
            return true;
        }
        return false;
    }

    // Either the URL contains "pageAlpha=0" or the intent extra equals "0". An empty URL returns
    // false before the extra is checked.
    private boolean isTransParent(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return (url.contains(PAGE_ALPHA + "=0")) || (getIntent() != null && "0".equals(getIntent().getStringExtra(PAGE_ALPHA)));
    }

    protected boolean needFullScreen(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return (url.contains("fullScreen=true") || url.contains("fullScreen=1"));
    }

    public boolean needHalfScreen() {
        return false;
    }

    // Dimmed transparency is used for checkout URLs, the lovebell option route, or page-alpha 0.
    protected boolean needTransparent(String url) {
        return isH5Pay(url) || judgeContainsUrl(url, "#/lovebell/option") || isTransParent(url);
    }

    // True when a non-empty URL contains "opacity=0", or when the intent extra "opacity" equals
    // "0". Unlike `isTransParent`, the extra still counts when the URL is empty.
    private boolean needAllTransparent(String url) {
        return (!EmptyUtils.textIsEmpty(url)
                && url.contains(OPACITY + "=0"))
                ||
                (getIntent() != null
                        && "0".equals(getIntent().getStringExtra(OPACITY)));
    }

    // Requires the leading '&', so the flag as the first query parameter ("?loveshield=1") does
    // not match.
    private boolean needLoveShield(String url) {
        if (url == null) {
            return false;
        }
        return url.contains("&loveshield=1");
    }

    // Route entries must match the fragment path exactly through `judgeContainsUrl`. Checkout URLs
    // and viewport "cover", from the URL or the intent, also hide the title.
    public boolean needNoTitle(String url) {
        if (EmptyUtils.textIsEmpty(url)) {
            return false;
        }
        return judgeContainsUrl(url, "#/hepai2/others")
                || judgeContainsUrl(url, "#/hepai2/own")
                || judgeContainsUrl(url, "#/own/create")
                || judgeContainsUrl(url, "#/ta/create")
                || judgeContainsUrl(url, "#/ta/pay")
                || judgeContainsUrl(url, "#/avatar/pay")
                || judgeContainsUrl(url, "#/avatar/save")
                || judgeContainsUrl(url, "#/vip")
                || isGiftSaveDetailUrl(url)
                || judgeContainsUrl(url, "#/checkout")
                || judgeContainsUrl(url, "#/lovebell/option")
                || isH5Pay(url)
                || url.contains(VIEW_PORT + "=cover")
                || (getIntent() != null && "cover".equals(getIntent().getStringExtra(VIEW_PORT)));
    }

    // Takes the text from the first '#' up to the first '?' and compares it exactly. "x/#/vip?a=1"
    // gives "#/vip", a match, while "#/vip/x?..." does not match. With no '#', no '?', or '?'
    // before '#' (as in "a?b#/vip"), `substring` throws and the method returns false.
    private boolean judgeContainsUrl(String urlAll, String url) {
        try {
            String spePath = urlAll.substring(urlAll.indexOf("#"), urlAll.indexOf("?"));
            if (spePath.equals(url)) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 是否是礼物保存页
     *
     */
    private static boolean isGiftSaveDetailUrl(String urlAll) {
        final String BASE_URL_PRE = "http://pre-app.demohost-inc.example/";
        try {
            if (EmptyUtils.textIsEmpty(urlAll)) {
                return false;
            }
            int i = urlAll.indexOf("?");
            if (i == -1) {
                return false;
            }
            String path = null;
            String urlBase = null;

            if (urlAll.startsWith(Const.BASE_H5_URL)) {
                urlBase = Const.BASE_H5_URL;
            }

            if (urlAll.startsWith(BASE_URL_PRE)) {
                urlBase = BASE_URL_PRE;
            }

            if (EmptyUtils.textIsEmpty(urlBase)) {
                return false;
            }

            path = urlAll.substring(urlBase.length(), i);
            if (TextUtils.equals("avator/#/avatar/gift/save", path)) {
                return true;
            }
        } catch (Exception e) {
            logging.Logger2.error("", e);
        }
        return false;
    }

    // Maps the invite event into link-message fields. Both "thumb" and "thumbImage" carry the
    // share background, and "content" carries the atmosphere id. Nothing is sent when the chat
    // service is absent.
    private void sendLinkShareMessage(SendInviteRoomMsgEvent e) {
        Map<String, Object> params = new HashMap<>();
        params.put("thumb", e.getShareBg());
        params.put("thumbImage", e.getShareBg());
        params.put("url", e.getUcode());
        params.put("title", e.getRoomName());
        params.put("content", e.getAtmosId());
        params.put("toChatUserId", e.getUserIdEcpt());
        params.put("linkType", 1);
        params.put("ringUrl", e.getRingUrl());
        ChatService chatService = RingRouter.instance().service(ChatService.class);
        if (chatService != null) {
            chatService.sendLinkShareMessage(params, null);
        }
    }

    // Screen on, screen off and user-present broadcasts go to `onReceive`. Both `onDestroy`
    // branches remove the listener and unregister the receiver.
    private void registerReceiver() {
        bootCompletedReceiver = new BootCompletedReceiver();
        bootCompletedReceiver.addListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(bootCompletedReceiver, intentFilter);
    }

    // Empty hook, called last in `finish`.
    protected void releaseRewardModule() {
    }

    // Sharing is enabled by default.
    public static void launch(String url) {
        launch(url, null, true);
    }

    // Builds the pay URL with the source code and current payment mode, and passes the pay status.
    // Sharing is off.
    public static void launchPay(String sourceCode, int payStatus) {
        Map<String, String> params = new HashMap<>(10);
        params.put(SOURCE_CODE, sourceCode);
        params.put("paymentMode", String.valueOf(DataCenter.getPaymentMode()));
        ActivityUtils.jump(H5Activity.class, intent -> {
            intent.putExtra("isShare", false);
            intent.putExtra("payStatus", payStatus);

            intent.putExtra(KEY_URL, H5Helper.buildUrl(Const.H5URL.NEW_PAY, params));

        });
    }

    // The URL is passed as is, without `H5Helper.buildUrl`, and `pauseAudio` is set.
    public static void launchQQ(String url) {
        ActivityUtils.jump(H5Activity.class, intent -> {
            intent.putExtra("url", url);
            intent.putExtra("isShare", false);
            intent.putExtra("pauseAudio", true);
        });
    }

    public static void launchRingCoin() {
        Map<String, String> params = new HashMap<>(10);
        params.put("paymentMode", String.valueOf(DataCenter.getPaymentMode()));
        launch(Const.H5URL.MINE_RINGB, params, false);
    }

    public static void launch(String url, boolean isShare) {
        launch(url, null, isShare);
    }
    // Forwards with a null type, so the 4-argument overload adds no "type" extra.
    public static void launch(String url, Map<String, String> params, boolean isShare) {
        launch(url, params, null, isShare);
    }
    // Sharing is always on here, whatever the caller wants. The kernel name feeds the fallback in
    // `initWebView`.
    public static void launch(String url, Map<String, String> params, String webKernelName) {
        ActivityUtils.jump(H5Activity.class, intent -> {
            intent.putExtra("isShare", true);
            intent.putExtra(KEY_URL, H5Helper.buildUrl(url, params));
            intent.putExtra("webKernel", webKernelName);
        });
    }

    public static void launch(String url, boolean isShare, boolean supportBack, H5IntentOther intentOther) {
        ActivityUtils.jump(H5Activity.class, intent -> {
            intent.putExtra("isShare", isShare);
            intent.putExtra(SUPPORT_BACK, supportBack);
            intent.putExtra(KEY_INTENT_OTHER, intentOther);
            intent.putExtra(KEY_URL, H5Helper.buildUrl(url, null));
        });
    }

    public static void launch(String url, boolean isShare, String type) {
        ActivityUtils.jump(H5Activity.class, intent -> {
            intent.putExtra(KEY_URL, H5Helper.buildUrl(url, null));
            intent.putExtra("isShare", isShare);
            intent.putExtra("type", type);
        });
    }

    // The "type" extra is set only when non-empty. `clickRight` and the share events read it.
    public static void launch(String url, Map<String, String> params, String type, boolean isShare) {
        ActivityUtils.jump(H5Activity.class, intent -> {
            intent.putExtra("isShare", isShare);
            intent.putExtra(KEY_URL, H5Helper.buildUrl(url, params));
            if (!EmptyUtils.textIsEmpty(type)) {
                intent.putExtra("type", type);
            }
        });
    }

    public static void launch(String url, boolean isShare, boolean fromSplash) {
        ActivityUtils.jump(H5Activity.class, intent -> {
            intent.putExtra(KEY_URL, H5Helper.buildUrl(url, null));
            intent.putExtra("isShare", isShare);
            intent.putExtra("fromSplash", fromSplash);
        });
    }

    // Shows the loading dialog when `needLoading` allows it, sets the user agent, installs the
    // chrome, view and event clients, and calls `setSecurity` with the URL before loading it. The
    // user-agent value joins version name, device id, build time, the comma-joined ABIs, and 'h'
    // when `AppUtils.isHarmonyOS()` is true, otherwise 'a'.
    private void loadWebSite() {
        if (needLoading()) {
            LoadingDialog.getInstance().show();
        }
        // 设置自定义UA
        webView.setUserAgentString(" DemoHost/" + AppBuildConfig.VERSION_NAME + "/" + DeviceUtils.getNewDeviceId() + "/" + AppBuildConfig.BUILDTIME
                + "/" + TextUtils.join(",", Build.SUPPORTED_ABIS) + "/" + (AppUtils.isHarmonyOS() ? 'h' : 'a'));
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        webView.setRingWebChromeClient(new BaseWebChromeClient() {

            @Override
            public void onProgressChanged(int newProgress) {
                if (!isWebViewLoadError) {
                    if (emptyLayout.getVisibility() == View.VISIBLE) {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    if (contentLayout.getVisibility() == View.GONE) {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
                webProgress.setVisibility(View.VISIBLE);
                webProgress.setProgress(newProgress);
                if (newProgress >= 100) {
                    webProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallbackHolder callback) {
                super.onShowCustomView(view, callback);
                if (fullscreenContainer != null) {
                    callback.hideCustomView();
                    return;
                }
                fullscreenContainer = new FrameLayout(getContext());
                fullscreenContainer.setBackgroundColor(Color.BLACK);
                mCustomViewCallback = callback;
                fullscreenContainer.addView(view);
                ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
                if (getIntent() != null && getIntent().getStringExtra("opAppId") != null) {
                    if (RingConfigCenter.INSTANCE.getBoolean("web_appid_custom_view", true)) {
                        decorView.addView(fullscreenContainer, 0);
                        webView.setVisibility(View.GONE);
                    } else {
                        decorView.addView(fullscreenContainer);
                    }
                    boolean hasNav = checkDeviceHasNavigationBar(getContext());
                    if (hasNav) {
                        ViewGroup.LayoutParams params = fullscreenContainer.getLayoutParams();
                        params.height = MateScreenUtil.INSTANCE.getScreenRealHeight() - MateScreenUtil.INSTANCE.getNavigationBarHeight(getContext());
                    }
                } else {
                    decorView.addView(fullscreenContainer);
                }
            }

            /**
             * 关闭自定义横屏播放的View
             */
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (fullscreenContainer == null) {
                    return;
                }
                ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
                fullscreenContainer.removeAllViews();
                decorView.removeView(fullscreenContainer);
                fullscreenContainer = null;
                mCustomViewCallback.hideCustomView();
                mCustomViewCallback = null;
                if (getIntent() != null && getIntent().getStringExtra("opAppId") != null) {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(String t) {
                if (!TextUtils.isEmpty(t) && !t.contains("http") && !t.contains("demohost.") && !t.contains(".demohost") && !t.contains(getString(R.string.c_h5_wolf_game))) {
                    TextView topicTitle = findViewById(R.id.topic_title);
                    topicTitle.setText(t);
                    if (boldTitle) {
                        topicTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    H5Activity.this.title = t;
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                if (H5Activity.this.filePathCallback != null) {
                    H5Activity.this.filePathCallback.onReceiveValue(null);
                }
                H5Activity.this.filePathCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, int mode) {
                if (H5Activity.this.filePathCallback != null) {
                    H5Activity.this.filePathCallback.onReceiveValue(null);
                }
                H5Activity.this.filePathCallback = filePathCallback;
                AlbumConfig albumConfig = new AlbumConfig();
                albumConfig.setShowTopConfirmButton(true);
                if (mode == 1) {
                    albumConfig.setMaxSelectNum(4);
                    albumConfig.setAlbumMode(1);
                    albumConfig.setSelectionMode(2);
                    RingRouter.instance().build("/album/mediaPicker")
                            .withInt("key_photo_source",
                                    17)
                            .withSerializable("album_config", albumConfig)
                            .navigate(RESULT_LOAD_IMAGE, H5Activity.this);
                } else {
                    albumConfig.setMaxSelectNum(1);
                    albumConfig.setSelectionMode(1);
                    RingRouter.instance().build("/album/mediaPicker")
                            .withInt("key_photo_source",
                                    17)
                            .withSerializable("album_config", albumConfig)
                            .navigate(RESULT_LOAD_IMAGE, H5Activity.this);
                }
                return true;
            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
                if (H5Activity.this.filePathCallback != null) {
                    H5Activity.this.filePathCallback.onReceiveValue(null);
                }
                H5Activity.this.filePathCallback = filePathCallback;
                AlbumConfig albumConfig = new AlbumConfig();
                albumConfig.setMaxSelectNum(1);
                albumConfig.setShowTopConfirmButton(true);
                albumConfig.setSelectionMode(1);
                RingRouter.instance().build("/album/mediaPicker")
                        .withInt("key_photo_source",
                                17)
                        .withSerializable("album_config", albumConfig)
                        .navigate(RESULT_LOAD_IMAGE, H5Activity.this);
                return true;
            }

        });
        webView.setRingWebViewClient(new BaseWebViewClient() {
            @Override
            public void onPageStart(String url) {
                CrashInfoCollectUtil.addInfo("h5", url);
                super.onPageStart(url);
                webView.setCurrentUrl(url);
            }

            @Override
            public void onPageFinished(String url) {
                // 首次加载完成时通知页面 webview 已激活
                if (isFirstIn && !isFinishSendWebViewActive) {
                    isFinishSendWebViewActive = true;
                    webView.dispatch("action_page_webviewActivity", "0", null);
                }
                if (url.startsWith("http")) {
                    H5Activity.this.url = url;
                }
                if (needNoTitle(url)) {
                    getHandler().postDelayed(() -> setSwipeBackEnable(false), 200);
                    titleLay.setVisibility(View.GONE);
                } else {
                    titleLay.setVisibility(View.VISIBLE);
                }
                if (needFullScreen(url)) {
                    showStatusBar(false);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    adapterFullScreen();
                } else {
                    showStatusBar(true);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                if (needLoading()) {
                    LoadingDialog.getInstance().dismiss();
                }
                onPageFinishedCallback();
            }

            @Override
            public void onReceivedError(String url) {
                try {
                    Map<String, Object> params = new HashMap<>();
                    // state 0 失败 1 成功
                    params.put("state", 0);
                    params.put("url", url);
                    handleOpenAppId(params);
                    RingAnalyticsV2.getInstance().onEvent("exp", "H5_URL_LOAD", params);
                    showNetErrorView();
                    titleLay.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
                isWebViewLoadError = true;
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                tvRefreshAgain.setOnClickListener(view -> {
                    isWebViewLoadError = false;
                    webView.loadUrl(url);
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                if (!url.startsWith("http")) {
                    if (!getIntent().getBooleanExtra("fromMusicStory", false)) {
                        if (url.startsWith("qqmusic://")) {
                            return true;
                        }
                    }
                    // 处理 tel：，rtsp：，mailto：，
                    DeepLinkUtil.startTargetApp(H5Activity.this, url);
                    return true;
                } else if (url.contains("inviteForNative")) {
                    new MeasureShareHelper(H5Activity.this).showShareBoard(null, SHARE_TYPE.CHOUHEN, "");
                    return true;
                } else if (url.contains("hepai/openAppShare")) {
                    new MeasureShareHelper(H5Activity.this).showShareBoard(null, SHARE_TYPE.HEPAI, "");
                    return true;
                } else {
                    return false;
                }
            }
        });
        webView.setWebEventCallback(new IWebEventCallback() {
            @Override
            public void onDownloadListener(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (isPackageAvailable(H5Activity.this, "com.tencent.qqmusic")) {
                    if (url.contains("com.tencent.qqmusic")) {
                        return;
                    }
                }
                AppUtils.openBrowser(H5Activity.this, url);
            }

            @Override
            public void onImageLongClick(String url) {

            }
        });
        webView.setSecurity(url);
        webView.loadUrl(url);
    }

    // The first finished page logs a success (state 1). When open-platform properties exist, the
    // capsule menu is shown and wired to close.
    public void onPageFinishedCallback() {
        if (isOpPointTagged) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            // state 0 失败 1 成功
            params.put("state", 1);
            params.put("url", url);
            if (getIntent().hasExtra("appProperty")) {
                findViewById(R.id.rl_menu).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_circle).setOnClickListener(view -> finish());
            }
            handleOpenAppId(params);
            RingAnalyticsV2.getInstance().onEvent("exp", "H5_URL_LOAD", params);
            isOpPointTagged = true;
        } catch (Exception e) {
        }

    }
    // The popup is created once, with a dismiss listener that hides the arrow. Each show marks
    // "isShowCoinPop" in preferences.
    void showPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new CommonTitleCoinPopupWindow(this);
            popupWindow.setOnDismissListener(() -> vh.setVisible(R.id.windowArrow, false));
        }

        popupWindow.show(vh.getView(R.id.windowArrow));
        SPUtils.put("isShowCoinPop", true);
        vh.setVisible(R.id.windowArrow, true);
    }

    void showNetErrorView() {
        if (needLoading()) {
            LoadingDialog.getInstance().dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        if (webView != null) {
            webView.evaluateJavascript("javascript:window.webviewOnExit()");
        }
        super.finish();
        if (needHalfScreen()) {
            overridePendingTransition(0, 0);
        } else if (needTransparent(url) || needAllTransparent(url)) {
            overridePendingTransition(0, 0);
        }

        if (SpUtil.get("rpVerifyResult", false)) {
            SpUtil.remove("rpVerifyResult");
            MartianEvent.post(new H5RPVerifyFinishEvent());
        }
        if (isWolfGame()) {
            if (flGiftContainer != null && flGiftContainer.getChildCount() > 0) {
                ((GameGiftView) flGiftContainer.getChildAt(0)).releaseAnim();
                ((GameGiftView) flGiftContainer.getChildAt(0)).cleanUpSdk();
                flGiftContainer.removeAllViews();
            }
        }
        IVoicePartyService voicePartyService = RingRouter.instance().service(IVoicePartyService.class);
        if (voicePartyService != null) {
            voicePartyService.resumeGiftAnim();
        }

        if (supportShowLevitate() && clickedZoomOut && WerewolfManager.getZoomOutSwitch()) {
            SLogKt.SLogApi.i("Werewolf", "H5Activity finish, 不调用clearWolfCallBack");
        } else {
            IGameService gameService = RingRouter.instance().service(IGameService.class);
            if (gameService != null) {
                gameService.clearWolfCallBack();
            }
        }
        releaseRewardModule();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        SLShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The pending chooser callback is always completed, with null when nothing was chosen,
        // and then cleared.
        if (requestCode == RESULT_LOAD_IMAGE) {
            if (filePathCallback == null) {
                return;
            }

            if (data == null) {
                //通知前端用户未选择文件
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            // Each photo becomes a parsed content Uri on Android Q and above when its path is
            // already a Uri string, and a file Uri otherwise. An empty list completes the chooser
            // with null.
            ArrayList<Photo> photoList = (ArrayList<Photo>) data.getSerializableExtra("PhotoList");
            if (!ListUtils.isEmpty(photoList)) {
                Uri[] uris;
                int size = photoList.size();
                uris = new Uri[size];
                for (int i = 0; i < size; i++) {
                    Photo photo = photoList.get(i);
                    if (photo.getType() == MediaType.VIDEO) {
                        boolean isUri = MediaHelper.checkAndroid_Q() && FileUtils.isUri(photo.getPath());
                        uris[i] = isUri ? Uri.parse(photo.getPath()) : Uri.fromFile(new File(photo.getPath()));
                    } else {
                        uris[i] = MediaHelper.checkAndroid_Q() && FileUtils.isUri(photo.getPath()) ? Uri.parse(photo.getPath()) : Uri.fromFile(new File(photo.getPath()));
                    }
                }
                filePathCallback.onReceiveValue(uris);
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
        // The camera result is handled whatever the result code; `handleCameraImage` deletes the
        // capture on cancel.
        if (requestCode == EventModule.CAMERA_CODE) {
            handleCameraImage(resultCode);
        }
        // Cancelling the friend picker tells the page -1 and clears the stored callback.
        if (requestCode == EventModule.SELECT_FRIEND_CODE) {
            if (resultCode == RESULT_OK) {
                handleSelectFriend(data);
            } else {
                if (EventModule.selectFriendFunction != null) {
                    EventModule.selectFriendFunction.onCallBack(new JSCallData(-1, "取消选择", ""));
                    EventModule.selectFriendFunction = null;
                }
            }
        }
    }

    /**
     * 选择好友@某人
     */
    private void handleSelectFriend(Intent data) {
        if (EventModule.selectFriendFunction != null) {
            String result = data.getStringExtra("friendList");
            if (!TextUtils.isEmpty(result)) {
                EventModule.selectFriendFunction.onCallBack(new JSCallData(0, "", result));
                EventModule.selectFriendFunction = null;
            }
        }
    }

    // On cancel, the capture file is deleted. On success, the IO thread copies a content Uri to an
    // app cache file, or uses a file path directly. For "base64", the image is bounded to
    // 1024x1024, encoded and deleted. Otherwise it is uploaded and deleted only on success;
    // failure shows a toast. Results are posted back to the UI thread through the web view.
    private void handleCameraImage(int resultCode) {
        Uri sVerifyNameFileUri = EventModule.sVerifyNameFileUri;
        if (sVerifyNameFileUri == null) return;
        if (resultCode != Activity.RESULT_OK) {
            FileHelper.deleteFile(this, sVerifyNameFileUri.toString());
            return;
        }
        LightExecutor.executeIO(new MateRunnable("cameraJs") {
            @Override
            public void execute() {
                Context context = MateUtilCenter.getApp();
                String uri = EventModule.sVerifyNameFileUri.toString();
                if (!FileHelper.isFileExists(context, uri)) {
                    return;
                }
                String path = null;
                // content Uri 先拷贝到应用缓存目录再取路径
                if (PathHelper.isContentUri(uri)) {
                    File tempFile = FileHelper.createExtAppImageCacheFile(context, "/Temp", null);
                    if (FileHelper.saveFile2ExternalAppDir(context, Uri.parse(uri), tempFile)) {
                        path = tempFile.getAbsolutePath();
                    }
                } else {
                    path = EventModule.sVerifyNameFileUri.getPath();
                }
                if ("base64".equals(EventModule.sImgType)) {
                    //压缩到 1024x1024 以内
                    MediaProcessUtil.compressSize(path, 1024, 1024);
                    base64Url = ImageUtil.getImageStr(path);
                    FileHelper.deleteFile(context, path);
                    webView.post(() -> EventModule.sVerifyNameCallback.onCallBack(new JSCallData(0, "发送成功~", base64Url)));
                } else {
                    String finalPath = path;
                    QiNiuHelper.getImageUploadToken(path, (succ, url, msg) -> {
                        if (succ) {
                            webView.post(() -> EventModule.sVerifyNameCallback.onCallBack(new JSCallData(0, "发送成功~", url)));
                            FileHelper.deleteFile(context, finalPath);
                        } else {
                            ToastUtils.show(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public AssetManager getAssets() {
        return H5Activity.this.getResources().getAssets();
    }

    @Override
    public void onResume() {
        if (!isFstShow && getIntent().getBooleanExtra("fromMusicStory", false)) {
            // audiofocus_gain
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            //restart audio
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        if (checkIsWPK()) {
            H5Helper.isWPKAlive = true;
        }
        if (H5Helper.isWPKAlive) {
            OriMusicService service = RingRouter.instance().service(OriMusicService.class);
            service.hideLevitateWhenConflict(this, true);
        }
        super.onResume();
        if (EventModule.payFuntion != null) {
            EventModule.payFuntion.onCallBack(new JSCallData(0, "", ""));
            EventModule.payFuntion = null;
        }
        // Uses the raw intent URL, not the normalised one.
        H5Helper.trackH5Pv(getIntent().getStringExtra(KEY_URL), intentOther);
        // These pages get a plain "1" string, while `onReceive` sends a JSON object with a state
        // field.
        if (url != null && (url.contains("spy.demohost") || url.contains("http://172.29.20.47/wis"))) {
            webView.dispatch("event_device_screenState", "1", null);
        }
        getHandler().postDelayed(() -> {
            if (webView != null && !isFirstIn && H5Activity.this == AppListenerHelper.getTopResumedActivity()) {
                webView.dispatch("action_page_webviewActivity", "0", null);
            }
        }, 80);
        final int pollToken = ++pageShowPollToken;
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pollToken != pageShowPollToken) {
                    return;
                }
                if (webView != null && H5Activity.this == AppListenerHelper.getTopResumedActivity()) {
                    webView.dispatch("action_page_show", "0", null);
                } else {
                    // Retries every 100 ms until this page is top-resumed. This stops when the
                    // page pauses and starts again on the next resume.
                    getHandler().postDelayed(this, 100);
                }
                if (url != null) {
                    try {
                        URI uri = new URI(url);
                        String path = uri.getPath();
                        if (path != null && path.contains("/")) {
                            String[] split = path.split("/");
                            if (split.length >= 3) {
                                String sceneId = uri.getHost() + "_" + split[1] + split[2];
                                SALogKit.INSTANCE.updateSceneType(sceneId);
                            }
                        } else {
                            SALogKit.INSTANCE.updateSceneType(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }, 100);
        isFstShow = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageShowPollToken++;
        isFirstIn = false;
        if (!supportShowLevitate()) {
            if (webView != null && this == AppListenerHelper.getTopActivity()) {
                webView.dispatch("action_page_hide", "0", null);
            }
        }
    }

    // Reads the global flag that `onResume` sets for WPK pages and the non-zoom `onDestroy`
    // clears.
    protected boolean supportShowLevitate() {
        return H5Helper.isWPKAlive;
    }

    @Override
    protected void onStop() {
        if (url != null && (url.contains("spy.demohost") || url.contains("http://172.29.20.47/wis"))) {
            webView.dispatch("event_device_screenState", "0", null);
        }
        super.onStop();
        LoveMatchService loveMatchService = RingRouter.instance().service(LoveMatchService.class);
        loveMatchService.includePage(this);
    }

    @Override
    public void onDestroy() {
        SLogKt.SLogApi.i("H5Activity", "onDestroy needShowLevitate " + supportShowLevitate());
        if (shareBoard != null) {
            shareBoard.destroy();
        }
        // When that levitate instance reports status 2, it is shown again now that this page is
        // closing.
        if (LevitateManager.getInstance(1401).getStatus() == 2) {
            LevitateManager.getInstance(1401).show();
        }
        // Zoom-out branch: the WebView is not destroyed (no webView.destroyWebView()) and WerewolfManager keeps
        // holding it, so the game keeps running in the floating window. isWPKAlive and the
        // werewolf audio service are left as they are.
        if (supportShowLevitate() && clickedZoomOut && WerewolfManager.getZoomOutSwitch()) {
            H5Helper.sH5ActStacks.remove(this);
            showLevitateWindow = true;
            if (UserModule.payCallBack != null) {
                UserModule.payCallBack = null;
            }
            super.onDestroy();
            if (bootCompletedReceiver != null) {
                bootCompletedReceiver.removeListener(this);
                unregisterReceiver(bootCompletedReceiver);
            }
            clickedZoomOut = false;
        } else {
            // Full teardown: the web view is destroyed, VIP state is refreshed, and for WPK pages
            // the global flag and audio service are cleared.
            H5Helper.sH5ActStacks.remove(this);
            showLevitateWindow = true;
            if (webView != null) {
                webView.destroyWebView();
            }
            if (UserModule.payCallBack != null) {
                UserModule.payCallBack = null;
            }
            SuperStarUtils.updateVipState();
            super.onDestroy();
            if (bootCompletedReceiver != null) {
                bootCompletedReceiver.removeListener(this);
                unregisterReceiver(bootCompletedReceiver);
            }
            if (checkIsWPK()) {
                H5Helper.isWPKAlive = false;
                GameHelper.unRegisterWerewolfAudioService();
            }

            // The manager's view is released only when no floating game window is showing.
            if (!levitateWindow.isShow(WerewolfLevitate.class)) {
                WerewolfManager.setWebView(null);
            }
            mCurrentWebView = null;
        }

    }

    // Swaps the layout's web view for the held one at the same child index, destroying the
    // layout's view. The held view is detached from any old parent first, since a view can have
    // only one parent. The manager's reference is cleared so the view is not adopted twice.
    private boolean restoreWebView() {
        BridgeWebView currentWebView = WerewolfManager.getWebView();
        if (currentWebView != null) {
            SLogKt.SLogApi.i("Werewolf", "狼人杀 restoreWebView");
            ViewGroup vg = (ViewGroup) webView.getParent();
            int currentIndex = vg.indexOfChild(webView);
            vg.removeView(webView);
            webView.destroyWebView();

            ViewGroup curVg = (ViewGroup) currentWebView.getParent();
            if (curVg != null) {
                curVg.removeView(currentWebView);
            }
            vg.addView(currentWebView, currentIndex);

            WerewolfManager.setWebView(null);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        switch (event.action) {
            case 1002:
            case 1003: {
                if (UserModule.payCallBack != null)
                    UserModule.payCallBack.onCallBack(new JSCallData(-1, "充值失败", ""));
                if (EventModule.payFuntion != null)
                    EventModule.payFuntion.onCallBack(new JSCallData(-1, "", ""));
                break;
            }
            case 1009:
                if (EventModule.payFuntion != null) {
                    EventModule.payFuntion.onCallBack(new JSCallData(0, "充值成功", ""));
                }
                if (UserModule.payCallBack != null) {
                    UserModule.payCallBack.onCallBack(new JSCallData(0, "充值成功", ""));
                }
                break;
            case 1001: {
                PayResult payResult = (PayResult) event.obj;
                if (payResult == null) {
                    return;
                }
                if (payResult.isValid) {
                    if (EventModule.payFuntion != null) {
                        EventModule.payFuntion.onCallBack(new JSCallData(0, "充值成功", ""));
                    }
                    if (UserModule.payCallBack != null) {
                        UserModule.payCallBack.onCallBack(new JSCallData(0, "充值成功", ""));
                    }
                    payStatus = -1;
                }
                break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRPVerifyEvent(H5RPVerifySuccessEvent event) {
        if (event != null) {
            isRPVerifySuccess = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTagPhotoEvent(TagPhotoEvent event) {
        finish();
    }

    @Subscribe
    public void handleEvent(GameAudioStopEvent event) {
        if (webView != null) {
            webView.dispatch("action_page_hide", "0", null);
            webView.postDelayed(()->{
                webView.dispatch("action_page_hide", "0", null);
            }, 150);
        }
    }

    @Subscribe
    public void handleEvent(SendInviteRoomMsgEvent event) {
        if (event != null) {
            if (event.getType() == 1) {
                if (event.getShareSource() == 8) {
                    //发送图文消息
                    sendLinkShareMessage(event);
                } else {
                    IGameService gameService = RingRouter.instance().service(IGameService.class);
                    if (gameService != null) {
                        gameService.sendInviteRoomMsg(event.getRoomId(), event.getRoomName(), event.getShareBg(), event.getAtmosId(), event.getUserIdEcpt(), event.getUserAppVersion());
                    }
                }
            } else {
                sendLinkShareMessage(event);
            }

        }
    }

    @Subscribe
    public void handleGameGiftShowEvent(GameGiftShowEvent event) {
        flGiftContainer.post(() -> {
            if (isWolfGame()) {
                flGiftContainer.setVisibility(View.VISIBLE);
                GiftInfo giftInfo = event.getGiftInfo();
                if (flGiftContainer.getChildCount() == 0) {
                    GameGiftView giftView = new GameGiftView(this);
                    int screenRealHeight = -2;
                    int screenRealWidth = -2;
                    if (giftInfo.getExt().getFullScreen()) {
                        // 全屏播放
                        screenRealHeight = ScreenUtils.getScreenRealHeight();
                        screenRealWidth = screenRealHeight * 9 / 16;
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenRealWidth, screenRealHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    flGiftContainer.addView(giftView, layoutParams);
                    giftView.offerQueue(giftInfo);
                } else {
                    GameGiftView game = (GameGiftView) flGiftContainer.getChildAt(0);
                    game.offerQueue(giftInfo);
                }
            }
        });
    }
    @Subscribe
    public void handleShareEvent(H5ShareEvent event) {
        if (event == null) {
            return;
        }
        if (MartianApp.getInstance().getTopActivity() != this) {
            return;
        }
        if (event.measureResult2 != null && measureShareUtil != null && !measureShareUtil.sharing) {
            measureShareUtil.showShareBoardWithActions(event.measureResult2, SHARE_TYPE.SHAREMEASUREHTML, "testResultShare", type);
        }
        if (event.playBoxShare != null) {
            ShareInfo info = new ShareInfo();
            info.setShareContent(event.playBoxShare.content);
            info.setShareImgUrl(event.playBoxShare.imgUrl);
            info.setShareUrl(event.playBoxShare.url);
            info.setShareTitle(event.playBoxShare.title);
            ShareUtil shareUtil = new ShareUtil(this);
            shareUtil.share(info, "");
        }

    }
    @Override
    public void onSharePlatformChoose(int platformType) {
        H5Events.H5SharePlatformChooseEvent event = new H5Events.H5SharePlatformChooseEvent();
        event.setType(type);
        event.setPlatform(platformType);
        MartianEvent.post(event);
    }

    @Override
    public void onReceive(String action) {
        switch (action) {
            case Intent.ACTION_SCREEN_ON:

                break;
            case Intent.ACTION_SCREEN_OFF:
                try {
                    JSONObject params = new JSONObject();
                    params.put("state", 0);
                    webView.dispatch("event_device_screenState", params.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Intent.ACTION_USER_PRESENT:
                try {
                    JSONObject params = new JSONObject();
                    params.put("state", 1);
                    webView.dispatch("event_device_screenState", params.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    // A non-empty icon value swaps the share button and text for the icon view.
    public void showRightIcon(String icon) {
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        vh.setVisible(R.id.toolbar_share, false);
        vh.setVisible(R.id.tvRight, false);
        vh.setVisible(R.id.ivRight, true);
    }

    // A non-empty text replaces the share button and icon with the text view.
    public void showRightText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        vh.setVisible(R.id.toolbar_share, false);
        vh.setVisible(R.id.tvRight, true);
        vh.setVisible(R.id.ivRight, false);
        vh.setText(R.id.tvRight, text);
    }

    public void clearRight() {
        vh.setVisible(R.id.ivRight, false);
        vh.setVisible(R.id.tvRight, false);
    }

    // Also updates `isShare`, which `clickRight` uses for routing and for the share title.
    public void showShare(boolean isShow) {
        isShare = isShow;
        vh.setVisible(R.id.toolbar_share, isShow);
    }

    // Copies the launcher's extra data into a result intent, only when it is non-empty.
    public void setExtraDataInResult(Intent intent) {
        if (intent != null && intentOther != null) {
            if (!EmptyUtils.textIsEmpty(intentOther.extraData)) {
                intent.putExtra(RESULT_KEY_EXTRA_DATA, intentOther.extraData);
            }
        }

    }

    @Override
    public Map<String, Object> params() {
        return new HashMap<>();
    }

    @Override
    public boolean isLevitateWindowShow() {
        return showLevitateWindow;
    }

    // Hides both floating windows and reports false from `isLevitateWindowShow` until `onDestroy`
    // resets it.
    public void hideLevitateWindow() {
        showLevitateWindow = false;
        LevitateWindow.instance2().hide();
        levitateWindow.hide();
    }

    // Back-press blocking and swipe-back are always set together.
    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
        setSwipeBackEnable(allowClose);
    }

    @Override
    public void handlerScreenOrientation() {
        boolean hasLandscapeScreen = SConfiger.getBoolean("config_screen_landscape_on", true);
        AppProperty appProperty = (AppProperty) getIntent().getSerializableExtra("appProperty");
        if (hasLandscapeScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (appProperty != null && appProperty.screenDirection == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void zoomOutEvent(ZoomOutEvent event) {
        clickedZoomOut = true;
        finish();
        if (mCurrentWebView != null) {
            //确保最后缩小到悬浮球的WebView是当前H5的
            SLogKt.SLogApi.i("Werewolf", "准备缩小球");
            ViewGroup viewGroup = (ViewGroup) mCurrentWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mCurrentWebView);
            }
            WerewolfManager.setWebView(mCurrentWebView);
            WerewolfLevitate werewolfLevitate = levitateWindow.loadLevitateProvider(WerewolfLevitate.class);
            WebGameInfo webInfo = new WebGameInfo();
            webInfo.setH5Url(mCurrentWebView.getUrl());
            werewolfLevitate.setWebInfo(webInfo);
            LightExecutor.ui(50, () -> {
                // 开小球
                levitateWindow.show();
            });
            mCurrentWebView = null;
        }
    }

    @Router(path = "/service/h5")
    public static class H5ServiceImpl implements H5Service {
        @Override
        public void launch(@org.jetbrains.annotations.Nullable String url, boolean isShow) {
            H5Activity.launch(url, isShow);
        }

        @Override
        public void clearPayFuntion() {
            if (EventModule.payFuntion != null) {
                EventModule.payFuntion.onCallBack(new JSCallData(0, "", ""));
                EventModule.payFuntion = null;
            }
        }

        @Override
        public void handleIsInWolfGame(Activity activity) {
            H5GameHelper.handleIsInWolfGame(activity);
        }

        @Override
        public void init(Context context) {

        }

        @Override
        public void setInviteMsg(@Nullable ImMessage message) {
            GameModule.setInviteMsg(message);
        }

        @Override
        public void setToUser(@Nullable ImUserBean imUserBean) {
            GameModule.setToUser(imUserBean);
        }
    }

    //判断id是否有效，有则进行上报
    private void handleOpenAppId(Map<String, Object> params) {
        if (!TextUtils.isEmpty(mOpAppId)) {
            params.put("appid", mOpAppId);
            mOpAppId = null;
        }
    }

}
