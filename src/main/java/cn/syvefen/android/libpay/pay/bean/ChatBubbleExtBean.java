/*
 * Holds a single bubble URI string, null until assigned.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

public class ChatBubbleExtBean implements Serializable {
    public String bubbleUri;
}
