/*
 * Parcelable record for one downloadable resource package, holding its id, name, md5 and download
 * URL as strings. The parcel constructor reads the fields in the same order writeToParcel writes
 * them, and CREATOR rebuilds instances from a parcel.
 */
package cn.brarilio.android.beauty.struct

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Requirement() : Parcelable {
    /**
     * 资源ID
     */
    var id: String = ""
    /**
     * 资源名称
     */
    var name: String = ""
    /**
     * 资源包的md5
     */
    var md5: String = ""
    /**
     * 资源包的下载路径
     */
    var url: String = ""

    /**
     * A null string read from the parcel becomes an empty string, so no field is ever null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()?:""
        name = parcel.readString()?:""
        md5 = parcel.readString()?:""
        url = parcel.readString()?:""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(md5)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Requirement> {
        override fun createFromParcel(parcel: Parcel): Requirement {
            return Requirement(parcel)
        }

        override fun newArray(size: Int): Array<Requirement?> {
            return arrayOfNulls(size)
        }
    }


}
