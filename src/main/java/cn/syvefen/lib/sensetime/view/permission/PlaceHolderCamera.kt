/*
 * Shows a placeholder while the camera permission is missing, using the shared layout with only
 * the status-bar offset applied. Tapping the view requests the camera permission through a
 * CameraCallback. On grant, it hides itself and calls the OnPermissionGranted listener. The back
 * button forwards to OnBackClick. Both listeners are lateinit, so setPermissionCallback and
 * setOnBackClick must run before a grant or back tap can happen.
 */
package cn.syvefen.lib.sensetime.view.permission

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.CameraCallback
import cn.syvefen.lib.sensetime.R
import kotlin.jvm.JvmOverloads

class PlaceHolderCamera @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var onPermissionGranted: OnPermissionGranted
    /**
     * Read only from the back button's click; an unset value throws
     * UninitializedPropertyAccessException there.
     */
    private lateinit var onBackClick: OnBackClick

    init {
        init(context)
    }

    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_place_holder, this)
        val operateView = view.findViewById<ConstraintLayout>(R.id.operateView)
        val layoutParams = operateView.layoutParams
        val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.topMargin = ScreenUtils.getStatusBarHeight()
        view.layoutParams = constraintLayoutParams
        view.setOnClickListener {
            // Hides before notifying, so the listener runs with the placeholder already gone;
            // denial is not handled here.
            Permissions.applyPermissions(context, object : CameraCallback() {
                override fun onGranted(result: PermResult) {
                    this@PlaceHolderCamera.visibility = GONE
                    onPermissionGranted.onGranted()
                }
            })
        }
        // Does not hide the placeholder; what back means is left entirely to the registered
        // OnBackClick.
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackClick.onBack()
        }
    }

    fun setOnBackClick(onBackClick: OnBackClick) {
        this.onBackClick = onBackClick
    }

    interface OnBackClick {
        fun onBack()
    }

    fun setPermissionCallback(onPermissionGranted: OnPermissionGranted) {
        this.onPermissionGranted = onPermissionGranted
    }
}
