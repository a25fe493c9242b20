package cn.syvefen.android.lib.photopicker.manager;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans files into the media store: connect, scan on connect, then disconnect when all are done.
 */
public class PhotoMediaScannerManager implements MediaScannerConnection.MediaScannerConnectionClient {

    private static PhotoMediaScannerManager sInstance;

    private MediaScannerConnection mediaScannerConnection;

    private String filePath;

    private final List<String> pendingPaths = new ArrayList<>();

    private int scansInFlight;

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
    public synchronized void onMediaScannerConnected() {
        // Scans each pending path that is set. With no such path the connection stays open, because
        // onScanCompleted never runs.
        for (String path : pendingPaths) {
            if (!TextUtils.isEmpty(path)) {
                scansInFlight++;
                mediaScannerConnection.scanFile(path, null);
            }
        }
        pendingPaths.clear();
    }

    @Override
    public synchronized void onScanCompleted(String path, Uri uri) {
        if (--scansInFlight <= 0) {
            scansInFlight = 0;
            mediaScannerConnection.disconnect();
        }
    }

    /**
     * Paths passed before the connect callback are queued and scanned once connected; a path
     * passed while connected is scanned at once.
     */
    public synchronized void scanFile(String filePath) {
        this.filePath = filePath;
        if (mediaScannerConnection.isConnected()) {
            if (!TextUtils.isEmpty(filePath)) {
                scansInFlight++;
                mediaScannerConnection.scanFile(filePath, null);
            }
        } else {
            pendingPaths.add(filePath);
            mediaScannerConnection.connect();
        }
    }
}
