/*
 * Voice label data, passed as a Parcelable or Serializable extra.
 */
package cn.syvefen.android.square.bean

import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * 语音标签信息: 额外数据
 */
@Keep
@Parcelize
data class AudioLabel(
    var labelId: Int? = 0,
    var labelName: String? = ""
) : Parcelable, Serializable {

    /**
     * A null labelId still passes, since only 0 is rejected; a null or blank name fails.
     */
    fun complete(): Boolean {
        return this.labelId != 0 && !this.labelName.isNullOrBlank()
    }
}
