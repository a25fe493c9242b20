/*
 * Shows a bottom dialog with a horizontal list of atmosphere models, from which the user picks
 * one. Items come from the arguments bundle written by newInstance, together with a preselected
 * resId. If no list was passed, they come from the view model's LiveData after getBackgroundList,
 * and the first item is preselected. initView must run initParams before initRecyclerView and the
 * list handling, because both read the fields it sets. A tap on a different item moves the
 * selected flag, updates lastSelectId, reports the model to the listener and asks the adapter to
 * rebind.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutVideoPartyAtmosphereBackgroundDialogBinding
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyAtmosphereAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAtmosphereModel
import cn.syvefen.cpnt_voiceparty.videoparty.listener.RingVideoPartyInfoUpdateListener
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAtmosphereListVM
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyAvatarItemDecoration
import cn.syvefen.lib.basic.utils.ListUtils

class RingVideoPartyAtmosphereListDialog :
    BaseVmDialogFragment<CVpLayoutVideoPartyAtmosphereBackgroundDialogBinding, RingVideoPartyAtmosphereListVM>() {

    private var atmosphereAdapter: RingVideoPartyAtmosphereAdapter? = null
    private var atmosphereList: ArrayList<RingVideoAtmosphereModel>? = null
    private var atmosphereModel: RingVideoAtmosphereModel? = null
    /**
     * selectId is the preselected resId taken from the arguments, while lastSelectId follows the
     * resId currently shown as selected; -1 means none has been set.
     */
    private var selectId: Long = -1
    private var lastSelectId: Long = -1

    var mRingVideoPartyInfoUpdateListener: RingVideoPartyInfoUpdateListener? = null

    companion object {
        const val KEY_ATMOSPHERE_LIST = "atmosphere_list"
        const val KEY_ATMOSPHERE_SELECT_ID = "atmosphere_select_id"

        fun newInstance(
            selectId: Long = -1, atmosphereList: ArrayList<RingVideoAtmosphereModel>?
        ): RingVideoPartyAtmosphereListDialog {
            val dialog = RingVideoPartyAtmosphereListDialog()
            // With a null or empty list no arguments are attached, so initParams leaves selectId
            // at -1 and initView loads the list from the view model instead.
            if (atmosphereList.isNullOrEmpty()) return dialog
            val bundle = Bundle().apply {
                putLong(KEY_ATMOSPHERE_SELECT_ID, selectId)
                putSerializable(KEY_ATMOSPHERE_LIST, atmosphereList)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimationStyleResId(): Int {
        return R.style.dialog_translate_animation
    }

    override fun dimAmount(): Float {
        return 0F
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Used only for a list passed in the arguments: each item whose resId equals selectId is
     * flagged before the list reaches the adapter.
     */
    private fun handleAtmosphereList() {
        atmosphereList?.forEach {
            if (it.resId == selectId) {
                it.isSelected = true
            }
        }
        atmosphereAdapter?.setList(atmosphereList)
    }

    private fun initParams() {
        arguments?.let {
            selectId = it.getLong(KEY_ATMOSPHERE_SELECT_ID)
            atmosphereList =
                it.getSerializable(KEY_ATMOSPHERE_LIST) as ArrayList<RingVideoAtmosphereModel>?
            lastSelectId = selectId
        }
    }

    private fun initRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.itemAnimator = null
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.setHasFixedSize(true)
        atmosphereAdapter = RingVideoPartyAtmosphereAdapter()
        recyclerView.addItemDecoration(
            RingVideoPartyAvatarItemDecoration(
                16.dp(),
                8.dp()
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = atmosphereAdapter
        // The early return at the top skips taps on the current selection. The previous item must
        // be cleared before lastSelectId is overwritten, because getLastSelectAtmosphere looks it
        // up by that id. For example, with 5 selected and 7 tapped, 7 is flagged, the lookup finds
        // 5 and clears it, and lastSelectId becomes 7.
        atmosphereAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            (item as? RingVideoAtmosphereModel)?.let {
                if (it.resId == lastSelectId) {
                    return@setOnItemClickListener
                }
                it.isSelected = true
                atmosphereModel = it
                getLastSelectAtmosphere()?.isSelected = false
                lastSelectId = it.resId
                mRingVideoPartyInfoUpdateListener?.onVideoPartyInfoUpdate(atmosphereModel)
                // Every row is notified because the old and new selections can sit anywhere in the
                // list; the payload string is passed on to the adapter's bind.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "updateSelectState")
            }
        }
    }

    private fun observeViewModel() {
        // Registered only when no list came in the arguments; an empty or null result leaves the
        // adapter untouched, otherwise the first item becomes the selection.
        viewModel.atmosphereListLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            it[0].isSelected = true
            lastSelectId = it[0].resId
            atmosphereAdapter?.setList(it)
        }
    }

    /**
     * Scans the adapter's data linearly for the item whose resId equals lastSelectId, returning
     * null when none matches or the adapter is already released.
     */
    fun getLastSelectAtmosphere(): RingVideoAtmosphereModel? {
        atmosphereAdapter?.data?.forEach {
            if (it.resId == lastSelectId) {
                return it
            }
        }
        return null
    }




    override fun initView() {
        initParams()
        initRecyclerView()
        getContext()?.let {
            val line = binding.touchLine
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(ContextCompat.getColor(it, R.color.color_bababa))
            gradientDrawable.cornerRadius = 18.dp().toFloat()
            line.background = gradientDrawable
            // When the touch line sits inside a TouchSlideLinearLayout, that layout is handed this
            // fragment.
            val parent = binding.touchLine.parent
            if (parent is TouchSlideLinearLayout) {
                parent.setDialogFragment(this)
            }
        }
        // The list source is decided here: arguments if they carried items, otherwise a view-model
        // request.
        if (ListUtils.isEmpty(atmosphereList)) {
            observeViewModel()
            viewModel.getBackgroundList()
        } else {
            handleAtmosphereList()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releases the adapter's data, its click listener and the outside listener when the dialog
        // closes.
        atmosphereAdapter?.data?.clear()
        atmosphereAdapter?.setOnItemClickListener(null)
        atmosphereAdapter = null
        mRingVideoPartyInfoUpdateListener = null
    }
}
