/*
 * Mutable result holder whose error and success methods set status, data, error and ext together
 * and return the same instance for chaining.
 */
package cn.syvefen.android.client.component.middle.platform.base.vm

import androidx.annotation.NonNull
import androidx.annotation.Nullable

class DataState<T> {
    @NonNull
    var status: DataStatus? = DataStatus.CREATED
        private set

    @Nullable
    var data: T? = null
        private set

    @Nullable
    var ext: Map<String, Any?>? = null
    @Nullable
    var error: RingThrowable? = null
        private set

    /**
     * Clears data so stale success data is dropped in the error state.
     */
    fun error(@NonNull error: RingThrowable, ext: Map<String, Any?>? = null): DataState<T> {
        this.status = DataStatus.ERROR
        this.data = null
        this.error = error
        this.ext = ext
        return this
    }

    fun success(@NonNull data: T,ext: Map<String, Any?>? = null): DataState<T> {
        this.status = DataStatus.SUCCESS
        this.data = data
        this.error = null
        this.ext = ext
        return this
    }
}
