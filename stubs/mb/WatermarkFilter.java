// Stand-in for the fastimage renderer's watermark filter (mb.WatermarkFilter).
// It belongs to the fastimage GL pipeline, a renderer library that no registry serves. It keeps the watermark picture, its place (x, y, width as fractions of the frame) and
// whether a stream is open (the watermark's behaviour while streaming); frames pass through.
package mb;

import android.content.Context;
import android.graphics.Bitmap;

import project.android.fastimage.FilterContext;
import project.android.fastimage.filter.RenderFilter;

public class WatermarkFilter extends RenderFilter {
    private Bitmap watermark;
    private float x, y, width;
    private boolean streamOpen;

    public WatermarkFilter(Context appContext, FilterContext context) {
        super(context);
    }

    public void setWatermark(Bitmap watermark) {
        this.watermark = watermark;
    }

    public void setWatermarkPosition(float x, float y, float width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    public void setStreamOpen(boolean streamOpen) {
        this.streamOpen = streamOpen;
    }
}
