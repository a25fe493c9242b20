/*
 * Hosts the plaza scene and its guide as two lifecycle-aware blocks and wires three buttons to
 * show the user's own scene, a friend's scene or the full scene. The Router annotation exposes it
 * at /meta/plaza. In initView, each block is bound to its view in the layout and then observes the
 * activity's lifecycle.
 */
package cn.quarolor.android.nawa.ui

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaPlazaDemoActivityBinding

@Router(path = "/meta/plaza")
@StatusBar(dark = false, show = false)
class MetaPlazaDemoActivity : BaseKotlinActivity() {

    private lateinit var metaPlazaBlock: MetaPlazaBlock
    private lateinit var metaPlazaGuideBlock: MetaPlazaGuideBlock

    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_plaza_demo_activity
    }

    override fun initView() {
        val binding = LCmMetaPlazaDemoActivityBinding.bind(findViewById(R.id.llContent))

        metaPlazaGuideBlock = MetaPlazaGuideBlock(this)
        metaPlazaGuideBlock.initView(findViewById(R.id.metaPlazaGuideView))
        lifecycle.addObserver(metaPlazaGuideBlock)

        metaPlazaBlock = MetaPlazaBlock(this)
        metaPlazaBlock.initView(findViewById(R.id.metaPlazaView))
        lifecycle.addObserver(metaPlazaBlock)

        binding.tvSelf.setOnClickListener {
            metaPlazaBlock.showSelfScene()
        }

        binding.tvOther.setOnClickListener {
            // Does nothing when the view model, its friends data or the friends list is missing or
            // empty; only the first friend in the list is shown.
            metaPlazaBlock.metaPlazaViewModel?.metaFriends?.let { metaFriends ->
                if (!metaFriends.friendsMetaList.isNullOrEmpty()) {
                    metaPlazaBlock.showOtherScene(metaFriends.friendsMetaList?.get(0))
                }
            }
        }

        binding.tvPlaza.setOnClickListener {
            metaPlazaBlock.showFullScene()
        }
    }

}
