/*
 * Lists the two units for angular values: degrees and radians.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

public enum AngularUnit {
    // 角度
    ANGLE,

    // 弧度
    RADIAN
}
