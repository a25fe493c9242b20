/*
 * Runs on the decode thread's looper. Each DECODE message carries one preview frame, with obj the
 * bytes and arg1/arg2 its size. decode crops the frame to the framing rectangle and reads it with
 * zxing. It replies to resultHandler with DECODE_SUCCEEDED plus the result and a thumbnail, or
 * with DECODE_FAILED. QUIT stops the looper, and running keeps any message still queued from being
 * handled.
 */
package com.example.zxing.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/** Decodes one preview frame (its framing part) and tells the main-thread handler how it went. */
final class DecodeHandler extends Handler {

    private final CameraManager cameraManager;
    private final Handler resultHandler;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private boolean running = true;

    DecodeHandler(CameraManager cameraManager, Handler resultHandler, Map<DecodeHintType, Object> hints) {
        // Binds to the looper of the creating thread, so it must be built on a thread after
        // Looper.prepare, as DecodeThread.run does.
        super(Looper.myLooper());
        this.cameraManager = cameraManager;
        this.resultHandler = resultHandler;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == CaptureActivityHandler.DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == CaptureActivityHandler.QUIT) {
            running = false;
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        // A null source, from a null frame or from framing rectangles not yet known, counts as a
        // failure.
        PlanarYUVLuminanceSource source = data == null ? null : cameraManager.buildLuminanceSource(data, width, height);
        if (source != null) {
            try {
                rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException ignored) {
            } finally {
                // Clears the reader's state so one frame's attempt does not carry into the next.
                multiFormatReader.reset();
            }
        }
        if (rawResult != null) {
            Message message = Message.obtain(resultHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
            Bundle bundle = new Bundle();
            int[] pixels = source.renderThumbnail();
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, source.getThumbnailWidth(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            bundle.putByteArray(CaptureActivityHandler.BARCODE_BITMAP, out.toByteArray());
            // Relates thumbnail pixels to crop pixels; a 600-pixel-wide crop with a 300-pixel
            // thumbnail gives 0.5.
            bundle.putFloat(CaptureActivityHandler.BARCODE_SCALED_FACTOR,
                    (float) source.getThumbnailWidth() / source.getWidth());
            message.setData(bundle);
            message.sendToTarget();
        } else if (resultHandler != null) {
            // The main-thread handler answers a failure by asking the camera for the next frame.
            Message.obtain(resultHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }
}
