/*
 * Immutable record of one finished run that can cross an Android Parcel: pool, run name, start and
 * end nanos, and a failure flag.
 */
package cn.syvefen.lib.executors.monitor

import android.os.Parcel
import android.os.Parcelable
import javax.annotation.concurrent.Immutable

@Immutable
data class RunChip(
        val poolName: String,
        val runName: String,
        val startNanos: Long,
        val endNanos: Long,
        val isFailed: Boolean = false
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * mirrored on the other. A flag int other than 1 reads as false.
     */
    constructor(source: Parcel) : this(source.readString()!!,
            source.readString()!!,
            source.readLong(),
            source.readLong(),
            1 == source.readInt())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(poolName)
        writeString(runName)
        writeLong(startNanos)
        writeLong(endNanos)
        writeInt((if (isFailed) 1 else 0))
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, as Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RunChip> = object : Parcelable.Creator<RunChip> {
            override fun createFromParcel(source: Parcel): RunChip = RunChip(source)
            override fun newArray(size: Int): kotlin.Array<RunChip?> = arrayOfNulls(size)
        }
    }
}
