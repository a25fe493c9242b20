/*
 * Mutable event that holds one ImUserBean, set through setImUser and read through getImUser; the
 * field starts null until set.
 */
package cn.syvefen.android.component.chat.event;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;

public class ToUserIntimacyRefreshEvent {

    private ImUserBean imUser;

    public ImUserBean getImUser() {
        return imUser;
    }

    public void setImUser(ImUserBean imUser) {
        this.imUser = imUser;
    }
}
