/*
 * Wraps the category list of a response, defaulting to empty.
 */
package cn.brarilio.android.beauty.struct

import androidx.annotation.Keep

@Keep
data class CategoryDataResponse(
  var categories: List<Category> = emptyList()
)
