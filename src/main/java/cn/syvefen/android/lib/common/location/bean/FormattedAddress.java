/*
 * Holder for two address strings, a rough form and a recommended formatted one.
 */
package cn.syvefen.android.lib.common.location.bean;

public class FormattedAddress {
    public String rough;

    public String recommend;// 格式化地址
}
