/*
 * Serializable billboard entry holding a user id, an avatar id and an expiry time as text.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean;

import java.io.Serializable;

public class PlanetNightBillBoardBean implements Serializable {

    public String userId;
    public String expireTime;
    public String avatarId;
}
