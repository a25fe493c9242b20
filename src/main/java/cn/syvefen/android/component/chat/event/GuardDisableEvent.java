/*
 * Event carrying a position, stored in the public field postion.
 */
package cn.syvefen.android.component.chat.event;

public class GuardDisableEvent {

    public GuardDisableEvent(int position){
        this.postion = position;
    }

    public int postion;
}
