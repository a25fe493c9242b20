package cn.syvefen.android.client.component.middle.platform.utils;

/**
 * The platform layer's name for the same conversions (dip2px, dip2pxF, sp2px) of
 * cn.syvefen.lib.basic.utils.Dp2pxUtils.
 */
public class Dp2pxUtils extends cn.syvefen.lib.basic.utils.Dp2pxUtils {
}
