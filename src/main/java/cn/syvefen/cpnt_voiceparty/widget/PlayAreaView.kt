/*
 * Shows a horizontal, scroll-free strip of feature tags that the user can toggle on and off.
 * bindData stores the list and hands the same list to the adapter, so adapter positions index
 * straight into classifyPlayTypeList. Each tap flips one tag and reports every selected playType
 * to mOnPlayClickListener. setSelectTab marks a tag selected from code without calling the
 * listener. destroy detaches the adapter and listeners, so the view shows nothing until a new
 * adapter is set.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.view.Vp2PlayAreaRecycleView
import cn.syvefen.cpnt_voiceparty.adapter.FeatureClassifyAdapter
import cn.syvefen.cpnt_voiceparty.bean.FeatureTagModel

class PlayAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Vp2PlayAreaRecycleView(context, attrs, defStyleAttr) {

    /**
     * Receives the playTypes of all currently selected tags after each user toggle.
     */
    var mOnPlayClickListener: OnPlayClickListener? = null
    private val mFeatureClassifyAdapter: FeatureClassifyAdapter by lazy {
        FeatureClassifyAdapter(null)
    }
    /**
     * Backing list shared by the click handler, setSelectTab and the adapter; replaced only
     * through bindData.
     */
    var classifyPlayTypeList = mutableListOf<FeatureTagModel>()
        private set

    interface OnPlayClickListener{
        fun onPlayClick(playTypes: IntArray?)
    }

    private fun checkSelectedTags() {
        // With tags of playType 1, 2 and 3 where 1 and 3 are selected, the listener gets [1, 3];
        // with none selected it gets an empty array, not null.
        mOnPlayClickListener?.onPlayClick(classifyPlayTypeList.filter { it.isSelected }.map { it.playType }.toIntArray())
    }

    init {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        itemAnimator = null
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addItemDecoration(FeatureTagItemDecoration())
        adapter = mFeatureClassifyAdapter

        mFeatureClassifyAdapter.setOnItemClickListener { adapter, _, position ->
            val data = classifyPlayTypeList[position]
            data.isSelected = !data.isSelected
            // The element was already changed in place, so this writes back the same object.
            classifyPlayTypeList[position] = data
            adapter.notifyItemChanged(position)
            checkSelectedTags()
        }
    }

    fun bindData(classifyPlayTypeList: MutableList<FeatureTagModel>?) {
        // A null argument becomes an empty list, so later lookups and clicks never see null.
        this.classifyPlayTypeList = classifyPlayTypeList ?: mutableListOf()
        // An empty list is handed to the adapter too, so rows from an earlier bind are cleared
        // while this list is empty.
        if (this.classifyPlayTypeList.isNotEmpty()) {
            mFeatureClassifyAdapter.setList(this.classifyPlayTypeList)
        } else {
            mFeatureClassifyAdapter.setList(this.classifyPlayTypeList)
            SLogApi.e("PlayAreaList", "play list is null")
        }
    }

    fun destroy(){
        mFeatureClassifyAdapter.data.clear()
        mFeatureClassifyAdapter.setOnItemClickListener(null)
        adapter = null
        mOnPlayClickListener = null
    }

    fun setSelectTab(tabId: Int) {
        // If several tags share the playType, only the last one is marked; this never clears other
        // selections and does not call the listener.
        val lastOrNull = classifyPlayTypeList.lastOrNull {
            it.playType == tabId
        }
        if(lastOrNull == null){
            SLogApi.e("PlayAreaSelectTab", "select error,code is:$tabId")
        }
        lastOrNull?.let {
            val oldIndex = classifyPlayTypeList.indexOf(it)
            it.isSelected = true
            classifyPlayTypeList[oldIndex] = it
            // Uses the view's current adapter, which is null after destroy, so no row refresh
            // happens then.
            adapter?.notifyItemChanged(oldIndex)
        }
    }

    /**
     * Padding is start 16dp, top 4dp when the flag is true or 16dp otherwise, end 0 and bottom
     * 5dp, using system display metrics; at density 2 that is 32, 8 or 32, 0 and 10 pixels.
     */
    fun updateFeatureTopMargin(marginPx: Boolean) {
        this.setPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            if (marginPx) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f,
                Resources.getSystem().displayMetrics
            ).toInt() else TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f,
                Resources.getSystem().displayMetrics
            ).toInt(), 0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )
    }
}
