/*
 * Serializable holder for an avatar's color string and name string.
 */
package cn.syvefen.android.client.component.middle.platform.bean.gift;

import java.io.Serializable;

public class AvatarInfo implements Serializable {

    public String avatarColor;
    public String avatarName;
}
