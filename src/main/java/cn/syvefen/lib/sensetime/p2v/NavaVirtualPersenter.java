/*
 * Saves the page's video into the public DCIM/Video folder, then either opens the post-moment
 * route with the saved path or shows a toast. Each channel method passes its channel name to
 * doFileMove. doFileMove checks for write-storage permission and then calls doRealDownload, which
 * does the file work and media-store insert on an IO thread and switches back to the main thread
 * to route or toast. handelRetry posts an event-bus message, and updateShare reports participation
 * to the server. The IPresenter lifecycle hooks do nothing, and getHandler returns null.
 */
package cn.syvefen.lib.sensetime.p2v;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.nawa.net.NawaApiService;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.BasePermCallback;
import cn.syvefen.lib.sensetime.event.NewYearRetryEvent;
import cn.syvefen.lib.storage.helper.MediaHelper;

import com.quarolor.utils.MediaLog;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;

import java.io.File;

import app.schedulers.RxSchedulers2;

public class NavaVirtualPersenter implements IPresenter {
    public void handelChannelWechat(final Context context, final String mBundleTargetPath) {
        doFileMove(context, "wechat", mBundleTargetPath);
    }

    public void handelChannelWeChatGroup(final Context context, final String mBundleTargetPath) {
        doFileMove(context, "wechatgroup", mBundleTargetPath);
    }

    public void handelChannelQQ(final Context context, final String mBundleTargetPath) {
        doFileMove(context, "qq", mBundleTargetPath);
    }

    public void handelChannelQZone(final Context context, final String mBundleTargetPath) {
        doFileMove(context, "qzone", mBundleTargetPath);
    }

    public void handelChannelRinger(final Context context, final String mBundleTargetPath) {
        doFileMove(context, "ringer", mBundleTargetPath);
    }

    /**
     * Shows the confirm/cancel dialog wired to the caller's listener, tagged with the fragment's
     * simple class name in the given FragmentManager.
     */
    public void handelChannelInnerMoment(final String mBundleTargetPath, FragmentManager manager, NewYearShareDialogFragment.OnNewYearShareClickListener onNewYearShareClickListener) {
        NewYearShareDialogFragment dialog = NewYearShareDialogFragment.newInstance(onNewYearShareClickListener);
        dialog.show(manager, NewYearShareDialogFragment.class.getSimpleName());
    }

    public void handelChannelDown(final Context context, final String mBundleTargetPath) {
        doFileMove(context, "download", mBundleTargetPath);
    }

    public void handelChannelMoment(final Context context, final String mBundleTargetPath) {
        doFileMove(context, "moment", mBundleTargetPath);
    }

    /**
     * Subscribers to NewYearRetryEvent on the event bus handle the retry; this presenter only
     * posts the event.
     */
    public void handelRetry() {
        final NewYearRetryEvent retry = new NewYearRetryEvent();
        MartianEvent.post(retry);
    }

    /**
     * Sends participation with argument 0; only onNext is overridden, and it logs the channel
     * name.
     */
    public void updateShare(String channel) {
        NawaApiService.INSTANCE.updateFestParticipate(0, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object data) {
               MediaLog.d("Share", "share to " + channel);
            }
        });
    }

    /**
     * If write permission is already held, saving starts at once. Otherwise a request is made and
     * saving starts only on grant; denial does nothing, so no file is saved and no message is
     * shown.
     */
    private void doFileMove(final Context context, final String channel, final String mBundleTargetPath) {
        if (Permissions.hasAllPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            doRealDownload(context, channel, mBundleTargetPath);
        } else {
            Permissions.applyPermissions(context, new BasePermCallback() {
                @Override
                public void onGranted(@NonNull PermResult result) {
                    doRealDownload(context, channel, mBundleTargetPath);
                }

                @Override
                public void onDenied(@NonNull PermResult result) {

                }

                @NonNull
                @Override
                public String[] preparePermissions() {
                    return new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                }
            });
        }

    }

    private void doRealDownload(final Context context, final String channel, final String mBundleTargetPath) {
        // Hashing the current time in milliseconds gives each save a different name unless two
        // saves happen within the same millisecond.
        final String fileName = "ringer-" + MD5Utils.md5String(System.currentTimeMillis() + "") + ".mp4";
        final String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Video";
        final String filePath = saveDir + File.separator + fileName;
        // The file work runs on the IO scheduler, and the duration read from the source video is
        // passed to the media-store insert.
        Observable.just(filePath).subscribeOn(RxSchedulers2.io()).doOnNext(new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String curFilePath) throws Exception {
                long duration = VideoUtils.getDuration(context, mBundleTargetPath);
                // Before Android Q, FileUtil.copyTo is called with curFilePath and the source
                // file, and the video is registered by absolute path. From Q on, insertVideoQ
                // receives the file name, duration and directory instead, and no copy is made
                // here.
                if (!MediaHelper.checkAndroid_Q()) {
                    FileUtil.copyTo(new File(curFilePath), new File(mBundleTargetPath));
                    MediaHelper.insertVideo(context, curFilePath, 0, 0, duration);
                } else {
                    MediaHelper.insertVideoQ(context, fileName, duration, saveDir);
                }
            }
        }).observeOn(MainThreadScheduler.mainThread()).doOnError(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }).subscribe(new io.reactivex.functions.Consumer<String>() {
            // The emitted value is always the built DCIM path, so the moment route gets that path
            // on every Android version. It also passes postType 3 and a fixed tag, and
            // FLAG_ACTIVITY_NEW_TASK lets navigation start from a non-activity context. Every
            // other channel shows a fixed toast.
            @Override
            public void accept(String curFilePath) throws Exception {
                if ("moment".equals(channel)) {
                    RingRouter.instance().build("/post/postMoment")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("path", curFilePath)
                            .withInt("postType", 3)
                            .withString("tags", "拜年新花样")
                            .navigate();

                } else {
                    ToastUtils.show("保存至相册，快去分享吧");
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            // Failures from the duration read, copy or insert end here and are only logged; the
            // user sees no message.
            @Override
            public void accept(Throwable throwable) throws Exception {
                MediaLog.d("Share", "save failed: " + throwable);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void detachView() {

    }
}
