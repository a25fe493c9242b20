/*
 * Describes one downloadable resource by its source URL, file name and id, and flattens it into
 * and out of a Parcel; writeToParcel and the Parcel constructor must read and write the three
 * fields in the same order.
 */
package cn.quarolor.android.lib.dynamic.resources

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
open class BaseResourcesBody() : Parcelable {
    // 返回的路径
    var sourceUrl: String?= null
    // 下载下来的会以这个名字命名
    var name: String?= null
    // 这个是个唯一标识
    var id: Int?= null

    override fun toString(): String {
        return "BaseResourcesBody(downloadUrl=$sourceUrl, name=$name, id=$id)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceUrl)
        parcel.writeString(name)
        // A null id is written as 0, so after a round trip through a Parcel it comes back as 0,
        // not null.
        parcel.writeInt(id ?: 0)
    }

    constructor(parcel: Parcel) : this() {
        sourceUrl = parcel.readString()
        name = parcel.readString()
        id = parcel.readInt()
    }
    companion object CREATOR : Parcelable.Creator<BaseResourcesBody> {
        override fun createFromParcel(parcel: Parcel): BaseResourcesBody {
            return BaseResourcesBody(parcel)
        }

        override fun newArray(size: Int): Array<BaseResourcesBody?> {
            return arrayOfNulls(size)
        }
    }
}
