/*
 * Shows a placeholder while the microphone permission is missing and requests it on tap. It
 * inflates the shared placeholder layout and offsets the operate area by the status-bar height. It
 * replaces the text and icon with microphone-specific ones and hides the close and back buttons. A
 * tap anywhere on the placeholder calls Permissions.applyPermissions with a RecordAudioCallback.
 * On grant, the view hides itself and notifies the listener registered through
 * setPermissionCallback.
 */
package cn.syvefen.lib.sensetime.view.permission

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import cn.syvefen.lib.sensetime.R
import kotlin.jvm.JvmOverloads

/**
 * 无麦克风权限时的空View
 */
class PlaceHolderAudio @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * A grant that arrives before setPermissionCallback has run throws
     * UninitializedPropertyAccessException when this is read.
     */
    private lateinit var onPermissionGranted: OnPermissionGranted

    init {
        init(context)
    }

    private fun init(context: Context) {
        // Passing this as parent attaches the layout and returns this view itself, so view's click
        // listener covers the whole placeholder.
        val view = LayoutInflater.from(context).inflate(R.layout.view_place_holder, this)
        val operateView = view.findViewById<ConstraintLayout>(R.id.operateView)
        val layoutParams = operateView.layoutParams
        val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        // Mutates operateView's params in place to push that area down by the status-bar height.
        constraintLayoutParams.topMargin = ScreenUtils.getStatusBarHeight()
        view.layoutParams = constraintLayoutParams
        view.findViewById<TextView>(R.id.tvPermission).text = "开启麦克风权限后，才能拍摄有声视频哦"
        view.findViewById<TextView>(R.id.title_one).text = "启用麦克风访问权限"
        view.findViewById<ImageView>(R.id.icon_permission).setImageResource(R.drawable.icon_camera_guide_microphone)
        view.findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
        view.findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        view.setOnClickListener {
            // Every tap starts a new request; only onGranted is overridden here, so a denial
            // leaves the placeholder showing.
            Permissions.applyPermissions(context, object : RecordAudioCallback(true, "请开启录音权限~") {
                override fun onGranted(result: PermResult) {
                    this@PlaceHolderAudio.visibility = GONE
                    onPermissionGranted.onGranted()
                }
            })
        }
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            this@PlaceHolderAudio.visibility = GONE
        }
    }

    interface OnCloseCallback {
        fun onClose()
    }

    fun setPermissionCallback(onPermissionGranted: OnPermissionGranted) {
        this.onPermissionGranted = onPermissionGranted
    }
}
