/*
 * Chains several filters. draw feeds each filter's output texture into the next and returns the
 * last one, or the input if the list is empty. setup sorts the filters into a fixed order by type
 * before setting each one up. setFrameSize stores the size so that a filter given later through
 * add gets the same size.
 */
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class GlFilterGroup extends GlFilter {
    private Collection<GlFilter> filters;

    int width;
    int height;

    public GlFilterGroup(GlFilter... filters) {
        this(new ArrayList<GlFilter>(Arrays.asList(filters)));
    }

    public GlFilterGroup(Collection<GlFilter> filters) {
        this.filters = filters;
    }

    public Collection<GlFilter> getFilters() {
        return filters;
    }

    @Override
    public void setFrameSize(int width, int height) {
        this.width = width;
        this.height = height;
        super.setFrameSize(width, height);
        for (GlFilter filter : filters) {
            if (filter != null) {
                filter.setFrameSize(width, height);
            }
        }
    }

    @Override
    public void setup() {
        super.setup();
        filters = reArrange(filters);
        for (GlFilter filter : filters) {
            filter.setup();
        }
    }

    @Override
    public void release() {
        for (GlFilter filter : filters) {
            if (filter != null) {
                filter.release();
            }
        }
        super.release();
    }

    /**
     * Builds a new list in the order sharpen, lux, lookup, overlay, dynamic sticker, effect,
     * keeping the input order within each type. Entries of any other type, and null entries, are
     * left out.
     */
    private ArrayList<GlFilter> reArrange(Collection<GlFilter> filters) {
        ArrayList<GlFilter> newFilters = new ArrayList<GlFilter>();
        for (GlFilter filter : filters) {
            if (filter instanceof GlSharpenFilter) {
                newFilters.add(filter);
            }
        }
        for (GlFilter filter : filters) {
            if (filter instanceof GlLuxFilter) {
                newFilters.add(filter);
            }
        }
        for (GlFilter filter : filters) {
            if (filter instanceof GlLookupFilter) {
                newFilters.add(filter);
            }
        }
        for (GlFilter filter : filters) {
            if (filter instanceof GlOverlayFilter) {
                newFilters.add(filter);
            }
        }
        for (GlFilter filter : filters) {
            if (filter instanceof GlDynamicStickerFilter) {
                newFilters.add(filter);
            }
        }
        for (GlFilter filter : filters) {
            if (filter instanceof GlEffectFilter) {
                newFilters.add(filter);
            }
        }
        return newFilters;
    }


    /**
     * This replaces rather than appends. Every earlier filter other than the new one is released,
     * and the list then holds only the new filter. That filter is set up and sized with the width
     * and height stored by setFrameSize, which are 0 if setFrameSize never ran.
     */
    public void add(GlFilter filter) {
        if (filters == null) {
            filters = new ArrayList<>();
        }
        for (GlFilter old : filters) {
            if (old != null && old != filter) {
                old.release();
            }
        }
        filters.clear();
        filters.add(filter);
        filters = reArrange(filters);
        filter.setup();
        filter.setFrameSize(width, height);
    }

    @Override
    public int draw(int mVideoFrame, int width, int height, long timestamp, boolean onFBO) {
        for (GlFilter filter : filters) {
            // Clears colour and depth of the currently bound target before each filter draws.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT| GLES20.GL_DEPTH_BUFFER_BIT);
            mVideoFrame = filter.draw(mVideoFrame, width, height, timestamp, onFBO);
        }
        return mVideoFrame;
    }

    /**
     * The largest frame count over the sticker filters, or 0 if there are none.
     */
    public int getMaxGifCount() {
        int maxCount = 0;
        for (GlFilter filter : filters) {
            if (filter instanceof GlDynamicStickerFilter) {
                int count = ((GlDynamicStickerFilter) filter).getMaxGifCount();
                if (count > maxCount) {
                    maxCount = count;
                }
            }
        }
        return maxCount;
    }
}
