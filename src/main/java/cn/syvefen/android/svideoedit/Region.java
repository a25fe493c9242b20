package cn.syvefen.android.svideoedit;

/**
 * Where a watermark sits in the frame, in pixels: left and top edges, width and height. A width or
 * height of -1 means "not known yet": the filter fills it in from its bitmap.
 */
public class Region {
    public int mLeft;
    public int mTop;
    public int mWidth;
    public int mHeight;

    public Region(int left, int top, int width, int height) {
        this.mLeft = left;
        this.mTop = top;
        this.mWidth = width;
        this.mHeight = height;
    }
}
