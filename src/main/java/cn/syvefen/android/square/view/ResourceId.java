/*
 * Shared constants for an absent resource id and for unset or default values.
 */
package cn.syvefen.android.square.view;

public class ResourceId {

    /**
     * id定义
     */
    public static final int ID_NULL = 0x00000000;

    /**
     * 值定义
     */
    public static final int VALUE_NULL = -1;
    public static final int VALUE_DEFAULT = 0;
}
