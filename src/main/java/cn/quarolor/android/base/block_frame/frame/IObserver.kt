/*
 * Receives the value produced by an Observable update, possibly null.
 */
package cn.quarolor.android.base.block_frame.frame

/**
 * Observer
 */
interface IObserver<T> {
    fun onChanged(value: T?)
}
