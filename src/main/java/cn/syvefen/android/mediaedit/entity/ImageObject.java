/*
 * Holds one sticker's placement as a centre point, a rotation and a scale, and uses that transform
 * three ways: draw applies it to the canvas, corner maps local points out to the view for the
 * frame and its buttons, and contains maps a touch back into local space. pointOnCorner builds on
 * corner, so the drawn buttons and their touch areas stay on the same points. When both a bitmap
 * and a GIF are set, the bitmap is used for size and drawing. Apart from the pictures, the icons
 * and isRotate180, the remaining fields are held for callers and play no part in drawing or
 * hit-testing here.
 */
package cn.syvefen.android.mediaedit.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

import cn.syvefen.android.mediaedit.views.OperateView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A sticker, text or template picture placed on the photo being edited. It is drawn centred on
 * its point, turned by its rotation and sized by its scale. While selected it shows a frame with
 * a delete button on the top-left corner and a rotate/scale button on the bottom-right corner.
 */
public class ImageObject {

    /** Corner of the delete button, as passed to {@link #pointOnCorner}. */
    public static final int CORNER_DELETE = 1;
    /** Corner of the rotate/scale button, as passed to {@link #pointOnCorner}. */
    public static final int CORNER_ROTATE = 3;

    /**
     * Side in pixels of a corner button's touch square when it has no icon.
     */
    private static final int CORNER_SIZE = 60;

    /**
     * Centre of the picture in view pixels; getPoint and getPosition return this instance, so a
     * caller that changes it moves the picture.
     */
    protected final Point mPoint = new Point();
    /**
     * Degrees, clockwise on screen, about the centre point.
     */
    protected float mRotation;
    /**
     * Zero collapses the picture when drawn; contains then skips unscaling.
     */
    protected float mScale = 1.0f;
    protected boolean mSelected;
    /**
     * Preferred over gifDrawable whenever both are set.
     */
    public Bitmap srcBm;
    protected Bitmap rotateBm;
    protected Bitmap deleteBm;
    protected GifDrawable gifDrawable;
    /**
     * 2 px white outline; it is drawn outside the scaled canvas, so its width does not grow with
     * mScale.
     */
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The template layout this picture came from, when it is a template part. */
    public TemplateProperty.Property property;
    public boolean isTemplate;
    public boolean isTextObject;
    public String textStyleId;
    /** Where the picture sits in the editor layout, and its angle. */
    public float x;
    public float y;
    public float angle;
    /** Distance of the picture from the centre of the editor. */
    public float centerOffsetX;
    public float centerOffsetY;
    /** The picture is shown mirrored. */
    public boolean isRotate180;

    private int id;
    private String tag;
    private String path;
    private String netPath;
    private String sourceUrl;
    private int quadrant;
    private OperateView operateView;
    /**
     * Stored on their own; getWidth and getHeight never read them.
     */
    private int realWidth;
    private int realHeight;
    private String textContent;
    private int textColor;
    private int bgColor;

