package cn.syvefen.lib.sensetime.bean;

/**
 * 隐藏布局
 */
public class HideStickLayoutEvent {
}
