/*
 * Fetches the guide text from the server and compares the version in its WARM_NOTICE entry with
 * the privacy version saved in MMKV under key_privacy_version. syncPrivacyVersion shows the
 * privacy dialog when the server version is newer, and it saves that version only once the user
 * agrees. updatePrivacyVersion saves the server version outright, with no dialog. When no version
 * can be read, it stores 3.8, or on request failure it keeps any version already saved.
 */
package cn.syvefen.android.ui.splash

import android.annotation.SuppressLint
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.client.component.middle.platform.utils.VersionUtils
import cn.syvefen.android.component.startup.privacy.PrivacyDialog
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.executors.LightExecutor

/**
 * The activity is checked inside the callback because the response can arrive after the activity
 * has finished.
 */
@SuppressLint("CheckResult")
fun syncPrivacyVersion(activity: FragmentActivity?) {
    PostApiService.getGuideText().subscribe { data: Map<*, *>? ->
        if (activity == null || activity.isFinishing || data == null || data["WARM_NOTICE"] == null) {
            return@subscribe
        }
        var objMap: Map<*, *>
        // If the WARM_NOTICE value is not a map, the sync ends silently.
        try {
            objMap = data["WARM_NOTICE"] as Map<*, *>
        } catch (ec: Exception) {
            return@subscribe
        }
        try {
            // A version that is not a string throws here and is caught by the outer handler below.
            val serverVersion = objMap["version"] as String?
            if (serverVersion == null) {
                return@subscribe
            }
            val savedVersion = RingMMKV.getMmkv().getString("key_privacy_version", null)
            // no stored version yet counts as the initial one
            val version = if (TextUtils.isEmpty(savedVersion)) "1.0" else savedVersion
            if (VersionUtils.convertVersion(serverVersion) > VersionUtils.convertVersion(
                    version
                )
            ) {
                // The dialog has to be built and shown on the main thread, so a callback on
                // another thread posts that work to the UI handler.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getUIHandler().post {
                        val privacyDialog = PrivacyDialog.newInstance()
                        privacyDialog.setAgreeListener(object : PrivacyDialog.OnAgreeListener {
                            override fun onAgree() {
                                // The version is saved only on agree, so a dialog dismissed any
                                // other way is offered again on the next sync.
                                RingMMKV.getMmkv().putString("key_privacy_version", serverVersion)
                                    .commit()
                            }
                        })
                        // Posted work can run after the activity is gone, so the activity's
                        // state is checked again here.
                        val fragmentManager = activity?.supportFragmentManager
                        fragmentManager?.let {
                            if (!activity.isFinishing && !activity.isDestroyed && !it.isStateSaved) {
                                privacyDialog.show(it, "")
                            }
                        }
                    }
                } else {
                    // Already on the main thread, the dialog is built and shown at once, without
                    // the repost.
                    val privacyDialog = PrivacyDialog.newInstance()
                    privacyDialog.setAgreeListener(object : PrivacyDialog.OnAgreeListener {
                        override fun onAgree() {
                            RingMMKV.getMmkv().putString("key_privacy_version", serverVersion)
                                .commit()
                        }
                    })
                    val fragmentManager = activity.supportFragmentManager
                    fragmentManager?.let {
                        privacyDialog.show(it, "")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Records the server's current privacy version without showing a dialog, so later
 * syncPrivacyVersion calls prompt only for newer versions.
 */
@SuppressLint("CheckResult")
fun updatePrivacyVersion() {
    PostApiService.getGuideText().subscribe({ data: Map<*, *>? ->
        if (data == null || data["WARM_NOTICE"] == null) {
            // Missing data still stores a version, 3.8, so a value is always saved after a
            // successful response.
            RingMMKV.getMmkv().putString("key_privacy_version", "3.8").commit()
            return@subscribe
        }
        var objMap: Map<*, *>
        try {
            objMap = data["WARM_NOTICE"] as Map<*, *>
        } catch (ec: Exception) {
            RingMMKV.getMmkv().putString("key_privacy_version", "3.8").commit()
            return@subscribe
        }
        // A null version also falls back to 3.8 below.
        val serverVersion = objMap["version"] as String?
        RingMMKV.getMmkv().putString(
            "key_privacy_version",
            serverVersion ?: "3.8"
        ).commit()
    }) { throwable: Throwable? ->
        val version = RingMMKV.getMmkv().getString("key_privacy_version", null)
        // On request failure a saved version is kept, and 3.8 is written only when none is stored.
        if (TextUtils.isEmpty(version)) {
            RingMMKV.getMmkv().putString("key_privacy_version", "3.8").commit()
        }
    }
}
