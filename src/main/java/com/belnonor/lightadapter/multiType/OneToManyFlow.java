/*
 * Second step of registering one data class with several item providers: to keeps the providers
 * and returns this flow, and withClassLinker hands class, providers and linker to the adapter's
 * registerLinked.
 */
package com.belnonor.lightadapter.multiType;

import androidx.annotation.NonNull;

import com.belnonor.lightadapter.LightAdapter;

/**
 * register(Class) 之后：to(条目...) 列出条目，withClassLinker 按数据选条目
 */
public class OneToManyFlow<T> {

    private final LightAdapter<?> adapter;
    private final Class<T> clazz;
    private ItemProvider<T, ?>[] providers;

    public OneToManyFlow(LightAdapter<?> adapter, Class<T> clazz) {
        this.adapter = adapter;
        this.clazz = clazz;
    }

    @SafeVarargs
    @NonNull
    public final OneToManyFlow<T> to(@NonNull ItemProvider<T, ?>... providers) {
        this.providers = providers;
        return this;
    }

    /**
     * Call to first; until then providers is null.
     */
    public void withClassLinker(@NonNull ClassLinker<T> linker) {
        adapter.registerLinked(clazz, providers, linker);
    }
}
