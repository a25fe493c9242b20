/*
 * Callback that receives the index of the selected wheel item.
 */
package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
