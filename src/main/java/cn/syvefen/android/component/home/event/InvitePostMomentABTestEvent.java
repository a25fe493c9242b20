/*
 * Empty marker event with no data; only its type matters.
 */
package cn.syvefen.android.component.home.event;

public class InvitePostMomentABTestEvent {
}
