/*
 * Bootstraps the application process. attachBaseContext starts MMKV initialization asynchronously,
 * and the init hook waits on it before copying build constants into shared config, resolving
 * whether the user accepted the agreement, and launching the sync and async startup tasks. A
 * static field holds the instance set in the constructor for getInstance. The class also answers
 * top-activity queries from the last resumed activity and resets cached screen metrics when the
 * screen width in dp changes.
 */
package cn.brarilio.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daldedex.android.Mate;
import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.StartUpSp;
import cn.syvefen.android.client.component.middle.platform.utils.user.LoginTrace;
import cn.syvefen.android.component.startup.TaskApp;
import cn.syvefen.android.component.startup.TrackStartUtils;
import cn.syvefen.android.component.startup.utils.AsyncTaskApp;
import cn.syvefen.android.component.startup.utils.ColdStartupTiming;
import cn.syvefen.android.component.startup.utils.MMKVInitHelper;
import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.lib.common.utils.cdn.OssUploadManager;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.lib.common.utils.env.PackEnv;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.startup.CompleteAppExcutorKt;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.AppUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.tencent.mmkv.MMKV;
import com.talnodor.rxretrofit.HttpManager;

public class BrarilioApp extends MartianApp {
    /**
     * Assigned in the constructor, so getInstance returns null until the application object has
     * been built.
     */
    private static BrarilioApp context;
    public BrarilioApp() {
        context = this;
    }

    public static BrarilioApp getInstance() {
        return context;
    }

    /**
     * Copies this module's BuildConfig into the shared AppBuildConfig fields, then initializes the
     * API and packaging environments from those values.
     */
    @SuppressLint("WrongConstant")
    private void initEnvConfig() {
        AppBuildConfig.APPLICATION_ID = BuildConfig.APPLICATION_ID;
        AppBuildConfig.BUILD_TYPE = BuildConfig.BUILD_TYPE;
        AppBuildConfig.DEBUG = BuildConfig.DEBUG;
        AppBuildConfig.VERSION_CODE = BuildConfig.VERSION_CODE;
        AppBuildConfig.VERSION_NAME = BuildConfig.VERSION_NAME;
        AppBuildConfig.BUILDTIME = BuildConfig.BUILDTIME;
        AppBuildConfig.HAS_ARM64 = BuildConfig.HAS_ARM64;
        AppBuildConfig.SUPER_PROD = BuildConfig.SUPER_PROD;
        AppBuildConfig.APP_TYPE = BuildConfig.APP_TYPE;
        AppBuildConfig.APP_SUB_TYPE = BuildConfig.APP_SUB_TYPE;
        AppBuildConfig.FLAVOR = BuildConfig.FLAVOR;
        AppBuildConfig.APP_ID = BuildConfig.APP_ID;
        AppBuildConfig.APP_NAME = BuildConfig.APP_NAME;
        AppBuildConfig.BUILD_NUMBER = BuildConfig.BUILD_NUMBER;
        AppBuildConfig.HUAWEI_GRAY = BuildConfig.HUAWEI_GRAY;

        CommonConstants.APP_TYPE = BuildConfig.APP_TYPE;
        ApiEnv.init(this, BuildConfig.DEBUG, BuildConfig.HUAWEI_GRAY, BuildConfig.PACKET_API_ENV);
        PackEnv.init(BuildConfig.FLAVOR);
        // True only for the exact flavor "fNormalGoogleplay", so with the flavor "fNormal64" set
        // here it is false.
        OssUploadManager.Companion.setGoogle("fNormalGoogleplay".equals(AppBuildConfig.FLAVOR));
        HttpManager.debug = BuildConfig.DEBUG;
    }

    private void initMMKV(boolean mainProcess) {
        MMKV.initialize(this);
        SKV.init(mainProcess);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Falls back to the static instance when base is null. MMKV startup begins before
        // super.attachBaseContext, and init later pairs with it through tryWaitMMKVInitDone.
        MMKVInitHelper.initMMKVAsync(base != null ? base : context);
        super.attachBaseContext(base);
        TrackStartUtils.init();
    }


    @Override
    public Activity getTopActivity() {
        return AppListenerHelper.getTopResumedActivity();
    }

    @Override
    protected void init() {
        CornerStone.init(this);
        Mate.INSTANCE.init(this);

        // Computed once and reused for the MMKV wait, both task startups, the completion branch
        // and LoginTrace.
        boolean mainProcess = AppUtils.isMainProcess(this);
        // Comes before every MMKV read below (RingMMKV and SKV), which depend on the async init
        // started in attachBaseContext.
        MMKVInitHelper.tryWaitMMKVInitDone(context, mainProcess);
        initEnvConfig();

        // The agreement flag is resolved in up to three steps: StartUpSp, then the RingMMKV copy,
        // then the old-user check. The old-user check also stores true in StartUpSp, so on the
        // next start the first step already succeeds.
        boolean isAgreeAgreement = StartUpSp.getBoolean("sp_key_agree_ring");
        MMKV mmkv = RingMMKV.getMmkv();
        if(!isAgreeAgreement) {
            isAgreeAgreement = mmkv.getBoolean("sp_key_agree_ring", false);
        }

        if(!isAgreeAgreement && MMKVInitHelper.isOldUser(this)) {
            StartUpSp.putBoolean("sp_key_agree_ring", true);
            isAgreeAgreement = true;
        }

        // Both receive the same two flags, but in a different order: TaskApp takes agreement
        // before mainProcess, and AsyncTaskApp takes them the other way round.
        TaskApp.startUp(this, isAgreeAgreement, mainProcess);
        AsyncTaskApp.startUp(this,mainProcess,isAgreeAgreement);

        // Completion tasks and the flavor record run only in the main process after agreement.
        // Every other case turns off cold-startup timing instead.
        if(isAgreeAgreement && mainProcess) {
            CompleteAppExcutorKt.startAppCompleteTask(this);

            SKV.single().putString("flavor", BuildConfig.FLAVOR);
        }else{
            ColdStartupTiming.disable();
        }

        LoginTrace.isMain = mainProcess;
    }

    @Override
    public boolean isActivityTop(Class<?> cls) {
        Activity activity = AppListenerHelper.getTopResumedActivity();
        if (activity == null) {
            return false;
        }
        // Identity comparison, so an activity that is a subclass of cls returns false.
        if (cls == activity.getClass()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isActivityTop(String cls) {
        Activity activity = AppListenerHelper.getTopResumedActivity();
        if (activity == null) {
            return false;
        }
        // Compares the fully qualified class name. A null cls gives false, because equals(null) is
        // false.
        if (activity.getClass().getName().equals(cls)) {
            return true;
        }
        return false;
    }

    /**
     * Last seen width. Starting at 0 means the first change with a non-zero width triggers a
     * reset.
     */
    int screenWidthDp = 0;
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // For example, a rotation from 360 to 640 dp clears both screen caches, while a change
        // that keeps the width, such as night mode, does not.
        if(screenWidthDp != newConfig.screenWidthDp){
            ScreenUtils.reset();
            MateScreenUtil.INSTANCE.reset();
        }
        screenWidthDp = newConfig.screenWidthDp;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Nullable
    @Override
    public ComponentName startForegroundService(Intent service) {
        return super.startForegroundService(service);
    }
}
