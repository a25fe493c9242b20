/*
 * Serializable holder of two DefaultAvatar lists, split into male and female.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.List;

public class RegisterAvatarList implements Serializable {

    public List<DefaultAvatar> maleAvatars;
    public List<DefaultAvatar> femaleAvatars;


}
