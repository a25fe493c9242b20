package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.utils;

/**
 * A fixed-capacity list kept in a ring over the given array, oldest element first (index 0).
 * Adding to a full list drops the oldest element; every element that leaves the list other than
 * through remove/removeFirst is handed to the listener: update is true when a newer element
 * pushed it out, false when clear() removed it. Not thread-safe.
 */
public class CacheList<T> {

    public interface OnEvictListener<T> {
        void onEvict(boolean update, T element);
    }

    private final T[] elements;
    private final OnEvictListener<T> listener;
    private int head;
    private int size;

    public CacheList(T[] elements, OnEvictListener<T> listener) {
        this.elements = elements;
        this.listener = listener;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void add(T element) {
        if (elements.length == 0) {
            if (listener != null) {
                listener.onEvict(true, element);
            }
            return;
        }
        if (size == elements.length) {
            T oldest = removeFirst();
            if (listener != null) {
                listener.onEvict(true, oldest);
            }
        }
        elements[(head + size) % elements.length] = element;
        size++;
    }

    public T get(int index) {
        checkIndex(index);
        return elements[(head + index) % elements.length];
    }

    public T removeFirst() {
        return remove(0);
    }

    public T remove(int index) {
        checkIndex(index);
        int pos = (head + index) % elements.length;
        T removed = elements[pos];
        // Shifts the later elements one step towards the head.
        for (int i = index; i < size - 1; i++) {
            int from = (head + i + 1) % elements.length;
            elements[(head + i) % elements.length] = elements[from];
        }
        elements[(head + size - 1) % elements.length] = null;
        size--;
        if (size == 0) {
            head = 0;
        }
        return removed;
    }

    public void clear() {
        while (size > 0) {
            T element = removeFirst();
            if (listener != null) {
                listener.onEvict(false, element);
            }
        }
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
    }
}
