/*
 * Keeps the caller's ArrayList of Contact by reference, so later changes to that list show through
 * whiteList.
 */
package cn.syvefen.android.client.component.middle.platform.event;

import cn.syvefen.android.lib.common.bean.Contact;

import java.util.ArrayList;

public class WhiteListEvent {

    public WhiteListEvent(ArrayList<Contact> list) {
        whiteList = list;
    }

    public ArrayList<Contact> whiteList;
}
