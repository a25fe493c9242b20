/*
 * Shows a bottom dialog with a horizontal list of light atmospheres, reports each tap through
 * onVideoPartyAtmosphereUpdate, and reports a changed choice through onConfirmAtmosphereUpdate on
 * confirm. The list comes from the arguments or, when those hold none, from the view model, which
 * also caches it on the party detail model. Selection lives in each model's isSelected flag plus
 * lastSelectId. When the dialog is dismissed without confirming, a changed choice is rolled back
 * to selectAtmosphere, and then the adapter and listener are released.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogVideoPartyAtmosphereDetailBackgroundBinding
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyAtmosphereAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAtmosphereModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAtmosphereListVM
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyAvatarItemDecoration
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.utils.ext.singleClick

class RingVideoPartyDetailAtmosphereDialog : BaseVmDialogFragment<CVpDialogVideoPartyAtmosphereDetailBackgroundBinding, RingVideoPartyAtmosphereListVM>() {

    companion object {
        const val KEY_ATMOSPHERE_SELECT_ID = "atmosphere_select_id"
        const val KEY_ATMOSPHERE_LIST = "atmosphere_list"

        /**
         * With the default selectId of 0, a fetched list falls back to its first item, while a
         * passed list marks only an item whose resId is 0.
         */
        fun newInstance(selectId: Long = 0, atmosphereList: ArrayList<RingVideoAtmosphereModel>?): RingVideoPartyDetailAtmosphereDialog {
            val dialog = RingVideoPartyDetailAtmosphereDialog()
            val bundle = Bundle()
            bundle.putLong(KEY_ATMOSPHERE_SELECT_ID, selectId)
            bundle.putSerializable(KEY_ATMOSPHERE_LIST, atmosphereList)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * This is the id selected when the dialog opened; confirm reports only an item whose id
     * differs from it.
     */
    private var selectId: Long = 0
    /**
     * This is the id of the item currently flagged; taps on it are ignored, and
     * getLastSelectAtmosphere uses it to find the flag to clear.
     */
    private var lastSelectId: Long = 0
    private var atmosphereList: ArrayList<RingVideoAtmosphereModel>? = null
    private var atmosphereAdapter: RingVideoPartyAtmosphereAdapter? = null
    /**
     * This is set only by a tap, so null here means the user never changed the selection, and
     * onDismiss then skips the rollback.
     */
    private var atmosphereModel: RingVideoAtmosphereModel? = null
    private var isConfirm = false
    // 轻氛围更新监听
    var mRingVideoPartyAtmosphereUpdateListener: RingVideoPartyAtmosphereUpdateListener? = null
    /**
     * This is the item selected when the list loaded, and the target of the rollback in onDismiss.
     */
    var selectAtmosphere: RingVideoAtmosphereModel? = null

    override fun gravity(): Int = Gravity.BOTTOM

    override fun dimAmount(): Float = 0f

    override fun canceledOnTouchOutside(): Boolean = false

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowAnimationStyleResId(): Int {
        return R.style.dialog_translate_animation
    }

    override fun initView() {
        initParams()
        initRecyclerView()
        binding.closeBtn.singleClick(500L) {
            dismissAllowingStateLoss()
        }
        binding.tvConfirm.singleClick(500L) {
            // Example: opened on id 5, then tapped 7, then confirmed: the listener receives item
            // 7. If the user tapped back to 5, nothing is reported.
            atmosphereAdapter?.data?.forEach {
                isConfirm = true
                if (it.isSelected) {
                    if (it.resId != selectId) {
                        mRingVideoPartyAtmosphereUpdateListener?.onConfirmAtmosphereUpdate(it)
                    }
                }
            }
            dismissAllowingStateLoss()
        }
        // 没有传入轻氛围列表时从接口获取
        if (ListUtils.isEmpty(atmosphereList)) {
            observeViewModel()
            viewModel.getBackgroundList()
        } else {
            handleAtmosphereList()
        }
    }

    /**
     * Flags only the item matching selectId and clears the rest; if none matches, selectAtmosphere
     * stays null, so no rollback can happen.
     */
    private fun handleAtmosphereList() {
        atmosphereList?.run {
            forEach {
                if (it.resId == selectId) {
                    it.isSelected = true
                    lastSelectId = selectId
                    selectAtmosphere = it
                } else {
                    it.isSelected = false
                }
            }
            atmosphereAdapter?.setList(this)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 未确认时恢复原先选中的轻氛围
        if (!isConfirm && atmosphereModel != null && selectAtmosphere?.resId != atmosphereModel?.resId && selectAtmosphere != null) {
            getLastSelectAtmosphere()?.isSelected = false
            selectAtmosphere?.let {
                it.isSelected = true
                mRingVideoPartyAtmosphereUpdateListener?.onVideoPartyAtmosphereUpdate(it)
            }
        }
        // Drops the adapter's data and click listener so nothing reaches this dialog after it is
        // dismissed.
        atmosphereAdapter?.apply {
            data.clear()
            setOnItemClickListener(null)
            this@RingVideoPartyDetailAtmosphereDialog.atmosphereAdapter = null
        }
        mRingVideoPartyAtmosphereUpdateListener = null
    }

    private fun initParams() {
        arguments?.run {
            selectId = getLong(KEY_ATMOSPHERE_SELECT_ID)
            // This is an unchecked cast; it yields null when the key is absent.
            atmosphereList = getSerializable(KEY_ATMOSPHERE_LIST) as ArrayList<RingVideoAtmosphereModel>?
            lastSelectId = selectId
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            itemAnimator = null
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            atmosphereAdapter = RingVideoPartyAtmosphereAdapter()
            addItemDecoration(RingVideoPartyAvatarItemDecoration(dp(16), dp(8)))
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = atmosphereAdapter
            // The old item must be looked up and unflagged before lastSelectId moves to the new
            // id, or the lookup would find the new item and unflag it.
            atmosphereAdapter?.setOnItemClickListener { adapter, _, position ->
                val model = adapter.getItem(position) as? RingVideoAtmosphereModel ?: return@setOnItemClickListener
                if (model.resId == lastSelectId) return@setOnItemClickListener
                model.isSelected = true
                atmosphereModel = model
                getLastSelectAtmosphere()?.isSelected = false
                lastSelectId = model.resId
                mRingVideoPartyAtmosphereUpdateListener?.onVideoPartyAtmosphereUpdate(atmosphereModel)
                // Every row gets the payload, since both the old and the new flag may have
                // changed.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "updateSelectState")
            }
        }
    }

    private fun observeViewModel() {
        viewModel.atmosphereListLiveData.observe(this) {
            // 有可选轻氛围列表的情况
            it?.run {
                // An empty or null result leaves the list and the cache untouched.
                if (isNotEmpty()) {
                    // 指定的轻氛围
                    if (selectId > 0) {
                        // Unlike handleAtmosphereList, other items' flags are not cleared here. If
                        // no item matches selectId, nothing is selected and selectAtmosphere stays
                        // null.
                        forEach { item ->
                            if (item.resId == selectId) {
                                item.isSelected = true
                                lastSelectId = selectId
                                selectAtmosphere = item
                            }
                        }
                    } else {
                        // 默认选中第一个
                        val defaultSelectItem = this[0]
                        defaultSelectItem.isSelected = true
                        lastSelectId = defaultSelectItem.resId
                        selectAtmosphere = defaultSelectItem
                    }
                    // The same list instance is stored on the detail model, so later flag changes
                    // are visible there too.
                    atmosphereAdapter?.setList(this)
                    // 缓存轻氛围列表
                    RingVideoPartyDriver.instance?.container?.get(RingVideoPartyDetailModel::class.java)?.partyAtmosphereList = this
                }
            }
        }
    }

    // 找出上一个被选中的轻氛围资源
    fun getLastSelectAtmosphere(): RingVideoAtmosphereModel? {
        // Returns the first item matching lastSelectId, or null once the adapter has been released
        // in onDismiss.
        atmosphereAdapter?.data?.forEach {
            if (it.resId == lastSelectId) {
                return it
            }
        }
        return null
    }

    /**
     * onVideoPartyAtmosphereUpdate fires on each tap and on rollback; onConfirmAtmosphereUpdate
     * fires only from the confirm button.
     */
    interface RingVideoPartyAtmosphereUpdateListener {
        // 确认轻氛围资源
        fun onConfirmAtmosphereUpdate(atmosphereModel: RingVideoAtmosphereModel?)

        // 切换轻氛围资源
        fun onVideoPartyAtmosphereUpdate(atmosphereModel: RingVideoAtmosphereModel?)
    }
}
