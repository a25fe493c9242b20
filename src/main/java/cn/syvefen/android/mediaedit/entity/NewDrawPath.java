/*
 * Holds one recorded stroke and replays it onto a canvas under whatever matrix the doodle view
 * passes. draw maps the stored path into a fresh Path, sets the paint's shader and transfer mode
 * from the type, and draws with the base width times the paint's scale. clone(scale) returns a
 * copy with its own path and paint but the same shader. Parceling carries only paint, path and
 * type, in a fixed order.
 */
package cn.syvefen.android.mediaedit.entity;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stroke of the image doodle view (NewDaubView): pen (PAINT, its colour), mosaic (MOSAIC,
 * painted with the mosaic bitmap's shader) or eraser (ERASER). Unlike DrawPath it draws a
 * transformed copy, so replaying all strokes on every frame leaves the recorded path unchanged.
 */
public class NewDrawPath extends DrawShape {

    private SerializablePath path;

    /** Only for MOSAIC strokes; not parceled. */
    private BitmapShader shader;

    public NewDrawPath(SerializablePath path, SerializablePaint paint, int type) {
        this(path, paint, type, null);
    }

    public NewDrawPath(SerializablePath path, SerializablePaint paint, int type, BitmapShader shader) {
        this.path = path;
        this.paint = paint;
        this.type = type;
        this.shader = shader;
    }

    @Override
    public DrawShape clone(float scale) {
        // The paint is copied first, so setting the new scale leaves this stroke's own drawn width
        // as it was.
        SerializablePaint p = new SerializablePaint(this.paint);
        p.setScale(scale);
        return new NewDrawPath(new SerializablePath(this.path), p, this.type, this.shader);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        // The stored path stays in its own coordinates; for example, a 2x matrix puts the point
        // (10,5) at (20,10) only in drawn.
        Path drawn = new Path();
        path.transform(matrix, drawn);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Each branch sets both shader and xfermode, so the result depends only on type and not on
        // what was set on this paint before.
        if (this.type == DrawShape.ERASER) {
            this.paint.setColor(0);
            this.paint.setShader(null);
            // CLEAR makes the eraser wipe the pixels under the stroke to transparent instead of
            // painting over them.
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else if (this.type == DrawShape.MOSAIC) {
            this.paint.setXfermode(null);
            this.paint.setShader(shader);
        } else {
            this.paint.setShader(null);
            this.paint.setXfermode(null);
        }
        // setStrokeWidth() applies the base width times the scale; for example, 10 px at scale 0.5
        // draws 5 px.
        canvas.drawPath(drawn, this.paint.setStrokeWidth());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The private Parcel constructor reads paint, path and type in exactly this order.
        dest.writeSerializable(paint);
        dest.writeSerializable(path);
        dest.writeInt(type);
    }

    public static final Parcelable.Creator<NewDrawPath> CREATOR
            = new Parcelable.Creator<NewDrawPath>() {
        @Override
        public NewDrawPath createFromParcel(Parcel in) {
            return new NewDrawPath(in);
        }

        @Override
        public NewDrawPath[] newArray(int size) {
            return new NewDrawPath[size];
        }
    };

    private NewDrawPath(Parcel in) {
        paint = (SerializablePaint) in.readSerializable();
        path = (SerializablePath) in.readSerializable();
        type = in.readInt();
    }
}
