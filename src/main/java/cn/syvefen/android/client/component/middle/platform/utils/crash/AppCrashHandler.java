/*
 * Replaces the default uncaught-exception handler and decides for each throwable whether to hand
 * it to the previous handler or swallow it. A throwable is swallowed when it matches a built-in
 * signature, or a signature in a downloaded JSON list when the per-device "crash_safe_scope"
 * config allows it. handleCrashConfig fetches that list, and getInterceptInfo reads it back by the
 * path stored in SKV. When a swallowed throwable comes from the main thread, safeMode re-enters
 * Looper.loop so messages keep being processed. Static counters cap how many throwables the
 * downloaded list may swallow, both per process and per time window. checkActiveAfterCrash keeps
 * native backtraces in MMKV and reports them after a delay if the process is still alive.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.daldedex.android.config.SConfiger;
import cn.belrador.android.utils.IOUtils;
import cn.quarolor.android.lib.download.MateDownload;
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.BaiduMapException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.BaiduMapExcption1;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.BoxTimeoutException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.CertificateNoSuchMethodError;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.ChromiumAwInitException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.DaemonTimeoutException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.DaemonTimeoutException1;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.DecorViewException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.GetuiPushCastException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.GiftNotSerializableException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.GlideGIfException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.HmsDeadSystemException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.IgnoreException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.InconsistencyDetectedException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.InconsistencyDetectedException1;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.InconsistencyDetectedException2;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.InconsistencyDetectedException3;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.LottieException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.NotInitializedException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.OppoMediaException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.SelectionModifierCursorControllerException;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.SumsungCoreError;
import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.TencentWebViewProxyException;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Description: 异常处理
 *
 */
public class AppCrashHandler {
    /**
     * Filled once by install. Order matters, because isExceptionCrash stops at the first signature
     * that matches.
     */
    private static List<IgnoreException> ignoreExceptions = new ArrayList<>();
    /**
     * Handler that was in place before install. Throwables judged to be real crashes are forwarded
     * here.
     */
    private static Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * exceptionCount counts checkIsIntercept calls for the whole process life; nearExceptionCount
     * counts them within the current window.
     */
    private static int exceptionCount = 0, nearExceptionCount = 0;
    /**
     * Start of the current window in milliseconds. It is 0 before the first call, so that call
     * normally opens a fresh window.
     */
    private static long roundExceptionTime = 0;
    private static boolean sInstalled = false;

    /**
     * Only static members are used, so no instance is needed.
     */
    private AppCrashHandler() {
    }

