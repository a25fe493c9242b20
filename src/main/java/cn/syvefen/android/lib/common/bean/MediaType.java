/*
 * Kinds of media; Photo chooses where to read its path and uri based on these values.
 */
package cn.syvefen.android.lib.common.bean;

//媒体类型
public enum MediaType {
    IMAGE, AUDIO, VIDEO, TEXT, EXPRESSION, LINK, TUYA;
}
