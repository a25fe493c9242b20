/*
 * Keeps one sticker's geometry and paints it on a canvas. A picture sticker holds its state in
 * matrix and dstRect, which init sets up and which updatePos and the four-argument
 * updateRotateAndScale always change together; draw then paints the bitmap through the matrix. A
 * text sticker keeps only textScale and roatetAngle, and drawTextContent or drawTitleStyle rebuild
 * its box from the text around the object's point on each draw. Both kinds end in updateHelpBox,
 * which places helpBox and the detect rects from roatetAngle, so the angle has to be updated
 * before it runs.
 */
package cn.syvefen.android.mediaedit.editfunc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;
import cn.syvefen.android.mediaedit.editfunc.bean.NormalTextStickerStyle;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;

import java.io.File;

/**
 * One sticker of {@link NewTextPosterView}: a picture (stickerType 2, moved and turned/scaled through
 * its own matrix) or a text (stickerType 1, drawn at its {@link NewImageObject}'s point from the
 * plain style or the title style). While selected it draws a help box, turned with the sticker,
 * with a delete button on the top-left corner, an edit button on the top-right (texts) and a
 * rotate/scale button on the bottom-right; the detect rects are those buttons' touch areas.
 */
public class StickerItem {

    /**
     * Picture stickers may not shrink below 15% of their fitted starting width; text stickers use
     * twice this, 0.3 of their starting text size.
     */
    private static final float MIN_SCALE = 0.15f;
    /**
     * These sizes are in dp or sp and are multiplied by density or scaledDensity where used.
     */
    private static final int HELP_BOX_PAD_DP = 12;
    private static final int BUTTON_DP = 28;
    private static final int TEXT_SIZE_SP = 24;

    /** 1: text, 2: picture. */
    public int stickerType;
    public RectF helpBox = new RectF();
    public RectF detectRotateRect = new RectF();
    public RectF detectDeleteRect = new RectF();
    /**
     * Null until initTextSticker; while null, updateHelpBox and drawHelpTool skip the edit button,
     * so picture stickers never get one.
     */
    public RectF detectEditRect;
    /** Rotation in degrees, clockwise. */
    public float roatetAngle;
    /**
     * Both init methods set this; drawHelpTool returns at once while it is false.
     */
    public boolean isDrawHelpTool;
    public boolean isDragging;

    private final float density;
    private final float scaledDensity;
    private Bitmap bitmap;
    /**
     * Maps bitmap pixels to the view: fit scale, then translation, then each later postScale,
     * postRotate or postTranslate about the content centre.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scaled but unturned content box in view pixels; its centre is the pivot for scaling and
     * turning, so it must move whenever the matrix moves.
     */
    private final RectF dstRect = new RectF();
    /**
     * Fitted width at init; the minimum-scale check divides the new width by it.
     */
    private float initWidth;
    /**
     * Multiplies the text size and the stroke width of a text sticker; starts at 1 and changes
     * only through the two-argument updateRotateAndScale.
     */
    private float textScale = 1f;
    private final Paint helpBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reads both densities once, so dp and sp sizes are fixed for the sticker's life.
     */
    public StickerItem(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        helpBoxPaint.setColor(Color.WHITE);
        helpBoxPaint.setStyle(Paint.Style.STROKE);
        helpBoxPaint.setStrokeWidth(2 * density);
        buttonPaint.setColor(Color.WHITE);
    }

    /** A picture sticker, half the view's width at most, centred on the view. */
    public void init(Bitmap addBit, View parentView) {
        this.bitmap = addBit;
        // A null bitmap gives a zero-size box centred on the view.
        int width = addBit == null ? 0 : addBit.getWidth();
        int height = addBit == null ? 0 : addBit.getHeight();
        // Example: view width 1080, bitmap 800 wide, which is over 540, so fit = 540 / 800 = 0.675
        // and the sticker is 540 wide; a 400-wide bitmap keeps fit 1.
        float fit = width > parentView.getWidth() / 2 && width > 0 ? (parentView.getWidth() / 2f) / width : 1f;
        float w = width * fit;
        float h = height * fit;
        float left = (parentView.getWidth() - w) / 2f;
        float top = (parentView.getHeight() - h) / 2f;
        dstRect.set(left, top, left + w, top + h);
        // Scale before translate, so left and top stay in view pixels and are not scaled.
        matrix.reset();
        matrix.postScale(fit, fit);
        matrix.postTranslate(left, top);
        initWidth = w;
        // Reset before updateHelpBox, which places the buttons by this angle.
        roatetAngle = 0;
        isDrawHelpTool = true;
        updateHelpBox(dstRect);
    }

