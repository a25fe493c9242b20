/*
 * Serializable search hit pairing a user's id, name and avatar with a count and an ImMessage.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import cn.syvefen.imlib.msg.ImMessage;

import java.io.Serializable;

public class Searchresult implements Serializable {

    public long userId;
    public int count;
    public String targetUserAvatarName;
    public String targetUserAvatarColor;
    public ImMessage imMessage;
    public String userName;
}
