/*
 * Empty marker event; its type alone is the signal.
 */
package cn.syvefen.android.client.component.middle.platform.event.user;

public class NewPraiseWallMsgEvent {
}
