/*
 * Activity behind the "/meta/demo" route that lays out buttons launching meta-related screens.
 * These cover the guide block's guide and loading states, the prefab route, two plaza demo
 * activities and two Flutter pages. It registers with the event bus and closes itself when either
 * a DoAvatarFinish or a RefreshMetaPlazaEvent arrives.
 */
package cn.quarolor.android.nawa.ui

import android.content.Intent
import android.view.View

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.ui.event.RefreshMetaPlazaEvent
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaDemoActivityBinding

import java.io.File
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Router(path = "/meta/demo")
@RegisterEventBus
@StatusBar(show = false, dark = false)
class MetaDemoActivity : BaseKotlinActivity() {

    /**
     * Created in initView and registered as a lifecycle observer, so any access before initView
     * throws.
     */
    private lateinit var metaPlazaGuideBlock:MetaPlazaGuideBlock
    private var metaPlazaBlock: MetaPlazaBlock? = null

    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_demo_activity
    }

    /**
     * The default thread mode delivers on the posting thread, unlike the MAIN-mode handler below.
     */
    @Subscribe
    fun handleEvent(finish: DoAvatarFinish?) {
        finish()
    }
    override fun initView() {
        // Binds to the already-inflated llContent view, because the content comes from getLayoutId
        // rather than from the binding.
        val bind = LCmMetaDemoActivityBinding.bind(findViewById<View>(R.id.llContent))
        metaPlazaGuideBlock = MetaPlazaGuideBlock(this)
        metaPlazaGuideBlock.initView(findViewById(R.id.metaPlazaGuideView))
        // Registering the block lets it react to this activity's lifecycle callbacks.
        lifecycle.addObserver(metaPlazaGuideBlock)

        bind.tvRefresh.setOnClickListener {
            metaPlazaGuideBlock.showGuideModel()
        }
        bind.tvLoading.setOnClickListener {
            metaPlazaGuideBlock.showLoadModel()
        }
        bind.tvOpenHumanSelect.setOnClickListener {
            RingRouter.instance().build("/meta/prefab").navigate()
        }
        bind.tvOpenPlaza.setOnClickListener {
            startActivity(Intent(this,MetaPlazaDemoActivity::class.java))
        }
        bind.tvOpenPlazaGuest.setOnClickListener {
            startActivity(Intent(this,MetaPlazaGuestDemoActivity::class.java))
        }
        bind.tvOpenLoading.setOnClickListener {
            // resPath is passed only if the file exists on disk; otherwise the Flutter page opens
            // with no arguments.
            val resUrl = NawaResourceUtil.getCGFile()
            val map = if(File(resUrl).exists()){
                HashMap<String,String>().apply {
                    put("resPath", resUrl)
                }
            }else{
                null
            }
            SAFlutterKit.openFlutterPage("page_ring_meta_startprocess_loading",map)
        }
        bind.tvOpenMetaHuman.setOnClickListener {
            SAFlutterKit.openFlutterPage("page_ring_meta_home_page",null)
        }

    }


    /**
     * MAIN mode makes finish() run on the UI thread whichever thread posts the refresh event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(refreshEvent: RefreshMetaPlazaEvent) {
        finish()
    }
}
