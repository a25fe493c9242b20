/*
 * Shows a horizontal row of image edit functions, one entry per item, and passes a tapped entry on
 * to an optional listener. The entries come from three parallel lists: names, icon resources and
 * integer type codes. During init, an extra entry may be put at the front of all three lists, and
 * then initRecyclerView configures the view and builds the adapter data from them once. Because of
 * that order, changing the lists after construction does not update what is shown.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.utils.ABConsts
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncAdapter
import cn.syvefen.lib.sensetime.ui.page.editfunc.bean.EditFuncInfo

/**
 * 图片编辑功能列表
 */
class ImageBottomEditFuncView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private val funcAdapter: EditFuncAdapter by lazy { EditFuncAdapter() }

    /**
     * funcNames, funcIcons and funcType are read by index together, so the entry at index 0 by
     * default pairs the first name, the cut icon and type 2.
     */
    private val funcNames: MutableList<String> by lazy {
        mutableListOf("裁剪", "涂抹", "文字", "贴纸", "滤镜", "模板")
    }

    private val funcIcons: MutableList<Int> by lazy {
        mutableListOf(
            R.drawable.l_cm_icon_camera_edit_cut,
            R.drawable.l_cm_icon_camera_edit_paint,
            R.drawable.l_cm_icon_camera_edit_word,
            R.drawable.l_cm_icon_camera_edit_sticker,
            R.drawable.l_cm_icon_camera_edit_filter,
            R.drawable.l_cm_icon_camera_edit_template
        )
    }

    private val funcType: MutableList<Int> by lazy {
        mutableListOf<Int>(2, 3, 4, 5, 6, 7)
    }

    /**
     * 功能点击回调
     */
    var mOnEditFuncItemClickListener: OnEditFuncItemClickListener? = null

    init {
        // Inserting at index 0 in all three lists keeps them aligned, giving seven entries with
        // type 1 first while types 2 to 7 move to indices 1 to 6; this must run before
        // initRecyclerView, which reads the lists.
        if (ABConsts.showCameraBeautyEdit()) {
            funcNames.add(0, "美颜美体")
            funcIcons.add(0, R.drawable.l_cm_icon_camera_edit_beauty)
            funcType.add(0, 1)
        }
        initRecyclerView()
    }

    /**
     * 构造功能列表
     */
    private fun buildEditFuncData(): List<EditFuncInfo> {
        val funcList = mutableListOf<EditFuncInfo>()
        // The loop is driven by funcNames, so funcIcons and funcType need at least as many items
        // or the indexing throws IndexOutOfBoundsException.
        funcNames.forEachIndexed { index, name ->
            funcList.add(EditFuncInfo(funcIcons[index], name, funcType[index]))
        }
        return funcList
    }

    private fun initRecyclerView() {
        itemAnimator = null
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        setHasFixedSize(true)
        // The second argument is 4dp converted to pixels with the system display metrics, so a
        // density of 3 gives 12.
        addItemDecoration(
            EditFuncItemDecoration(
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
            )
        )
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = funcAdapter
        funcAdapter.setList(buildEditFuncData())
        funcAdapter.setOnItemClickListener { adapter, _, position ->
            val info = adapter.getItem(position) as? EditFuncInfo
            info?.let { mOnEditFuncItemClickListener?.onEditFuncItemClick(it) }
        }
    }

    interface OnEditFuncItemClickListener {
        fun onEditFuncItemClick(data: EditFuncInfo?)
    }
}
