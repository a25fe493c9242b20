/*
 * Makes sure the native RTC libraries for three engines sit in app-private storage before use.
 * When a library is missing or its MD5 differs from the expected value, it downloads a
 * CPU-ABI-specific zip and unpacks it there. checkAgora, checkZego and checkVolc verify the files
 * and cache a positive result in static flags. agoraCheck, zegoCheck and volcCheck run that check,
 * start one download if needed and report the outcome on the UI thread. rtcSoCheck and
 * agoraAndZegoCheck move the work to an IO thread and join per-engine results with PublishSubject
 * and Observable.zip, so the caller's callback runs once, after every requested engine has
 * reported.
 */
package cn.syvefen.android.client.component.middle.platform.utils.mediacall;

import android.text.TextUtils;

import cn.melvono.lib.ring_util.track.PerformHopperTracker;
import cn.quarolor.android.lib.download.MateDownload;
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.utils.ZipUtils;
import cn.syvefen.android.middle.FunctionCallback;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.storage.helper.FileHelper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * @Description so文件预加载工具
 */
public class SoGuardUtils {

    // app本地存放so的目录
    public static final String sSoDir = CornerStone.getContext().getFilesDir().getAbsolutePath() + File.separator + "ring_res";
    /**
     * Type keys accepted in the types array of rtcSoCheck; they are matched with equals, and
     * unknown strings are ignored.
     */
    public static final String SO_AGORA = "so_agora";
    public static final String SO_VOLC = "so_volc";
    public static final String SO_ZEGO = "so_zego";

    // 是否支持64位，64位/32位设备下载对应的so
    public static final boolean cpuAbi64;
    static {
        // This static block must stay above the MD5 and URL constants, because they read cpuAbi64
        // during class initialization in textual order.
        String abi = NetWorkUtils.getCPUABI(AppBuildConfig.HAS_ARM64);
        // Only the exact string arm64-v8a selects the 64-bit hashes and archives; any other ABI
        // gets the 32-bit set.
        cpuAbi64 = abi.equals("arm64-v8a");

    }

    // 火山引擎rtc，包含nn+rtc
    public static final String VOLC_RTC_SO = sSoDir + File.separator + "libvolcenginertc.so";
    /**
     * The expected hex MD5 is compared with TextUtils.equals against MD5Utils.getFileMD5 of the
     * unpacked file. Replacing an archive's contents therefore needs the matching constant
     * updated, or the check fails after every download.
     */
    public static final String VOLC_RTC_SO_MD5 = cpuAbi64 ? "b85486047f4b575e5b601f4bfb8ea616" : "08399bf40e5683ed09e99834f1318d5e";
    public static final String VOLC_NN_SO = sSoDir + File.separator + "libbytenn.so";
    public static final String VOLC_NN_SO_MD5 = cpuAbi64 ? "f48637a26aac49d9fb9fff2575087061" : "8a9136a5854a061893bb6b02caa1c21d";
    /**
     * After unzipping into sSoDir, the archive's entries must land exactly at VOLC_NN_SO and
     * VOLC_RTC_SO, or checkVolc keeps failing and each volcCheck downloads again.
     */
    public static final String VOLC_ZIP = cpuAbi64 ? "https://cdn.example/resource/zip/volc_so_v8_3.50.306.zip" : "https://cdn.example/resource/zip/volc_so_v7_3.50.306.zip";
    /**
     * 火山so是否集成 避免每次都校验so
     */
    private static boolean sVolcSoExist = false;

    // 声网rtc，ffmpeg
    public static final String AGORA_RTC_SO = sSoDir + File.separator + "libagora-rtc-sdk.so";
    public static final String AGORA_RTC_SO_MD5 = cpuAbi64 ? "0eb23ad0f60fe22fdec7d0696190c549" : "3aa6d642defdf0153656fef42a1af732";
    public static final String AGORA_FFMPEG_SO = sSoDir + File.separator + "libagora-ffmpeg.so";
    public static final String AGORA_FFMPEG_SO_MD5 = cpuAbi64 ? "a42d96f47ae5be62ad581781821c27d8" : "9b5c1e1438ed6539141c0d1e01bacdee";
    /**
     * Same pairing as VOLC_ZIP: the archive must unpack to AGORA_RTC_SO and AGORA_FFMPEG_SO under
     * sSoDir.
     */
    public static final String Agora_ZIP =
            cpuAbi64 ? "https://cdn.example/resource/zip/agora_so_v8_4_0_0_247.zip"
                    : "https://cdn.example/resource/zip/agora_so_v7_4_0_0_247.zip";
    /**
     * 声网so是否集成
     */
    private static boolean sAgoraSoExist = false;

