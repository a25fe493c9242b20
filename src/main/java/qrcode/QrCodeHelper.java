package qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes (black on white, UTF-8 content, error correction H so a center icon still scans).
 */
public class QrCodeHelper {

    /** A QR code of width x height px; null when the content can't be encoded. */
    public static Bitmap createQrCodeBitmap(String content, float width, float height) {
        return encode(content, (int) width, (int) height, null, 0, 0);
    }

    /**
     * A QR code of width x height px with the icon (when not null) drawn in its center at
     * iconWidth x iconHeight px; null when the content is empty or can't be encoded.
     */
    public static Bitmap encode(String content, int width, int height, Bitmap icon, int iconWidth, int iconHeight) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (icon != null && iconWidth > 0 && iconHeight > 0) {
            int left = (width - iconWidth) / 2;
            int top = (height - iconHeight) / 2;
            new Canvas(bitmap).drawBitmap(icon, null, new Rect(left, top, left + iconWidth, top + iconHeight), null);
        }
        return bitmap;
    }
}
