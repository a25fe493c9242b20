/*
 * A holder of string constants; the one constant here has the same text as its name.
 */
package cn.syvefen.lib.sensetime.event;

public class EventAction {
    /**
     * 重置路径
     */
    public static final String ACTION_RESET_PATH = "ACTION_RESET_PATH";

}
