/*
 * Single-method contract that receives a LevitateSide, either LEFT or RIGHT.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow

interface LevitateChangeSideCallBack {
    /**
     * 改变左右
     */
    fun changeSide(side: LevitateSide)
}
