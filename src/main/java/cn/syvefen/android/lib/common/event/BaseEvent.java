package cn.syvefen.android.lib.common.event;

/**
 * 公共Event基类
 */

public class BaseEvent {

}
