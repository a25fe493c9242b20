/*
 * Empty event class; its type alone carries the signal.
 */
package cn.syvefen.android.component.home.event;

public class CloseHistoryHeadEvent{
}
