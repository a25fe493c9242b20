/*
 * Receives experiment edits from ABTestDialog as key, value, position and change type.
 */
package cn.syvefen.android.component.setting.dialog

/**
 * abtest dev mode事件监听类
 */
interface ABDevChangeListener {
    fun modify(key:String,value:String,position:Int,type:Int)
}
