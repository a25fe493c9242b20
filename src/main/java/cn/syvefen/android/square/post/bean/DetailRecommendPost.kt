/*
 * Parcelable group of recommended posts under a headline that falls back to fixed text when the
 * argument is omitted.
 */
package cn.syvefen.android.square.post.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class DetailRecommendPost(
    var headLine: String? = "其他精彩瞬间",
    var posts: List<Post>?
) : Parcelable