    // 即可即聊rtc
    public static final String ZEGO_SO = sSoDir + File.separator + "libZegoLiveRoom.so";
    public static final String ZEGO_SO_MD5 = cpuAbi64 ? "0b08558e5e50803e941c4989b2a50146" : "fa3b5145717cf99e4ceafe475b02c1ab";
    /**
     * This archive only has to produce ZEGO_SO, the single file checkZego verifies.
     */
    public static final String ZEGO_ZIP =
            cpuAbi64 ? "https://cdn.example/resource/zip/zego_so_v8_6_16_13.zip"
                    : "https://cdn.example/resource/zip/zego_so_v7_6_16_13.zip";
    /**
     * zego so是否集成
     */
    private static boolean sZegoSoExist = false;

    /**
     * 即可即聊、声网so 校验
     * @param callback 成功失败的回调
     */
    public static void agoraAndZegoCheck(FunctionCallback callback) {
        // Runs on an IO thread so the file hashing in the check methods stays off the caller's
        // thread. The callback must be non-null, because it is invoked without a null test.
        LightExecutor.executeIO(new MateRunnable("agoraAndZego") {
            @Override
            public void execute() {
                innerCheck(callback);
            }
        });

    }

    /**
     * 即可即聊、声网so 校验
     * @param callback 成功失败的回调
     */
    private static void innerCheck(FunctionCallback callback) {
        // Both subjects are created and the zip is subscribed before either check starts. A
        // PublishSubject does not replay to late subscribers, so a result emitted earlier would be
        // lost.
        PublishSubject<Boolean> zegoSubject = PublishSubject.create();
        PublishSubject<Boolean> agoraSubject = PublishSubject.create();
        // The zip fires only after both subjects have emitted one item. Its combiner ignores the
        // emitted booleans and recomputes the result from checkZego and checkAgora; these are
        // cheap by then if they passed, thanks to the cached flags.
        Observable.zip(zegoSubject, agoraSubject,
                (aBoolean, aBoolean2) -> {
                    boolean isSuccess = checkZego() && checkAgora();
                    // The combiner runs on whichever thread delivered the second result, so the
                    // user callback is posted to the UI thread explicitly.
                    LightExecutor.ui(() -> {
                        if (isSuccess) {
                            callback.success();
                        } else {
                            callback.fail();
                        }
                        return Unit.INSTANCE;
                    });
                    // The zipped value is never consumed; subscribe() only activates the pipeline.
                    return true;
                }).subscribe();

        agoraCheck(new FunctionCallback() {
            @Override
            public void success() {
                // Success and fail feed the subject the same way, so the final outcome comes from
                // the combiner's recomputation, not from which branch fired.
                agoraSubject.onNext(checkAgora());
                agoraSubject.onComplete();
            }

            @Override
            public void fail() {
                agoraSubject.onNext(checkAgora());
                agoraSubject.onComplete();
            }
        });
        zegoCheck(new FunctionCallback() {
            @Override
            public void success() {
                zegoSubject.onNext(checkAgora());
                zegoSubject.onComplete();
            }

            @Override
            public void fail() {
                zegoSubject.onNext(checkAgora());
                zegoSubject.onComplete();
            }
        });
    }

    /**
     * rtc so校验下载, 默认仅校验声网so
     */
    public static void rtcSoCheckAll(FunctionCallback callback) {
        // Checks only the Agora libraries, by passing a one-element types array.
        rtcSoCheck(callback, new String[]{SO_AGORA});
    }

    /**
     * rtc so校验下载
     * @param callback 成功失败的回调
     * @param types {@link #SO_AGORA} {@link #SO_VOLC} {@link #SO_ZEGO}
     */
    public static void rtcSoCheck(FunctionCallback callback, String[] types) {
        LightExecutor.executeIO(new MateRunnable("rtcSoCheck") {
            @Override
            public void execute() {
                // Same IO-thread hop as agoraAndZegoCheck, so the hashing and download setup never
                // run on the caller's thread.
                innerRtcSoCheck(callback, types);
            }
        });
    }

