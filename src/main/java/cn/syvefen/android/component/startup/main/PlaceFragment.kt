/*
 * Shows a placeholder tab: an empty-state view with a fixed description and no action text, plus
 * an entrance view that, when tapped, queries the version service with the app's version name. The
 * response is not displayed; once the query returns, the toast shows only the local version name.
 */
package cn.syvefen.android.component.startup.main

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.version.VersionService
import cn.syvefen.android.client.component.middle.platform.version.bean.LYBVersionUpdateBean
import cn.syvefen.android.component.startup.R
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

public class PlaceFragment : BaseKotlinFragment() {
    private fun showTestEntrance() {
        // findViewById gives a platform type here, so the layout must contain tv_match_test or
        // setting visibility throws.
        val entrance = rootView.findViewById<TextView>(R.id.tv_match_test)

        entrance.visibility = View.VISIBLE
        entrance.setOnClickListener {
            val version = AppBuildConfig.VERSION_NAME
            VersionService.lYBVersionQuery(version, object : SimpleHttpCallback<LYBVersionUpdateBean?>() {
                override fun onNext(t: LYBVersionUpdateBean?) {
                    // This runs only from onNext, so no toast appears if the query never delivers
                    // a result.
                    MateToast.showToast("当前版本：$version")
                    t.toString()
                }
            })
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_sp_tab_fragment_place
    }

    override fun initView() {
        rootView.findViewById<LinearLayout>(R.id.ll_container_square_empty).apply {
            val emptyView = CommonEmptyView(context).apply {
                emptyDesc = "功能开发中，敬请期待..."
                emptyActionText = ""
            }
            addView(emptyView)
        }
        showTestEntrance()
    }
}
