/*
 * Serializable data holder for one constellation reading, with no logic or checks. It holds
 * fortune scores, lucky items, detail text, one matched user, a list of users with a post count, a
 * day value, a share link and a signature.
 */
package cn.syvefen.android.component.square.bean;

import java.io.Serializable;
import java.util.List;

public class ConstellationBean implements Serializable {
    public String avatarBgColor;
    public String avatarName;
    public int constellation;
    public int synthesizeFortune;
    public int careerFortune;
    public int loveFortune;
    public int wealthFortune;
    public String luckyConstellation;
    public String luckyColor;
    public int luckyNumber;
    public String luckyGoods;
    public String fortuneDetail;
    public ConstellationMatchUser planetUser;
    public List<ConstellationMatchUser> tagPostUsers;
    public int tagPostNum;
    public long today;
    public String shareUrl;
    public String signature;
}
