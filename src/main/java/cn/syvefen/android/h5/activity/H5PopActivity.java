/*
 * Shows a web page inside a popup-style activity built on BridgeWebView, with a title bar and
 * share controls laid over it. init reads the intent extras and widens the content on wide
 * screens. It then normalizes the URL and restyles the screen for coin and "hepai" pages before
 * loadWebSite installs the chrome, view and event clients and loads the page. A file chooser
 * request from the page is held in filePathCallback5 until onActivityResult answers it with the
 * picked file or null. EventBus events close the pay dialog or open the share board, and the
 * static launch overloads build the intent that init reads.
 */
package cn.syvefen.android.h5.activity;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.anno.SHARE_TYPE;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.event.H5PopShareEvent;
import cn.syvefen.android.h5.views.CommonTitleCoinPopupWindow;
import cn.syvefen.android.h5.views.dialog.CallMatchPayDialog;
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.android.libpay.pay.bean.PayResult;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.AppUtils;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.syvefen.android.share.utils.ShareUtil;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.IWebEventCallback;
import com.talnodor.jsbridge.factory.JSCallData;

import share.ui.MeasureShareHelper;

import java.io.File;
import java.net.URLDecoder;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import app.webview.BaseWebChromeClient;
import app.webview.BaseWebViewClient;
import logging.Logger2;