    /**
     * Leaves both pictures null, so the size is 0 × 0 and draw paints nothing until a picture is
     * set.
     */
    public ImageObject() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(Color.WHITE);
    }

    /**
     * x and y are the centre, not the top-left corner.
     */
    public ImageObject(Bitmap srcBm, int x, int y, Bitmap rotateBm, Bitmap deleteBm) {
        this();
        this.srcBm = srcBm;
        this.rotateBm = rotateBm;
        this.deleteBm = deleteBm;
        mPoint.x = x;
        mPoint.y = y;
    }

    public ImageObject(GifDrawable gifDrawable, int x, int y, Bitmap rotateBm, Bitmap deleteBm) {
        this();
        this.gifDrawable = gifDrawable;
        this.rotateBm = rotateBm;
        this.deleteBm = deleteBm;
        mPoint.x = x;
        mPoint.y = y;
    }

    /** Width of the picture itself, before scaling. */
    public int getWidth() {
        if (srcBm != null) {
            return srcBm.getWidth();
        }
        // Neither picture gives 0.
        return gifDrawable != null ? gifDrawable.getIntrinsicWidth() : 0;
    }

    /** Height of the picture itself, before scaling. */
    public int getHeight() {
        if (srcBm != null) {
            return srcBm.getHeight();
        }
        return gifDrawable != null ? gifDrawable.getIntrinsicHeight() : 0;
    }

    /**
     * Canvas steps go translate, rotate, scale, then mirror, so points are mirrored and scaled in
     * the picture's own frame first; a turned picture mirrors about its own axis.
     */
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.save();
        canvas.translate(mPoint.x, mPoint.y);
        canvas.rotate(mRotation);
        canvas.scale(mScale, mScale);
        if (isRotate180) {
            canvas.scale(-1f, 1f);
        }
        if (srcBm != null) {
            // Offsetting by half the size centres the picture on the point.
            canvas.drawBitmap(srcBm, -w / 2f, -h / 2f, null);
        } else if (gifDrawable != null) {
            // Integer bounds: w - w / 2 keeps odd widths exact, e.g. w = 5 gives -2 to 3.
            gifDrawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
            gifDrawable.draw(canvas);
        }
        canvas.restore();
        if (mSelected) {
            drawFrame(canvas, w, h);
        }
    }

    /**
     * The frame is drawn in view coordinates from mapped corners; it ignores mirroring, which
     * leaves a centred box unchanged.
     */
    private void drawFrame(Canvas canvas, int w, int h) {
        PointF lt = corner(-w / 2f, -h / 2f);
        PointF rt = corner(w / 2f, -h / 2f);
        PointF rb = corner(w / 2f, h / 2f);
        PointF lb = corner(-w / 2f, h / 2f);
        canvas.drawLine(lt.x, lt.y, rt.x, rt.y, framePaint);
        canvas.drawLine(rt.x, rt.y, rb.x, rb.y, framePaint);
        canvas.drawLine(rb.x, rb.y, lb.x, lb.y, framePaint);
        canvas.drawLine(lb.x, lb.y, lt.x, lt.y, framePaint);
        // Icons are centred on their corners at their own size, neither scaled nor turned.
        if (deleteBm != null) {
            canvas.drawBitmap(deleteBm, lt.x - deleteBm.getWidth() / 2f, lt.y - deleteBm.getHeight() / 2f, null);
        }
        if (rotateBm != null) {
            canvas.drawBitmap(rotateBm, rb.x - rotateBm.getWidth() / 2f, rb.y - rotateBm.getHeight() / 2f, null);
        }
    }

    /** A point given relative to the unscaled, unturned centre, placed on the view. */
    private PointF corner(float dx, float dy) {
        // Same order as draw's canvas steps. Example: scale 2, rotation 90, centre (100, 100),
        // local (10, 0) becomes (20, 0), then (0, 20), then (100, 120).
        Matrix matrix = new Matrix();
        matrix.postScale(mScale, mScale);
        matrix.postRotate(mRotation);
        matrix.postTranslate(mPoint.x, mPoint.y);
        float[] pts = {dx, dy};
        matrix.mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    /** Whether the view point (x, y) lies on the picture, with its rotation and scale. */
    public boolean contains(float x, float y, android.view.View operateView) {
        // Undoes draw's transform in reverse. Example with the transform above: (100, 120) becomes
        // (0, 20), then (20, 0), then (10, 0), inside when the picture is at least 20 wide.
        Matrix inverse = new Matrix();
        inverse.postTranslate(-mPoint.x, -mPoint.y);
        inverse.postRotate(-mRotation);
        // With scale 0 the point is left unscaled, which avoids dividing by zero.
        if (mScale != 0) {
            inverse.postScale(1f / mScale, 1f / mScale);
        }
        float[] pts = {x, y};
        inverse.mapPoints(pts);
        // Mirroring is ignored because the box is symmetric about the centre.
        return Math.abs(pts[0]) <= getWidth() / 2f && Math.abs(pts[1]) <= getHeight() / 2f;
    }

    /**
     * Whether the view point (x, y) is on a button of the frame: {@link #CORNER_DELETE} for the
     * top-left corner, {@link #CORNER_ROTATE} for the bottom-right one.
     */
    public boolean pointOnCorner(float x, float y, int type) {
        // The button corners are the mapped corners of the picture, the same points drawFrame
        // uses.
        int w = getWidth();
        int h = getHeight();
        PointF c;
        Bitmap icon;
        if (type == CORNER_DELETE) {
            c = corner(-w / 2f, -h / 2f);
            icon = deleteBm;
        } else if (type == CORNER_ROTATE) {
            c = corner(w / 2f, h / 2f);
            icon = rotateBm;
        } else {
            return false;
        }
        // Half the icon's larger side, e.g. 24 for a 48 × 40 icon, or 30 without an icon.
        float half = (icon != null ? Math.max(icon.getWidth(), icon.getHeight()) : CORNER_SIZE) / 2f;
        return Math.abs(x - c.x) <= half && Math.abs(y - c.y) <= half;
    }

    public void moveBy(int dx, int dy) {
        mPoint.x += dx;
        mPoint.y += dy;
    }

    public void moveBy(float dx, float dy) {
        // Each call rounds on its own, so a run of 0.4 px moves leaves the point where it was.
        moveBy(Math.round(dx), Math.round(dy));
    }

    public Point getPoint() {
        return mPoint;
    }

    /**
     * Same instance as getPoint.
     */
    public Point getPosition() {
        return mPoint;
    }

    /**
     * Only draw reads this: it mirrors the picture left to right, while contains and the frame
     * stay as they were.
     */
    public void setRotate180(boolean rotate180) {
        isRotate180 = rotate180;
    }

    /**
     * Copies the coordinates, keeping the held instance that getPoint returns.
     */
    public void setPoint(Point point) {
        mPoint.set(point.x, point.y);
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
    }

    public float getScale() {
        return mScale;
    }

    /**
     * Any value is stored as is; the next draw and hit test use it.
     */
    public void setScale(float scale) {
        mScale = scale;
    }

    public boolean isSelected() {
        return mSelected;
    }

    /**
     * The frame and its buttons appear or vanish at the next draw.
     */
    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public Bitmap getSrcBm() {
        return srcBm;
    }

    /**
     * A non-null bitmap takes over from a GIF for both size and drawing.
     */
    public void setSrcBm(Bitmap srcBm) {
        this.srcBm = srcBm;
    }

    /**
     * True whenever a GIF is held, even if a bitmap set later is what draw uses.
     */
    public boolean isGif() {
        return gifDrawable != null;
    }

    public GifDrawable getGifDrawable() {
        return gifDrawable;
    }

    public boolean isTextObject() {
        return isTextObject;
    }

    public void setTextObject(boolean textObject) {
        isTextObject = textObject;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNetPath() {
        return netPath;
    }

    public void setNetPath(String netPath) {
        this.netPath = netPath;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public int getQuadrant() {
        return quadrant;
    }

    public void setQuadrant(int quadrant) {
        this.quadrant = quadrant;
    }

    public OperateView getOperateView() {
        return operateView;
    }

    public void setOperateView(OperateView operateView) {
        this.operateView = operateView;
    }

    public float getCenterOffsetX() {
        return centerOffsetX;
    }

    public void setCenterOffsetX(float centerOffsetX) {
        this.centerOffsetX = centerOffsetX;
    }

    public float getCenterOffsetY() {
        return centerOffsetY;
    }

    public void setCenterOffsetY(float centerOffsetY) {
        this.centerOffsetY = centerOffsetY;
    }

    public int getRealWidth() {
        return realWidth;
    }

    public void setRealWidth(int realWidth) {
        this.realWidth = realWidth;
    }

    public int getRealHeight() {
        return realHeight;
    }

    public void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }

    /**
     * Apart from mRotation, which getRotation and setRotation handle; this value does not change
     * drawing.
     */
    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public String getTextContent() {
        return textContent;
    }

    /**
     * StickerItem draws this text, split on line breaks; null is drawn as empty.
     */
    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Stored only; drawing here does not read it, and neither does the bg colour below.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
