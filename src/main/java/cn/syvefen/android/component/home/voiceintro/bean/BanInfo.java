/*
 * Serializable holder for a ban flag and an unban time stored as an int.
 */
package cn.syvefen.android.component.home.voiceintro.bean;

import java.io.Serializable;

public class BanInfo implements Serializable {
    public boolean ban;
    public int unBanTime;
}
