/*
 * Takes shares from other apps into chat. Once media read permission is granted, an ACTION_SEND
 * stream becomes a TrampolineActivity intent that carries the stream as a path or as a uri string.
 * Without a resolvable local path, ShareChatCopyTask copies the stream on an IO thread and calls
 * jumpPage back; otherwise jumpPage runs here. Denial, earlier denial or a cancelled dialog just
 * finishes.
 */
package cn.syvefen.android.component.startup.share

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.utils.permissions.MediaPermissionHelper
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.PermissionText
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.brarilio.android.ui.main.TrampolineActivity
import java.io.File
import java.util.Locale

/**
 * 先弹窗同意存储权限后 跳转到winnow TrampolineActivity 至于路由层逻辑处理
 * 处理分享聊天的中转
 */
class ShareChatTransitActivity : AppCompatActivity() {

    /**
     * Jump Brarilio
     */
    internal fun jumpPage(intent: Intent) {
        // The page finishes 1000 ms after the target starts, through a Handler tied to the calling
        // thread's Looper, so callers must be on a thread that has one.
        startActivity(intent)
        //延迟关闭当前页
        Handler().postDelayed(Runnable { finish() }, 1000L)
    }

    override fun finish() {
        super.finish()
        // Zero resources turn off the animation when this page closes.
        overridePendingTransition(0, 0)
    }


    /**
     * Whether the uri is served by this app's own provider or its path lies in this app's data folder.
     */
    private fun isOwnData(uri: Uri, path: String?): Boolean {
        val authority = uri.authority
        // A content uri counts as own data only if its authority resolves to a provider of this
        // package; otherwise the path check decides.
        if (ContentResolver.SCHEME_CONTENT == uri.scheme && authority != null
            && packageManager.resolveContentProvider(authority, 0)?.packageName == packageName) {
            return true
        }
        // A null path is not own data. Canonical paths drop symlinks and .. parts, and the
        // trailing separator stops a dataDir of /data/x from matching /data/x2/f.
        return path != null && File(path).canonicalPath.startsWith(File(applicationInfo.dataDir).canonicalPath + File.separator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate; true when the tracked activity stack is empty at that point,
        // and sent as isColdStart.
        val isColdStart = AppListenerHelper.getActivityStacks().isEmpty()
        super.onCreate(savedInstanceState)
        PermissionDialog.Builder.instance()
            .activity(this)
            .fragmentManager(supportFragmentManager)
            .content(PermissionText().contentStorage)
            .title(PermissionText().titleStorage)
            .dialogCancelCallBack { finish() }
            .addPermCallback(object : BasePermCallback() {
                override fun preparePermissions(): Array<String> = MediaPermissionHelper.getReadMediaPermission()
                override fun onAlreadyDenied(result: PermResult) = this@ShareChatTransitActivity.finish()
                override fun onDenied(result: PermResult) = this@ShareChatTransitActivity.finish()//无内存权限 不会走跳转
                override fun onGranted(result: PermResult) {
                    val action = intent.action
                    val type = intent.type
                    val uri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                    val shareIntent = Intent(this@ShareChatTransitActivity, TrampolineActivity::class.java)
                    // Any other action, or a missing type or stream, still starts
                    // TrampolineActivity, just without share extras.
                    if (Intent.ACTION_SEND == action && type != null) {
                        if (uri != null) {
                            shareIntent.setType(type)
                            shareIntent.putExtra("systemShareChat", true)
                            shareIntent.putExtra("isColdStart", isColdStart)
                            val path = FileUtil.getFilePath(CornerStone.getContext(), uri)
                            // A stream from this app's own provider or data folder is not another
                            // app's to share, so nothing is forwarded.
                            if (isOwnData(uri, path)) {
                                finish()
                                return
                            }
                            // With no local path, the copy task writes the uri extra and calls
                            // jumpPage itself, so returning here avoids a second start.
                            if (TextUtils.isEmpty(path)) {
                                LightExecutor.executeIO(ShareChatCopyTask(uri, shareIntent, this@ShareChatTransitActivity))
                                return
                            } else if (uri.toString().lowercase(Locale.getDefault()).contains("provider")) {
                                shareIntent.putExtra("uri", path)
                            } else {
                                shareIntent.putExtra("uri", uri.toString())
                            }
                        }
                    }
                    jumpPage(shareIntent)
                }
            })
            .build()
            .show()
    }
}
