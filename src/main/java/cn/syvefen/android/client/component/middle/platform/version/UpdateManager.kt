/*
 * Checks the server for a newer app version, offers it in a dialog, then downloads, checks and
 * installs the APK from the app's external private "apk" directory. checkVersion queries
 * VersionService and builds a VersionUpdateEntity. When the user confirms the dialog,
 * downloadNewVersion names the file after the MD5 hex of the URL. If a parsable APK with that name
 * already exists it goes straight to install. Otherwise it downloads into a ".apktmp" file,
 * renames it to ".apk" on success and calls install. isDownloading and lastProgress are shared
 * across calls, and the progress and install notifications share id 20987, so each one replaces
 * the one before.
 */
package cn.syvefen.android.client.component.middle.platform.version

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.annotation.UiThread
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.CornerStone
import com.syvefen.android.client.component.middle.platform.R
import cn.syvefen.android.client.component.middle.platform.utils.DialogUtil
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.version.bean.LYBVersionUpdateBean
import cn.syvefen.android.client.component.middle.platform.version.bean.VersionUpdateEntity
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.utils.AppUtils
import cn.syvefen.lib.basic.utils.MD5Utils
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.io.File
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object UpdateManager {
    private val GooglePlayPackage = "com.android.vending"
    /**
     * Last whole percent shown in the progress notification. It is reset to 0 on both download
     * success and failure so the next download starts from zero.
     */
    var lastProgress = 0
    /**
     * Cached external files root path with a trailing separator. It is filled on the first
     * successful read of privateRootDirPath and reused afterwards.
     */
    private var RING_EXTERNAL_PRIVATE_FILE_ROOT_DIR: String? = null
    /**
     * Set to true just before a download starts and back to false in both the success and the
     * failure callback. downloadNewVersion refuses to start a second download while it is true.
     */
    var isDownloading = false

    /**
     * 检查版本更新
     * 1、显示安装弹框
     * 2、如果最新apk 在本地存在，安装最新apk
     * 3、如果最新apk 不存在，下载更新
     *
     * @param activityRef   activityRef
     * @param triggerType   i 来源
     */
    @JvmStatic
    fun checkVersion(activityRef: WeakReference<Activity>, triggerType: Int = 2, isInstall: Boolean = true) {
        // The query sends the running VERSION_NAME, and the server's answer arrives in onNext.
        VersionService.lYBVersionQuery(AppBuildConfig.VERSION_NAME,object : SimpleHttpCallback<LYBVersionUpdateBean>() {
            override fun onNext(t: LYBVersionUpdateBean?) {
                t.toString()
                // An updateState of 0 stops here with no dialog. A null response is not stopped,
                // so the entity below is built from null fields.
                if (t != null &&  t.updateState == 0){
                    return
                }

                // Only the version, message and URL come from the response; the other fields are
                // fixed. Because planId and versionCode are both 1, the report in install then
                // depends only on the version being non-blank.
                val temp =  VersionUpdateEntity()
                temp.version = t?.latestAppVersion
                temp.versionCode  =1
                temp.updateMessage = t?.tipContent
                temp.apkUrl = t?.apkUrl
                temp.apkSize = 100L
                temp.updateType = 1
                temp.planId = 1

                // The download starts only from the dialog's confirm callback. It uses whichever
                // activity is on top at the moment of the click.
                DialogUtil.showVersionDialog(AppListenerHelper.getTopActivity(),t) {
                     val activity = AppListenerHelper.getTopActivity()
                    downloadNewVersion(activity,temp,triggerType)
                 }
            }
        })
    }

    /**
     * 检测apk 下载完整性
     *
     * @param apkFile apk文件
     * @return apk路径表示完整，null表示apk不可用
     */
    @JvmStatic
    private fun checkApkComplete(apkFile: File?): String? {
        if (apkFile == null) return null

        if (!apkFile.exists()) return null

        if (!apkFile.isFile) return null

        // A file that exists but is partial or corrupt makes getPackageArchiveInfo return null or
        // throw. Both cases give null, so downloadNewVersion downloads again instead of installing
        // a broken archive.
        val packageManager = CornerStone.getContext().packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageArchiveInfo(apkFile.absolutePath, PackageManager.GET_ACTIVITIES)
        } catch (e: Exception) {
            // 解析失败
            return null
        }
        return if (packageInfo == null) {
            // 解析失败
            null
        } else apkFile.absolutePath // 解析成功

    }

    /**
     * 清空APK下载后文件
     */
    @JvmStatic
    private fun clearAPKFiles() {
        // Deletes every regular file in the apk directory, both finished .apk and partial .apktmp
        // files; subdirectories are left alone. If the directory can't be resolved it does
        // nothing.
        val dir = getRingExternalPrivateDir("apk") ?: return
        val files = dir.listFiles()
        files?.asSequence()
                ?.filter { it.isFile }
                ?.forEach { it.deleteRecursively() }
    }



    /**
     * 安装
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    @UiThread
    fun install(apkPath: String, entity: VersionUpdateEntity) {
        val context = CornerStone.getContext()
        val file = File(apkPath)
        val installIntent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val apkUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            installIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Everything after this runs only if some activity can handle the install intent.
        // Otherwise there is no report, no notification and no saved version.
        val activities = context.packageManager.queryIntentActivities(installIntent, 0)
        val size = activities.size
        if (size > 0) {
            context.startActivity(installIntent)
            // The update is reported only when the plan id and version code are positive and the
            // version text is non-blank.
            if (entity.planId > 0
                    && !entity.version.isNullOrBlank()
                    && entity.versionCode > 0) {
                VersionService.reportUpdate(DataCenter.getUserIdEcpt(), entity.planId, entity.versionCode, entity.version)
            }


            // 安装 展示一个 安装完成的通知
            val pendingIntent = PendingIntent.getActivity(CornerStone.getApplication(), 20987, installIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            sendCommonNotify(pendingIntent,
                    CornerStone.getContext().getString(R.string.ring_app_name),
                    String.format(CornerStone.getContext().getString(R.string.update_apk_end), entity.version))
            // Stores the version handed to the installer under "apk_update_version". This happens
            // once the installer is started, not after installation finishes.
            SKV.single().putString("apk_update_version", entity.version)
        }
    }

    /**
     * 发送一个公用通知
     *
     * @param pendingIntent  点击通知栏跳转到哪里
     * @param title          通知标题
     * @param descriptString 通知内容
     */
    @JvmStatic
    private fun sendCommonNotify(pendingIntent: PendingIntent, title: String, descriptString: String) {
        // 构造通知参数
        val mBuilder = NotificationCompat.Builder(CornerStone.getContext(),
                NotificationChannelHelper.getChannelId(5))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.notify_small_icon)
                .setContentTitle(title)
                .setContentText(descriptString)
                .setOnlyAlertOnce(true)
                .setGroup("apkUpdate")
                .setContentIntent(pendingIntent)
        val notification = mBuilder.build()
        val mNotificationManager = NotifierUtils.getNotificationManager()
        // Id 20987 is the same one sendProgressNotify uses, so this notice replaces the ongoing
        // progress bar rather than adding a second entry.
        mNotificationManager.notify(20987, notification)
    }

    /**
     * 发送一个更新进度的通知 只用来展示下载进度，安装进度
     *
     * @param title    通知标题
     * @param progress 进度
     */
    @JvmStatic
    internal fun sendProgressNotify(title: String, progress: Int) {
        // 构造通知参数
        val mBuilder = NotificationCompat.Builder(CornerStone.getContext(), NotificationChannelHelper.getChannelId(5))
                .setAutoCancel(true)
                .setOngoing(true)
                .setSmallIcon(R.drawable.notify_small_icon)
                .setContentTitle(title)
                .setOnlyAlertOnce(true)
                .setProgress(100, progress, false)
                .setGroup("apkUpdate")
        // A fixed maximum of 100 makes progress a plain percent. Ongoing keeps the notice from
        // being swiped away during the download, and setOnlyAlertOnce stops each update from
        // alerting again.
        val notification = mBuilder.build()
        val mNotificationManager = NotifierUtils.getNotificationManager()
        mNotificationManager.notify(20987, notification)
    }

    /**
     * 创建目录
     *
     * @param file file
     * @return 目录是否存在或创建成功
     */
    @JvmStatic
    private fun createOrExistDir(file: File?): Boolean {
        // An existing directory gives true and an existing plain file gives false. A missing path
        // gives the result of mkdirs, which also creates any missing parent directories.
        file ?: return false
        // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
        return if (file.exists()) file.isDirectory else file.mkdirs()
    }

    /**
     * 创建目录
     *
     * @param file file
     * @return 目录是否存在或创建成功
     */
    @JvmStatic
    private fun createOrExistDir(file: String?): Boolean {
        file ?: return false
        // 路径为空则返回false
        if (TextUtils.isEmpty(file)) return false
        // Null and empty strings are rejected first; anything else goes to the File overload.
        return createOrExistDir(File(file))
    }

    /**
     * 获取公共私有文件目录
     *
     * @return file
     */
    @JvmStatic
    private val privateRootDirPath: String?
        get() {
            if (RING_EXTERNAL_PRIVATE_FILE_ROOT_DIR != null) {
                return RING_EXTERNAL_PRIVATE_FILE_ROOT_DIR
            }
            // getExternalFilesDir can return null, for example when shared storage is unavailable.
            // Then null is returned and nothing is cached, so the next call tries again.
            val absolutePath = CornerStone.getContext().getExternalFilesDir(null)?.absolutePath
                    ?: return null
            val sb = StringBuilder()
            sb.append(absolutePath)
            sb.append(File.separator)
            RING_EXTERNAL_PRIVATE_FILE_ROOT_DIR = sb.toString()
            return sb.toString()
        }

    /**
     * 获取公共私有文件目录
     *
     * @return file
     */
    @JvmStatic
    private fun getRingExternalPrivateDir(dirName: String? = null): File? {
        val privateRootDirPath = privateRootDirPath ?: return null
        // A null dirName maps to "common", while "apk" gives root + "apk" + separator. Null is
        // returned if the directory can't be created or a plain file already holds that name.
        val file = File(privateRootDirPath + (dirName ?: "common") + File.separator)
        return if (!createOrExistDir(file)) {
            // 创建失败
            null
        } else file
    }

    /**
     * file
     *
     * @return file
     */
    @JvmStatic
    private fun getRingExternalPrivateFile(dirName: String, fileName: String): File? {
        val privateDir = getRingExternalPrivateDir(dirName)
        return if (privateDir != null) {
            // Only builds the path; the file itself is not created.
            File(privateDir, fileName)
        } else null
    }

    /**
     * file
     *
     * @return file
     */
    @JvmStatic
    private fun getRingExternalPrivateFileByAbsoluteDir(privateDir: File?, fileName: String): File? {
        // Same as getRingExternalPrivateFile but takes a directory the caller has already
        // resolved, so the directory is not created or checked again.
        return if (privateDir != null) {
            File(privateDir, fileName)
        } else null
    }

    /**
     * 重命名文件名 如果文件不存在则返回null
     *
     * @param oriFileName  原始文件
     * @param targetFile 修改后的文件
     */
    @JvmStatic
    internal fun renameFile(oriFileName: String, targetFile: File): String? {
        // Returns the target path on success and null otherwise. The source must be an existing
        // regular file, and the target must not end in a separator or be an existing directory.
        val oriFile = File(oriFileName)
        if (!oriFile.exists()) {
            return null
        }
        if (!oriFile.isFile) {
            return null
        }
        if (targetFile.absolutePath.endsWith(File.separator)) {
            return null
        }
        if (targetFile.exists() && !targetFile.isFile) {
            return null
        }
        // The absolute path is compared with the raw string, so this no-op match only happens when
        // oriFileName is already absolute.
        if (targetFile.absolutePath == oriFileName) {
            return targetFile.absolutePath
        }
        // An existing target is deleted first. If that delete fails, the source is deleted too and
        // null is returned, so the next download starts over. After a successful renameTo, the
        // delete on the old path finds nothing left to remove.
        return if (targetFile.exists() && !targetFile.delete()) {
            oriFile.delete()
            null
        } else if (oriFile.renameTo(targetFile)) {
            oriFile.delete()
            targetFile.absolutePath
        } else {
            null
        }
    }

    @JvmStatic
    private fun jumpGPDetail(context: Context?) {
        // A null context or a device without the Play Store package ends here, with a toast in the
        // second case.
        context ?: return
        if (!isGooglePlayAvailable()) {
            MateToast.showToast(R.string.jump_market)
            return
        }
        // Any context that is not a FragmentActivity opens the store page directly.
        // FLAG_ACTIVITY_NEW_TASK is needed because a non-activity context can only start an
        // activity in a new task.
        if (context !is FragmentActivity) {
            // gp 跳转
            val intent = Intent(Intent.ACTION_VIEW,
                    android.net.Uri.parse("market://details?id=cn.syvefen.android"))
            // 根据包名跳转
            intent.setPackage(GooglePlayPackage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                MateToast.showToast(R.string.jump_market)
            }
            return
        }
        val title = context.getString(R.string.version_update)
        val desc = context.getString(R.string.jump_gp_info)
        val cancelButton = context.getString(R.string.jump_gp_cancel)
        val okButton = context.getString(R.string.jump_gp_ok)
        val config = RingDialogConfig()
        // The fragment is created from config before config is filled in; the title, text and
        // button calls below all set that same config object.
        val dialogFragment = RingDialogFragment.newInstance(config)
        // 标题
        config.title(title)
        config.verticalMargin(24, 0)
        // 描述
        config.text(desc)
        config.verticalMargin(12, 24)
        config.button(true, cancelButton, R.style.No_Button_2) { dialogFragment.dismiss() }
        config.verticalMargin(0, 24)
        // The confirm button opens the store page and shows a toast if no activity can take the
        // intent. It dismisses the dialog in both cases.
        config.button(true, okButton, R.style.Yes_Button_1) { v: View? ->
            // 前往gp
            val intent = Intent(Intent.ACTION_VIEW,
                    android.net.Uri.parse("market://details?id=cn.syvefen.android"))
            intent.setPackage(GooglePlayPackage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                MateToast.showToast(R.string.jump_market)
            }
            dialogFragment.dismiss()
        }
        dialogFragment.show(context.supportFragmentManager, "update_dialog")
    }

    @JvmStatic
    private fun isGooglePlayAvailable(): Boolean {
        return AppUtils.isAppInstalled(CornerStone.getContext(), GooglePlayPackage)
    }

    /**
     * Holds its context only through a WeakReference, so the handler does not keep an activity
     * alive. rebindContext points it at a new context, for example a recreated activity. The
     * no-argument Handler constructor binds to the Looper of the thread that creates it.
     */
    open class DownLoaderHandler(contextRef: WeakReference<Context>) : Handler() {
        private var contextRef : WeakReference<Context> = contextRef

        val context: Context?
            get() = contextRef.get()

        fun rebindContext(context: Context) {
            contextRef = WeakReference(context)
        }
    }

    private fun md5url(url: String?): String? {
        val bytes: ByteArray = MD5Utils.md5(url) ?: return null

        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking with 0xff turns the signed byte into 0..255, and values below 0x10 get a
            // leading zero. For example, byte -1 becomes "ff" and byte 5 becomes "05", so a
            // 16-byte MD5 digest gives 32 lowercase hex characters.
            val tmp = b.toInt() and 0xff
            if (tmp < 0x10) {
                sb.append("0")
            }
            sb.append(Integer.toHexString(tmp))
        }
        return sb.toString()
    }

    /**
     * Because the file name is a hash of the URL, the same URL always maps to the same .apk and
     * .apktmp files. This is what lets a finished file be reused.
     */
    @UiThread
    internal fun downloadNewVersion(context: Context, entity: VersionUpdateEntity, triggerSource: Int) {
        // 点击确定
        RingAnalyticsV2.getInstance().onEvent("clk", "Update_APK_Dialog_Sure", mapOf("triggerType" to triggerSource))
        val url = entity.apkUrl
        if (url.isNullOrBlank()) {
            MateToast.showToast(R.string.wrong_install_url)
            RingAnalyticsV2.getInstance().onEvent("clk", "APK_Update_Interrupt", mapOf("msg" to "apkUrlError","url" to url))
            // 参数错误，URL为空
            return
        }
        val rawFileName: String = md5url(url) ?: run {
            MateToast.showToast(R.string.wrong_url2path)
            RingAnalyticsV2.getInstance().onEvent("clk", "APK_Update_Interrupt", mapOf("msg" to "md5UrlError"))
            // md5 失败
            return
        }

        // 检查该apk文件是否存在
        val file = getRingExternalPrivateFile("apk", "$rawFileName.apk")
        if (file == null) {
            MateToast.showToast(R.string.wrong_storage)
            // 文件创建失败
            RingAnalyticsV2.getInstance().onEvent("clk", "APK_Update_Interrupt", mapOf("msg" to "createFileError"))
            return
        }
        // A complete APK left from an earlier download is installed at once, without any network
        // access.
        val apkPath = checkApkComplete(file)
        if (apkPath != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "APK_Update_Interrupt", mapOf("msg" to "alreadyDownloadError"))
            // 安装、展示安装通知、记录安装版本
            install(apkPath, entity)
            return
        }

        // A URL that differs from the last one stored clears the whole apk directory, including
        // the previous version's partial file. The same URL keeps its files.
        if (url != SKV.single().getString("current_apk_url", "")) {
            clearAPKFiles()
        }
        SKV.single().putString("current_apk_url", url)

        // 继续下载
        val apkDownloadDir = getRingExternalPrivateDir("apk")
        val fileTmp = getRingExternalPrivateFileByAbsoluteDir(apkDownloadDir, "$rawFileName.apktmp")
        if (fileTmp == null || apkDownloadDir == null) {
            MateToast.showToast(R.string.file_create_wrong)
            RingAnalyticsV2.getInstance().onEvent("clk", "APK_Update_Interrupt", mapOf("msg" to "createFileTmpError"))
            // 文件创建失败
            return
        }
        // Only one download runs at a time. A second call while one is running shows a toast and
        // returns before any download is configured.
        if (isDownloading) {
            MateToast.showToast(R.string.download_more)
            RingAnalyticsV2.getInstance().onEvent("clk", "APK_Update_Interrupt", mapOf("msg" to "downloading"))
            return
        }
        MateToast.showToast(R.string.update_apk_ing_toast)
        this.isDownloading = true
        val startTime = System.currentTimeMillis()

        // 下载的过程中展示 正在下载的通知

        val mateDownload = MateDownload.builder().url(url)
        // 创建下载任务参数
        val downloadOption = DownloadOption()
        downloadOption.breakpoint = true

        // Downloading under the .apktmp name keeps a partial file from ever matching the .apk name
        // that checkApkComplete looks for.
        downloadOption.fileName = fileTmp.name
        downloadOption.saveDir(apkDownloadDir.absolutePath)
        downloadOption.callbackOnUIThread = true
        downloadOption.checkLocalSameFile = false
        mateDownload.config(downloadOption).listener(object : SimpleDownloadListener() {
            override fun onDownloading(progress: Float, speed: Long) {
                if (progress < 100) {
                    // The notification is redrawn only when the whole percent changes. For
                    // example, 12.3 and then 12.8 both truncate to 12 and post once. Values of 100
                    // or more are skipped, since success is handled by install.
                    if (lastProgress != progress.toInt()) {
                        lastProgress = progress.toInt()
                        // 展示通知，展示进度
                        val title = CornerStone.getContext().getString(R.string.update_apk_ing)
                        sendProgressNotify(String.format(title, entity.version), lastProgress)
                    }
                }
            }

            override fun onDownloadFailed(code: Int, msg: String) {
                // On failure the progress notice is cancelled and the busy flag is cleared so the
                // user can try again. The .apktmp file is not deleted here.
                lastProgress = 0
                NotifierUtils.getNotificationManager().cancel(20987)

                // 错误展示
                MateToast.showToast(R.string.download_error)
                isDownloading = false
            }

            // The busy flag is cleared before the rename. The finished .apktmp is then moved to
            // the .apk path that checkApkComplete checks, and only a successful rename leads to
            // install.
            override fun onDownloadSuccess(update: File) {
                lastProgress = 0

                // 启动安装，并且展示安装通知
                isDownloading = false
                // 下载成功重命名
                val toAPK = renameFile(fileTmp.absolutePath, file)
                if (toAPK == null) {
                    // 安装失败:{重命名失败}
                    MateToast.showToast(R.string.apk_handler_error)
                } else {
                    install(toAPK, entity)
                }
            }
        }).build()
                .start()
    }
}
