/*
 * Read-only serializable record: five private fields with getters but no setters or constructor,
 * so values are filled by reflection-based tools such as deserialization, not by code here.
 * startTime is a boxed Long and can be null.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * 备用连线用户
 *
 */
public class BackupUser implements Serializable {
    private String targetUserIdEcpt;
    private String avatarColor;
    private String avatarName;
    private String signature;
    private Long startTime;

    public String getAvatarColor() {
        return avatarColor;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public String getSignature() {
        return signature;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getTargetUserIdEcpt() {
        return targetUserIdEcpt;
    }
}
