/*
 * Builds the decode hints, then runs a looper with a DecodeHandler. getHandler blocks on a latch
 * until run has made that handler, so a caller that has just started the thread can ask for the
 * handler at once.
 */
package com.example.zxing.android;

import android.os.Handler;
import android.os.Looper;

import com.example.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The thread the preview frames are decoded on (QR and the other 2D / 1D formats zxing reads). */
final class DecodeThread extends Thread {

    private final CameraManager cameraManager;
    private final Handler resultHandler;
    private final Map<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CameraManager cameraManager, Handler resultHandler, Collection<BarcodeFormat> decodeFormats,
                 Map<DecodeHintType, ?> baseHints, String characterSet) {
        super("DecodeThread");
        this.cameraManager = cameraManager;
        this.resultHandler = resultHandler;
        hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // Without requested formats it reads these six; POSSIBLE_FORMATS always replaces any value
        // given in baseHints.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC,
                    BarcodeFormat.PDF_417, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ignored) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(cameraManager, resultHandler, hints);
        handlerInitLatch.countDown();
        // Blocks here handling messages until QUIT makes the DecodeHandler quit this looper.
        Looper.loop();
    }
}
