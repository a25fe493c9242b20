/*
 * Serializable phone contact with a name, pinyin, phone list, id and a select state coded as
 * SELECTED or UNSELECT. clone makes an independent copy, getFirstLetter buckets the contact by its
 * pinyin initial, and isSelect and setSelect map the int state to a boolean.
 */
package cn.syvefen.android.lib.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Contact implements Serializable {
    public static final int SELECTED = 1;
    public static final int UNSELECT = 2;

    public String name;

    public String pinyin;

    public ArrayList<String> phones = new ArrayList<String>();

    public long id;

    /**
     * Defaults to 0, which matches neither constant, so isSelect reads false until setSelect is
     * called.
     */
    public int select;

    /**
     * The phone list is copied into a fresh ArrayList, so editing one contact's phones never
     * touches the other's. A null source list gives an empty list, and a null contact gives null.
     */
    public static Contact clone(Contact contact) {
        if (contact == null) {
            return null;
        }

        Contact clone = new Contact();
        clone.name = contact.name;
        clone.pinyin = contact.pinyin;
        clone.id = contact.id;
        clone.select = contact.select;
        clone.phones = new ArrayList<String>();
        if (contact.phones != null) {
            clone.phones.addAll(contact.phones);
        }
        return clone;
    }


    /**
     * 获得ContactBean的首字母
     *
     * @return 首字母(大写)
     */
    public String getFirstLetter() {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        char firstLetter = pinyin.charAt(0);
        // Only ASCII letters get their own bucket: "zhang" gives "Z", while "1abc" or an empty
        // pinyin gives "#".
        if ((firstLetter >= 'a' && firstLetter <= 'z') || (firstLetter >= 'A' && firstLetter <= 'Z')) {
            return pinyin.substring(0, 1).toUpperCase();
        }

        return "#";
    }

    public boolean isSelect() {
        return select == SELECTED;
    }

    public void setSelect(boolean select) {
        this.select = select ? SELECTED : UNSELECT;
    }
}
