/*
 * Two-valued enum naming a horizontal side, either LEFT or RIGHT.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow

enum class LevitateSide {
    LEFT, RIGHT
}
