package cn.syvefen.android.client.component.middle.platform.view.adapter;

import java.util.List;

/**
 * Wheel adapter over a list of items; the wheel shows each item's toString.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Null for a position outside the list.
     */
    @Override
    public T getItem(int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    @Override
    public int indexOf(T object) {
        return items == null ? -1 : items.indexOf(object);
    }
}
