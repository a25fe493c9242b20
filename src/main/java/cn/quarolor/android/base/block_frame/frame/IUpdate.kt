/*
 * Maps the currently stored value, possibly null, to the value to store.
 */
package cn.quarolor.android.base.block_frame.frame

/**
 * Data Updater
 */
fun interface IUpdate<T> {
    fun update(@androidx.annotation.Nullable oldValue: T?): T?
}
