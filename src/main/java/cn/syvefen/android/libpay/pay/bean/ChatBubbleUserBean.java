/*
 * Pairs a has flag with a ChatBubblePrivilegeBean; commodity stays null until set.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

public class ChatBubbleUserBean implements Serializable {
    public boolean has;
    public ChatBubblePrivilegeBean commodity;
}
