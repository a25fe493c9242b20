/*
 * Immutable pair of a group's data version and its JSON.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import androidx.annotation.Keep

@Keep
class LocalGroupInfo(val dataVersion: Int, val realGroupData: String)
