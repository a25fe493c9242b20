/*
 * Event carrying an integer action code with an optional payload object and name; the shorter
 * constructors leave obj, or obj and name, null.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

public class EventExpression extends BaseEvent {
    public int action;
    public Object obj;
    public String name;

    public EventExpression(int action,Object obj,String name) {
        this.action = action;
        this.obj = obj;
        this.name = name;
    }

    public EventExpression(int action,Object obj) {
        this.action = action;
        this.obj = obj;
    }

    public EventExpression(int action) {
        this.action = action;
    }
}