    /** A text sticker: its box follows the text each time it is drawn. */
    public void initTextSticker() {
        // A fresh rect gives the text sticker its edit button; the help box is only placed at the
        // first drawText.
        detectEditRect = new RectF();
        textScale = 1f;
        roatetAngle = 0;
        isDrawHelpTool = true;
    }

    /**
     * Moves the matrix and dstRect by the same amount so the drawn bitmap and the pivot stay in
     * step.
     */
    public void updatePos(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        dstRect.offset(dx, dy);
        updateHelpBox(dstRect);
    }

    /** Turns and scales a picture sticker as its rotate button moves by (dx, dy). */
    public void updateRotateAndScale(float oldx, float oldy, float dx, float dy) {
        float cx = dstRect.centerX();
        float cy = dstRect.centerY();
        float[] turn = turnAndScale(cx, cy, dx, dy);
        if (turn == null) {
            return;
        }
        float scale = turn[0];
        // The whole step, turning included, is dropped if the result would be too small. Example:
        // initWidth 540, current width 100, scale 0.8 gives 80 / 540 ≈ 0.148, under 0.15.
        if (dstRect.width() * scale / initWidth < MIN_SCALE) {
            return;
        }
        // dstRect stays an unturned box resized about its centre; the turn lives in the matrix and
        // in roatetAngle only.
        matrix.postScale(scale, scale, cx, cy);
        float hw = dstRect.width() * scale / 2f;
        float hh = dstRect.height() * scale / 2f;
        dstRect.set(cx - hw, cy - hh, cx + hw, cy + hh);
        matrix.postRotate(turn[1], cx, cy);
        // Updated before updateHelpBox, since placeButton reads it to turn the buttons.
        roatetAngle += turn[1];
        updateHelpBox(dstRect);
    }

    /** Turns and scales a text sticker as its rotate button moves by (dx, dy). */
    public void updateRotateAndScale(float dx, float dy) {
        // The pivot is the help box centre from the last draw; this method leaves the box alone,
        // and the next draw rebuilds it from the new scale and angle.
        float[] turn = turnAndScale(helpBox.centerX(), helpBox.centerY(), dx, dy);
        if (turn == null || textScale * turn[0] < MIN_SCALE * 2) {
            return;
        }
        textScale *= turn[0];
        roatetAngle += turn[1];
    }

