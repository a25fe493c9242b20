/*
 * Turns a string into a black-on-white QR bitmap with zxing's MultiFormatWriter. All three public
 * entry points go through encode, which encodes at error correction level H and paints one bitmap
 * pixel per matrix cell. They differ only in the quiet-zone margin passed in (4 modules or 0) and,
 * for the logo variant, a bitmap drawn over the centre afterwards. Float sizes are cut to int
 * before encoding.
 */
package com.example.zxing.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import cn.melvono.lib.ring_interface.chat.ICodeCreator;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * The QR code service ("/zxing/CodeCreatorService"): black-on-white QR codes of the url, with
 * zxing's white quiet zone, without it, or with a logo in the middle.
 */
public class CodeCreatorService implements ICodeCreator {

    @Override
    public void init(Context context) {
    }

    @Override
    public Bitmap createQRCode(String url, float owidth, float oheight) {
        // The cast drops the fraction, so 300.9 becomes 300 px. A margin of 4 asks zxing for a
        // four-module white border.
        return encode(url, (int) owidth, (int) oheight, 4);
    }

    @Override
    public Bitmap createQRCodeNoWhite(String url, float owidth, float oheight) {
        // A margin of 0 asks zxing for no white border around the code.
        return encode(url, (int) owidth, (int) oheight, 0);
    }

    @Override
    public Bitmap createQRCodeWithLogo(String url, int width, int height, Bitmap bitmap) {
        Bitmap code = encode(url, width, height, 4);
        // The logo covers the middle fifth; error correction H keeps the code readable.
        int logoWidth = width / 5;
        // For a 500 x 500 code the logo is 100 x 100 px with left = top = 200, so it covers the
        // rect 200..300 on both axes.
        int logoHeight = height / 5;
        int left = (width - logoWidth) / 2;
        int top = (height - logoHeight) / 2;
        // The null source rect scales the whole logo into the target rect. The drawing goes
        // straight onto the mutable bitmap that encode created.
        new Canvas(code).drawBitmap(bitmap, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        return code;
    }

    private static Bitmap encode(String url, int width, int height, int margin) {
        // UTF-8 lets non-ASCII text be encoded. Level H lets about 30% of the code be lost and
        // still read, which the logo variant relies on. The margin is counted in modules.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            // The writer scales the code to the requested width and height, so the matrix can be
            // read over exactly that pixel range below.
            matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            // A string the format can't hold, for example one too long for any QR version, reaches
            // callers as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException("can't encode " + url, e);
        }
        // The pixel array is row-major: pixel (x, y) sits at y * width + x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
