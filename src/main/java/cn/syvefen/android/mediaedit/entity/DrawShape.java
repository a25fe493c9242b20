/*
 * Base for editable drawing shapes. Each shape carries a type code, which defaults to PAINT, and a
 * package-visible paint. Subclasses supply drawing through a matrix and cloning at a scale.
 */
package cn.syvefen.android.mediaedit.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Parcelable;

public abstract class DrawShape implements Parcelable {
    /**
     * Type codes stored in type. DrawPath treats ERASER specially and draws every other code as a
     * normal stroke.
     */
    public static final int PAINT = 0;
    public static final int MOSAIC = 1;
    public static final int ERASER = 2;
    public static final int PASTER = 3;
    public static final int CARD = 4;
    public static final int FORBID = -1;

    //默认为画笔
    public int type = PAINT;

    /**
     * 涂鸦画笔轮廓信息
     */
    SerializablePaint paint;

    /**
     * draw into canvas
     *
     * @param canvas
     */
    public abstract void draw(Canvas canvas, Matrix mMatrix);

    /**
     * 重写复制方法
     * @param scale 缩放的比例
     * @return 返回当前类的克隆对象
     */
    public abstract DrawShape clone(float scale);
}
