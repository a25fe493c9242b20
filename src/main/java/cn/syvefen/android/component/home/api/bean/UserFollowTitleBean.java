/*
 * Serializable holder of a single int type passed to its constructor.
 */
package cn.syvefen.android.component.home.api.bean;

import java.io.Serializable;

public class UserFollowTitleBean implements Serializable {
    public int type;

    public UserFollowTitleBean(int type) {
        this.type = type;
    }
}
