/*
 * Builds chat screenshot images and saves them as files. It stacks title, cached item and
 * input-board bitmaps into one preview picture, and can add a server-provided share footer with an
 * optional QR code below a content image. Work runs through one shared instance that records the
 * last preview file and the last share file. Each new save deletes the previous file of its kind
 * first, and onScreenshotFinished deletes both files and recycles the cached item bitmaps. Results
 * go back through Screenshotable.Callback, ScreenshotCallback and IShareScreenshot.
 */
package cn.syvefen.lib_input.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.LruCache;
import android.view.View;

import cn.melvono.lib.ring_interface.chat.ICodeCreator;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.storage.Storage;
import cn.syvefen.lib.storage.bean.StorageResult;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.request.callback.CallbackAdapter;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.api.InputBoardService;
import cn.syvefen.lib_input.bean.ScreenshotShareInfo;
import cn.syvefen.lib_input.bean.Screenshotable;
import cn.syvefen.lib_input.service.IShareHelperService;
import cn.syvefen.lib_input.view.ScreenshotShareInfoBottomView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import logging.Logger2;


/**
 * 【处理截屏业务类】
 */
@SuppressLint("CheckResult")
public class ScreenshotHandler {

    /**
     * Read once when the class initialises and used as the width of every generated or composed
     * bitmap, so later screen-size changes are not picked up.
     */
    public static final int PX_GENERATE_SCREENSHOT_PICTURE_WIDTH = ScreenUtils.getScreenWidth();
    /**
     * Background fill drawn under composed images; it shows wherever a stacked bitmap is narrower
     * than the canvas or transparent.
     */
    private static final int COLOR_GENERATE_SCREENSHOT_PICTURE_BACKGROUND = ViewTools.getResourceColor(R.color.color_s_00);
    /**
     * Volatile so that a thread outside the lock in getInstance sees a fully constructed handler
     * once the field is non-null.
     */
    private static volatile ScreenshotHandler instance;
    /**
     * Built from the Activity passed to setShareInfoView and dropped once its bitmap is drawn, so
     * the singleton does not keep the Activity.
     */
    private ScreenshotShareInfoBottomView shareInfoBottomView;
    /**
     * Path of the last saved preview file. The file is deleted and the field reset to an empty
     * string before the next preview is stored and in onScreenshotFinished.
     */
    private String currentFilePath;//当前截图文件路径
    /**
     * Path of the last saved share image; it gets the same delete-and-reset handling as
     * currentFilePath, through generateShareImg and onScreenshotFinished.
     */
    private String currentShareContentImgFilePath;//当前点击分享的截屏图文件路径


    private ScreenshotHandler() {
    }

