/*
 * Presents the countdown choices handed in through fragment arguments as a bottom-sheet list and
 * reports the chosen CountDownConfig back to the parent dialog. newInstance packs the list into a
 * Bundle, initView unpacks it and fills the adapter with each entry's desc, and onAttach takes the
 * callback from the parent fragment when it is a RoomLuckyBagSettingDialog.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.luckybag

import android.content.Context
import android.os.Bundle
import cn.syvefen.cpnt_voiceparty.bean.CountDownConfig
import cn.syvefen.cpnt_voiceparty.dialog.BaseListBottomDialog

class RoomLuckyBagCountDownSettingDialog : BaseListBottomDialog() {

    private var countDownConfigList: ArrayList<CountDownConfig>? = null

    private var callback: ICountDownCallback? = null

    companion object {

        private const val PARAMS_COUNT_DOWN_LIST = "countDownConfigList"

        fun newInstance(countDownConfigList: ArrayList<CountDownConfig>?) =
            RoomLuckyBagCountDownSettingDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(PARAMS_COUNT_DOWN_LIST, countDownConfigList)
                }
            }
    }

    override fun initView() {
        super.initView()
        countDownConfigList = arguments?.getParcelableArrayList(PARAMS_COUNT_DOWN_LIST)
        bindCountDownList()
    }

    private fun bindCountDownList() {
        adapter.setList(loadCountDownData())
        // Whole-row clicks select, and the position indexes straight into countDownConfigList.
        adapter.setOnItemClickListener { _, _, position ->
            callback?.setCountDown(countDownConfigList?.get(position))
            dismiss()
        }
    }

    private fun loadCountDownData(): ArrayList<String> {
        val list = arrayListOf<String>()
        countDownConfigList?.forEach {
            // A null desc still adds an empty row, so positions match config indices.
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

    interface ICountDownCallback {
        fun setCountDown(config: CountDownConfig?)
    }

}
