package com.example.zxing.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Collection;
import java.util.Map;

/**
 * The scanner's main-thread side: starts the preview and the decode thread, asks the camera for a
 * frame at a time, and hands a decoded code (with its thumbnail) to the activity. After a success
 * decoding stops until restartPreviewAndDecode() is called (the pages do so when a code is not
 * theirs).
 */
public final class CaptureActivityHandler extends Handler {

    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final int QUIT = 4;

    static final String BARCODE_BITMAP = "barcode_bitmap";
    static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(cameraManager, this, decodeFormats, baseHints, characterSet);
        decodeThread.start();
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                Bundle bundle = message.getData();
                Bitmap barcode = null;
                float scaleFactor = 1.0f;
                if (bundle != null) {
                    byte[] compressed = bundle.getByteArray(BARCODE_BITMAP);
                    if (compressed != null) {
                        barcode = android.graphics.BitmapFactory.decodeByteArray(compressed, 0, compressed.length);
                    }
                    scaleFactor = bundle.getFloat(BARCODE_SCALED_FACTOR, 1.0f);
                }
                activity.handleDecode((Result) message.obj, barcode, scaleFactor);
                break;
            case DECODE_FAILED:
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
            default:
                break;
        }
    }

    /** Stops decoding and the preview; waits a little for the decode thread to end. */
    public void quit() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException ignored) {
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /** Decoding goes on with the next frames (after a success, or when a page rejects a code). */
    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
            activity.drawViewfinder();
        }
    }
}
