/*
 * Shows a bottom-sheet dialog where the user toggles interest tags and saves them. Once the view
 * exists, the view model loads tag groups. The observer adds every topic already marked select to
 * selectTopicInfoList and gives the groups to the adapter. Adapter taps go through selectBlock,
 * which flips a topic's select flag and keeps the list in step. The finish button sends the list
 * to the view model once and dismisses when the save state arrives. Destroying the view clears a
 * stored preference flag.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.GroupInterestGroupTagAdapter
import cn.syvefen.cpnt_voiceparty.bean.TopicInfoModel
import cn.syvefen.cpnt_voiceparty.mvvm.GroupInterestTagViewModel
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GroupInterestTagDialog : BottomSheetDialogFragment() {
    /**
     * Shared by the adapter callback, the load observer and the finish click. It holds the same
     * TopicInfoModel objects the adapter shows, so changing select on them changes what is drawn.
     */
    private val selectTopicInfoList = arrayListOf<TopicInfoModel>()

    private val viewModel: GroupInterestTagViewModel by lazy {
        ViewModelProvider(this).get(GroupInterestTagViewModel::class.java)
    }

    private var finishCallback: (() -> Unit)? = null

    /**
     * Set on the first accepted finish tap and never cleared, so each dialog instance sends at
     * most one save request and registers at most one save observer.
     */
    private var saveRequested = false

    /**
     * Toggles by membership: a topic already in the list is unselected and removed, otherwise it
     * is selected and added. The whole adapter then redraws. contains and remove rely on
     * TopicInfoModel equality.
     */
    private var selectBlock: ((TopicInfoModel) -> Unit)? = { topicInfo ->
        if (selectTopicInfoList.contains(topicInfo)) {
            topicInfo.select = false
            selectTopicInfoList.remove(topicInfo)
        } else {
            topicInfo.select = true
            selectTopicInfoList.add(topicInfo)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Built on first use in initView and given selectBlock as its tap handler.
     */
    private val mAdapter: GroupInterestGroupTagAdapter by lazy {
        GroupInterestGroupTagAdapter(selectBlock)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.c_vp_group_interest_tag_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListener()
        observeGroupInterestTagViewModel()
        // The load is started after the observer is registered, so its result reaches that
        // observer.
        viewModel.loadGroupInterestTag()
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        val sheet =
            dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        sheet?.let {
            // The height is screen height minus 60dp. For example, a 2000px screen at density 3
            // gives 2000 - 180 = 1820px. That value is used as both the layout height and the peek
            // height, and the sheet starts expanded.
            val height = ScreenUtils.getScreenHeight() - 60.dp()
            it.layoutParams?.height = height
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = height
            }
        }
    }

    private fun initView() {
        view!!.findViewById<TextView>(R.id.tvTitle).paint.isFakeBoldText = true
        view!!.findViewById<RecyclerView>(R.id.rvGroup).layoutManager =
            LinearLayoutManager(activity);
        view!!.findViewById<RecyclerView>(R.id.rvGroup).adapter = mAdapter;
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun observeGroupInterestTagViewModel(){
        viewModel.interestTagInfoLiveData.observe(this) {
            it ?: return@observe
            it.labels?.forEach { item ->
                item.topicInfoModelList?.let {
                    // Topics that arrive already selected join the selection, so a save keeps them
                    // unless the user toggles them off.
                    selectTopicInfoList.addAll(it.filter { it.select })
                }
            }
            it.labels?.let {  mAdapter.setNewInstance(it.toMutableList())}
        }
    }

    private fun bindListener() {

        view!!.findViewById<ImageView>(R.id.ivClose).let {
            it.setOnClickListener { view ->
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: a tap is ignored if it comes within 500 ms of the previous tap on this
                // view. lastClickTime is updated on every tap, even ignored ones. So a burst of
                // taps 300 ms apart keeps pushing the window forward, and only the first tap of
                // the burst can act.
                if (currentTimeMillis - view.lastClickTime >= 500) {
                    dismiss()
                }
                view.lastClickTime = currentTimeMillis
            }
        }

        view!!.findViewById<TextView>(R.id.tvFinish).let {
            it.setOnClickListener { view ->
                val currentTimeMillis = System.currentTimeMillis()
                if (!saveRequested && currentTimeMillis - view.lastClickTime >= 500) {
                    saveRequested = true
                    viewModel.onSaveInterestTag(selectTopicInfoList)
                    // The observer is attached only after the save call. A true state shows a
                    // toast if any tag is selected, runs finishCallback and dismisses. Any other
                    // value dismisses without running the callback.
                    viewModel.saveInterestTagStateLiveData.observe(this@GroupInterestTagDialog){
                        if(it == true){
                            if(selectTopicInfoList.isNotEmpty()){
                                "兴趣标签已保存".toast()
                            }
                            finishCallback?.invoke()
                            dismiss()
                        }else{
                            dismiss()
                        }
                    }
                }
                view.lastClickTime = currentTimeMillis
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Writes false under "open_interest_group_tag_dialog" the first time a view is destroyed,
        // whether or not a save happened. Later calls read false and skip the write.
        if(SPUtils.getBoolean("open_interest_group_tag_dialog", true)){
            SPUtils.put("open_interest_group_tag_dialog", false)
        }
    }

    override fun dismiss() {
        // Off the main thread, show and dismiss both log an error with the same code and the
        // thread name, then carry on with the normal call.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogApi.writeClientError(
                100709001,
                "GroupInterestTagDialog dismiss on wrong thread ${Thread.currentThread().name}"
            )
        }
        super.dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogApi.writeClientError(
                100709001,
                "GroupInterestTagDialog show on wrong thread ${Thread.currentThread().name}"
            )
        }
        super.show(manager, tag)
    }

    companion object {

        @JvmStatic
        fun newInstance( finishCallback: (() -> Unit)?) =
            GroupInterestTagDialog().also {
                // This is the only place finishCallback is set. With null, a successful save just
                // dismisses the dialog.
                it.finishCallback = finishCallback
            }
    }
}
