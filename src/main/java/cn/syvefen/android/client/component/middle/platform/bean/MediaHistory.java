/*
 * Media list item holding a date, a message id, a uri, an isTitle flag, an int type and an
 * ImMessage.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import cn.syvefen.imlib.msg.ImMessage;

import java.io.Serializable;

public class MediaHistory implements Serializable{

    public String date;
    public String messageId;
    public String uri;
    public boolean isTitle;
    public int type;
    public ImMessage imMessage;
}
