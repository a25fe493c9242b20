/*
 * Presents the join-type options handed in through fragment arguments as a bottom-sheet list and
 * reports the chosen UserTypeConfig back to the parent dialog. newInstance packs the list into a
 * Bundle, initView unpacks it and fills the adapter with each entry's desc, and onAttach wires the
 * callback from the parent fragment.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.luckybag

import android.content.Context
import android.os.Bundle
import cn.syvefen.cpnt_voiceparty.bean.UserTypeConfig
import cn.syvefen.cpnt_voiceparty.dialog.BaseListBottomDialog

class RoomGiftLuckyBagJoinSettingDialog : BaseListBottomDialog() {

    private var userTypeConfigList: ArrayList<UserTypeConfig>? = null

    private var callback: IJoinTypeCallback? = null

    companion object {

        private const val PARAMS_USER_TYPE_CONFIG = "userTypeConfigList"

        fun newInstance(userTypeConfigList: ArrayList<UserTypeConfig>?) =
            RoomGiftLuckyBagJoinSettingDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(PARAMS_USER_TYPE_CONFIG, userTypeConfigList)
                }
            }
    }

    override fun initView() {
        super.initView()
        userTypeConfigList = arguments?.getParcelableArrayList(PARAMS_USER_TYPE_CONFIG)
        bindJoinObj()
    }

    private fun bindJoinObj() {
        adapter.setList(loadJoinTypeList())
        // Fires on clicks of an item's child views, and the position indexes straight into
        // userTypeConfigList.
        adapter.setOnItemChildClickListener { _, _, position ->
            callback?.setJoinType(userTypeConfigList?.get(position))
            dismiss()
        }
    }

    private fun loadJoinTypeList(): ArrayList<String> {
        val list = arrayListOf<String>()
        userTypeConfigList?.forEach {
            // A null desc still adds an empty row, keeping adapter positions equal to config
            // indices.
            list.add(it.desc ?: "")
        }
        return list
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? RoomLuckyBagSettingDialog)?.let {
            callback = it
        }
    }

    interface IJoinTypeCallback {
        fun setJoinType(config: UserTypeConfig?)
    }

}
