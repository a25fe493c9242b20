/*
 * Background task that copies a shared stream into the share_source external cache folder, stores
 * the copy's path as the uri extra, then hands the intent back to ShareChatTransitActivity.
 */
package cn.syvefen.android.component.startup.share

import android.content.Intent
import android.net.Uri
import android.os.Looper
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.lib.basic.utils.MD5Utils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.PathHelper
import java.io.File

class ShareChatCopyTask(
    private val uri: Uri,
    private val shareIntent: Intent,
    private val activity: ShareChatTransitActivity
) : MateRunnable("share_copy") {

    override fun execute() {
        // 复制文件
        val parent = PathHelper.getExternalCacheDir(CornerStone.getContext(), "share_source")!!
        // The file is named by the MD5 of the uri string, so sharing the same uri again writes the
        // same file.
        val path = parent.absolutePath + "/" + MD5Utils.md5String(uri.toString())
        FileHelper.saveFile2ExternalDir(CornerStone.getContext(), uri, Uri.fromFile(File(path)))
        shareIntent.putExtra("uri", path)
        // jumpPage builds a Handler on the calling thread, so from a worker thread the call is
        // posted to the UI handler.
        if (Looper.getMainLooper() !== Looper.myLooper()) {
            LightExecutor.getUIHandler().post { activity.jumpPage(shareIntent) }
        } else {
            activity.jumpPage(shareIntent)
        }
    }
}
