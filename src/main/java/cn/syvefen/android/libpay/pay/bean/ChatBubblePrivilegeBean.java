/*
 * Holds extra attributes as one unparsed string, null until assigned.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

public class ChatBubblePrivilegeBean implements Serializable {
    public String extAttributes;
}
