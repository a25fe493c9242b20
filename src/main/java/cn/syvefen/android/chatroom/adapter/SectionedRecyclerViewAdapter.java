/*
 * Flattens sections into adapter positions. setupIndices walks the sections in order and fills
 * four parallel arrays indexed by position: section, index within section, header flag and footer
 * flag. The data observer rebuilds them on change notifications, and ensureIndices rebuilds them
 * when they are missing or too short. getItemViewType and onBindViewHolder read the arrays and
 * dispatch to the subclass hooks.
 */
package cn.syvefen.android.chatroom.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter of sections: each section is a header, its items and, when
 * hasFooterInSection says so, a footer. Subclasses give the counts and make and bind the three
 * kinds of holders (H header, VH item, F footer); positions are worked out here.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A subclass that returns other header or footer types must also override
     * isSectionHeaderViewType and isSectionFooterViewType. Otherwise onCreateViewHolder builds an
     * item holder for them.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /**
     * All four arrays have length count and are replaced together by setupIndices.
     */
    private int[] sectionForPosition = null;
    private int[] positionWithinSection = null;
    private boolean[] isHeader = null;
    private boolean[] isFooter = null;
    private int count = 0;

    public SectionedRecyclerViewAdapter() {
        super();
        // Only changed, inserted, removed and moved notifications rebuild the arrays. A
        // range-changed notification leaves them as they are, which holds while the counts stay
        // the same.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                setupIndices();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Recounts through the subclass on each call, so the size is current even before the
        // arrays are rebuilt.
        count = countItems();
        return count;
    }

    private void setupIndices() {
        count = countItems();
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        isHeader = new boolean[count];
        isFooter = new boolean[count];
        int index = 0;
        // Example: two sections with 2 and 0 items, and a footer only in the first. This gives 0
        // header(s0), 1 item(s0,0), 2 item(s0,1), 3 footer(s0) and 4 header(s1), so count is 5.
        for (int i = 0; i < getSectionCount(); i++) {
            // Headers and footers store 0 as their index within the section; only items use that
            // value.
            setupItem(index, true, false, i, 0);
            index++;
            for (int j = 0; j < getItemCountForSection(i); j++) {
                setupItem(index, false, false, i, j);
                index++;
            }
            if (hasFooterInSection(i)) {
                setupItem(index, false, true, i, 0);
                index++;
            }
        }
    }

    /**
     * This loop and the one in setupIndices write the same number of entries only as long as the
     * subclass gives the same answers in both passes.
     */
    private int countItems() {
        int total = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            total += 1 + getItemCountForSection(i) + (hasFooterInSection(i) ? 1 : 0);
        }
        return total;
    }

    private void setupItem(int index, boolean header, boolean footer, int section, int position) {
        isHeader[index] = header;
        isFooter[index] = footer;
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
    }

    private void ensureIndices(int position) {
        // Rebuilds only when the arrays are absent or shorter than position needs. Arrays that are
        // stale but long enough are used as they are.
        if (isHeader == null || position >= isHeader.length) {
            setupIndices();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isSectionHeaderViewType(viewType)) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (isSectionFooterViewType(viewType)) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer binds get only the section; item binds also get the index within it.
        ensureIndices(position);
        int section = sectionForPosition[position];
        int index = positionWithinSection[position];
        if (isSectionHeaderPosition(position)) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (isSectionFooterPosition(position)) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ensureIndices(position);
        if (isSectionHeaderPosition(position)) {
            return getSectionHeaderViewType(sectionForPosition[position]);
        } else if (isSectionFooterPosition(position)) {
            return getSectionFooterViewType(sectionForPosition[position]);
        } else {
            return getSectionItemViewType(sectionForPosition[position], positionWithinSection[position]);
        }
    }

    /**
     * Override these three to vary view types per section or item. onCreateViewHolder sees only
     * the type, so it tells headers and footers apart through the isSection...ViewType checks.
     */
    protected int getSectionHeaderViewType(int section) {
        return TYPE_SECTION_HEADER;
    }

    protected int getSectionFooterViewType(int section) {
        return TYPE_SECTION_FOOTER;
    }

    protected int getSectionItemViewType(int section, int position) {
        return TYPE_ITEM;
    }

    public boolean isSectionHeaderPosition(int position) {
        ensureIndices(position);
        // A negative position, or one still past the arrays after a rebuild, answers false instead
        // of throwing.
        return position >= 0 && position < isHeader.length && isHeader[position];
    }

    public boolean isSectionFooterPosition(int position) {
        ensureIndices(position);
        return position >= 0 && position < isFooter.length && isFooter[position];
    }

    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_SECTION_HEADER;
    }

    protected boolean isSectionFooterViewType(int viewType) {
        return viewType == TYPE_SECTION_FOOTER;
    }

    protected abstract int getSectionCount();

    /**
     * Counts must not change without a notification, because the arrays are rebuilt only on a
     * notification or when a position falls outside them.
     */
    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    /**
     * position here is the item's index within its section, not the adapter position.
     */
    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
