/*
 * Category response carrying code, message and data, each with a non-null default.
 */
package cn.brarilio.android.beauty.struct

import androidx.annotation.Keep

@Keep
data class CategoryResponse(
  var code: String = "",
  var message: String = "",
  var data: CategoryDataResponse = CategoryDataResponse()
)
