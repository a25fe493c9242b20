/*
 * Downloads co-creation audio into the app's external "ring/music" directory, naming each file
 * after the last path segment of its URL, and keeps the results in static fields. downBgMusic
 * records each finished background track's path in bgMusicArrayList by index. downloadMusic shows
 * a loading dialog, downloads, stores downPath and hands off to loadFromFile, which decodes the
 * file into a SoundFile on an io thread. The download fills the first third of the dialog's
 * percentage and decoding fills the rest. Every download starts with clear(), so getSoundFile and
 * getDownPath are meaningful only after onSuccess.
 */
package cn.syvefen.android.square.music;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;

import cn.melvono.lib.ring_view.loadview.RingLoadingDialog;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.utils.DownloadUtils;
import cn.syvefen.android.square.music.file.SoundFile;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

import io.github.lizhangqu.coreprogress.ProgressUIListener;
import io.reactivex.Observable;

public class VoiceCreateHelper {

    /**
     * Maps a track index to its local path. clear() does not touch it, so entries stay between
     * downloads.
     */
    public static SparseArray<String> bgMusicArrayList = new SparseArray<>();
    private static SoundFile soundFile;
    private static String downPath;

    public static void clear(){
        soundFile = null;
        // Resets to an empty string rather than null.
        downPath = "";
    }

    /**
     * 下载共创背景音乐
     * @param index 第几个音乐
     * @param url 音乐路径
     * @param listener 回调
     */
    public static void downBgMusic(final int index, String url, LoadListener listener){
        clear();

        // Takes the text after the last '/': ".../tracks/song.mp3" gives "song.mp3". A URL without
        // '/' gives lastIndexOf -1, then 0, so the whole string is used.
        String name = url.substring(url.lastIndexOf("/") + 1);
        // This local shadows the static downPath; downBgMusic never updates the static field.
        final String downPath = FileHelper.appendPath(PathHelper.getExternalFileDir(CornerStone.getContext(), "ring/music"), name).getAbsolutePath();

        DownloadUtils.download(url, downPath, false, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long l, long l1, float v, float v1) {

            }

            @Override
            public void onUIProgressFinish() {
                VoiceCreateHelper.bgMusicArrayList.put(index, downPath);
                listener.onSuccess();
            }
        }, throwable -> {
            RxUtils.runOnUiThread(o -> {
                ToastUtils.show("下载失败，请稍后再试~");
            });
        });
    }

    public static void downloadMusic(Context context, String url, LoadListener listener){
        clear();

        final RingLoadingDialog.Builder builder = new RingLoadingDialog.Builder(context)
                .setMessage("加载共创")
                .setSubMessage("0%")
                .setCancelOutside(false)
                .setCancelable(true);
        final Dialog dialog = builder.create();
        dialog.show();

        //获取音乐文件名
        String name = url.substring(url.lastIndexOf("/") + 1);
        final String downPath = FileHelper.appendPath(PathHelper.getExternalFileDir(CornerStone.getContext(), "ring/music"), name).getAbsolutePath();

        DownloadUtils.download(url, downPath, true, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long l, long l1, float v, float v1) {
                // Maps the download fraction to 0–33%: v = 0.5 gives (int) 50 / 3 = 16, shown as
                // "16%".
                builder.setSubTitle((int) (v * 100) / 3 + "%");
            }

            @Override
            public void onUIProgressFinish() {
                VoiceCreateHelper.downPath = downPath;
                VoiceCreateHelper.loadFromFile(dialog, builder, downPath, listener);
                // loadFromFile returns at once because decoding is async, so this "33%" is set
                // right after the hand-off and is then overwritten by decode progress.
                builder.setSubTitle("33%");
            }
        }, throwable -> {
            // Dismisses the dialog on failure; the listener is not called and the static downPath
            // stays "".
            RxUtils.runOnUiThread(o -> {
                dialog.dismiss();
                ToastUtils.show("下载失败，请稍后再试~");
            });
        });
    }

    public static String getDownPath() {
        return downPath;
    }

    public static SoundFile getSoundFile() {
        return soundFile;
    }

    /**
     * 加载音乐文件
     */
    public static void loadFromFile(final Dialog dialog, final RingLoadingDialog.Builder builder, final String downPath, final LoadListener loadListener) {
        // Emits true only when SoundFile.create returns a non-null file. On an exception or null
        // it never emits, so the zip below never fires and onSuccess is not called.
        Observable<Boolean> one = Observable.create(emitter -> {
            try {
                soundFile = SoundFile.create(downPath, progress -> {
                    RxUtils.runOnUiThread(o -> {
                        // Maps decode progress 0–1 onto 33–100%: progress 0.5 gives 0.5 × 67 + 33
                        // = 66.5, shown as "66%".
                        builder.setSubTitle((int) (progress * 67 + 33) + "%");
                    });
                    return true;
                });

                RxUtils.runOnUiThread(o -> {
                    dialog.dismiss();
                });
            } catch (final Exception e) {
                e.printStackTrace();
                RxUtils.runOnUiThread(o -> {
                    dialog.dismiss();
                    ToastUtils.show("共创音乐存在问题，请稍后再试~");
                });
                return;
            }

            if (soundFile == null) {
                return;
            }

            emitter.onNext(true);
        });

        // Emits one true immediately, so the zip's result depends only on the first source.
        Observable<Boolean> two = Observable.create(emitter -> {
            emitter.onNext(true);
        });

        // subscribeOn runs both create blocks, including decoding, on an io thread; observeOn
        // delivers onSuccess on the main thread.
        Observable.zip(one, two, (aBoolean, aBoolean2) -> aBoolean && aBoolean2)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(aBoolean -> {
                    if (loadListener != null){
                        loadListener.onSuccess();
                    }
                });
    }

    public static void setDownPath(String downPath) {
        VoiceCreateHelper.downPath = downPath;
    }


    public static void setSoundFile(SoundFile soundFile) {
        VoiceCreateHelper.soundFile = soundFile;
    }

    /**
     * Reports success only; failures are shown to the user as toasts.
     */
    public interface LoadListener{
        void onSuccess();

    }
}