    /**
     * 【清除当前file】
     */
    private void clearCurrentFile() {
        // An empty path means nothing is tracked, so no file access happens.
        if (!EmptyUtils.textIsEmpty(currentFilePath)) {
            File file = new File(currentFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
        // Reset even if the file was missing, so a second call does nothing.
        currentFilePath = "";
    }

    /**
     * 【清除当前分享内容图片file】
     */
    private void clearCurrentShareContentImgFile() {
        if (!EmptyUtils.textIsEmpty(currentShareContentImgFilePath)) {
            File file = new File(currentShareContentImgFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
        currentShareContentImgFilePath = "";
    }

    /**
     * 【清除文件缓存】
     */
    private void clearFileCache() {
        // Deletes both tracked files. It is called on the calling thread in
        // onScreenshotFinished.
        clearCurrentFile();
        clearCurrentShareContentImgFile();
    }

    /**
     * 【拼接截屏bitmap】
     *
     * @param cache                lruCache
     * @param screenshotKeyList    keyList
     * @param titleBitmaps         标题bitmapList
     * @param computeInputBoardViews 底部输入框view
     * @return 截屏bitmap
     */
    private Bitmap createScreenshotBitmap(LruCache<String, Bitmap> cache, List<String> screenshotKeyList, Bitmap[] titleBitmaps, Bitmap[] computeInputBoardViews) {
        // Title bitmaps go first, so they end up at the top of the composed image.
        List<Bitmap> bitmaps = new ArrayList<>(Arrays.asList(titleBitmaps));
        // Keys whose bitmap is no longer in the cache are skipped, so the result holds only the
        // items still cached, in key-list order.
        if (!EmptyUtils.collectionIsEmpty(screenshotKeyList) && cache != null) {
            for (String screenshotKey : screenshotKeyList) {
                Bitmap bitmap = cache.get(screenshotKey);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
        }
        // Input-board bitmaps are added last and end up at the bottom. Both arrays and every entry
        // must be non-null, because every bitmap's height is summed.
        bitmaps.addAll(Arrays.asList(computeInputBoardViews));
        // The canvas height is the sum of all heights. For example, a 120 px title, two 400 px
        // items and a 300 px input board give a 1220 px tall image at screen width. A total of
        // zero yields null.
        return ScreenshotUtils.composeBitmapVertical(bitmaps, PX_GENERATE_SCREENSHOT_PICTURE_WIDTH, ScreenshotUtils.calcBitmapListSumHeight(bitmaps), COLOR_GENERATE_SCREENSHOT_PICTURE_BACKGROUND);
    }

    /**
     * 【生成底部view】
     *
     * @param footerView 底部view
     * @return 底部bitmap
     */
    public static Bitmap generateFooterBitmap(View footerView) {
        // The view is measured at exactly the screen width with an unbounded height, so the bitmap
        // is as tall as the content needs.
        return ScreenshotUtils.drawOneView(PX_GENERATE_SCREENSHOT_PICTURE_WIDTH, footerView);
    }

    /**
     * 【绘制header生成bitmap】
     *
     * @param footerTitleView 顶部view
     * @param blur            是否模糊
     * @return header bitmap
     */
    public static Bitmap generateTitleBitmap(boolean blur, View footerTitleView) {
        Bitmap bitmap;
        // Blur only applies when a view is given; a null view yields null on both paths.
        if (blur && footerTitleView != null) {
            bitmap = ScreenshotUtils.drawOneView(PX_GENERATE_SCREENSHOT_PICTURE_WIDTH, footerTitleView);
            if (bitmap != null) {
                // The drawn view is first pixelated with a mosaic of block size 25 and then cut to
                // an oval; a null draw result skips both steps.
                bitmap = BitmapUtils.getOvalBitmap(BitmapUtils.BitmapMosaic(bitmap, 25));
            }
        } else if (footerTitleView != null) {
            bitmap = ScreenshotUtils.drawOneView(PX_GENERATE_SCREENSHOT_PICTURE_WIDTH, footerTitleView);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    public static ScreenshotHandler getInstance() {
        // Double-checked locking: the outer check avoids the lock after creation, and the inner
        // check stops two threads that both saw null from creating two handlers.
        if (instance == null) {
            synchronized (ScreenshotHandler.class) {
                if (instance == null) {
                    instance = new ScreenshotHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 【设置分享二维码底部】
     *
     * @param info     分享内容
     * @param activity context
     */
    private void setShareInfoView(ScreenshotShareInfo info, Activity activity) {
        // A null info or activity leaves the bottom view untouched, so it stays null.
        if (info != null && activity != null) {
            // The bottom view is created only when absent, so a view left over from an earlier
            // call is refilled rather than rebuilt.
            if (shareInfoBottomView == null) {
                shareInfoBottomView = new ScreenshotShareInfoBottomView(activity);
            }
            shareInfoBottomView.setTitle(info.getTitle());
            shareInfoBottomView.setContent(info.getContent());
            // The QR code is hidden when the info turns it off or gives no URL, so no code
            // generator is looked up in that case.
            if (!info.isShowQRCode() || EmptyUtils.textIsEmpty(info.getQRUrl())) {
                shareInfoBottomView.showHideQrCode(false);
            } else {
                try {
                    ICodeCreator creator = RingRouter.instance().service(ICodeCreator.class);
                    // The URL is percent-decoded as UTF-8 before it is encoded, so the QR holds
                    // the plain URL. The code is square, with the view's side length for both
                    // width and height.
                    String url = URLDecoder.decode(info.getQRUrl(), "UTF-8");
                    Bitmap bitmap = creator.createQRCode(url, ScreenshotShareInfoBottomView.PX_QR_CODE_IMG_SIDE_LENGTH, ScreenshotShareInfoBottomView.PX_QR_CODE_IMG_SIDE_LENGTH);
                    if (bitmap != null) {
                        shareInfoBottomView.setQrCodeImg(bitmap);
                        shareInfoBottomView.showHideQrCode(true);
                    } else {
                        shareInfoBottomView.showHideQrCode(false);
                    }
                } catch (Exception e) {
                    // Any exception from the service lookup, decoding or QR creation hides the QR
                    // area instead of failing the whole share image.
                    shareInfoBottomView.showHideQrCode(false);
                    Logger2.e(e, "");
                }
            }
        }
    }


    /**
     * 【生成预览Bitmap】
     *
     * @param context                context
     * @param cache                  bitmapLruCache
     * @param screenshotKeyList      key
     * @param titleBitmaps           标题bitmapList
     * @param computeInputBoardViews 底部输入框view
     * @param callback               结果回调
     */
    public void generatePreviewBitmap(Activity context, LruCache<String, Bitmap> cache, List<String> screenshotKeyList, Bitmap[] titleBitmaps, Bitmap[] computeInputBoardViews, Screenshotable.Callback callback) {
        try {
            // The storage write permission is requested first; composing and saving run only once
            // it is granted.
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            // Composed inside the subscriber, so it runs only after the permission
                            // result and on the thread that result arrives on.
                            Bitmap bitmap = createScreenshotBitmap(cache, screenshotKeyList, titleBitmaps, computeInputBoardViews);
                            // Deletes the previous preview file before the new one is stored, so
                            // at most one preview file is kept.
                            clearCurrentFile();
                            // The callback fires on success, and with false on storage failure.
                            Storage.storeImgExtAppDir(CornerStone.getContext(),
                                    bitmap,
                                    FileHelper.getImageFileName(null),
                                    Environment.DIRECTORY_PICTURES, new CallbackAdapter() {
                                        @Override
                                        public void onSuccess(@NotNull Context mContext, @NotNull StorageResult result) {
                                            // Recorded so the next preview or onScreenshotFinished
                                            // can delete this file.
                                            currentFilePath = result.getPath();
                                            callback.onGenerateScreenshotBitmapSuccess(true, result.getPath(), bitmap);
                                        }

                                        @Override
                                        public void onFailed(@NotNull Context mContext, @NotNull StorageResult result) {
                                            callback.onGenerateScreenshotBitmapSuccess(false, null, bitmap);
                                        }
                                    });
                        } else {
                            // On denial only a toast is shown and the callback is never invoked.
                            ToastUtils.show(R.string.common_permission_screenshot_permission_unauthorized);
                        }
                    }, throwable -> Logger2.e(throwable, ""));
        } catch (Exception e) {
            Logger2.e(e, "");
        }
    }


    /**
     * 【生成分享图片】
     *
     * @param activity 页面
     * @param type     =1 生成分享图片 =2底部有二维码，分享图片
     * @param callback 图片生成成功回调
     */
    public void generateShareImg(Activity activity, int type, Bitmap coreContentImgBitmap, ScreenshotCallback callback, IShareScreenshot shareScreenshotCallback) {
        // A null content image returns at once, and neither callback is invoked.
        if (coreContentImgBitmap == null) {
            return;
        }
        try {
            // The share callback and the activity are held weakly. callbackRef.get() is
            // checked for null before use in the storage callbacks below.
            WeakReference<IShareScreenshot> callbackRef = new WeakReference<>(shareScreenshotCallback);
            WeakReference<Activity> contextRef = new WeakReference<>(activity);
            switch (type) {
                case 1:
                    // Deletes the previous share file so that only the newest one stays on disk.
                    clearCurrentShareContentImgFile();
                    String fileName = FileHelper.getImageFileName(null);
                    Storage.storeImgExtAppDir(CornerStone.getContext(),
                            coreContentImgBitmap,
                            fileName,
                            Environment.DIRECTORY_PICTURES, new CallbackAdapter() {
                                @Override
                                public void onSuccess(@NotNull Context mContext, @NotNull StorageResult result) {
                                    currentShareContentImgFilePath = result.getPath();
                                    if (callbackRef.get() != null) {
                                        callbackRef.get().onScreenshotComplete();
                                    }
                                    // ScreenshotCallback is held strongly and gets the file path
                                    // only on success; on failure only onScreenshotComplete is
                                    // sent.
                                    callback.onScreenshotSuccess(result.getPath());
                                }

                                @Override
                                public void onFailed(@NotNull Context mContext, @NotNull StorageResult result) {
                                    if (callbackRef.get() != null) {
                                        callbackRef.get().onScreenshotComplete();
                                    }
                                }
                            });

                    break;
                case 2:
                    //生成输入框和二维码图片
                    InputBoardService.shareChatScreenshot("CHAT_SCREENSHOT", new SimpleHttpCallback<ScreenshotShareInfo>() {
                        @Override
                        public void onNext(ScreenshotShareInfo info) {
                            // If the Activity has been collected, nothing is built and no callback
                            // fires.
                            if (contextRef.get() == null) {
                                return;
                            }
                            // 合成图片
                            setShareInfoView(info, contextRef.get());
                            // If info is null, setShareInfoView leaves the bottom view null,
                            // drawOneView then returns null, and the saved image holds only the
                            // content.
                            List<Bitmap> bitmaps = new ArrayList<>();
                            //调整图片尺寸为一致
                            bitmaps.add(FileUtil.resizeBitmap(coreContentImgBitmap, PX_GENERATE_SCREENSHOT_PICTURE_WIDTH, coreContentImgBitmap.getHeight()));
                            Bitmap infoBitmap = ScreenshotUtils.drawOneView(PX_GENERATE_SCREENSHOT_PICTURE_WIDTH, shareInfoBottomView);
                            shareInfoBottomView = null;
                            if (infoBitmap != null) {
                                bitmaps.add(FileUtil.resizeBitmap(infoBitmap, PX_GENERATE_SCREENSHOT_PICTURE_WIDTH, infoBitmap.getHeight()));
                            }
                            Bitmap resizeBitmap = ScreenshotUtils.composeBitmapVertical(bitmaps, PX_GENERATE_SCREENSHOT_PICTURE_WIDTH, ScreenshotUtils.calcBitmapListSumHeight(bitmaps), COLOR_GENERATE_SCREENSHOT_PICTURE_BACKGROUND);
                            // A null composite ends the flow without a callback.
                            if (resizeBitmap == null) {
                                return;
                            }
                            // Deletes the previous share file only after composing succeeded, so a
                            // failed compose keeps the old file.
                            clearCurrentShareContentImgFile();
                            String imageFileName = FileHelper.getImageFileName(null);
                            Storage.storeImgExtAppDir(CornerStone.getContext(),
                                    resizeBitmap,
                                    imageFileName,
                                    Environment.DIRECTORY_PICTURES, new CallbackAdapter() {
                                        @Override
                                        public void onSuccess(@NotNull Context mContext, @NotNull StorageResult result) {
                                            currentShareContentImgFilePath = result.getPath();
                                            if (callbackRef.get() != null) {
                                                callbackRef.get().onScreenshotComplete();
                                            }

                                            callback.onScreenshotSuccess(result.getPath());
                                        }

                                        @Override
                                        public void onFailed(@NotNull Context mContext, @NotNull StorageResult result) {
                                            if (callbackRef.get() != null) {
                                                callbackRef.get().onScreenshotComplete();
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            // The base handling runs first, and then the code and message are
                            // forwarded if the share callback is still reachable.
                            super.onError(code, errorMsg);
                            if (callbackRef.get() != null) {
                                callbackRef.get().onScreenshotError(code, errorMsg);

                            }
                        }
                    });
                    break;
                // Types other than 1 and 2 do nothing and fire no callback.
                default:
                    break;
            }
        } catch (Exception e) {
            // Exceptions thrown while the work is being set up are only logged; no callback is
            // told.
            Logger2.e(e, "");
            e.printStackTrace();
        }
    }


    /**
     * 截屏结束
     */
    public void onScreenshotFinished(List<String> screenshotKeyList, LruCache<String, Bitmap> cache) {
        try {
            // The cache cleanup runs off the calling thread. The cached bitmaps are recycled and removed
            // from the cache, so callers must not draw them afterwards.
            //清除文件缓存
            clearFileCache();
            // Files were already deleted on the calling thread; only the bitmap cleanup is handed
            // to another thread.
            RxUtils.runThread((e) ->
            {
                //清除列表缓存
                if (!EmptyUtils.collectionIsEmpty(screenshotKeyList) && cache != null) {
                    for (String screenshotKey : screenshotKeyList) {
                        Bitmap bitmap = cache.get(screenshotKey);
                        if (bitmap != null) {
                            // Recycled before removal, so every bitmap that was cached under a
                            // listed key is freed even if other code still holds a reference to
                            // it.
                            bitmap.recycle();
                            cache.remove(screenshotKey);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Logger2.e(e, "");
        }
    }

    /**
     * 分享截屏图片，生成图片回调
     **/
    public interface ScreenshotCallback {
        /**
         * Receives the local file path of the saved share image.
         */
        void onScreenshotSuccess(String picUrl);
    }

    /**
     * 分享截屏图片， 回调
     **/
    public interface IShareScreenshot {
        /**
         * Receives the code and message from a failed share-info request in the type-2 flow.
         */
        void onScreenshotError(int code, String errorMsg);

        /**
         * Sent after any storage attempt in generateShareImg, whether the save worked or failed.
         */
        void onScreenshotComplete();
    }


    /**
     * 通过service转接
     */
    public void shareScreenshotImg(Activity activity, ShareCallBack callBack, Bitmap bitmap, IShareScreenshot shareScreenshotCallback) {
        // The share service is looked up through the router each time; if none is registered, the
        // call does nothing.
        IShareHelperService service = RingRouter.instance().service(IShareHelperService.class);
        if (service != null) {
            // Passes this handler along so that the service can drive the image generation and get
            // the callbacks.
            service.shareScreenshotImg(this, activity, callBack, bitmap, shareScreenshotCallback);
        }
    }


}
