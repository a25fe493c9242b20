/*
 * Three review states; the third constant's name is spelled exactly REJeCTED.
 */
package cn.syvefen.android.square.constant;

/**
 * @Description: 审核状态
 *
 */
public enum ReviewState {
    UNREVIEWED,
    ACCEPTED,
    REJeCTED
}
