/*
 * Parcelable holder for a beauty category's version, title, icon and tabs. The parcel constructor
 * reads fields in the same order writeToParcel writes them; changing one order without the other
 * misreads data.
 */
package cn.brarilio.android.beauty.struct

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class CategoryData() : Parcelable {
  var version: String = ""
  var title: String = ""
  var icon: String = ""
  var tabs = listOf<CategoryTabItem>()

  constructor(parcel: Parcel) : this() {
    version = parcel.readString().orEmpty()
    title = parcel.readString().orEmpty()
    icon = parcel.readString().orEmpty()
    // A null or non-list read falls back to an empty list.
    tabs = parcel.readArrayList(CategoryTabItem::class.java.classLoader) as? List<CategoryTabItem> ?: emptyList()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(version)
    parcel.writeString(title)
    parcel.writeString(icon)
    parcel.writeList(tabs)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CategoryData> {
    override fun createFromParcel(parcel: Parcel): CategoryData {
      return CategoryData(parcel)
    }

    override fun newArray(size: Int): Array<CategoryData?> {
      return arrayOfNulls(size)
    }
  }
}
