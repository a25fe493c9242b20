/*
 * A Serializable holder for one mutable Boolean flag, which can still be changed after
 * construction.
 */
package cn.syvefen.android.component.home.event

import java.io.Serializable

/**
 * 控制隐藏的数据是否更新
 */
class PageUserHideInfo(private var isUpdate: Boolean) : Serializable {

    fun isUpdate(): Boolean {
        return isUpdate
    }

    fun setUpdate(update: Boolean) {
        isUpdate = update
    }
}
