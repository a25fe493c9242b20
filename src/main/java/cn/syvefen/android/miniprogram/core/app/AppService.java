/*
 * Hosts the mini-program's logic layer in one WebView that fills this LinearLayout, registers
 * native API objects with its JavaScript under named namespaces, and relays messages between that
 * WebView and the page views through an OnEventListener. When attached to a window, it reads
 * app.json from the mini-program source path into AppConfig. It then either downloads and unzips
 * the framework package for the configured version before loading service.html, or loads
 * service.html at once when no update is needed. Calls from JavaScript come in through the
 * OnServiceListener methods and go to the listener as strings, and messages for the service layer
 * enter through subscribeHandler. On detach, the WebView is destroyed and shared hooks are
 * released.
 */
package cn.syvefen.android.miniprogram.core.app;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.lib.common.utils.RingProgressUIListener;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.miniprogram.core.api.AudioApi;
import cn.syvefen.android.miniprogram.core.api.BgAudioApi;
import cn.syvefen.android.miniprogram.core.api.BusinessApi;
import cn.syvefen.android.miniprogram.core.api.DeviceApi;
import cn.syvefen.android.miniprogram.core.api.EngineApi;
import cn.syvefen.android.miniprogram.core.api.InnerAudioApi;
import cn.syvefen.android.miniprogram.core.api.MediaApi;
import cn.syvefen.android.miniprogram.core.api.ModalApi;
import cn.syvefen.android.miniprogram.core.api.NavigationApi;
import cn.syvefen.android.miniprogram.core.api.NetworkApi;
import cn.syvefen.android.miniprogram.core.api.PageEventApi;
import cn.syvefen.android.miniprogram.core.api.ServiceApi;
import cn.syvefen.android.miniprogram.core.api.StorageApi;
import cn.syvefen.android.miniprogram.core.api.TabbarApi;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.bridge.OnReturnValue;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.interfaces.OnEventListener;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;
import cn.syvefen.android.miniprogram.core.page.PageManager;
import cn.syvefen.android.miniprogram.core.utils.GetJsonDataUtil;
import cn.syvefen.android.miniprogram.preload.ProLoadDownloader;
import cn.syvefen.android.miniprogram.utils.H5ProgramHelper;
import cn.syvefen.android.miniprogram.utils.SMPFileHelper;
import cn.syvefen.android.net.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several API objects receive this instance in their constructors, which gives them a way to call
 * back into the forwarding methods below.
 */
public class AppService extends LinearLayout implements OnServiceListener {
    private static final String TAG = "AppService";
    /**
     * Can be null; each forwarding method checks it first and drops the message without error when
     * it is missing.
     */
    private OnEventListener mEventListener;
    private AppConfig mAppConfig;
    private AppServiceWebView mAppWebView;
    private PageManager mPageManager;
    /**
     * Kept as a field so onAttachedToWindow can set its SDKVersion once app.json has been read.
     */
    private DeviceApi deviceApi;
    /**
     * Kept as a field so onDetachedFromWindow can call unRegisterBus on the same instance that was
     * registered.
     */
    private BusinessApi businessApi;

