/*
 * Lets callers transform the held value through an IUpdate and subscribe to results.
 */
package cn.quarolor.android.base.block_frame.frame

/**
 * Data Observable
 */
interface Observable<T> {
    fun update(update: IUpdate<T>?)

    fun addObserver(observer: IObserver<T>?)

    fun removeObserver(observer: IObserver<T>?)
}