    /**
     * rtc so校验下载
     * @param callback 成功失败的回调
     * @param types {@link #SO_AGORA} {@link #SO_VOLC} {@link #SO_ZEGO}
     */
    public static void innerRtcSoCheck(FunctionCallback callback, String[] types) {
        if (types == null || types.length == 0) {
            // For null or empty types, fail is called directly on the current thread instead of
            // being posted to the UI thread like the other outcomes.
            if (callback != null) {
                callback.fail();
            }
            return;
        }
        PublishSubject<Boolean> zegoSubject = PublishSubject.create();
        PublishSubject<Boolean> agoraSubject = PublishSubject.create();
        PublishSubject<Boolean> volcSubject = PublishSubject.create();

        // Flags are derived from the array; duplicates and unknown strings have no effect. For
        // example, {SO_ZEGO, "x", SO_ZEGO} sets only includeZego.
        boolean includeAgora = false, includeZego = false, includeVolc = false;
        for (String str : types) {
            if (SO_AGORA.equals(str)) {
                includeAgora = true;
            }
            if (SO_ZEGO.equals(str)) {
                includeZego = true;
            }
            if (SO_VOLC.equals(str)) {
                includeVolc = true;
            }
        }
        // Copies into effectively final locals so the zip lambda can capture them.
        boolean finalIncludeAgora = includeAgora;
        boolean finalIncludeZego = includeZego;
        boolean finalIncludeVolc = includeVolc;

        Observable.zip(zegoSubject, agoraSubject, volcSubject,
                (aBoolean, aBoolean2, aBoolean3) -> {
                    // Engines that were not requested count as passing. For example, types
                    // {SO_VOLC} makes the result equal to checkVolc() alone.
                    boolean isSuccess =
                            (!finalIncludeZego || checkZego())
                            && (!finalIncludeAgora || checkAgora())
                            && (!finalIncludeVolc || checkVolc());
                    LightExecutor.ui(() -> {
                        if (isSuccess) {
                            callback.success();
                        } else {
                            callback.fail();
                        }
                        return Unit.INSTANCE;
                    });
                    return true;
                }).subscribe();

        if (finalIncludeAgora) {
            agoraCheck(new FunctionCallback() {
                @Override
                public void success() {
                    agoraSubject.onNext(checkAgora());
                    agoraSubject.onComplete();
                }

                @Override
                public void fail() {
                    agoraSubject.onNext(checkAgora());
                    agoraSubject.onComplete();
                }
            });
        } else {
            // An engine that was not requested still has to emit once and complete, or zip would
            // never fire and the callback would never run.
            agoraSubject.onNext(true);
            agoraSubject.onComplete();
        }

        if (finalIncludeZego) {
            zegoCheck(new FunctionCallback() {
                @Override
                public void success() {
                    // Unlike innerCheck, this subject carries checkZego; the value is still
                    // ignored by the combiner.
                    zegoSubject.onNext(checkZego());
                    zegoSubject.onComplete();
                }

                @Override
                public void fail() {
                    zegoSubject.onNext(checkZego());
                    zegoSubject.onComplete();
                }
            });
        } else {
            zegoSubject.onNext(true);
            zegoSubject.onComplete();
        }

        if (finalIncludeVolc) {
            volcCheck(new FunctionCallback() {
                @Override
                public void success() {
                    volcSubject.onNext(checkVolc());
                    volcSubject.onComplete();
                }

                @Override
                public void fail() {
                    volcSubject.onNext(checkVolc());
                    volcSubject.onComplete();
                }
            });
        } else {
            volcSubject.onNext(true);
            volcSubject.onComplete();
        }

    }

