/*
 * Binds a list of UserHideState rows, each a label and a switch, in which the row with source 0
 * acts as a master switch for all other rows. Turning the master on or off copies that state to
 * every other row and refreshes them. Turning any other row on or off recomputes whether all other
 * rows are on and moves the master to match. Each user toggle is reported through
 * SwitchClickListener.onClick, and getAllSelected reads the resulting saveState values.
 */
package cn.syvefen.android.component.home.user.adapter

import android.widget.Switch
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils
import cn.syvefen.android.component.home.R
import cn.syvefen.android.square.bean.UserHideState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 隐藏设置弹窗的开关列表适配器
 */
class UserHidenSettingDialogItemProvider(callback: SwitchClickListener) : BaseQuickAdapter<UserHideState, BaseViewHolder>(
    R.layout.c_usr_dialog_hiden_setting, null) {

    var callback : SwitchClickListener = callback

    /**
     * Joins the source of each non-master row whose saveState is true, with commas between them;
     * for example, rows 3 and 5 on give "3,5,", and the trailing comma is then removed to give
     * "3,5". If no row is on, the result is "".
     */
    fun getAllSelected() : String {
        val sb : StringBuilder = StringBuilder("")
        data.forEach {
            if (it.source != 0 && it.saveState==true){
                sb.append(it.source).append(",")
            }
        }
        if(sb.length > 1){
            sb.deleteCharAt(sb.lastIndex)
        }
        return sb.toString()
    }

    override fun convert(holder: BaseViewHolder, item: UserHideState) {

        holder.apply {
            getView<TextView>(R.id.tvContent).text = item.content.orEmpty()
            getView<Switch>(R.id.switchButton).apply {
                // The listener is removed before isChecked is set, so a recycled row that is
                // rebound does not fire tracking or onClick for the old item.
                setOnCheckedChangeListener(null)
                isChecked = (item.switchState == true)
                // Every bind resets saveState from switchState; a toggle writes both, so it
                // survives a rebind.
                item.saveState = item.switchState
                setOnCheckedChangeListener { _, checked ->
                    UserEventV2Utils.trackCliHideSettings_Hide(if(checked) 1 else 0, item.source.toString())
                    // source 为 0 的一项是总开关，带动其余各项
                    if(item.source == 0){
                        // Only rows whose saveState differs from the new value are changed and
                        // rebound, so rows that already match get no notifyItemChanged.
                        data?.forEachIndexed { index, userHideState ->
                            if (userHideState.source != 0 && userHideState.saveState != checked){
                                userHideState.switchState = checked
                                userHideState.saveState = checked
                                notifyItemChanged(index)
                            }
                        }
                        item.switchState = checked
                        callback.onClick()
                    }else{
                        // This branch runs only when switchState is non-null. saveState and
                        // switchState both take the new value here.
                        item.switchState?.apply {
                            item.saveState = checked
                            item.switchState = checked
                            var isAllChecked = true
                            // isAllChecked becomes false if any non-master row has saveState false
                            // or null.
                            data?.forEach {
                                if ( it.source != 0 && !(it.saveState ?: false)){
                                    isAllChecked = false
                                    return@forEach
                                }
                            }
                            // 其余各项全部打开时总开关才打开
                            val masterState = data.firstOrNull { it.source == 0 }
                            // The master row is changed and rebound only when its state actually
                            // flips; for example, turning on the last row that was off moves the
                            // master from false to true.
                            if (masterState?.switchState != isAllChecked){
                                masterState?.switchState = isAllChecked
                                notifyItemChanged(data.indexOf(masterState))
                            }
                            callback.onClick()
                        }
                    }
                }
            }
        }

    }

    interface SwitchClickListener{
        fun onClick()
    }
}
