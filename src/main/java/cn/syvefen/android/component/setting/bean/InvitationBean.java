/*
 * Serializable payload of a type string, a phone list, a contact list and an int SMS type; both
 * lists start empty rather than null.
 */
package cn.syvefen.android.component.setting.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class InvitationBean implements Serializable {
    public static final String TYPE_ADD_WHITE = "ADD_WHITE";

    public String type;
    public ArrayList<String> phoneList = new ArrayList<>();
    public ArrayList<ContactBean> invitationList = new ArrayList<>();
    public int smsType;

}
