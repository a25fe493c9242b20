/*
 * Model for a contact selection screen. It loads the shared contact list from ContactManager once
 * per model and marks entries as selected from a previously chosen whitelist, matched by contact
 * id or by phone number.
 */
package cn.syvefen.android.component.setting.contacts.imodel;

import android.text.TextUtils;

import cn.syvefen.android.component.setting.contacts.ContactManager;
import cn.syvefen.android.lib.common.bean.Contact;
import cn.syvefen.lib.basic.mvp.IModel;

import java.util.ArrayList;

public class ContactModel implements IModel {

    private ArrayList<Contact> originWhiteList;

    private ArrayList<String> originWhiteListPhone;

    /**
     * 所有通讯录数据
     */
    private ArrayList<Contact> contacts = new ArrayList<>();

    /**
     * 是否获得过联系人
     */
    private boolean isGeted = false;

    /**
     * 获取所有通讯录数据
     */
    public synchronized ArrayList<Contact> getContacts() {
        // Later calls return this same list object, not a copy, so callers' changes persist; the
        // setters only take effect if they are called before the first load.
        if (isGeted) {
            return contacts;
        }
        isGeted = true;

        contacts.addAll(ContactManager.getInstance().getContacts());

        // 设置选中状态
        if (originWhiteList != null) {
            // A non-null originWhiteList takes priority even when it is empty, in which case
            // nothing is selected and the phone list is ignored.
            if (originWhiteList != null && !originWhiteList.isEmpty()) {
                // Each saved contact selects at most the first loaded contact with the same id.
                for (Contact o : originWhiteList) {
                    for (Contact c : contacts) {
                        if (o.id == c.id) {
                            c.setSelect(true);
                            break;
                        }
                    }
                }
            }
        } else if (originWhiteListPhone != null) {
            // A phone selects every contact whose phones contain it, and blank phones are skipped.
            for (String phone : originWhiteListPhone) {
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }
                for (Contact c : contacts) {
                    if (c.phones.contains(phone)) {
                        c.setSelect(true);
                    }
                }
            }
        }
        return contacts;
    }

    public void setOriginWhiteList(ArrayList<Contact> originWhiteList) {
        this.originWhiteList = originWhiteList;
    }

    public void setOriginWhiteListPhone(ArrayList<String> originWhiteListPhone) {
        this.originWhiteListPhone = originWhiteListPhone;
    }
}
