/*
 * A source-retained string annotation limits annotated values to the two resource keys declared in
 * its companion, and Android lint checks that limit.
 */
package cn.syvefen.android.nawa.api.common

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

@StringDef(
    NawaLocalResType.ANIMOJI_BACKGROUND,
    NawaLocalResType.RING_FACE_BEAUTY
)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class NawaLocalResType {
    companion object {
        const val ANIMOJI_BACKGROUND = "animojiBackground"    //优化服装特效
        const val RING_FACE_BEAUTY = "ringFaceBeauty"    //优化美妆特效
    }
}
