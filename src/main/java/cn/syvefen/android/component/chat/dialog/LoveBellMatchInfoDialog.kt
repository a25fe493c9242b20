/*
 * Shows a bottom slide dialog listing the matchSameList entries of a serialized LoveBellInfoBean
 * in a vertical RecyclerView. newInstance puts the bean into the arguments and sizes the dialog to
 * half the screen height. initViews attaches a LoveBellAdapter only when that list is present.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.LoveBellAdapter
import cn.syvefen.android.component.chat.bean.LoveBellInfoBean
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.lib.basic.utils.ScreenUtils

class LoveBellMatchInfoDialog : BottomTouchSlideDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(loveBellInfo: LoveBellInfoBean): LoveBellMatchInfoDialog {
            val loveBellMatchInfoDialog = LoveBellMatchInfoDialog()
            loveBellMatchInfoDialog.arguments = Bundle().apply {
                putSerializable("loveBellInfo", loveBellInfo)
            }
            // The height is the screen height divided by 2 using integer division, so a 2400 px
            // screen gives 1200 px. The width argument is 0.
            loveBellMatchInfoDialog.setDialogSize(
                0,
                ScreenUtils.getScreenHeight() / 2
            )
            return loveBellMatchInfoDialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_love_bell_info
    }

    override fun initViews(view: View?) {
        // The as? cast gives null for a missing or wrong-typed argument. No adapter is then set,
        // and the list shows no rows.
        val loveBellInfo = arguments?.getSerializable("loveBellInfo") as? LoveBellInfoBean
        val recyclerView = view?.findViewById<RecyclerView>(R.id.bell_info_list)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        loveBellInfo?.matchSameList?.let {
            recyclerView?.adapter = LoveBellAdapter(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