    /** {scale, angle} that bring the rotate button's centre, moved by (dx, dy), about (cx, cy). */
    private float[] turnAndScale(float cx, float cy, float dx, float dy) {
        // The rotate button's centre is the handle being dragged; its offset from the pivot before
        // and after the move gives the scale and the angle.
        float x = detectRotateRect.centerX();
        float y = detectRotateRect.centerY();
        float xa = x - cx;
        float ya = y - cy;
        float xb = x + dx - cx;
        float yb = y + dy - cy;
        double srcLen = Math.sqrt(xa * xa + ya * ya);
        double curLen = Math.sqrt(xb * xb + yb * yb);
        // A handle on the pivot has no direction, so the caller ignores the move.
        if (srcLen == 0 || curLen == 0) {
            return null;
        }
        double cos = (xa * xb + ya * yb) / (srcLen * curLen);
        // Rounding can push the cosine just past ±1, where acos would give NaN; such a move is
        // dropped.
        if (cos > 1 || cos < -1) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.acos(cos));
        // The cross product's sign gives the direction; with y pointing down a positive value is
        // clockwise, as canvas.rotate uses. Example: handle offset (100, 0) moved by (0, 100)
        // gives cos 0.707, 45°, cross 10000 > 0, scale 141.4 / 100 ≈ 1.41.
        if (xa * yb - xb * ya < 0) {
            angle = -angle;
        }
        return new float[]{(float) (curLen / srcLen), angle};
    }

    /** The help box around the given content and the buttons on its corners, turned with the sticker. */
    private void updateHelpBox(RectF content) {
        // The box is 12 dp larger than the content on each side; each button is a 28 dp square
        // centred on a corner.
        float pad = HELP_BOX_PAD_DP * density;
        helpBox.set(content.left - pad, content.top - pad, content.right + pad, content.bottom + pad);
        float half = BUTTON_DP * density / 2f;
        placeButton(detectDeleteRect, helpBox.left, helpBox.top, half);
        placeButton(detectRotateRect, helpBox.right, helpBox.bottom, half);
        if (detectEditRect != null) {
            placeButton(detectEditRect, helpBox.right, helpBox.top, half);
        }
    }

    /**
     * Turns the corner (x, y) about the help box centre by roatetAngle, the same formula as
     * RectUtil.rotatePoint; the touch rect stays an upright square around the turned corner.
     */
    private void placeButton(RectF rect, float x, float y, float half) {
        float cx = helpBox.centerX();
        float cy = helpBox.centerY();
        double rad = Math.toRadians(roatetAngle);
        float rx = (float) (cx + (x - cx) * Math.cos(rad) - (y - cy) * Math.sin(rad));
        float ry = (float) (cy + (x - cx) * Math.sin(rad) + (y - cy) * Math.cos(rad));
        rect.set(rx - half, ry - half, rx + half, ry + half);
    }

    /** Draws a picture sticker, and its help tool while selected. */
    public void draw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so the bitmap is skipped and only the help tool is
        // drawn.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
        drawHelpTool(canvas);
    }

    /** Draws a text sticker in its plain style (colour, optional background, alignment). */
    public void drawTextContent(Canvas canvas, NewImageObject object) {
        NormalTextStickerStyle style = object.normalTextStyle;
        // textPaint is shared with drawTitleStyle, so typeface and shadow left over from a
        // title-style draw are reset here.
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setShadowLayer(0, 0, 0, 0);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(TEXT_SIZE_SP * scaledDensity * textScale);
        textPaint.setColor(style == null ? Color.WHITE : style.getTextColor());
        Paint.Align align = style == null ? Paint.Align.CENTER : style.getTextAlign();
        // Transparent means no background; drawText then draws neither picture nor rounded rect.
        int bgColor = style != null && style.isTextBg() ? style.getTextBgColor() : Color.TRANSPARENT;
        drawText(canvas, object, align, bgColor, null, 0, 0);
    }

    /** Draws a text sticker in its title style: font, colour, stroke, shadow and background picture from stylePath. */
    public void drawTitleStyle(Canvas canvas, NewImageObject object) {
        ThumbTitleStyle style = object.titleStyle;
        String dir = object.stylePath == null ? "" : object.stylePath;
        String text = object.getTextContent() == null ? "" : object.getTextContent();
        // titleStyle must be set. Text with a line break takes the multi-line size; a size of zero
        // or less falls back to 24 sp.
        int fontSize = text.contains("\n") ? style.moreThanOneLineFontSize : style.onlyOneLineFontSize;
        textPaint.setTextSize((fontSize > 0 ? fontSize : TEXT_SIZE_SP) * scaledDensity * textScale);
        Typeface typeface = Typeface.DEFAULT;
        // The font is loaded only if its file exists under stylePath; a failed load keeps the
        // default typeface.
        if (!TextUtils.isEmpty(style.fontPath) && new File(dir, style.fontPath).exists()) {
            try {
                typeface = Typeface.createFromFile(new File(dir, style.fontPath));
            } catch (Exception ignored) {
            }
        }
        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(parseColor(style.textColorHex, Color.WHITE));
        // A shadow needs both a colour and a positive radius; the radius is in dp, and zero
        // offsets make it a glow around the letters.
        if (!TextUtils.isEmpty(style.textShadowColorHex) && style.textShadowBlurRadius > 0) {
            textPaint.setShadowLayer(style.textShadowBlurRadius * density, 0, 0, parseColor(style.textShadowColorHex, Color.BLACK));
        } else {
            textPaint.setShadowLayer(0, 0, 0, 0);
        }
        Bitmap bg = null;
        // The background is decoded from the style folder on every call; a null result means no
        // background.
        if (!TextUtils.isEmpty(style.bgImagePathAndroid)) {
            bg = BitmapFactory.decodeFile(new File(dir, style.bgImagePathAndroid).getAbsolutePath());
        }
        // Without a stroke colour the value is transparent and drawText skips the stroke pass.
        int strokeColor = parseColor(style.textStrokeColorHex, Color.TRANSPARENT);
        drawText(canvas, object, Paint.Align.CENTER, Color.TRANSPARENT, bg, strokeColor, style.textStrokeWidth * density * textScale);
    }

    /**
     * Adds a missing '#', so "FF0000" reads as "#FF0000"; empty or unparsable text returns the
     * fallback.
     */
    private static int parseColor(String hex, int fallback) {
        if (TextUtils.isEmpty(hex)) {
            return fallback;
        }
        try {
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Lays the lines out around the object's point, turned by the sticker's angle, and updates the help box. */
    private void drawText(Canvas canvas, NewImageObject object, Paint.Align align, int bgColor, Bitmap bg,
                          int strokeColor, float strokeWidth) {
        String text = object.getTextContent() == null ? "" : object.getTextContent();
        // A limit of -1 keeps trailing empty lines: "a\n" gives two lines and a two-line height;
        // empty text gives one empty line of width 0.
        String[] lines = text.split("\n", -1);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this is the full line height.
        float lineHeight = fm.descent - fm.ascent;
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, textPaint.measureText(line));
        }
        float height = lineHeight * lines.length;
        float cx = object.x;
        float cy = object.y;
        // The box is the unturned text block centred on the object's point.
        RectF box = new RectF(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
        canvas.save();
        // Turns about the object's point, so the background and the text turn together.
        canvas.rotate(roatetAngle, cx, cy);
        float pad = 6 * density;
        // The background, picture or rounded colour, gets 6 dp around the text; a picture is
        // stretched to fill it.
        RectF bgBox = new RectF(box.left - pad, box.top - pad, box.right + pad, box.bottom + pad);
        if (bg != null) {
            canvas.drawBitmap(bg, new Rect(0, 0, bg.getWidth(), bg.getHeight()), bgBox, null);
        } else if (bgColor != Color.TRANSPARENT) {
            bgPaint.setColor(bgColor);
            canvas.drawRoundRect(bgBox, pad, pad, bgPaint);
        }
        textPaint.setTextAlign(align);
        // The x anchor follows the alignment: box edge for left or right, object's point for
        // centre.
        float x = align == Paint.Align.LEFT ? box.left : align == Paint.Align.RIGHT ? box.right : cx;
        for (int i = 0; i < lines.length; i++) {
            // Example: ascent -20, descent 5 gives a line height of 25, so baselines fall at top +
            // 20, top + 45, and so on.
            float baseline = box.top + i * lineHeight - fm.ascent;
            // The stroke pass goes first so the fill covers its inner half; style and colour are
            // restored because the paint is shared.
            if (strokeWidth > 0 && strokeColor != Color.TRANSPARENT) {
                int fill = textPaint.getColor();
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setColor(strokeColor);
                canvas.drawText(lines[i], x, baseline, textPaint);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(fill);
            }
            canvas.drawText(lines[i], x, baseline, textPaint);
        }
        // Restored before the help box is placed: the box is built from the unturned bgBox, and
        // roatetAngle turns it in placeButton and drawHelpTool.
        canvas.restore();
        updateHelpBox(bgBox);
        drawHelpTool(canvas);
    }

    /**
     * Only the frame is drawn on a turned canvas; the buttons are drawn at their rects' centres,
     * which placeButton has already turned. Each circle's radius is a third of the 28 dp button
     * size, inside the touch rect.
     */
    private void drawHelpTool(Canvas canvas) {
        if (!isDrawHelpTool) {
            return;
        }
        canvas.save();
        canvas.rotate(roatetAngle, helpBox.centerX(), helpBox.centerY());
        canvas.drawRoundRect(helpBox, 4 * density, 4 * density, helpBoxPaint);
        canvas.restore();
        float r = BUTTON_DP * density / 2f;
        canvas.drawCircle(detectDeleteRect.centerX(), detectDeleteRect.centerY(), r / 1.5f, buttonPaint);
        canvas.drawCircle(detectRotateRect.centerX(), detectRotateRect.centerY(), r / 1.5f, buttonPaint);
        if (detectEditRect != null) {
            canvas.drawCircle(detectEditRect.centerX(), detectEditRect.centerY(), r / 1.5f, buttonPaint);
        }
    }
}
