/*
 * Shows preset avatar heads for the current user's gender in a list, and previews the selected one
 * in a GL view through MUAvatarBsRenderer. initView wires the views, observes the two LiveData
 * streams of MUSelectViewModel, then calls loadData. A non-null list reaches showAvatarList, which
 * fills the adapter and creates the renderer. Picking an item calls switchAvatar, whose PTA and
 * animation pair comes back through avatarPtaLiveData to the renderer. The scene extra decides the
 * path: "1", "2" or "3" uses MetaHumanBundleViewModel and closes on DoAvatarFinish; any other
 * value uses NawaAvatarBundleViewModel and opens MUPreviewActivity.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.ui.MetaHumanBundleViewModel
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseSelectActivityBinding
import cn.syvefen.lib.sensetime.ui.metaverse.adapter.MUSelectAdapter
import cn.syvefen.lib.sensetime.ui.view.MUAvatarBsRenderer
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.component.componentlib.service.user.cons.Gender
import org.greenrobot.eventbus.Subscribe

@Router(path = "/avatar/select")
@RegisterEventBus
@StatusBar(show = false)
class MUSelectActivity : BaseKotlinActivity(), IPageParams {

    /**
     * Stays null until showAvatarList runs, so the earlier safe calls in onPause, onResume and the
     * PTA observer do nothing.
     */
    private var bsRenderer: MUAvatarBsRenderer? = null
    private var avatarBundleViewModel: NawaAvatarBundleViewModel? = null
    private var metaHumanBundleViewModel: MetaHumanBundleViewModel? = null
    private var muSelectViewModel: MUSelectViewModel? = null
    private lateinit var viewBinding: LCmMetaUniverseSelectActivityBinding
    /**
     * Read from the intent in initView; null or any value other than "1", "2" or "3" selects the
     * chat avatar path.
     */
    private var scene: String? = null
    var muSelectAdapter: MUSelectAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_universe_select_activity
    }

    /**
     * With scene 1 to 3 this only finishes. Otherwise a non-null event opens the preview for its
     * avatar and then finishes, and a null event changes nothing.
     */
    @Subscribe
    fun handleEvent(bean: DoAvatarFinish?) {
        if (scene == "1" || scene == "2" || scene == "3") { //元宇宙，元宇宙房间
            finish()
        } else {
            bean?.let {
                val avatarId: Int = it.avatarId
                val intent = Intent(this, MUPreviewActivity::class.java)
                // The Int id is widened to Long, so the receiver must read it as a Long extra.
                intent.putExtra("avatarId", avatarId.toLong())
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun initView() {
        // Bound to the existing flContentView view because the layout is already inflated from
        // getLayoutId.
        viewBinding = LCmMetaUniverseSelectActivityBinding.bind(findViewById(R.id.flContentView))
        scene = intent.getStringExtra("scene")

        muSelectViewModel = ViewModelProvider(this).get(MUSelectViewModel::class.java)
        // Sets from, which params() later reports to analytics.
        muSelectViewModel?.initParams(intent)

        // Must be set before any switchAvatar call, since the background job passes isMetaScene to
        // getAvatarPTA.
        if (scene == "1" || scene == "2" || scene == "3") { //元宇宙，元宇宙房间
            muSelectViewModel?.isMetaScene = true
        }
        avatarBundleViewModel = ViewModelProvider(this).get(NawaAvatarBundleViewModel::class.java)
        metaHumanBundleViewModel = ViewModelProvider(this).get(MetaHumanBundleViewModel::class.java)
        (viewBinding.cnbTitle.layoutParams as FrameLayout.LayoutParams?)?.let {
            // A top margin equal to the status bar height keeps the title out from under the
            // status bar.
            it.topMargin = ScreenUtils.getStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = it
        }
        viewBinding.cnbTitle.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        // Edits whatever bean switchAvatar last recorded; it is still null if no item has been
        // selected yet.
        viewBinding.tvJustIt.setOnClickListener {
            if (scene == "1" || scene == "2" || scene == "3") { //元宇宙，元宇宙房间
                metaHumanBundleViewModel?.editAvatar(this,
                    muSelectViewModel?.currentVCABean
                )
            } else {
                avatarBundleViewModel?.editAvatar(this,
                    muSelectViewModel?.currentVCABean
                )
            }
            val hashMap = linkedMapOf<String, Any>()
            RingAnalyticsV2.getInstance().onEvent("clk", "3Davatar_select_success_click", hashMap)
        }
        // The start button is shown only outside scenes 1 to 3.
        viewBinding.tvStart.visibleOrGone(scene != "1" && scene != "2" && scene != "3")
        viewBinding.tvStart.setOnClickListener {
            if (scene == "1" || scene == "2" || scene == "3") { //元宇宙，元宇宙房间
                metaHumanBundleViewModel?.makeAvatar(this, null)
            } else {
                avatarBundleViewModel?.makeAvatar(this, null)
            }
            val hashMap = linkedMapOf<String, Any>()
            RingAnalyticsV2.getInstance().onEvent("clk", "3Davatar_select_success_click", hashMap)
        }
        viewBinding.rvAvatarList.setSlideOnFling(true)
        viewBinding.rvAvatarList.setItemTransitionTimeMillis(150)
        muSelectAdapter = MUSelectAdapter()
        muSelectAdapter?.setOnItemClickListener { _, _, position ->
            viewBinding.rvAvatarList.smoothScrollToPosition(position)
        }
        viewBinding.rvAvatarList.k { holder, i ->
            val data: RingCustomAvatarData = muSelectAdapter?.getItem(i) as RingCustomAvatarData
            muSelectViewModel?.switchAvatar(data)
        }
        // loadData sends null when the avatar prop is missing or the gender's head list is null or
        // empty, so the screen shows a toast and closes.
        muSelectViewModel?.avatarListLiveData?.observe(this) { mo ->
            if (mo == null) {
                MateToast.showToast("加载失败，请重新进入")
                finish()
            } else {
                showAvatarList(mo)
            }
        }
        // first is the avatar PTA; second is the animation file path, which is empty when the prop
        // has no animations.
        muSelectViewModel?.avatarPtaLiveData?.observe(this) {
            bsRenderer?.setAvatarAndBs(it?.first, it?.second)
        }
        // Called after both observers are attached, so the value it sets is delivered to them.
        muSelectViewModel?.loadData()
    }

    /**
     * Chooses male or female heads as loadData does, and returns without changes if that entry or
     * its head list is null.
     */
    private fun showAvatarList(mo: MUAvatarPropMo) {
        val data: MUAvatarHeadMo? =
            if (DataCenter.getUser().gender == Gender.MALE) mo.male else mo.female
        val head = data?.head ?: return

        // addData appends, so a second non-null emission would add the heads a second time.
        muSelectAdapter?.addData(head)
        viewBinding.rvAvatarList.setAdapter(muSelectAdapter)
        viewBinding.glvAvatar.setOpaque(false)
        // The renderer is built only once list data has arrived.
        bsRenderer = MUAvatarBsRenderer(viewBinding.glvAvatar)
        // Starts at the middle item: 5 heads give position 2, and 4 heads also give 2.
        viewBinding.rvAvatarList.scrollToPosition(head.size / 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Keeps the GL renderer's pause state in step with the activity.
        bsRenderer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes rendering and starts page tracking under the id "3Davatar_select".
        bsRenderer?.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun params(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        // from is added only when the intent supplied it.
        muSelectViewModel?.from?.let { params["from"] = it }
        return params
    }

    override fun id(): String {
        return "3Davatar_select"
    }
}
