package cn.brarilio.android.beauty.struct

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One tab of a beauty category (CategoryData.tabs, parcelled with it as a list). Nothing in the
 * code reads its fields, so it parcels nothing of its own.
 */
@Keep
class CategoryTabItem() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryTabItem> {
        override fun createFromParcel(parcel: Parcel): CategoryTabItem {
            return CategoryTabItem(parcel)
        }

        override fun newArray(size: Int): Array<CategoryTabItem?> {
            return arrayOfNulls(size)
        }
    }
}
