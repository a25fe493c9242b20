/*
 * View contract for contact selection: receives loaded contacts, reacts to keyboard height and
 * reports the selected contacts.
 */
package cn.syvefen.android.component.setting.contacts.iview;

import cn.syvefen.android.lib.common.bean.Contact;
import cn.syvefen.lib.basic.mvp.IView;

import java.util.ArrayList;

public interface ContactView extends IView {

    void getContactsSuccess(ArrayList<Contact> contacts);

    void onAnimate(int keyBoardHeight);

    ArrayList<Contact> getSelects();
}