    /**
     * 声网so校验
     * @param callback 成功失败的回调
     */
    public static void agoraCheck(FunctionCallback callback) {
        // Logs an entry event on every call; a second event is logged only when the local files
        // fail verification and a download starts.
        PerformHopperTracker.trackPerformHopper("Agora_PreEnter", "ReadyRes_AgoraMoniter");

        // Unit is the expected return type; these lambdas only matter for their side effect, so
        // they return null.
        Function0<Unit> successUIBlock = () -> {
            callback.success();
            return null;
        };
        Function0<Unit> failUIBlock = () -> {
            callback.fail();
            return null;
        };

        // 判断so是否已存在
        if (checkAgora()) {
            // Libraries that are already verified report success without any network access. The
            // success is still posted through the UI thread, so callers always get the result
            // there.
            LightExecutor.ui(successUIBlock);
            return;
        }
        PerformHopperTracker.trackPerformHopper("SoAgora_PreDownloadFail", "ReadyRes_AgoraMoniter");

        DownloadOption downloadOption = new DownloadOption();
        // Listener callbacks are not requested on the UI thread, which is why every outcome below
        // is re-posted with LightExecutor.ui.
        downloadOption.setCallbackOnUIThread(false);
        downloadOption.setCheckLocalSameFile(false);
        downloadOption.saveDir(sSoDir);

        SimpleDownloadListener listener = new SimpleDownloadListener() {
            @Override
            public void onDownloadSuccess(@NotNull File file) {
                try {
                    // Unzips over any existing files in sSoDir, then verifies again, because a
                    // finished download can still leave missing or mismatched files. An
                    // IOException reports failure and skips deleting the archive.
                    ZipUtils.upZipFileForce(file, sSoDir);
                    // checkAgora hashes both files again here, since its cached flag is still
                    // false after the failed check above.
                    LightExecutor.ui(checkAgora() ? successUIBlock : failUIBlock);
                    // 删除压缩包
                    file.delete();
                } catch (IOException e) {
                    LightExecutor.ui(failUIBlock);
                }
            }

            @Override
            public void onDownloadFailed(int code, @NotNull String msg) {
                LightExecutor.ui(failUIBlock);
            }

            @Override
            public void onDownloading(float process, long speed) {
                super.onDownloading(process, speed);
            }
        };
        // The zip is saved into sSoDir itself, next to the libraries it unpacks.
        MateDownload.INSTANCE.builder()
                .url(Agora_ZIP)
                .listener(listener)
                .config(downloadOption)
                .build()
                .start();
    }

    /**
     * zego so校验
     * @param callback 成功失败的回调
     */
    public static void zegoCheck(FunctionCallback callback) {
        PerformHopperTracker.trackPerformHopper("Zego_PreEnter", "ReadyRes_ZegoMoniter");

        Function0<Unit> successUIBlock = () -> {
            callback.success();
            return null;
        };
        Function0<Unit> failUIBlock = () -> {
            callback.fail();
            return null;
        };

        // 判断so是否已存在
        if (checkZego()) {
            LightExecutor.ui(successUIBlock);
            return;
        }
        // As in agoraCheck, this event marks that the local file failed verification and a
        // download is starting.
        PerformHopperTracker.trackPerformHopper("SoZego_PreDownloadFail", "ReadyRes_ZegoMoniter");

        DownloadOption downloadOption = new DownloadOption();
        downloadOption.setCallbackOnUIThread(false);
        downloadOption.setCheckLocalSameFile(false);
        downloadOption.saveDir(sSoDir);

        SimpleDownloadListener listener = new SimpleDownloadListener() {
            @Override
            public void onDownloadSuccess(@NotNull File file) {
                try {
                    ZipUtils.upZipFileForce(file, sSoDir);
                    // Only ZEGO_SO is verified, so the result depends on that one file alone.
                    LightExecutor.ui(checkZego() ? successUIBlock : failUIBlock);
                    file.delete();
                } catch (IOException e) {
                    LightExecutor.ui(failUIBlock);
                }
            }

            @Override
            public void onDownloadFailed(int code, @NotNull String msg) {
                LightExecutor.ui(failUIBlock);
            }
        };
        MateDownload.INSTANCE.builder()
                .url(ZEGO_ZIP)
                .listener(listener)
                .config(downloadOption)
                .build()
                .start();
    }

    /**
     * 火山引擎so校验
     * @param callback 成功失败的回调
     */
    public static void volcCheck(FunctionCallback callback) {
        PerformHopperTracker.trackPerformHopper("Volc_PreEnter", "ReadyRes_VolcMoniter");

        Function0<Unit> successUIBlock = () -> {
            // Unlike agoraCheck and zegoCheck, a null callback is tolerated here, and the result
            // is simply dropped.
            if (callback != null) {
                callback.success();
            }
            return null;
        };
        Function0<Unit> failUIBlock = () -> {
            if (callback != null) {
                callback.fail();
            }
            return null;
        };
        // 判断so是否存在,存在则直接调用callback回调
        if (checkVolc()) {
            LightExecutor.ui(successUIBlock);
            return;
        }
        PerformHopperTracker.trackPerformHopper("SoVolc_PreDownloadFail", "ReadyRes_VolcMoniter");

        DownloadOption downloadOption = new DownloadOption();
        downloadOption.setCallbackOnUIThread(false);
        downloadOption.setCheckLocalSameFile(false);
        downloadOption.saveDir(sSoDir);
        SimpleDownloadListener listener = new SimpleDownloadListener() {
            @Override
            public void onDownloadSuccess(@NotNull File file) {
                try {
                    ZipUtils.upZipFileForce(file, sSoDir);
                    // Both volc files must exist and match after unzipping; otherwise the caller
                    // gets fail even though the download succeeded.
                    LightExecutor.ui(checkVolc() ? successUIBlock : failUIBlock);
                    file.delete();
                } catch (IOException e) {
                    LightExecutor.ui(failUIBlock);
                }
            }

            @Override
            public void onDownloadFailed(int code, @NotNull String msg) {
                LightExecutor.ui(failUIBlock);
            }

        };
        MateDownload.INSTANCE.builder()
                .url(VOLC_ZIP)
                .listener(listener)
                .config(downloadOption)
                .build()
                .start();
    }

