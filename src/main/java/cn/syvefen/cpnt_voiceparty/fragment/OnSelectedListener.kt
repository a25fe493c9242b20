/*
 * Lets a background picker check whether selection is allowed, report a chosen background and read
 * each classification's selected id.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundDataModel

interface OnSelectedListener {
    fun canSelectBackground(): Boolean?

    fun onBackgroundSelected(classifyId: Long?, dataModel: BackgroundDataModel?, needCallback: Boolean = true)

    fun getClassifySelectedBackgroundId(classifyId: Long?): Long?
}
