/*
 * Picks, for each item of data, which item class registered for its type renders it.
 */
package com.belnonor.lightadapter.multiType;

import androidx.annotation.NonNull;

/**
 * 一种数据类型注册了多个条目时，按数据选用哪一个条目类
 */
public interface ClassLinker<T> {

    @NonNull
    Class<? extends ItemProvider<T, ?>> index(@NonNull T t);
}
