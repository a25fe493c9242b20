/*
 * Avatar info: a default flag, the avatar name and params, plus oriAvatarName.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class DefaultAvatar implements Serializable {

    public boolean isDefault;
    public String avatarName;
    public String avatarParams;
    public String oriAvatarName;
}