    /**
     * The context must be an Activity, because it is cast for MediaApi below and a
     * ClassCastException would end construction otherwise.
     */
    public AppService(Context context, OnEventListener eventListener, AppConfig appConfig, PageManager pageManager) {
        super(context);

        this.mEventListener = eventListener;
        this.mPageManager = pageManager;
        this.mAppConfig = appConfig;

        mAppWebView = new AppServiceWebView(context);
        // ServiceApi is registered with an empty namespace string, while every other API object
        // below gets a named one.
        mAppWebView.addJavascriptObject(new ServiceApi(this), "");

        mAppWebView.addJavascriptObject(new EngineApi(this), "engine");
        // StorageApi, DeviceApi and NetworkApi take the application context from CornerStone,
        // while MediaApi and BusinessApi take the context passed in.
        mAppWebView.addJavascriptObject(new StorageApi(CornerStone.getContext(), mAppConfig), "storage");
        mAppWebView.addJavascriptObject(new TabbarApi(mPageManager), "tabbar");
        mAppWebView.addJavascriptObject(new ModalApi(this), "modal");
        mAppWebView.addJavascriptObject(new NavigationApi(this), "navigation");
        mAppWebView.addJavascriptObject(new PageEventApi(this, mAppConfig), "page");
        deviceApi = new DeviceApi(CornerStone.getContext());
        mAppWebView.addJavascriptObject(deviceApi, "device");
        mAppWebView.addJavascriptObject(new NetworkApi(CornerStone.getContext(), mAppConfig), "network");
        mAppWebView.addJavascriptObject(new MediaApi((Activity) context), "media");
        mAppWebView.addJavascriptObject(new AudioApi(this, mAppConfig), "audio");
        mAppWebView.addJavascriptObject(new InnerAudioApi(this), "inneraudio");
        mAppWebView.addJavascriptObject(new BgAudioApi(this), "bgaudio");
        businessApi = new BusinessApi(context);
        mAppWebView.addJavascriptObject(businessApi, "business");


        addView(mAppWebView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WebSettings webSettings = mAppWebView.getSettings();
        // Lets media in the WebView start playing from script without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

    }

    public String getWebViewId() {
        return mAppWebView.id();
    }


    @Override
    protected void onAttachedToWindow() {
        // The static resource base is set on every attach; both load paths below build the
        // service.html URL from it, so it must be assigned first, and any other reader of
        // Constants sees this value afterwards.
        super.onAttachedToWindow();
        Constants.RESOURCE_FILE_SCHEME = "https://smp.developer.vendor.example/mp/";
        // read app specific config
        String appConfig = GetJsonDataUtil.getJson(mAppConfig.getMiniAppSourcePath() + "/app.json");
        // If app.json does not parse, the exception is only printed; the config is not
        // initialised, SDKVersion keeps its old value, and the flow still goes on to the version
        // check.
        try {
            // load app specific config
            JSONObject appConfigJsonObj = new JSONObject(appConfig);

            // Runs before the update check below, which reads the framework version back from
            // mAppConfig.
            mAppConfig.initConfig(appConfigJsonObj);

            // optString gives an empty string when app.json has no fwVersion key.
            deviceApi.SDKVersion = appConfigJsonObj.optString("fwVersion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When an update is needed, the version's zip is downloaded into its own folder, unzipped
        // there, and only then is service.html loaded; otherwise service.html loads right away.
        if (SMPFileHelper.needUpdateRes(this.mAppConfig.getFwVersion())) {
            SLogKt.SLogApi.e("RingSMP", "needUpdateFwRes");
            AppProperty appProperty = new AppProperty();
            appProperty.setResUrl("https://fe-cdn.vendor.example/smp/framework/smp-fw-" + this.mAppConfig.getFwVersion() + ".zip");
            String outFilePath = mAppConfig.getFwSourcePath(mAppConfig.getFwVersion());
            // Makes sure the shared framework folder exists before the per-version folder is
            // created inside it.
            if (!new File(CornerStone.getContext().getFilesDir().getAbsolutePath() + "/ring/smp/fw/").exists()) {
                new File(CornerStone.getContext().getFilesDir().getAbsolutePath() + "/ring/smp/fw/").mkdir();
            }
            // The version folder is wiped and recreated before downloading, so files from an
            // earlier attempt cannot mix with the new unzip.
            FileUtils.deleteDirWihtFile(new File(outFilePath));
            if(!new File(outFilePath).exists()) {
                new File(outFilePath).mkdir();
            }
            // Completion is handled by the OnDownloadListener set below, not by this progress
            // listener.
            ProLoadDownloader downloader = new ProLoadDownloader(appProperty, null, new RingProgressUIListener() {
                @Override
                public void onFail(@NotNull String errorMsg) {

                }

                @Override
                public void onSuccess() {

                }
            });
            // A one-element array lets the UI-thread lambda below write the URL from inside a
            // callback.
            final String[] serviceUrl = new String[1];
            downloader.setOnDownloadListener(new ProLoadDownloader.OnDownloadListener() {
                @Override
                public void onDownloadFail() {
                    SLogKt.SLogApi.e("RingSMP", "onDownloadFwFail");
                    // On failure the user sees a toast and the host Activity is closed; the cast
                    // sits inside try, so a non-Activity context only prints the exception.
                    ToastUtils.show("下载失败");
                    try {
                        ((Activity) getContext()).finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDownloadSuccess() {
                    // Any unzip or scheduling error is sent to onDownloadFail, so the user gets
                    // the same toast-and-close path as a failed download.
                    try {
                        SLogKt.SLogApi.e("RingSMP", "onDownloadFwSuccess");
                        // The file name must match the one given to setOutFile below: the MD5 of
                        // the version string plus ".zip".
                        File zipPage = new File(outFilePath, MD5Utils.md5String(mAppConfig.getFwVersion()) + ".zip");
                        H5ProgramHelper.upZipFile(zipPage, outFilePath);
                        // loadUrl is moved to the UI thread because WebView methods must run
                        // there, and this callback is not assumed to be on it.
                        RxUtils.runOnUiThread(value -> {
                            String serviceFilePath = Constants.RESOURCE_FILE_SCHEME + "service.html";
                            serviceUrl[0] = serviceFilePath;
                            mAppWebView.loadUrl(serviceUrl[0]);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        onDownloadFail();
                    }
                }
            });
            // Same name rule as in onDownloadSuccess, so the unzip step finds the file that was
            // written.
            File outFile = new File(outFilePath, MD5Utils.md5String(mAppConfig.getFwVersion()) + ".zip");
            downloader.setOutFile(outFile);
            // Starts the download; the outcome arrives only through the listener set above.
            downloader.downloadByOkHttp();
        } else {
            String serviceUrl = Constants.RESOURCE_FILE_SCHEME + "service.html";
            mAppWebView.loadUrl(serviceUrl);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The WebView is removed from the layout before it is destroyed, and the static
        // navigateToHandler is cleared so it no longer outlives this service.
        super.onDetachedFromWindow();
        removeAllViews();
        ServiceApi.navigateToHandler = null;
        mAppWebView.destroy();
        businessApi.unRegisterBus();
    }

    @Override
    public void onMasterMessage(JSONObject data) {
        if (mEventListener != null) {
            mEventListener.notifyPageSubscribeHandler(
                    "engine.onMasterMessage", data.toString(),
                    new String[]{data.optString("wvID")}
            );
        }
    }

    @Override
    public void onPageEvent(String msgType, JSONObject data, CompletionHandler completionHandler) {
        if (mEventListener != null) {
            mEventListener.onPageEvent(msgType, data.toString(), completionHandler);
        }
    }

    @Override
    public void onServiceMessage(String msgType, JSONObject data) {
        if (mEventListener != null) {
            mEventListener.notifyServiceSubscribeHandler(msgType, data.toString(), null);
        }
    }

    @Override
    public void onServiceReady(JSONObject data) {
        if (mEventListener != null) {
            mEventListener.onServiceReady();
        }
    }

    /**
     * Delivers a message into the service WebView by calling the JavaScript handler named msgType
     * with data parsed as a JSON object. If data is not a JSON object, the exception is printed
     * and nothing is sent; the handler's return value is not used.
     */
    public void subscribeHandler(String msgType, String data, String webViewIds) {
        String.format("service subscribeHandler('%s',%s,%s)", msgType, data, webViewIds);
        try {
            mAppWebView.callHandler(msgType, new JSONObject(data), new OnReturnValue<Object>() {
                @Override
                public void onValue(Object value, int id) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void traceLog(JSONObject data) {
        if (mEventListener != null) {
            mEventListener.notifyPageSubscribeHandler(
                    "engine.traceLog", data.toString(),
                    new String[]{mPageManager.getTopPageId()}
            );
        }
    }
}
