/*
 * Tip kinds; getInstance keeps GUIDE in its own slot and puts every other kind in the shared
 * normal slot.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

public enum ThemeDayTipType {
    GUIDE, TIPS, DELETE
}