    /**
     * 检查是否应该进入崩溃拦截模式
     */
    public static boolean checkIsIntercept() {
        try {
            // Release builds on channel "ring" never intercept.
            if (!AppBuildConfig.DEBUG && "ring".equals(DataCenter.getChannel())) {
                return false;
            }
            // Throws or returns null when this device has no config, and both lead to false.
            Map crashInfo = SConfiger.getMapByPer(DeviceUtils.getNewDeviceId(), "crash_safe_scope");
            if (crashInfo == null) {
                return false;
            }
            // Numbers arrive as boxed doubles. A missing key causes a NullPointerException, which
            // the catch below turns into false.
            int roundDuration = (int) ((double) crashInfo.get("roundDuration"));
            int roundCount = (int) ((double) crashInfo.get("roundCount"));
            int allAppCount = (int) ((double) crashInfo.get("allAppCount"));

            // Incremented before the limit check, so rejected attempts count too. With allAppCount
            // 10, the 11th call and every later one return false.
            exceptionCount += 1;
            if (exceptionCount > allAppCount) {
                return false;
            }

            nearExceptionCount += 1;
            // Example with roundDuration 60000 and roundCount 3: the calls at 0 s, 10 s and 20 s
            // pass, and a 4th call at 30 s gets 4 > 3 and returns false. A call after 60 s
            // restarts the count at 1.
            if (System.currentTimeMillis() - roundExceptionTime < roundDuration) {
                if (nearExceptionCount > roundCount) {
                    return false;
                }
            } else {
                nearExceptionCount = 1;
                roundExceptionTime = System.currentTimeMillis();
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取拦截信息
     */
    public static List<ArrayList> getInterceptInfo() {
        try {
            // Path written by the download listener in handleCrashConfig; it stays empty until a
            // download has succeeded once.
            String filePath = SKV.single().getString("crashConfigFile", "");
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            // The file is a JSON array of arrays, and each inner list is one signature like
            // IgnoreException.getStackString.
            List<ArrayList> crashInfo = GsonTool.jsonToArrayEntity(IOUtils.readFile2Str(filePath), ArrayList.class);
            if (ListUtils.isEmpty(crashInfo)) {
                // An empty list is treated the same as a missing one, so callers only need to
                // check for null.
                return null;
            }
            return crashInfo;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析安全配置文件
     */
    public static void handleCrashConfig() {
        try {
            // Same gate as checkIsIntercept, so no download happens where interception can never
            // occur.
            if (!AppBuildConfig.DEBUG && "ring".equals(DataCenter.getChannel())) {
                return;
            }
            Map crashInfo = SConfiger.getMapByPer(DeviceUtils.getNewDeviceId(), "crash_safe_scope");
            if (crashInfo == null) {
                return;
            }
            String stacksUrl = (String) crashInfo.get("stacksUrl");
            String stacksFileMd5 = (String) crashInfo.get("stacksFileMd5");
            // Both the URL and its MD5 are required; without either, any previously stored file
            // stays in use.
            if (TextUtils.isEmpty(stacksUrl) || TextUtils.isEmpty(stacksFileMd5)) {
                return;
            }

            DownloadOption option = new DownloadOption();
            // 设置listener回调是否在ui线程
            option.setCallbackOnUIThread(false);
            // 如果目标文件存在，直接使用本地文件，不重新下载
            option.setCheckLocalSameFile(true);
            // 关闭断点下载
            option.setBreakpoint(false);
            option.setMd5(stacksFileMd5);
            try {
                // If the external "crash" dir cannot be resolved, the error is printed and the
                // download still starts without a save dir.
                option.saveDir(PathHelper.getExternalFileDir(CornerStone.getContext(), "crash").getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }

            SimpleDownloadListener downloadListener = new SimpleDownloadListener() {
                @Override
                public void onDownloadFailed(int status, @NotNull String message) {
                }

                @Override
                public void onDownloadSuccess(@NotNull File file) {
                    // Persisting the path lets later processes read the list through
                    // getInterceptInfo without waiting for a new download.
                    SKV.single().putString("crashConfigFile", file.getAbsolutePath());
                }
            };

            // The download runs asynchronously; until it succeeds, isInSafeScope finds no list and
            // intercepts nothing.
            MateDownload.INSTANCE.builder()
                    .url(stacksUrl)
                    .listener(downloadListener)
                    .config(option)
                    .build()
                    .start();// 开始任务
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkActiveAfterCrash(boolean isOpen, final String backTrace) {
        // A disabled feature is only logged and nothing is recorded.
        if (!isOpen) {
            SLogKt.SLogApi.e("AppCrashHandler", "checkActiveAfterCrash return");
            return;
        }
        // Keying on the backtrace hash makes identical backtraces share one record.
        String backTraceMd5 = MD5Utils.md5String(backTrace);
        MMKV kv = MMKV.mmkvWithID("ring_native_crash_record");
        // The store is capped by config (default 500). Once the cap is exceeded, every record is
        // wiped and the current backtrace is not recorded.
        if (kv.count() > SConfiger.getInt("config_natvie_crash_record_max", 500)) {
            kv.clearAll();
            return;
        }

        // The key is still present if a report is pending, or if an earlier process died before
        // its delayed task ran; either way, nothing is reported again.
        if (kv.contains(backTraceMd5)) {
            return;
        }
        // The value is the current pid; only the key's presence is checked.
        kv.putString(backTraceMd5, String.valueOf(android.os.Process.myPid()));
        // Runs only if the process is still alive after the delay (default 10000 ms). It then
        // reports to Bugly and analytics and removes the key so the same backtrace can be reported
        // again later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                CrashReport.postCatchedException(new RingIgnoreException(new Throwable(backTrace)));
                Map<String, Object> params = new HashMap<>();
                params.put("backTrace", backTrace);
                RingAnalyticsV2.getInstance().onEvent("pef", "bugly_native_crash_intercept", params);
                kv.remove(backTraceMd5);
            }
        }, SConfiger.getInt("config_natvie_crash_check_active", 10000).longValue());
    }

    public static void enableNativeCrashAirBag(boolean enable) {
        if (!enable) {
            return;
        }
        //TODO 开启NativeCrash安全气囊
        SConfiger.getBoolean("config_natvie_crash_set_air_bag", false);
    }

    /**
     * Synchronized together with sInstalled, so the handler chain is set up only once even with
     * concurrent calls.
     */
    public static synchronized void install(boolean isOpen) {
        if (!isOpen) {
            return;
        }
        if (sInstalled) {
            return;
        }
        // Set before replacing the handler. A second call would otherwise save this class's own
        // handler as mDefaultHandler and forward to itself.
        sInstalled = true;
        //获取默认的处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置自己的处理器
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            // Every uncaught throwable on every thread goes through here from now on.
            handleUnCatchException(t, e);
        });

        // The guard keeps signatures from being added twice.
        if (ignoreExceptions.isEmpty()) {
            // Each entry supplies a message fragment plus frame fragments, which isExceptionCrash
            // matches in order.
            ignoreExceptions.add(new ActivityAlreadyTopException());
            ignoreExceptions.add(new GetuiPushCastException());
            ignoreExceptions.add(new LottieException());
            ignoreExceptions.add(new GlideGIfException());
            ignoreExceptions.add(new DecorViewException());
            ignoreExceptions.add(new ChromiumAwInitException());
            ignoreExceptions.add(new OppoMediaException());
            ignoreExceptions.add(new BaiduMapException());
            ignoreExceptions.add(new BaiduMapExcption1());
            ignoreExceptions.add(new CertificateNoSuchMethodError());
            ignoreExceptions.add(new SelectionModifierCursorControllerException());
            ignoreExceptions.add(new SumsungCoreError());
            ignoreExceptions.add(new GiftNotSerializableException());
            ignoreExceptions.add(new InconsistencyDetectedException());
            ignoreExceptions.add(new InconsistencyDetectedException1());
            ignoreExceptions.add(new InconsistencyDetectedException2());
            ignoreExceptions.add(new TencentWebViewProxyException());
            ignoreExceptions.add(new InconsistencyDetectedException3());
            ignoreExceptions.add(new NotInitializedException());
            ignoreExceptions.add(new DaemonTimeoutException());
            ignoreExceptions.add(new DaemonTimeoutException1());
            ignoreExceptions.add(new BoxTimeoutException());
            ignoreExceptions.add(new ActivityClientRecordNull());
            ignoreExceptions.add(new HmsDeadSystemException());
        }
    }

    private static void handleUnCatchException(Thread t, Throwable e) {
        // Real crashes go to the previous handler, which normally ends the process.
        if (isExceptionCrash(e)) {
            mDefaultHandler.uncaughtException(t, e);
        } else if (t == Looper.getMainLooper().getThread()) {
            CrashInfoCollectUtil.addInfo("crash", ExceptionUtils.getStackTrace(e));
            // Does not return while messages keep being processed, and returns only after a later
            // throwable is judged a real crash.
            safeMode();
        }
    }

    /**
     * Returns true to crash and false to swallow. Any error while matching falls through to true.
     */
    private static boolean isExceptionCrash(Throwable e) {
        try {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            // Frames come from the cause when it has any, but the message test below still uses
            // the outer throwable's toString().
            Throwable cause = e.getCause();
            if (cause != null && cause.getStackTrace().length > 0) {
                stackTraceElements = cause.getStackTrace();
                CrashInfoCollectUtil.addInfo("CrashHandle0", ExceptionUtils.getStackTrace(cause));
            }
            CrashInfoCollectUtil.addInfo("CrashHandle1", ExceptionUtils.getStackTrace(e));

            crashLoop:
            for (IgnoreException ignoreException : ignoreExceptions) {
                List<String> stackStrings = ignoreException.getStackString();
                // Built-in signatures need a message plus at least one frame; shorter lists are
                // skipped.
                if (stackStrings != null && stackStrings.size() > 1) {
                    if (e.toString().contains(stackStrings.get(0))) {
                        // Entry i is compared with frame i-1. For ActivityAlreadyTopException,
                        // frame 0 must contain the handleTopResumedActivityChanged fragment.
                        for (int i = 1; i < stackStrings.size(); i++) {
                            // Fewer frames than signature entries means no match, so the next
                            // signature is tried.
                            if (stackTraceElements.length < i) {
                                continue crashLoop;
                            } else if (!stackTraceElements[i - 1].toString().contains(stackStrings.get(i))) {
                                continue crashLoop;
                            }
                        }
                        // BoxTimeoutException is still swallowed, but it is also reported to Bugly
                        // while "report_crash_error" is on (the default).
                        if (RingConfigCenter.INSTANCE.getBoolean("report_crash_error", true)) {
                            //忽略的是 BoxTimeoutException 时仍上报
                            if (ignoreException instanceof BoxTimeoutException) {
                                CrashReport.postCatchedException(e);
                            }
                        }
                        return false;
                    }
                }
            }

            // Reached only when no built-in signature matched; the downloaded list has the last
            // say.
            boolean isInSafeScope = isInSafeScope(e, stackTraceElements);
            return !isInSafeScope;
        } catch (Throwable te) {
            te.printStackTrace();
        }
        return true;
    }

    /**
     * 判断是否在拦截范围内
     *
     * @return true 拦截 false 不拦截
     */
    private static boolean isInSafeScope(Throwable e, StackTraceElement[] stackTraceElements) {
        // Every call uses up one of checkIsIntercept's counts, even when no downloaded signature
        // ends up matching.
        if (!checkIsIntercept()) {
            return false;
        }
        List<ArrayList> crashInfo = getInterceptInfo();
        if (crashInfo == null) {
            return false;
        }
        crashLoop:
        for (ArrayList crashInfoSub : crashInfo) {
            // Unlike the built-in list, a one-entry signature here matches on the message alone.
            if (crashInfoSub != null && crashInfoSub.size() > 0) {
                if (e.toString().contains(String.valueOf(crashInfoSub.get(0)))) {
                    if (crashInfoSub.size() > 1) {
                        for (int i = 1; i < crashInfoSub.size(); i++) {
                            if (stackTraceElements.length < i) {
                                continue crashLoop;
                            } else if (!stackTraceElements[i - 1].toString().contains(String.valueOf(crashInfoSub.get(i)))) {
                                continue crashLoop;
                            }
                        }
                    }
                    // The wrapper keeps the original frames so the Bugly report shows where the
                    // throwable came from.
                    Throwable throwable = new RingIgnoreException(e);
                    throwable.setStackTrace(e.getStackTrace());
                    CrashReport.postCatchedException(throwable);

                    Map<String, Object> params = new HashMap<>();
                    params.put("stackTrace", e.getStackTrace());
                    RingAnalyticsV2.getInstance().onEvent("pef", "bugly_java_crash_intercept", params);
                    // true means intercept, which isExceptionCrash turns into "do not crash".
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 主线程异常被拦截后，继续运行消息循环
     */
    private static void safeMode() {
        // loop() runs again after each swallowed throwable, so the main thread keeps handling
        // messages from inside the uncaught handler.
        for (; ; ) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                // Each escaping throwable is judged again, which also counts against
                // checkIsIntercept's limits.
                if (isExceptionCrash(e)) {
                    mDefaultHandler.uncaughtException(Looper.getMainLooper().getThread(), e);
                    // After the previous handler returns, leaving here lets handleUnCatchException
                    // return.
                    break;
                }
            }
        }
    }
}
