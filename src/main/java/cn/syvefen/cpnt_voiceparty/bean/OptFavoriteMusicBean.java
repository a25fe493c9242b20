/*
 * Serializable boolean result that stays false until it is assigned.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import java.io.Serializable;

public class OptFavoriteMusicBean implements Serializable {

    public boolean result = false;
}
