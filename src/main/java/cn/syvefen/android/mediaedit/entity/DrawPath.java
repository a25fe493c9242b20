/*
 * A single doodle stroke: a serializable path, its paint and a shape type. Drawing maps the stored
 * path through the given matrix and strokes it with round caps and joins. When the type is ERASER,
 * it clears pixels instead of painting. clone builds new path and paint objects from this one's,
 * and the Parcel code stores paint, path and type in that order.
 */
package cn.syvefen.android.mediaedit.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 路径绘制类，绘制完成后保存调用
 * Support:
 * Save
 * Clone
 * Use path vector info show image
 */
public class DrawPath extends DrawShape {

    private SerializablePath path;

    public DrawPath(SerializablePath path, SerializablePaint paint, int type) {
        this.path = path;
        this.paint = paint;
        this.type = type;
    }

    /**
     * 未变换的path添加缩放属性，获取新的path，重新定义paint
     * @param scale 要缩放的值，轮廓大小
     * @return 新的路径对象
     */
    @Override
    public DrawShape clone(float scale) {
        // The scale is set only on the new paint object, so this shape's own paint keeps its
        // scale.
        SerializablePaint p = new SerializablePaint(this.paint);
        p.setScale(scale);
        return new DrawPath(new SerializablePath(this.path), p, this.type);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        //根据path自身matrix，对原始path信息进行转换，生成新的path，最终显示到对应的轮廓上
        path.transform(matrix);
        // Strokes are drawn as outlines only, with round ends and corners.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 处理橡皮擦问题
        if (this.type == DrawShape.ERASER) {
            // Color 0 with CLEAR mode wipes the pixels under the stroke to transparent, which
            // removes earlier drawing on that canvas.
            this.paint.setColor(0);
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            this.paint.setColor(this.paint.getColor());
            // Removing the transfer mode brings back normal painting if this paint was set to
            // CLEAR before.
            this.paint.setXfermode(null);
        }

        canvas.drawPath(this.path, this.paint.setStrokeWidth());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is paint, path, type, and the private Parcel constructor reads them back in
        // that same order.
        dest.writeSerializable(paint);
        dest.writeSerializable(path);
        dest.writeInt(type);
    }

    public static final Parcelable.Creator<DrawPath> CREATOR
            = new Parcelable.Creator<DrawPath>() {
        @Override
        public DrawPath createFromParcel(Parcel in) {
            return new DrawPath(in);
        }

        @Override
        public DrawPath[] newArray(int size) {
            return new DrawPath[size];
        }
    };

    private DrawPath(Parcel in) {
        paint = (SerializablePaint) in.readSerializable();
        path = (SerializablePath) in.readSerializable();
        type = in.readInt();
    }
}
