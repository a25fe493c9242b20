package cn.syvefen.android.mediaedit.entity;

import android.graphics.Paint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A doodle paint that survives serialization: Paint itself is not Serializable, so the settings a
 * stroke uses (colour, width, scale, style, cap, join, anti-alias, dither) are written by hand.
 * The drawn width is the set width times the scale (see {@link #setStrokeWidth()}).
 */
public class SerializablePaint extends Paint implements Serializable {

    private static final long serialVersionUID = 1L;

    private float baseStrokeWidth;

    private float scale = 1f;

    public SerializablePaint() {
        super();
    }

    public SerializablePaint(SerializablePaint src) {
        super(src);
        this.baseStrokeWidth = src.baseStrokeWidth;
        this.scale = src.scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public void setStrokeWidth(float width) {
        this.baseStrokeWidth = width;
        super.setStrokeWidth(width);
    }

    /**
     * Applies the scaled width and returns this paint, ready for drawing.
     */
    public Paint setStrokeWidth() {
        super.setStrokeWidth(baseStrokeWidth * scale);
        return this;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(getColor());
        out.writeFloat(baseStrokeWidth);
        out.writeFloat(scale);
        out.writeInt(getStyle().ordinal());
        out.writeInt(getStrokeCap().ordinal());
        out.writeInt(getStrokeJoin().ordinal());
        out.writeBoolean(isAntiAlias());
        out.writeBoolean(isDither());
    }

    private void readObject(ObjectInputStream in) throws IOException {
        setColor(in.readInt());
        setStrokeWidth(in.readFloat());
        scale = in.readFloat();
        setStyle(Style.values()[in.readInt()]);
        setStrokeCap(Cap.values()[in.readInt()]);
        setStrokeJoin(Join.values()[in.readInt()]);
        setAntiAlias(in.readBoolean());
        setDither(in.readBoolean());
    }
}
