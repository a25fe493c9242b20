/*
 * Lets the user pick a bubble skin and hands it back to the caller as an activity result.
 * openActivity starts this screen for a result and passes the currently selected skin id. init
 * reads that id, builds the grid adapter, registers the LiveData observer and then asks the view
 * model to load the user's skins. The observer places an empty-type entry before the loaded skins
 * and highlights the entry whose skinId matches the passed id. Tapping any entry returns it under
 * KEY_SKIN_SELECTED with RESULT_OK and closes the screen.
 */
package cn.syvefen.android.component.bubble

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.bubble.adapter.SkinAdapter
import cn.syvefen.android.component.bubble.api.BubblePublishViewModel
import cn.syvefen.android.component.bubble.api.bean.SkinBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.utils.ext.singleClick

class BubbleSkinActivity : BaseActivity<IPresenter>() {
    private var skinAdapter: SkinAdapter? = null

    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so the observer
     * and the load call in init share one instance.
     */
    private val mViewModel: BubblePublishViewModel by lazy {
        ViewModelProvider(this)[BubblePublishViewModel::class.java]
    }

    /**
     * 当前的气泡id
     */
    private var currentSkinId: String? = null

    override fun createPresenter(): IPresenter? {
        return null
    }

    private fun initSkipAdapter() {
        val skinAdapter = SkinAdapter()
        this.skinAdapter = skinAdapter
        findViewById<RecyclerView>(R.id.skipRecyclerView).apply {
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            adapter = skinAdapter
        }
        skinAdapter.setEmptyView(R.layout.c_ct_layout_bubble_skin_empty)

        // The result reuses the intent that launched this screen, so it still carries
        // KEY_SKIN_SELECTED_ID alongside the chosen item.
        skinAdapter.setOnItemClickListener { _, _, position ->
            val item = skinAdapter.data[position]
            skinAdapter.currentSkinId = item.skinId
            skinAdapter.notifyDataSetChanged()
            val intent = this.intent
            intent.putExtra(KEY_SKIN_SELECTED, item)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun initViewModel() {
        mViewModel.skinsLiveData.observe(this) {
            //如果返回数据为空，则应该直接返回
            if (it.isNullOrEmpty()) {
                skinAdapter?.setList(it)
                return@observe
            }

            // In this branch position 0 is always the empty-type entry, so the user can pick it;
            // the caller's skin id decides which entry is highlighted.
            val list = mutableListOf<SkinBean>()
            list.add(SkinBean(SkinAdapter.LAYOUT_EMPTY))
            list.addAll(it)
            skinAdapter?.currentSkinId = currentSkinId
            skinAdapter?.setList(list)
        }
    }

    override fun bindEvent() {
    }

    override fun init(bundle: Bundle?) {
        // layout
        setContentView(R.layout.c_ct_activity_bubble_skin)
        findViewById<ImageView>(R.id.backIv).singleClick(500L) {
            finish()
        }

        currentSkinId = intent.getStringExtra(KEY_SKIN_SELECTED_ID)
        // The adapter is created before the observer is registered, because the observer reaches
        // it only through the nullable skinAdapter and would otherwise drop the list.
        initSkipAdapter()
        initViewModel()

        mViewModel.loadUserBubblingSkins()
    }

    companion object {
        /**
         * 用户选中某个气泡以后，将气泡数据回传
         */
        const val KEY_SKIN_SELECTED = "KEY_SKIN_SELECTED"

        /**
         * 当前选中气泡id
         */
        private const val KEY_SKIN_SELECTED_ID = "KEY_SKIN_SELECTED_ID"

        /**
         * 跳转皮肤选择类
         *
         * @param context       启动类
         * @param publishSkinId 当前选中的皮肤id
         * @param requestCode   请求业务码
         */
        @JvmStatic
        fun openActivity(context: Context?, publishSkinId: String?, requestCode: Int) {
            // A null or non-Activity context starts nothing, because startActivityForResult needs
            // an Activity; the chosen skin returns to that activity together with requestCode.
            if (context is Activity) {
                val intent = Intent(context, BubbleSkinActivity::class.java)
                intent.putExtra(KEY_SKIN_SELECTED_ID, publishSkinId)
                context.startActivityForResult(intent, requestCode)
            }
        }
    }
}
