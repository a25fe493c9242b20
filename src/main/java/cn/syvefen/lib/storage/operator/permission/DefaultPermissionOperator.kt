/*
 * Grants or refuses storage access by checking the current WRITE_EXTERNAL_STORAGE grant, without
 * prompting the user.
 */
package cn.syvefen.lib.storage.operator.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class DefaultPermissionOperator(val context: Context) : IPermissionOperator {

    override fun applyPermissions(callback: (isGranted: Boolean) -> Unit) {
        // The callback runs synchronously, before applyPermissions returns.
        val isGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        callback.invoke(isGranted)
    }
}
