/*
 * Serializable data holder for one user entry, with public fields for identity, display data,
 * matching value, birthday, a jump URL, exposure state and bubble text. The static String
 * constants name template kinds, and their values equal their field names; nothing in this class
 * reads them.
 */
package cn.syvefen.android.square.guest.bean;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.io.Serializable;

/**
 * @description 星球人
 */
public class PlanetUser implements Serializable {
    public String userId;
    public String userIdEcpt;
    public String iconUrl;
    public String signature;
    /**
     * Gender is the enum-like type from the shared user service, not a raw code.
     */
    public Gender gender;
    public double matchvalue;
    public String identity;
    public String color;
    /**
     * Birthday is kept as an int, not a date object.
     */
    public int birthday;
    public String jumpUrl;
    public boolean inExposure;
    public String description;
    public boolean isBubble;
    public String bubbleContent;
    //最新模版
    public static final String newst = "newst";
    //有声模版
    public static final String hasVoice = "hasVoice";
    //活跃模版
    public static final String mostActive = "mostActive";
    //匹配模版
    public static final String mostMatch = "mostMatch";
    //标签模版
    public static final String samePrivacyTag = "samePrivacyTag";
    //生日模版
    public static final String sameBirthday = "sameBirthday";
    //自己模版
    public static final String myPlanetYard = "myPlanetYard";
    //社交（聊天，评论）多场景
    public static final String strongSocialPrivacy = "strongSocialPrivacy";
}
