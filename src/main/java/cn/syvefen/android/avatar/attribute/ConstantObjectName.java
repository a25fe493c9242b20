/*
 * Holds the fallback object name "Default", which Coordinates.getObjectName uses when none is set.
 */
package cn.syvefen.android.avatar.attribute;

/**
 * 静态常量定义默认组件名
 */
public class ConstantObjectName {
    public static final String DEFAULT = "Default";

}
