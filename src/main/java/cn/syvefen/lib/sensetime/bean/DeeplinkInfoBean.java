/*
 * Data holder with a single jump address field.
 */
package cn.syvefen.lib.sensetime.bean;

public class DeeplinkInfoBean {
    public String jumpUrl;
}
