/*
 * A placeholder view that inflates its layout in init and, in bindData, ignores the passed data
 * and only installs a click handler on the intro view. Clicks do nothing when source is "publish".
 * Otherwise a boolean config flag decides between starting a version check through UpdateManager
 * from the top activity and showing an upgrade toast. The factory sets source before the view is
 * bound.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview.compact

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import cn.daldedex.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.version.UpdateManager
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.lib.basic.utils.ToastUtils

import com.syvefen.android.client.component.middle.platform.databinding.CMidLayoutVersionCompactBinding

import java.lang.ref.WeakReference

class VersionCompactView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), CommonView {

    val binding: CMidLayoutVersionCompactBinding
    /**
     * Compared only against "publish"; a null or empty value leaves clicks active.
     */
    var source: String? = ""
    override fun bindData(data: String?) {
        binding.intro.setOnClickListener {
            // The equality check is null-safe, so a null source falls through to the dialog
            // branch.
            if (source == "publish") return@setOnClickListener
            if (isShowDialog()) {
                updateVersion()
            } else {
                ToastUtils.show("您的版本过低，升级查看完整帖子")
            }
        }
    }

    private fun isShowDialog(): Boolean {
        val strategy = SConfiger.getBoolean("square_version_unblock_strategy")
        // A true "square_version_unblock_strategy" flag makes this false, which shows the toast
        // instead of the update check.
        return !strategy
    }

    private fun updateVersion() {
        val activity = AppListenerHelper.getTopActivity()
        val activityRef = WeakReference<Activity>(activity)
        UpdateManager.checkVersion(activityRef, 1, true)
    }

    init {
        // Attaches the inflated layout directly to this ConstraintLayout, and must run before
        // bindData touches binding.intro.
        binding = CMidLayoutVersionCompactBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
