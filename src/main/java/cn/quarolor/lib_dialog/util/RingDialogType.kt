/*
 * Lists the dialog type constants, whose ordinals follow declaration order, so P1 is 0 and P3 is
 * 1.
 */
package cn.quarolor.lib_dialog.util

enum class RingDialogType {
    P1,
    P3,
    P5,
    P7,
    P8,
    P9,
    P10,
    P12,
    P14,
    P16,
    P18,
    P20,
    P22,
    P24,
    P26,
    P28,
    P32,
    P33,
    P34,
    P35,
    P36,
    P37
}
