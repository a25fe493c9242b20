/*
 * Event object that carries a single Contact.
 */
package cn.syvefen.android.component.setting.contacts.event;

import cn.syvefen.android.lib.common.bean.Contact;

public class ContactEvent {
    public Contact contact;

    public ContactEvent(Contact contact) {
        this.contact = contact;
    }
}
