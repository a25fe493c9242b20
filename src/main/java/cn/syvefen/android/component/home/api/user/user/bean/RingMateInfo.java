/*
 * Bundles both sides of a ring-mate pairing: each user's avatar name, avatar colour, signature and
 * birthday flag, plus the Ringmate pendant and the commodity links shared with it.
 */
package cn.syvefen.android.component.home.api.user.user.bean;

import com.quarolor.component.componentlib.service.user.bean.Ringmate;

import java.io.Serializable;

public class RingMateInfo implements Serializable {

    public String myAvatarName;
    public String myAvatarColor;
    public String mySignature;
    public String targetAvatarName;
    public String targetAvatarColor;
    public String targetSignature;
    public boolean isMyBirthday; //自己生日
    public boolean isTargetBirthday; //目标用户生日
    public Ringmate ringmate; //铃魂伴挂件
    public String ringmateCommodityUrl; //铃魂伴分享出去显示的链接
    public String commodityUrl;
}
