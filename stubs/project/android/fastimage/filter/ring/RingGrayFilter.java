// Stand-in for the ring renderer's gray filter (project.android.fastimage.filter.ring.RingGrayFilter),
// part of a renderer library that no registry serves. With no renderer it passes frames through.
package project.android.fastimage.filter.ring;

import project.android.fastimage.FilterContext;
import project.android.fastimage.filter.RenderFilter;

public class RingGrayFilter extends RenderFilter {

    public RingGrayFilter(FilterContext context) {
        super(context);
    }
}
