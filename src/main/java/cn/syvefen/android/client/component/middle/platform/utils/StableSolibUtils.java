/*
 * Fetches native-library zip archives listed in an ABI-specific asset JSON, unpacks each under the
 * app's files directory, checks the result, and then turns on the renderer and opens the camera.
 * initSoJson must run first: until sSoLibBeans is set, the public entry points return without
 * doing anything. shouldDownloadSo and silentDownloadSo check completeness on an IO thread and, if
 * that check fails, start downloadFaceUSo. downloadFaceUSo reports progress and completion through
 * the single shared listener built by initDownloadCallback, which drives the optional progress
 * dialog and forwards events to the external downloadListener. Static fields shared across threads
 * track the round: isDownLoading, downFinishList, solibSize, percentMap and the dialog views.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.WorkerThread;

import cn.melvono.lib.ring_util.track.PerformHopperTracker;
import cn.quarolor.android.lib.download.MateDownload;
import cn.quarolor.android.lib.download.listener.DownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.StableSolibBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.sl_cv_core.SLCVKit;
import cn.syvefen.sl_cv_core.config.CVExternalLibraryLoader;

import com.quarolor.hook.SoFileUtils;

import com.google.gson.reflect.TypeToken;
import com.syvefen.android.client.component.middle.platform.R;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.schedulers.RxSchedulers2;

import org.jetbrains.annotations.NotNull;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class StableSolibUtils {
    /**
     * Parsed archive list, assigned on the main thread by initSoJson and read by the IO-thread
     * checks. While it is null, the public entry points return early and both checks report false.
     */
    private static volatile List<StableSolibBean> sSoLibBeans;
    /**
     * Dialog views bound in showDownload's config callback and cleared by onReset, so onPercent
     * stops touching a dismissed dialog.
     */
    private static TextView tvTitle;
    private static ProgressBar sPb;
    private static CommonGuideDialog cmDialog;
    private static int sCurPercent = 0;
    /**
     * Built once by initDownloadCallback and passed to downloadFaceUSo as its listener; it updates
     * the dialog and forwards each event to downloadListener.
     */
    private static OnSolibDownLoad sOnSolibDownLoad;
    /**
     * Zip download directory and parent of every unzip directory. It is computed when the class
     * loads, so CornerStone's context must exist by then.
     */
    public static final String soLibDir = CornerStone.getContext().getFilesDir().getAbsolutePath() + File.separator + "ring/camera/so/stable/zip/";
    /**
     * Last whole-number percent per download URL, averaged by getPercent.
     */
    private static Map<String, Integer> percentMap = new HashMap<>();

    public static final String FILEALIAS_CVEFFECTSDK = "cveffectsdk";
    public static final String FILEALIAS_SLRESDK = "slresdk";

    /**
     * onPercent receives the averaged 0–100 progress; onDownloadFinish fires after the post-unzip
     * check passes; onError fires for each failed archive or a failed check.
     */
    public interface OnSolibDownLoad {
        void onPercent(int per);

        void onDownloadFinish();

        void onError();
    }

    public interface OnOpenCamera {
        void onOpen();
    }

    /**
     * Zip files finished in the current round; the round is done when its size reaches solibSize.
     * Failures and failed checks clear it so that counting restarts from zero.
     */
    private static Set<File> downFinishList = new HashSet<>();

    /**
     * Guards against a second download round. Only onReset sets it back to false, after a finish
     * or three seconds after an error.
     */
    private static boolean isDownLoading = false;

    /**
     * Asset JSON name. Both unzip-path getters and initSoJson set it from the CPU ABI. Until then
     * it stays "stableso8.json".
     */
    private static String filename = "stableso8.json";

    //这些别名的文件解压时还需要再加一层abi目录
    private static final List<String> singleNameWithV8 = new ArrayList<String>(){
        {
            add(FILEALIAS_SLRESDK);
        }
    };

    /**
     * Unlike getStableSoUnzipPath, appends the ABI directory for every alias, so cveffectsdk
     * resolves to .../zip/cveffectsdk/arm64-v8a/. The completeness checks and doExtraLoadSo use
     * this path. It also sets filename and creates the directory.
     */
    public static String checkStableSoUnzipPath(String fileAlias) {
        if(fileAlias == null || TextUtils.isEmpty(fileAlias)){
            fileAlias = FILEALIAS_SLRESDK;
        }
        String cpuabi = SoLibTool.getCPUABI(AppBuildConfig.HAS_ARM64);
        // Any ABI other than arm64-v8a, such as x86, maps to armeabi-v7a and stableso7.json.
        String abi = cpuabi.equals("arm64-v8a")? "arm64-v8a":"armeabi-v7a";
        filename = cpuabi.equals("arm64-v8a") ? "stableso8.json" : "stableso7.json";
        String unzipPath = CornerStone.getContext().getFilesDir().getAbsolutePath()
                + File.separator + "ring/camera/so/stable/zip/" + fileAlias + File.separator + abi + File.separator;
        // A missing directory is created here as a side effect of computing the path.
        if (!new File(unzipPath).exists()) {
            new File(unzipPath).mkdirs();
        }
        return unzipPath;
    }

    /**
     * 下载所有稳定版so压缩包并解压，全部完成后校验
     *
     * @param listener 下载回调
     * @param onOpenCamera 校验通过后打开相机的回调
     */
    @SuppressLint("CheckResult")
    public static void downloadFaceUSo(final OnSolibDownLoad listener, final OnOpenCamera onOpenCamera){
        File soDir = new File(soLibDir);
        if(!soDir.exists()){
            soDir.mkdirs();
        }

        Map<String, Object> paramsd = new HashMap<>();
        paramsd.put("resType", "cameraSo");
        RingAnalyticsV2.getInstance().onEvent("pef", "LoadingResShow", paramsd);

        long startTime = System.currentTimeMillis();
        // Starts at the bean count and drops by one for each skipped bean. With three beans and
        // one experiment not set to "a", completion fires after two archives.
        solibSize = sSoLibBeans.size();
        for(StableSolibBean bean : sSoLibBeans){
            DownloadOption option = new DownloadOption();
            option.saveDir(soLibDir);

            // Applies the same experiment filter as isSoComplete, so the archives downloaded match
            // the archives checked.
            if(!TextUtils.isEmpty(bean.experimentNo)){
                String flag = ExpCompact.getValue(bean.experimentNo, String.class);
                if(!flag.equals("a")){
                    solibSize--;
                    continue;
                }
            }

            String zipRes = bean.zipRes;
            // The file name is the last path segment, so ".../a/b.zip" gives "b.zip". With no
            // slash, lastIndexOf returns -1 and the whole string is kept. isSoComplete rebuilds
            // the same name as soLibDir + zipName.
            int solIndex = zipRes.lastIndexOf("/");
            String zipName = zipRes.substring(solIndex + 1);
            option.setFileName(zipName);
            MateDownload.INSTANCE.builder().url(bean.zipRes).listener(new DownloadListener() {
                // Key for percentMap, filled by the downloadUrl callback; progress that arrives
                // before that callback is stored under "".
                String url = "";

                @Override
                public void downloadUrl(@NotNull String downloadUrl) {
                    url = downloadUrl;
                }

                @Override
                public void onDownloadFailed(int i, @NotNull String s) {
                    if(listener != null){
                        listener.onError();
                    }
                    // Clearing resets the count, so a later retry must finish every archive again
                    // before the check runs.
                    downFinishList.clear();
                    Map<String, Object> params = new HashMap<>();
                    params.put("resType", "cameraSo");
                    RingAnalyticsV2.getInstance().onEvent("pef", "LoadingResShow_Failed", params);
                }

                @Override
                public void onDownloadSuccess(@NotNull File file) {
                    // Unzips into the alias path; only slresdk gets an ABI subdirectory here.
                    String unzipPath = getStableSoUnzipPath(bean.fileAlias);
                    AssetDecompress.unzip(file.getAbsolutePath(),unzipPath);
                    downFinishList.add(file);
                    // The check runs on an IO thread and its result is handled on the main thread,
                    // because the dialog and callbacks touch UI.
                    if(downFinishList.size() == solibSize){
                        Observable.just(true).subscribeOn(RxSchedulers2.io())
                                .map(isOpen -> {
                                    return isSoComplete();
                                })
                                .observeOn(MainThreadScheduler.mainThread())
                                .subscribe(isOpen->{
                                    if(isOpen){ //解压完成 走打开相机回调
                                        // Passes the slresdk unzip directory to
                                        // SoFileUtils.updateEnvironment before the camera opens.
                                        SoFileUtils.updateEnvironment(CornerStone.getContext(), getStableSoUnzipPath(FILEALIAS_SLRESDK));
                                        RingRenderFacade.enabled = true;

                                        if (onOpenCamera != null) {
                                            // The camera callback is posted to the UI thread 300
                                            // ms later.
                                            LightExecutor.ui(300,()->{
                                                onOpenCamera.onOpen();
                                            });
                                        }

                                        // Extra libraries load only when a listener exists, and
                                        // before onDownloadFinish resets the dialog and
                                        // isDownLoading.
                                        if (listener != null) {
                                            doExtraLoadSo();
                                            listener.onDownloadFinish();
                                        }
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("resType", "cameraSo");
                                        params.put("duration", System.currentTimeMillis() - startTime);
                                        RingAnalyticsV2.getInstance().onEvent("pef", "LoadingResShow_Success", params);
                                    }else { //解压失败  走弹窗回调
                                        if (listener != null) {
                                            listener.onError();
                                        }
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("resType", "cameraSo");
                                        RingAnalyticsV2.getInstance().onEvent("pef", "LoadingResShow_Failed", params);
                                    }
                                },throwable -> {
                                },()->{
                                });
                    }
                }

                @Override
                public void onDownloading(float v, long l) {
                    if(listener != null){
                        // The float progress is truncated, so 59.9 is stored as 59. Nothing is
                        // recorded when listener is null.
                        percentMap.put(url, (int)v);
                        listener.onPercent(getPercent());
                    }
                }

                @Override
                public void onDownloadStart(long l) {

                }
            }).config(option).build().start();

        }
    }

    /**
     * Sums the per-URL percents and averages them. With two archives at 100 and 60 this gives 80.
     * The divisor is the larger of the expected archive count and the number of tracked URLs.
     */
    private static int getPercent(){
        // Archives that have not reported yet count as 0. With solibSize 3 and one URL at 90, the
        // result is 90/3 = 30. Integer division truncates, so 100 + 55 gives 77.
        int per = 0;
        for(Integer value : percentMap.values()){
            per+=value;
        }
        int count = Math.max(solibSize, percentMap.size());
        return count == 0 ? 0 : per/count;
    }

    /**
     * Expected archive count for the current round, shared by the completion test and getPercent.
     */
    private static int solibSize = 0;



    /**
     * 获取稳定版本的sdk解压目录
     */
    public static String getStableSoUnzipPath(String fileAlias) {
        if(fileAlias == null || TextUtils.isEmpty(fileAlias)){
            fileAlias = FILEALIAS_SLRESDK;
        }
        String cpuabi = SoLibTool.getCPUABI(AppBuildConfig.HAS_ARM64);
        String abi = cpuabi.equals("arm64-v8a")? "arm64-v8a":"armeabi-v7a";
        filename = cpuabi.equals("arm64-v8a") ? "stableso8.json" : "stableso7.json";

        String unzipPath = CornerStone.getContext().getFilesDir().getAbsolutePath()
                + File.separator + "ring/camera/so/stable/zip/"+fileAlias+File.separator;
        if(singleNameWithV8.contains(fileAlias)){
            unzipPath += abi+File.separator;
        }
        if(!new File(unzipPath).exists()){
            new File(unzipPath).mkdirs();
        }
        return unzipPath;
    }

    @SuppressLint("CheckResult")
    public static void initSoJson(){
        filename = SoLibTool.getCPUABI(AppBuildConfig.HAS_ARM64).equals("arm64-v8a") ? "stableso8.json" : "stableso7.json";
        Observable.just(filename).subscribeOn(RxSchedulers2.io())
                .map(jsonName-> {
                    return NetWorkUtils.getAssetsFileJson(jsonName);
                })
                .filter(json->{
                    return !TextUtils.isEmpty(json);
                })
                .map(json ->{
                    return  (List<StableSolibBean>) new com.google.gson.Gson()
                        .fromJson(json, new TypeToken<ArrayList<StableSolibBean>>() {
                        }.getType());
                } )
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(list -> {
                    sSoLibBeans = list;
                }, throwable -> {

                });
    }

    /**
     * so文件是否完整
     * @return 所有需要的so都完整时返回true
     */
    @WorkerThread
    public static boolean isSoComplete() {
        if(DataCenter.isGooglePlay()){
            RingRenderFacade.enabled = true;
            return true;
        }
        if (sSoLibBeans != null) {
            for(StableSolibBean bean : sSoLibBeans){

                if(!TextUtils.isEmpty(bean.experimentNo)){
                    String flag = ExpCompact.getValue(bean.experimentNo, String.class);
                    if(!flag.equals("a")){
                        // Disabled beans are skipped; the expected count is set by downloadFaceUSo.
                        continue;
                    }
                }
                String zipRes = bean.zipRes;
                int solIndex = zipRes.lastIndexOf("/");
                String zipName = zipRes.substring(solIndex + 1);
                // Checks against the path that always includes the ABI directory.
                String unZipPath = checkStableSoUnzipPath(bean.fileAlias);
                if(!SoLibTool.checkSoLibExists(unZipPath,soLibDir + zipName,
                        bean.zipMd5,bean.solibs)){
                    downFinishList.clear();
                    return false;
                }
            }
            RingRenderFacade.enabled = true;
            return true;
        }else{
            downFinishList.clear();
        }
        return false;
    }

    @WorkerThread
    public static boolean isSoExist() {
        if(DataCenter.isGooglePlay()){
            RingRenderFacade.enabled = true;
            return true;
        }
        if (sSoLibBeans != null) {
            for(StableSolibBean bean : sSoLibBeans){
                if(!TextUtils.isEmpty(bean.experimentNo)){
                    String flag = ExpCompact.getValue(bean.experimentNo, String.class);
                    if(!flag.equals("a")){
                        continue;
                    }
                }
                String zipRes = bean.zipRes;
                int solIndex = zipRes.lastIndexOf("/");
                String zipName = zipRes.substring(solIndex + 1);
                String unZipPath = checkStableSoUnzipPath(bean.fileAlias);
                if(!SoLibTool.checkSoExist(unZipPath,soLibDir + zipName,
                        bean.zipMd5,bean.solibs)){
                    return false;
                }
            }
            RingRenderFacade.enabled = true;
            return true;
        }
        return false;
    }

    /**
     * 开启稳定版so下载逻辑
     * 内置判断逻辑，的确需要执行下载才会下载
     */
    @SuppressLint("CheckResult")
    public static void shouldDownloadSo(Context context,boolean isCanBack,OnOpenCamera onOpenCamera) {
        if(DataCenter.isGooglePlay()){
            if (onOpenCamera != null) {
                onOpenCamera.onOpen();
            }
            return;
        }

        if (sSoLibBeans == null){ //表示json都没有加载成功
            return;
        }

        // A running round only needs its dialog: showDownload's finally block sees isDownLoading
        // and starts nothing new.
        if (isDownLoading){
            //表示正在下载，这里就为了开启弹窗
            PerformHopperTracker.trackPerformHopper("SoCamera_PreDownloadFail", "ReadyRes_CameraMoniter");
            initDownloadCallback();
            showDownload(context,isCanBack,onOpenCamera);
            return;
        }

        // The disk check runs on an IO thread; a failure shows the dialog, and showDownload starts
        // the download.
        Observable.just(true).subscribeOn(RxSchedulers2.io())
                .map(isOpen -> {
                    return isSoComplete();
                })
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(isOpen->{
                    if(isOpen){//这边保证多个so都下载完成后
                        RingRenderFacade.enabled = true;
                        onOpenCamera.onOpen();
                    }else {
                        PerformHopperTracker.trackPerformHopper("SoCamera_PreDownloadFail", "ReadyRes_CameraMoniter");
                        initDownloadCallback();
                        showDownload(context,isCanBack,onOpenCamera);
                    }
                },throwable -> {

                },()->{

                });
    }

    public static List<StableSolibBean> getsSoLibBeans() {
        return sSoLibBeans;
    }

    /**
     * Creates the shared listener once; later calls keep the first instance.
     */
    private static void initDownloadCallback(){
        if (sOnSolibDownLoad == null){
            sOnSolibDownLoad = new OnSolibDownLoad() {
                @Override
                public void onPercent(int per) {
                    // Set on each progress tick as well, so the flag is true even when a round was
                    // started elsewhere.
                    isDownLoading = true;
                    if (sPb != null){
                        sPb.setProgress(per);
                    }
                    if (downloadListener != null) {
                        downloadListener.onPercent(per);
                    }
                }

                @Override
                public void onDownloadFinish() {
                    // onReset runs before forwarding, so the external listener sees the flag
                    // cleared and the dialog gone.
                    onReset();
                    if (downloadListener != null) {
                        downloadListener.onDownloadFinish();
                    }
                }

                @Override
                public void onError() {

                    LightExecutor.ui(()->{
                        if (tvTitle != null){
                            tvTitle.setText("资源下载失败,请重试");
                        }
                        return null;
                    });
                    // The three-second delay keeps the error text visible, and isDownLoading stays
                    // true until onReset. A call during that window reopens the dialog without
                    // starting a download, and the delayed onReset then dismisses it.
                    LightExecutor.ui(3000,()->{
                        onReset();
                    });

                    if (downloadListener != null) {
                        downloadListener.onError();
                    }
                }
            };
        }
    }

    private static void showDownload(Context context,boolean isCanBack,OnOpenCamera onOpenCamera) {
        // The finally block runs even when the catch returns, so the download starts when dialog
        // creation throws. isDownLoading ensures it starts only once.
        try {
            cmDialog = null;
            cmDialog = new CommonGuideDialog(context == null ? CornerStone.getContext() : context,
                    R.layout.dialog_faceu_download);

            cmDialog.setConfig(dialog -> {
                tvTitle = dialog.findViewById(R.id.tv_title);
                sPb = dialog.findViewById(R.id.pb_download);
                // Seeds the bar with the current average, so reopening during a round shows
                // progress so far.
                sPb.setProgress(getPercent());
            }, isCanBack);

            cmDialog.setOnKeyListener((dialog, keyCode, event) -> {
                // Consuming the back key keeps the dialog open when isCanBack is false; otherwise
                // the event passes on.
                if (!isCanBack && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            });
            cmDialog.show();
        } catch (Exception e) {
            return;
        } finally {
            if (!isDownLoading) {
                isDownLoading = true;
                downloadFaceUSo(sOnSolibDownLoad,onOpenCamera);
            }
        }
    }

    @SuppressLint("CheckResult")
    public static void silentDownloadSo(){
        // The filter lets the chain continue only when the disk check fails. The download then
        // starts with no dialog and no camera callback.
        Observable.just(true).subscribeOn(RxSchedulers2.io())
                .filter(isOpen -> {
                    return !isSoComplete();
                })
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(isOpen->{
                    initDownloadCallback();
                    // isDownLoading is set before the download starts, so a second call returns.
                    if (isDownLoading){
                        return;
                    }
                    isDownLoading = true;
                    downloadFaceUSo(sOnSolibDownLoad,null);
                },throwable -> {

                },()->{

                });
    }

    private static void onReset(){
        // Clearing the view fields and the flag lets the next call start a new round.
        // downFinishList and percentMap are left as they are.
        if (cmDialog != null){
            cmDialog.dismiss();
        }
        tvTitle = null;
        sPb = null;
        cmDialog = null;
        sCurPercent = 0;
        isDownLoading = false;
    }

    @SuppressLint("CheckResult")
    public static void shouldDownloadSo(Context context,OnOpenCamera onOpenCamera) {
        if(DataCenter.isGooglePlay()){
            if (onOpenCamera != null) {
                onOpenCamera.onOpen();
            }
            return;
        }

        if (sSoLibBeans == null){ //表示json都没有加载成功
            return;
        }

        if (isDownLoading){
            //表示正在下载，这里就为了开启弹窗
            PerformHopperTracker.trackPerformHopper("SoCamera_PreDownloadFail", "ReadyRes_CameraMoniter");
            initDownloadCallback();
            showDownload(context,onOpenCamera);
            return;
        }

        Observable.just(true).subscribeOn(RxSchedulers2.io())
                .map(isOpen -> {
                    return isSoComplete();
                })
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(isOpen->{
                    if(isOpen){//这边保证多个so都下载完成后
                        RingRenderFacade.enabled = true;
                        onOpenCamera.onOpen();
                    }else {
                        PerformHopperTracker.trackPerformHopper("SoCamera_PreDownloadFail", "ReadyRes_CameraMoniter");
                        initDownloadCallback();
                        showDownload(context,onOpenCamera);
                    }
                },throwable -> {

                },()->{

                });
    }

    private static void showDownload(Context context,OnOpenCamera onOpenCamera) {
        // Starts a round only if none is running.
        if (isDownLoading) {
            return;
        }
        isDownLoading = true;
        downloadFaceUSo(sOnSolibDownLoad,onOpenCamera);
    }

    /**
     * A single external observer fed by sOnSolibDownLoad; each set replaces the previous one.
     */
    private static OnSolibDownLoad downloadListener;

    /**
     * 设置下载回调,供外部下载回调做处理操作
     */
    public static void setDownloadListener(OnSolibDownLoad downloadListener) {
        StableSolibUtils.downloadListener = downloadListener;
    }


    private static void doExtraLoadSo(){
        // Checks and loads the cveffectsdk libraries from the path that includes the ABI
        // directory; if the file check fails, nothing is loaded.
        CVExternalLibraryLoader loader = new CVExternalLibraryLoader();
        if (!loader.checkCVSoFile(StableSolibUtils.checkStableSoUnzipPath(StableSolibUtils.FILEALIAS_CVEFFECTSDK))) {
            return;
        }
        loader.loadLib(CornerStone.getApplication(), StableSolibUtils.checkStableSoUnzipPath(StableSolibUtils.FILEALIAS_CVEFFECTSDK));
        // Runs from the main-thread subscriber, so the Handler posts to the main looper, and
        // SLCVKit initialises 300 ms after loadLib.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SLCVKit.Companion.initCVKit(CornerStone.getApplication());
            }
        },300);
    }
}
