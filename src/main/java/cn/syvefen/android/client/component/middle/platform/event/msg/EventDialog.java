package cn.syvefen.android.client.component.middle.platform.event.msg;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

/** Asks for a dialog of type to be shown with the json data bean. */
public class EventDialog extends BaseEvent {
    private String type;
    private String bean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }
}
