/*
 * Serializable, mutable pair of optional zip resources for the camera; either may be null.
 */
package cn.syvefen.android.nawa.api.model

import androidx.annotation.Keep
import cn.quarolor.android.nawa.model.NawaZipResMo
import java.io.Serializable

@Keep
data class NawaCameraLocalResMo(
    var ringFaceBeauty: NawaZipResMo?,  // 美颜
    var animojiBackground: NawaZipResMo?,
) : Serializable
