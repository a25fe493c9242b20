package cn.syvefen.lib.sensetime.ui.bottomsheet;

/**
 * Called when the user selects an item in a sheet.
 */
public interface OnItemSelect<T> {

    /**
     * @param value    当前选中的值
     * @param position 当前选中的位置
     */
    void onItemSelect(T value, int position);
}
