/*
 * A serializable set of intimacy counters and flags, held by User.userIntimacy, whose toString
 * prints every field.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

public class UserIntimacy implements Serializable {
    public int roundCount;
    public int heartCount;
    /**
     * Defaults to an empty string rather than null, unlike stateContent.
     */
    public String letterValue = "";
    public int grade;
    public int genderelation;
    public boolean chatCard;
    public String stateContent;
    public int heartTotalCount;

    public int heartNotice;
    @Override
    public String toString() {
        return "UserIntimacy{" +
                "roundCount=" + roundCount +
                ", heartCount=" + heartCount +
                ", letterValue='" + letterValue + '\'' +
                ", grade=" + grade +
                ", genderelation=" + genderelation +
                ", chatCard=" + chatCard +
                ", stateContent='" + stateContent + '\'' +
                ", heartTotalCount=" + heartTotalCount +
                ", heartNotice=" + heartNotice +
                '}';
    }
}