    /**
     * 火山so不可用时准备下载配置与解压监听
     */
    public static void preDownloadVolc() {
        // Returns at once when the volc libraries already verify.
        if (checkVolc()) {
            return;
        }
        DownloadOption downloadOption = new DownloadOption();
        downloadOption.setCallbackOnUIThread(false);
        downloadOption.setCheckLocalSameFile(false);
        downloadOption.saveDir(sSoDir);
        // This listener unzips into sSoDir and deletes the archive, but it neither verifies the
        // files nor reports an outcome. An IOException is only printed, and the archive stays on
        // disk.
        SimpleDownloadListener listener = new SimpleDownloadListener() {
            @Override
            public void onDownloadSuccess(@NotNull File file) {
                try {
                    ZipUtils.upZipFileForce(file, sSoDir);
                    file.delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownloadFailed(int code, @NotNull String msg) {
            }
        };
    }

    /**
     * 校验声网so是否可用
     * @return true 可用
     */
    public static boolean checkAgora() {
        // Only a positive result is cached, for as long as the class stays loaded. After a
        // failure, each call checks existence and hashes both files again. Once the result is
        // true, later deletion or change of the files goes unnoticed.
        if ((sAgoraSoExist)) {
            return true;
        }
        // 判断so是否存在
        boolean isSo = FileHelper.isFileExists(CornerStone.getContext(), AGORA_FFMPEG_SO)
                && FileHelper.isFileExists(CornerStone.getContext(), AGORA_RTC_SO);
        // 判断md5值
        boolean isMd5 = TextUtils.equals(AGORA_FFMPEG_SO_MD5, MD5Utils.getFileMD5(new File(AGORA_FFMPEG_SO)))
                && TextUtils.equals(AGORA_RTC_SO_MD5, MD5Utils.getFileMD5(new File(AGORA_RTC_SO)));

        // Both files must exist and both MD5s must match. For example, a correct ffmpeg library
        // with a stale rtc library yields false.
        sAgoraSoExist = isSo && isMd5;
        return sAgoraSoExist;
    }

    /**
     * 校验火山so是否可用
     * @return true 可用
     */
    public static boolean checkVolc() {
        // Same caching rule as checkAgora: a true result sticks, while false is recomputed on
        // every call.
        if (sVolcSoExist) {
            return true;
        }
        // 判断so是否存在
        boolean isSo = FileHelper.isFileExists(CornerStone.getContext(), VOLC_NN_SO)
                && FileHelper.isFileExists(CornerStone.getContext(), VOLC_RTC_SO);
        // 判断md5值
        boolean isMd5 = TextUtils.equals(VOLC_NN_SO_MD5, MD5Utils.getFileMD5(new File(VOLC_NN_SO)))
                && TextUtils.equals(VOLC_RTC_SO_MD5, MD5Utils.getFileMD5(new File(VOLC_RTC_SO)));

        // Requires VOLC_NN_SO and VOLC_RTC_SO both present and both matching their ABI-specific
        // hashes.
        sVolcSoExist = isSo && isMd5;
        return sVolcSoExist;
    }

    /**
     * 校验即可即聊so是否可用
     * @return true 可用
     */
    public static boolean checkZego() {
        // Same caching rule as checkAgora, over a single file.
        if ((sZegoSoExist)) {
            return true;
        }
        // 判断so是否存在
        boolean isSo = FileHelper.isFileExists(CornerStone.getContext(), ZEGO_SO);
        // 判断md5值
        boolean isMd5 = TextUtils.equals(ZEGO_SO_MD5, MD5Utils.getFileMD5(new File(ZEGO_SO)));

        // True only when ZEGO_SO exists and its MD5 equals ZEGO_SO_MD5 for this ABI.
        sZegoSoExist = isSo && isMd5;
        return sZegoSoExist;
    }
}
