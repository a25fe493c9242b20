package cn.syvefen.android.client.component.middle.platform.view.adapter;

/**
 * The wheel adapter
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    public T getItem(int index);

    /**
     * Gets a wheel item index by item
     *
     * @return the item index, or -1
     */

    int indexOf(T object);
}
