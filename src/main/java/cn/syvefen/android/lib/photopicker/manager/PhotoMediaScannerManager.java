package cn.syvefen.android.lib.photopicker.manager;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Scans one file into the media store: connect, scan on connect, then disconnect when done.
 */
public class PhotoMediaScannerManager implements MediaScannerConnection.MediaScannerConnectionClient {

    private static PhotoMediaScannerManager sInstance;

    private MediaScannerConnection mediaScannerConnection;

    private String filePath;

    /**
     * Lazy singleton that holds only the application context.
     */
    public static PhotoMediaScannerManager instance(Context context) {
        if (sInstance == null) {
            synchronized (PhotoMediaScannerManager.class) {
                if (sInstance == null) {
                    sInstance = new PhotoMediaScannerManager(context);
                }
            }
        }
        return sInstance;
    }

    private PhotoMediaScannerManager(Context context) {
        mediaScannerConnection = new MediaScannerConnection(context.getApplicationContext(), this);
    }

    @Override
    public void onMediaScannerConnected() {
        // Scans only when a path is set. With an empty path the connection stays open, because
        // onScanCompleted never runs.
        if (!TextUtils.isEmpty(filePath)) {
            mediaScannerConnection.scanFile(filePath, null);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mediaScannerConnection.disconnect();
    }

    /**
     * Only the last path is kept. A second call before the connect callback replaces the first
     * path, so that file is not scanned.
     */
    public void scanFile(String filePath) {
        this.filePath = filePath;
        mediaScannerConnection.connect();
    }
}
