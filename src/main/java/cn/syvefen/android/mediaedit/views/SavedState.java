/*
 * Holds the doodle view's strokes and the width and height they were drawn at, so they survive the
 * view being recreated. writeToParcel and the private Parcel constructor must read and write the
 * fields in the same order: list first, then width, then height.
 */
package cn.syvefen.android.mediaedit.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

import cn.syvefen.android.mediaedit.entity.DrawShape;

/**
 * Instance state of the doodle view: its strokes and the view size they were drawn at.
 */
public class SavedState extends View.BaseSavedState {

    /**
     * The list passed in is kept as given; getDrawShapes returns the same list.
     */
    private final ArrayList<DrawShape> drawShapes;
    private final int lastDimensionW;
    private final int lastDimensionH;

    public SavedState(Parcelable superState, ArrayList<DrawShape> drawShapes, int lastDimensionW, int lastDimensionH) {
        super(superState);
        this.drawShapes = drawShapes;
        this.lastDimensionW = lastDimensionW;
        this.lastDimensionH = lastDimensionH;
    }

    @SuppressWarnings("unchecked")
    private SavedState(Parcel in) {
        super(in);
        drawShapes = new ArrayList<>();
        // Each shape is written with its class name, so DrawPath and NewDrawPath come back as such.
        in.readList(drawShapes, DrawShape.class.getClassLoader());
        // Read in the same order as writeToParcel writes them; changing either side alone would
        // corrupt the restored values.
        lastDimensionW = in.readInt();
        lastDimensionH = in.readInt();
    }

    public ArrayList<DrawShape> getDrawShapes() {
        return drawShapes;
    }

    public int getLastDimensionW() {
        return lastDimensionW;
    }

    public int getLastDimensionH() {
        return lastDimensionH;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The list entries must be parcelable for writeList to store them.
        out.writeList(drawShapes);
        out.writeInt(lastDimensionW);
        out.writeInt(lastDimensionH);
    }

    /**
     * The Android framework uses this to recreate the state from a Parcel through the private
     * constructor.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
