/*
 * Response envelope whose data is a JSON string holding fallback groups.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import androidx.annotation.Keep

@Keep
class BackupInfo : BaseInfo<String>()
