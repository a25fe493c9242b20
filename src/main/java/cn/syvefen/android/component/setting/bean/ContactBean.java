/*
 * Serializable pair of a phone number and a full name, both set by the constructor and publicly
 * mutable.
 */
package cn.syvefen.android.component.setting.bean;

import java.io.Serializable;

public class ContactBean implements Serializable {
    public String phoneNumber;
    public String fullName;

    public ContactBean(String phoneNumber, String fullName) {
        this.phoneNumber = phoneNumber;
        this.fullName = fullName;
    }
}
