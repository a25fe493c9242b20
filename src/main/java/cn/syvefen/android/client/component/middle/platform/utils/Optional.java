/*
 * Wraps a value that may be null, so callers can test isEmpty before calling get; when empty, get
 * returns null.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import androidx.annotation.Nullable;

public class Optional<M> {

    private final M optional;

    public Optional(@Nullable M optional) {
        this.optional = optional;
    }

    public M get() {
        return optional;
    }

    public boolean isEmpty() {
        return optional == null;
    }
}
