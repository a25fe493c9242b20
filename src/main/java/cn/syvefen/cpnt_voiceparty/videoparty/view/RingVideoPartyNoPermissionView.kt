/*
 * Shows a prompt asking the user to grant camera and/or microphone access, and turns a tap on it
 * into a permission dialog. The host calls setPermissionTip with the permissions still missing.
 * That call stores the array and picks the icon and text. A later tap reads the same array to
 * choose between a camera-plus-microphone request and a microphone-only request. Grants are
 * reported through mOnPermissionCallback, and a denied camera request refreshes the tip.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.syvefen.lib.permissions.callback.CameraCallback
import cn.syvefen.lib.permissions.callback.RecordAudioCallback

class RingVideoPartyNoPermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var ivFlag: ImageView? = null
    private var tvFlag: TextView? = null
    /**
     * Set only by setPermissionTip and read by the click handler, so the tip and the requested
     * permissions stay in step.
     */
    private var requestPermissions: Array<String>? = null
    var mOnPermissionCallback: OnPermissionCallback? = null

    init {
        // The layout must be inflated before initViews, whose findViewById calls would otherwise
        // return null.
        inflate(context, R.layout.c_vp_layout_video_party_no_permission_view, this)
        initViews()
    }

    private fun checkPermission(permCallback: BasePermCallback, hasCamera: Boolean = false) {
        // A finished activity gets no dialog, since showing one there would target a dead window.
        if (GlideUtils.isActivityFinished(context)) return
        PermissionDialog.Builder.instance()
            .activity(context as FragmentActivity)
            .fragmentManager((context as? FragmentActivity)?.supportFragmentManager)
            .title(
                if (hasCamera && !hasCameraPermission()) "星语想访问你的相机" else "星语想访问你的麦克风"
            )
            .content(
                if (hasCamera && !hasCameraPermission()) {
                    "请点击“允许”以允许星语访问你的相机权限，若点击“以后再说”，你将无法使用星语的视频聊天、拍摄照片、发送视频功能。"
                } else {
                    "请点击“允许”以允许星语访问你的麦克风权限，若点击“以后再说”，你将无法使用星语的录制语音、语音通话、发送语音消息功能"
                }
            )
            .addPermCallback(
                permCallback
            )
            .build().show()
    }

    private fun hasCameraPermission(): Boolean {
        return Permissions.hasAllPermissions(
            context,
            CameraCallback.PERMISSIONS
        )
    }

    private fun hasMicPhonePermission(): Boolean {
        return Permissions.hasAllPermissions(
            context,
            RecordAudioCallback.PERMISSIONS
        )
    }

    private fun initViews() {
        ivFlag = findViewById(R.id.ivFlag)
        tvFlag = findViewById(R.id.tvFlag)
        singleClick {
            // More than one pending permission means the camera path; a null, empty or
            // single-entry array falls to the microphone-only path.
            if ((requestPermissions?.size ?: 0) > 1) {
                checkPermission(object : CameraCallback() {
                    override fun onGranted(result: PermResult) {
                        // Reports true so the listener knows the camera was part of this grant.
                        mOnPermissionCallback?.onPermissionGrant(true)
                    }

                    override fun onDenied(result: PermResult) {
                        // Re-evaluates the same array after the denial so the tip names whichever
                        // permission is still missing.
                        setPermissionTip(requestPermissions)
                    }

                    // Without a stored array, both camera and microphone are requested.
                    override fun preparePermissions() = requestPermissions
                        ?: arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

                }, true)
            } else {
                checkPermission(object : RecordAudioCallback() {
                    override fun onGranted(result: PermResult) {
                        mOnPermissionCallback?.onPermissionGrant(false)
                    }

                    override fun preparePermissions() =
                        requestPermissions ?: arrayOf(Manifest.permission.RECORD_AUDIO)
                }, false)
            }
        }
    }

    fun setPermissionTip(requestPermissions: Array<String>?) {
        this.requestPermissions = requestPermissions
        // The first entry is taken as the camera permission and the second as the microphone. For
        // example, with [CAMERA, RECORD_AUDIO], camera granted and microphone denied, the
        // microphone tip shows. With both denied, the camera tip shows.
        if ((requestPermissions?.size ?: 0) > 1) {
            // First permission granted but the second still missing: ask for the microphone
            if (Permissions.hasAllPermissions(context, arrayOf(requestPermissions?.get(0) ?: ""))
                && !Permissions.hasAllPermissions(context, arrayOf(requestPermissions?.get(1) ?: ""))
            ) {
                ivFlag?.setImageResource(R.drawable.c_vp_audio)
                tvFlag?.text = "请开启麦克风授权"
            } else {
                ivFlag?.setImageResource(R.drawable.c_vp_camera)
                tvFlag?.text = "请开启摄像头授权"
            }
        } else {
            // A null or single-entry array always shows the microphone tip.
            ivFlag?.setImageResource(R.drawable.c_vp_audio)
            tvFlag?.text = "请开启麦克风授权"
        }
    }

    /**
     * hasCamera is true only when the grant came through the two-permission camera path.
     */
    interface OnPermissionCallback {
        fun onPermissionGrant(hasCamera: Boolean)
    }
}
