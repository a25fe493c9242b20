/*
 * Queues a file download with the system DownloadManager into the public /ring folder of external
 * storage and reports how it ended. download builds the request, derives the local path from the
 * URL, enqueues it, keeps the returned id in taskId and registers the completion receiver once.
 * When a completion broadcast carries that id, the receiver unregisters itself and
 * checkDownloadStatus reads the row's status. A finished download is toasted, passed to the
 * callback and then to MediaUtils.insertVideo. One instance tracks only its latest download,
 * because each call overwrites taskId, callBack and downloadPath.
 */
package cn.jzvd;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

public class DownloadFileUtils {


    private static final String BASE_SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    private DownloadManager downloadManager;
    private long taskId;
    private IDownCallBack callBack;
    private String downloadPath;
    private boolean receiverRegistered;

    /**
     * Runs on the download-complete broadcast for taskId and only looks at the row for taskId.
     * Successful and failed statuses act; paused, pending and running do nothing.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(taskId);
        Cursor c = downloadManager.query(query);
        // An empty cursor, such as when the row no longer exists, skips every callback; the cursor
        // is closed either way.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    ToastUtils.show("下载完成" + downloadPath);
                    if (callBack != null) {
                        callBack.onSuccess(downloadPath);
                    }
                    MediaUtils.insertVideo(downloadPath);
                    break;
                case DownloadManager.STATUS_FAILED:
                    if (callBack != null) {
                        callBack.onFailed();
                    }
                    break;
            }
        }
        c.close();
    }

    /**
     * The receiver is registered once on the application context and unregistered when the
     * download for taskId completes.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for any other id, including an earlier download started by this same
            // instance, are ignored and leave the receiver registered.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != taskId) {
                return;
            }
            context.unregisterReceiver(this);
            receiverRegistered = false;
            checkDownloadStatus();
        }
    };

    public void download(Context mContext, String url) {
        download(mContext, url, null);
    }

    public void download(Context mContext, String url, IDownCallBack callBack) {
        this.callBack = callBack;

        /*创建下载任务*/
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        // The query string is cut only for the file name, because the request above already holds
        // the full URL. Example: a URL ending in /a/v.mp4?t=1 gives the file name v.mp4 and
        // downloadPath <external root>/ring/v.mp4.
        if (url.lastIndexOf("?") > 0) {
            url = url.substring(0, url.lastIndexOf("?"));
        }
        // Built from the same file name as the destination set below, so the path given to the
        // callback matches where the request writes.
        downloadPath = BASE_SDCARD_PATH + "/ring/" + url.substring(url.lastIndexOf("/") + 1);
        /*设置下载位置*/
        request.setDestinationInExternalPublicDir("/ring", url.substring(url.lastIndexOf("/") + 1));
        /*将下载请求放入队列,开始下载*/
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        taskId = downloadManager.enqueue(request);
        /*注册下载广播*/
        if (!receiverRegistered) {
            mContext.getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        }
        Toast.makeText(mContext, "开始下载...", Toast.LENGTH_SHORT).show();
    }

    public interface IDownCallBack {
        void onSuccess(String path);

        void onFailed();
    }
}
