/*
 * Serializable profile snapshot of the current user, filled from a Mine object for the Flutter
 * side. Numeric fields such as birthday, post count, register time and user id are turned into
 * strings. Gender falls back to male when Mine has none. The night-mode flag comes from the
 * caller, and the teenager flag comes from DataCenter rather than from Mine.
 */
package cn.syvefen.android.flutter.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;

import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.io.Serializable;
import java.util.List;

public class FlutterUserInfo implements Serializable {
    public String birthday;
    public String userIdEcpt;
    public String oriAvatarName;
    public String postCount;
    public String mail;
    public String signature;
    public String avatarName;
    public boolean isNightMode;
    public int state;
    public List<PrivacyTag> privacyTagRelationModels;
    public List<PrivacyTag> authPrivacyTagRelationModels;
    public String avatarBgColor;
    public String registerTime;
    public String gender;
    public String userId;
    public boolean superVIP;
    public int matchState;
    /**
     * The false default is always overwritten by the constructor, which reads DataCenter.
     */
    public boolean isTeenager = false;

    public FlutterUserInfo(Mine mine, boolean isNight) {

        birthday = String.valueOf(mine.birthday);
        userIdEcpt = mine.userIdEcpt;
        oriAvatarName = mine.oriAvatarName;
        postCount = String.valueOf(mine.postCount);
        mail = mine.bindMail;
        signature = mine.signature;
        avatarName = mine.avatarName;
        isNightMode = isNight;
        state = mine.userState;
        privacyTagRelationModels = mine.privacyTagModelList;
        authPrivacyTagRelationModels =mine.authPrivacyTagRelationModels;
        avatarBgColor = mine.avatarBgColor;
        registerTime = String.valueOf(mine.registerTime);
        // A missing gender is sent as the male gender string, so the Flutter side never gets a
        // null gender.
        if (mine.gender != null) {
            gender = mine.gender.toGenderString();
        } else {
            // 本地获取不到 给默认
            gender = Gender.MALE.toGenderString();
        }
        userId = String.valueOf(mine.userId);
        // Read from global DataCenter state at construction time, so two instances built from the
        // same Mine can differ if that state changes between them.
        isTeenager = DataCenter.isTeenagerUser();
    }
}