@Router(path = "/H5/H5PopActivity")
@StatusBar(color = 0)
public class H5PopActivity extends H5Activity {
    /**
     * Intent extra for a type string that the launch overloads put only when it is non-empty.
     * handleShareEvent forwards it to showShareBoardWithActions.
     */
    public static final String EXTRA_KEY_TYPE = "extra_key_type";
    public static final String KEY_URL = "url";
    /**
     * Request code for the system image picker opened by openFileChooser. onActivityResult handles
     * it apart from PhotoPickerActivity.REQUEST_CODE.
     */
    public static final int RESULT_LOAD_IMAGE = 1000;
    private float dx, dy;
    /**
     * The page's pending file chooser callback. At most one is held at a time: a replaced one is
     * answered with null, and a delivered one is set back to null.
     */
    ValueCallback filePathCallback5;
    private FrameLayout contentLayout;
    private BridgeWebView webView;
    private RelativeLayout titleLay;
    /**
     * Current page URL, set in init and replaced by each http link that shouldOverrideUrlLoading
     * sees. The share button reads it.
     */
    private String url;
    /**
     * Defaults to true from the intent. The page can change it through showShare, and each later
     * navigation respects the new value.
     */
    private boolean isShare;
    private String type;
    CallMatchPayDialog payDialog;
    /**
     * Answers the page with code 0 after handleEvent sees a valid PayResult.
     */
    IDispatchCallBack IDispatchCallBack;
    /**
     * Last page title accepted by onReceivedTitle, used as the shared web title.
     */
    String title;
    public MeasureShareHelper measureShareUtil;
    CommonTitleCoinPopupWindow popupWindow;
    private RelativeLayout rlRingCoinTip;
    private float downX;
    private float downY;
    private boolean fromSplash = false;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.c_h5_act_h5_pop);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        // getRealSize includes the system bars. A 1080x2340 screen gives 0.46 and keeps its
        // layout, while 2000x2560 gives 0.78 and the content is fixed to 1148 px wide. Landscape
        // ratios above 1 are widened as well.
        float ratio = 1f * point.x / point.y;
        if (ratio > 0.7) {
            View clContent = findViewById(R.id.clContent);
            if (clContent != null) {
                ViewGroup.LayoutParams layoutParams = clContent.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = 1148;
                } else {
                    // Without existing params, new ones are made with width 1148 and a height that
                    // fills the parent.
                    layoutParams = new ViewGroup.LayoutParams(1148, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                clContent.setLayoutParams(layoutParams);
            }
        }
        fromSplash = getIntent().getBooleanExtra("fromSplash", false);
        type = getIntent().getStringExtra(EXTRA_KEY_TYPE);
        webView = findViewById(R.id.webview);
        titleLay = findViewById(R.id.titleLay);
        titleLay.setVisibility(View.GONE);
        contentLayout = findViewById(R.id.contentLayout);
        rlRingCoinTip = findViewById(R.id.rl_ring_coin_tip);
        initWebView();
        // Runs after initWebView, because createWebView must have built the web view first.
        webView.setPopSetting();

        findViewById(R.id.h5_title_back).setOnClickListener(this);
        findViewById(R.id.toolbar_share).setOnClickListener(this);
        url = getIntent().getStringExtra(KEY_URL);
        // The URL extra must be present; a null URL would fail at the contains checks below.
        url = Const.refreshBaseUrl(url, AppBuildConfig.SUPER_PROD);
        // For this add page only the first query parameter is kept. For example,
        // "...chouhen/add?openId=abc&x=1" becomes "...chouhen/add?openId=abc".
        if (url.contains("//h5.syvefen.cn/chouhen/add?openId=") && url.contains("&")) {
            url = url.split("&")[0];
        }

        if (url.contains(Const.H5URL.CUSTOM_AVATAR)) {
            showStatusBar(false);
            // Swipe back is turned off 200 ms later rather than at once.
            new Handler().postDelayed(() -> setSwipeBackEnable(false), 200);
            titleLay.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Both checks may hide the title bar or go full screen. They run before the page loads.
        judgeRingBiCoin();
        judgeHePaiLink();
        measureShareUtil = new MeasureShareHelper(this);
        vh.setText(R.id.tv_url, url);
        // The share button is hidden when the query has disableShare=true or the intent passed
        // isShare=false.
        String disableShare = Uri.parse(url).getQueryParameter("disableShare");
        isShare = getIntent().getBooleanExtra("isShare", true);
        findViewById(R.id.toolbar_share).setVisibility(
                "true".equals(disableShare) || !isShare ? View.GONE : View.VISIBLE);
        Logger2.log("INPUT URL = " + url);
        // loadWebSite shows the loading dialog. When offline, showNetErrorView dismisses it and
        // overlays a reload view.
        loadWebSite();
        if (!NetUtils.isNetworkConnected()) {
            showNetErrorView();
        }
        // Tapping the title image shows the coin popup on demand.
        $clicks(R.id.titleImage, v -> showPopupWindow());
    }

    /**
     * 判断是否是Ring币页面
     */
    private void judgeRingBiCoin() {
        try {
            String path = this.url.substring(this.url.indexOf("#"), this.url.indexOf("?"));
            if (path.equals("#/coin")) {
                titleLay.setBackgroundColor(getResources().getColor(R.color.color_s_00));
                ((TextView) findViewById(R.id.topic_title)).setTextColor(getResources().getColor(R.color.color_s_02));
                ((TextView) findViewById(R.id.tvRight)).setTextColor(getResources().getColor(R.color.color_s_02));
                // Only in night mode is the back icon swapped for the night coin icon.
                if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                    ((ImageView) findViewById(R.id.h5_title_back)).setImageResource(R.drawable.c_h5_icon_back_coin_center_night);
                }
                // The popup opens by itself only while isShowCoinPop is false. showPopupWindow
                // sets it to true, so this happens once until the preference is cleared.
                if (!SPUtils.getBoolean("isShowCoinPop", false)) {
                    // The popup appears after 1.5 s and is dismissed 5 s later if it is still
                    // showing.
                    new Handler().postDelayed(() -> {
                        showPopupWindow();
                        // 5秒后关闭气泡
                        new Handler().postDelayed(() -> {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }, 5000);
                    }, 1500);
                }
                rlRingCoinTip.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 判断是否是合拍H5页面
     */
    private void judgeHePaiLink() {
        try {
            // Uses the same "#" to "?" slice, so a URL lacking either character throws before the
            // contains checks run and gets no full-screen styling.
            String path = this.url.substring(this.url.indexOf("#"), this.url.indexOf("?"));
            if (path.equals("#/hepai2/others") || path.equals("#/hepai2/own") || this.url.contains("app/#/meeting/pay") ||
                    this.url.contains("account/#/hepai/own") || this.url.contains("account/#/hepai/others")) {
                showStatusBar(false);
                titleLay.setVisibility(View.GONE);
                // A transparent web view lets the window background show behind these pages.
                webView.setBackgroundColor(getResources().getColor(R.color.transparent));
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected MartianPresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected void initWebView() {
        // 判断使用X5内核
        boolean userX5 = "1".equals(RingConfigCenter.INSTANCE.getString("useX5")) || !("2".equals(RingConfigCenter.INSTANCE.getString("useX5")));
        webView.setUseX5(userX5);
        webView.createWebView();
    }

    private void loadWebSite() {
        // Dismissed in onPageFinished or in showNetErrorView.
        LoadingDialog.getInstance().show();
        // The user agent looks like " SyveFen/<version>/<deviceId>/<buildTime>", and the leading
        // space is part of it. Pages can read these fields from it.
        webView.setUserAgentString(" SyveFen/" + AppBuildConfig.VERSION_NAME + "/" + DeviceUtils.getNewDeviceId() + "/" + AppBuildConfig.BUILDTIME);
        webView.setRingWebChromeClient(new BaseWebChromeClient() {
            @Override
            public void onProgressChanged(int newProgress) {
            }

            @Override
            public void onReceivedTitle(String title) {
                // Titles that are empty, look like URLs or domains, or contain the game string are
                // skipped, so the previous title stays.
                if (!(TextUtils.isEmpty(title) || title.contains("http") || title.contains("syvefen.") || title.contains(".syvefen")
                        || title.contains(H5PopActivity.this.getString(R.string.c_h5_wolf_game)))) {
                    TextView titleTv = H5PopActivity.this.findViewById(R.id.topic_title);
                    titleTv.setText(title);
                    H5PopActivity.this.title = title;
                }
            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
                // A pending earlier request is answered with null first, so it does not stay open
                // on the page side.
                if (H5PopActivity.this.filePathCallback5 != null) {
                    H5PopActivity.this.filePathCallback5.onReceiveValue(null);
                }
                H5PopActivity.this.filePathCallback5 = filePathCallback;
                // The result arrives in onActivityResult under PhotoPickerActivity.REQUEST_CODE.
                PhotoPickerActivity.launchForResult(H5PopActivity.this, null, true, 1);
                // Returning true tells the web view the callback will be answered later.
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (H5PopActivity.this.filePathCallback5 != null) {
                    H5PopActivity.this.filePathCallback5.onReceiveValue(null);
                }
                // The older chooser path uses the system picker and is answered with a single Uri
                // under RESULT_LOAD_IMAGE.
                H5PopActivity.this.filePathCallback5 = uploadMsg;
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                H5PopActivity.this.startActivityForResult(i, RESULT_LOAD_IMAGE);
            }
        });

        webView.setRingWebViewClient(new BaseWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // Only http and https URLs update the share target; other schemes leave it as it
                // was.
                if (url.startsWith("http")) {
                    H5PopActivity.this.url = url;
                }
                boolean disableShare = "true".equals(Uri.parse(url).getQueryParameter("disableShare"));
                // Share visibility is recomputed on every navigation. disableShare wins over
                // isShare.
                H5PopActivity.this.findViewById(R.id.toolbar_share).setVisibility(
                        disableShare ? View.GONE : (H5PopActivity.this.isShare ? View.VISIBLE : View.GONE));
                // Both marker URLs open a native share board instead of loading, and returning
                // true cancels their load. Every other URL returns false and loads normally.
                if (url.contains("inviteForNative")) {
                    new MeasureShareHelper(H5PopActivity.this).showShareBoard(null, SHARE_TYPE.CHOUHEN, "");
                    return true;
                } else if (url.contains("hepai/openAppShare")) {
                    new MeasureShareHelper(H5PopActivity.this).showShareBoard(null, SHARE_TYPE.HEPAI, "");
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStart(String url) {
                // Records each started URL for crash reports.
                CrashInfoCollectUtil.addInfo("H5Pop", url);
                super.onPageStart(url);
            }

            @Override
            public void onPageFinished(String url) {
                // Closes the loading dialog opened by loadWebSite.
                LoadingDialog.getInstance().dismiss();
            }


            @Override
            public void onReceivedError(String url) {
            }
        });

        // 网页事件回调
        webView.setWebEventCallback(new IWebEventCallback() {
            @Override
            public void onDownloadListener(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // 判断本地QQ音乐是否已安装
                if (isPackageAvailable(H5PopActivity.this, "com.tencent.qqmusic") ||
                        url.contains("com.tencent.qqmusic")) {
                    return;
                }
                AppUtils.openBrowser(H5PopActivity.this, url);
            }

            @Override
            public void onImageLongClick(String url) {
            }
        });
        // Security settings are applied for the starting URL before it is loaded.
        webView.setSecurity(url);
        webView.loadUrl(url);
    }

    @Override
    protected void bindEvent() {
        // A tap on the right area sends this event to the page.
        $clicks(R.id.rlRight, o -> webView.dispatch("event_page_iconRightClick", "右侧点击测试", null));
    }

    @Override
    public void showShare(boolean isShare) {
        // Storing the flag makes later navigations in shouldOverrideUrlLoading keep the page's
        // choice.
        this.isShare = isShare;
        vh.setVisible(R.id.toolbar_share, isShare);
    }

    @Override
    public void showRightText(String rightTxt) {
        // Empty text leaves the right area unchanged.
        if (TextUtils.isEmpty(rightTxt)) {
            return;
        }
        // Right text replaces both the share button and the icon.
        vh.setVisible(R.id.toolbar_share, false);
        vh.setVisible(R.id.tvRight, true);
        vh.setVisible(R.id.ivRight, false);
        vh.setText(R.id.tvRight, rightTxt);
    }

    @Override
    public void showRightIcon(String icon) {
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        // Showing the icon hides the share button and the text.
        vh.setVisible(R.id.toolbar_share, false);
        vh.setVisible(R.id.tvRight, false);
        vh.setVisible(R.id.ivRight, true);
    }

    @Override
    public void clearRight() {
        // The share button keeps its current visibility.
        vh.setVisible(R.id.ivRight, false);
        vh.setVisible(R.id.tvRight, false);
    }

    @Subscribe
    @Override
    public void handleEvent(EventMessage event) {
        // Each of these actions dismisses payDialog. Events that arrive while no dialog is set are
        // ignored.
        if (payDialog == null) {
            return;
        }
        // Each handled code closes the dialog, but only 1001 reads a PayResult from the event.
        switch (event.action) {
            case 1001:
                // The dialog closes before the result is checked, so a null result still closes
                // it.
                payDialog.dismiss();
                // 支付成功
                PayResult payResult = (PayResult) event.obj;
                if (payResult == null) {
                    return;
                }
                //充值成功
                if (payResult.isValid) {
                    // Only a valid result notifies the page and shows a toast.
                    IDispatchCallBack.onCallBack(new JSCallData(0, "充值成功", ""));
                    ToastUtils.show("充值成功");
                }
                break;
            case 1002:
                payDialog.dismiss();
                break;
            case 1003:
                payDialog.dismiss();
                break;
            default:
        }
    }

    @Subscribe
    public void handleShareEvent(H5PopShareEvent event) {
        if (event == null) {
            return;
        }
        MeasureResult2 mr2 = event.measureResult2;
        if (mr2 == null) {
            return;
        }
        //收到了分享事件
        if (measureShareUtil != null && !measureShareUtil.sharing) {
            measureShareUtil.showShareBoardWithActions(mr2, SHARE_TYPE.SHAREMEASUREHTML, "testResultShare", type);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置activity进场动画
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // The window background uses color_half_transparent instead of an opaque color.
        getWindow().getDecorView().setBackgroundResource(R.color.color_half_transparent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the share SDK first, whatever its request code.
        SLShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoPickerActivity.REQUEST_CODE) {
            // With no pending page request there is nothing to answer.
            if (null == filePathCallback5) {
                return;
            } else {
                // 取消选择时回调空值
                if (data == null) {
                    // A cancel answers null, so the page can open another chooser.
                    filePathCallback5.onReceiveValue(null);
                    filePathCallback5 = null;
                    return;
                } else if (data.getStringArrayListExtra("picker_result") == null) {
                    return;
                }
                if (data.getStringArrayListExtra("picker_result") == null || data.getStringArrayListExtra("picker_result").size() == 0) {
                    return;
                }
                //选取成功
                filePathCallback5.onReceiveValue(new Uri[]{Uri.fromFile(new File(data.getStringArrayListExtra("picker_result").get(0)))});
                filePathCallback5 = null;
            }
        } else if (requestCode == RESULT_LOAD_IMAGE) {
            if (filePathCallback5 != null) {
                // getData may be null, and the page then receives null.
                filePathCallback5.onReceiveValue(data == null ? null : data.getData());
                filePathCallback5 = null;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The animation is applied after finish so it covers the exit.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
    }

    public static void launch(String url) {
        // Defaults to no extra params and the share button on.
        launch(url, null, true);
    }

    public static void launch(String url, boolean isShare) {
        launch(url, null, isShare);
    }

    public static void launch(String url, Map<String, String> params, boolean isShare) {
        launch(url, params, isShare, null);
    }

    public static void launch(String url, Map<String, String> params, boolean isShare, String type) {
        ActivityUtils.jump(H5PopActivity.class, intent -> {
            intent.putExtra("isShare", isShare);
            // H5Helper merges params into the URL before it is stored under KEY_URL.
            String payUrl = H5Helper.buildUrl(url, params);
            intent.putExtra(KEY_URL, payUrl);
            if (!EmptyUtils.textIsEmpty(type)) {
                intent.putExtra(EXTRA_KEY_TYPE, type);
            }
        });
    }

    public static void launch(String url, Map<String, String> params, boolean isShare, String type, boolean notFinishBySlip) {
        ActivityUtils.jump(H5PopActivity.class, intent -> {
            intent.putExtra("isShare", isShare);
            // Adds notFinishBySlip. No code in this class reads it.
            intent.putExtra("notFinishBySlip", notFinishBySlip);
            String payUrl = H5Helper.buildUrl(url, params);
            intent.putExtra(KEY_URL, payUrl);
            if (!EmptyUtils.textIsEmpty(type)) {
                intent.putExtra(EXTRA_KEY_TYPE, type);
            }
        });
    }

    public static void launch(String url, boolean isShare, boolean fromSplash) {
        // This overload sets fromSplash and never sets a type.
        ActivityUtils.jump(H5PopActivity.class, intent -> {
            String payUrl = H5Helper.buildUrl(url, null);
            intent.putExtra(KEY_URL, payUrl);
            intent.putExtra("isShare", isShare);
            intent.putExtra("fromSplash", fromSplash);
        });
    }

    /**
     * 显示网络异常 用户点击后重新加载
     */
    @Override
    void showNetErrorView() {
        LoadingDialog.getInstance().dismiss();
        // 可显示重新加载的错误页
        NetErrorView netErrorView = new NetErrorView(this);
        // A reload while still offline does nothing, and the error view stays.
        netErrorView.setOnReloadListener(() -> {
            if (!NetUtils.isNetworkConnected()) {
                return;
            }
            // The error view is removed before loadWebSite shows the loading dialog again.
            contentLayout.removeView(netErrorView);
            loadWebSite();
        });
        contentLayout.addView(netErrorView);
    }

    /**
     * 展示气泡
     */
    @Override
    void showPopupWindow() {
        // Created once and reused. On dismiss it hides the arrow view it was anchored to.
        if (popupWindow == null) {
            popupWindow = new CommonTitleCoinPopupWindow(this);
            popupWindow.setOnDismissListener(() -> vh.setVisible(R.id.windowArrow, false));
        }
        popupWindow.show(vh.getView(R.id.windowArrow));
        // Persists the flag that stops judgeRingBiCoin from opening the popup by itself again.
        SPUtils.put("isShowCoinPop", Boolean.TRUE);
        vh.setVisible(R.id.windowArrow, true);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.h5_title_back) {
            onBackPressed();
        } else if (i == R.id.toolbar_share) {
            try {
                // An imageUrl query parameter is URL-decoded and shared as an image. For example,
                // "a%2Fb.png" becomes "a/b.png". Without it the page is shared as a web link, and
                // the title "更多测试" is replaced by fixed text.
                String shareUrl = Uri.parse(url).getQueryParameter("imageUrl");
                if (!TextUtils.isEmpty(shareUrl)) {
                    ShareUtil shareUtil = new ShareUtil(this);
                    shareUtil.shareImage(this, URLDecoder.decode(shareUrl, "UTF-8"));
                } else {
                    if (!TextUtils.isEmpty(title) && title.equals("更多测试")) {
                        ShareUtil shareUtil = new ShareUtil(this);
                        shareUtil.shareWeb(new ShareInfo(url, "ring灵魂趣味测试"), "趣味测试");
                    } else {
                        ShareUtil shareUtil = new ShareUtil(this);
                        shareUtil.shareWeb(new ShareInfo(url, title), "");
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The title back button always closes the screen. Only the hardware back key in onKeyDown
        // walks the web history first.
        finish();
    }

    @Override
    public void onDestroy() {
        // Child views are removed before destroyWebView. Nulling the field makes onKeyDown skip
        // the web view afterwards.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroyWebView();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With web history, back steps within the page. Otherwise super.onKeyDown falls through to
        // onBackPressed, which finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查用户信息是否完善 出现其中任何一个为空 则未完善返回true 否则返回 false
     */
    private boolean checkUserInfoComplete() {
        // Returns true when any field is missing, and a birthday of 0 counts as missing.
        // DataCenter.getUser must not return null here.
        Mine user = DataCenter.getUser();
        return user.signature == null || user.birthday == 0
                || user.gender == null || user.avatarName == null;
    }
}
