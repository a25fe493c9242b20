/*
 * Serializable push-card payload: text, image URL, price, target and identity names, a count and a
 * rule id. content defaults to an empty string.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import java.io.Serializable;

public class ScreenCardPushModel implements Serializable{
    public String content = "";
    public String imageUrl;
    public String price;
    public String targetName;
    public int count;
    public String ruleId;
    public String identityName;
}
