/*
 * Holds the three business fields of a common view as nullable values and turns them into a
 * CommonViewModel. It is Parcelable through a hand-written Parceler. write stores the two Ints
 * with writeValue, which keeps null, and the JSON with writeString. create reads them back in that
 * same order, so the two methods must stay in step.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class CommonViewModelAdapter : Parcelable {
    var bizId: Int? = 0

    var bizNewType: Int? = 0

    var bizJson: String? = ""

    /**
     * The !! calls throw NullPointerException if any field is null. isComplete also rejects an
     * empty bizJson.
     */
    fun convertCommonView(): CommonViewModel {
        return CommonViewModel(
            bizId!!,
            bizNewType!!,
            bizJson!!
        )
    }

    fun isComplete(): Boolean {
        return bizId != null && bizNewType != null && !TextUtils.isEmpty(bizJson)
    }

    override fun describeContents(): Int = 0

    companion object : Parceler<CommonViewModelAdapter> {
        override fun CommonViewModelAdapter.write(parcel: Parcel, flags: Int) {
            parcel.writeValue(bizId)
            parcel.writeValue(bizNewType)
            parcel.writeString(bizJson)
        }

        override fun create(parcel: Parcel): CommonViewModelAdapter {
            return CommonViewModelAdapter().apply {
                bizId = parcel.readValue(Int::class.javaObjectType.classLoader) as Int?
                bizNewType = parcel.readValue(Int::class.javaObjectType.classLoader) as Int?
                bizJson = parcel.readString()
            }
        }
    }
}
