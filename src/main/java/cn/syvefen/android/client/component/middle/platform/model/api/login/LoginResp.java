/*
 * Carries a login reply: session token, profile fields, a role code, a success flag and a nested
 * LoginFailInfo with popup texts and codes. mapUser copies the profile part into a Mine, and
 * toString prints all thirteen fields.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.login;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.io.Serializable;

public class LoginResp implements Serializable {
    @Override
    public String toString() {
        // loginFailInfo prints as the default Object string, class name and hash, because
        // LoginFailInfo does not override toString.
        return "LoginResp{" +
                "userIdEcpt='" + userIdEcpt + '\'' +
                ", token='" + token + '\'' +
                ", signature='" + signature + '\'' +
                ", gender=" + gender +
                ", avatarName='" + avatarName + '\'' +
                ", avatarColor='" + avatarColor + '\'' +
                ", role=" + role +
                ", birthday=" + birthday +
                ", pushReceiveScope=" + pushReceiveScope +
                ", isMatch=" + isMatch +
                ", bindMail='" + bindMail + '\'' +
                ", loginSuccess=" + loginSuccess +
                ", loginFailInfo=" + loginFailInfo +
                '}';
    }

    public String userIdEcpt;

    public String token;

    public String signature;

    public Gender gender;

    public String avatarName;

    public String avatarColor;

    public int role;

    /**
     * 13位的long值
     */
    public long birthday;

    /**
     * 推送开关
     */
    public int pushReceiveScope;

    /**
     * 是否上架
     */
    public int isMatch;

    public String bindMail;

    public boolean loginSuccess;

    public LoginFailInfo loginFailInfo;

    /**
     * Copies nine fields into a new Mine. token, role, loginSuccess and loginFailInfo are dropped,
     * and avatarColor is stored in avatarBgColor.
     */
    public Mine mapUser() {
        Mine mine = new Mine();
        mine.userIdEcpt = this.userIdEcpt;
        mine.bindMail = this.bindMail;
        mine.gender = this.gender;
        mine.signature = this.signature;
        mine.avatarBgColor = this.avatarColor;
        mine.avatarName = this.avatarName;
        mine.isMatch = this.isMatch;
        mine.birthday = this.birthday;
        mine.pushReceiveScope = this.pushReceiveScope;
        return mine;
    }

    /**
     * Being an inner, non-static class, each instance keeps a link to its enclosing LoginResp,
     * which is serialized along with it.
     */
    public class LoginFailInfo implements Serializable {
        public String userIdEcpt;
        public String failCode;
        public String popupTitle;
        public String popupTxt;
        public String promptWay;
        public String visitUrl;
        public int rejectCode;
    }
}
