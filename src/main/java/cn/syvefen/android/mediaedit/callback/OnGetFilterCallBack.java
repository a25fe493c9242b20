package cn.syvefen.android.mediaedit.callback;

/**
 * Answers of a filter list request, each as JSON or names. Each callback has an empty default,
 * so a listener overrides only what it needs.
 */
public interface OnGetFilterCallBack {

    /** @param json the filters, a JSON array */
    default void onGetFilters(String json) {
    }

    default void onGetFilterTypes(String[] types) {
    }

    /** @param json the filter type index, a JSON array */
    default void onGetFiltersTypeIndex(String json) {
    }
}
