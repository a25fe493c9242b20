/*
 * Runs the guest demo screen: getLayoutId gives the layout resource, and initView binds the
 * generated view binding to the llContent view without keeping the binding.
 */
package cn.quarolor.android.nawa.ui

import android.view.View
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaPlazaGuestDemoActivityBinding

/**
 * @Description 数字广场游客demo
 */

@Router(path = "/meta/guest")
@StatusBar(show = false, dark = false)
class MetaPlazaGuestDemoActivity : BaseKotlinActivity() {
    private var metaGuestSquareBlock: MetaGuestSquareBlock? = null
    private var metaGuestGuideBlock: MetaGuestGuideBlock? = null

    override fun initView() {
        LCmMetaPlazaGuestDemoActivityBinding.bind(findViewById<View>(R.id.llContent))

    }

    override fun getLayoutId() = R.layout.l_cm_meta_plaza_guest_demo_activity

}
