/*
 * Declares the service that places launcher shortcuts from a URL and label, using either a mipmap
 * resource id or a Bitmap icon, and checks installation by name.
 */
package cn.melvono.lib.ring_interface.increase

import android.graphics.Bitmap
import androidx.annotation.NonNull
import cn.quarolor.android.component.IComponentService

interface IShortCutService : IComponentService {


    fun addLauncherShortcut(
        @NonNull shortcutUrl: String,
        @NonNull mipmapIcon: Int,
        @NonNull shortcutLabel: String
    )

    /**
     * Returns an Int rather than a Boolean, so callers must interpret whatever codes the
     * implementation defines.
     */
    fun hasShortCutInstall(@NonNull name: String): Int

    fun addLauncherShortcut(
        @NonNull shortcutUrl: String,
        @NonNull shortcutIcon: Bitmap,
        @NonNull shortcutLabel: String
    )
}
