/*
 * One public showPopup flag that also has a getter and setter; both routes read and write the same
 * field.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class MettingPopupBean implements Serializable {

    public boolean showPopup;

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }
}
