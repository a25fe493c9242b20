/*
 * Empty event class with no state; only its type is meaningful.
 */
package cn.syvefen.android.component.chat.event;

public class LocationEvent {
}
