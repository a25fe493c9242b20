package cn.syvefen.android.mediaedit.callback;

/**
 * Asked by BeautifyEditFilterView when its filter tab opens with no filters yet; the listener
 * loads them and hands them back through setFilterParams.
 */
public interface OnInitFilterListener {
    void initFilter();
}
