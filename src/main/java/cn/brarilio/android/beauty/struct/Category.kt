package cn.brarilio.android.beauty.struct

import androidx.annotation.Keep

/**
 * One entry of a category response's list (CategoryDataResponse.categories). Nothing in the code
 * reads its fields, so none are declared.
 */
@Keep
class Category
